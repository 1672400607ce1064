// Stand-in for the Gensee SDK's com.gensee.entity.VodObject: a replay (vod) of a recorded live class.
// The stand-in's replays carry no media, so each one lasts LENGTH_MS.
package com.gensee.entity;

public class VodObject {
    public static final int LENGTH_MS = 10 * 60 * 1000;
}
