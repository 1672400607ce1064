// Stand-in for the Gensee SDK's com.gensee.entity.RewardResult: the app names it only as a callback type.
package com.gensee.entity;

public class RewardResult {
}
