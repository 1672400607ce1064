package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

/**
 * Sending an SMS code answers with no field the app reads.
 */
public class SignCodeResult implements Serializable {
}
