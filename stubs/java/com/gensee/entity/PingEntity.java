// Stand-in for the Gensee SDK's com.gensee.entity.PingEntity: the app names it only as a callback type.
package com.gensee.entity;

public class PingEntity {
}
