package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

/**
 * Answer of my-duration, which the app never calls.
 */
public class DurationBean implements Serializable {
}
