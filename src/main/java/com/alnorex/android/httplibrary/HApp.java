/*
 * Application subclass that stores itself in a static field during onCreate.
 */
package com.alnorex.android.httplibrary;

import android.app.Application;

public class HApp extends Application {

    private static HApp instance;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
