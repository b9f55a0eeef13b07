/*
 * Keeps the application context in a static field set in onCreate, so getContextObject returns
 * null until the application has been created.
 */
package com.melrovan.application;

import android.app.Application;
import android.content.Context;

public class PinyinSearchApplication extends Application {

    private static Context mContext;

    public static Context getContextObject() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }
}
