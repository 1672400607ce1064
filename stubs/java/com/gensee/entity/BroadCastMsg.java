// Stand-in for the Gensee SDK's com.gensee.entity.BroadCastMsg: the app names it only as a callback type.
package com.gensee.entity;

public class BroadCastMsg {
}
