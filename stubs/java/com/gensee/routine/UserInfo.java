// Stand-in for the Gensee SDK's com.gensee.routine.UserInfo: the app names it only as a callback type.
package com.gensee.routine;

public class UserInfo {
}
