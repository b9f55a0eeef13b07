/*
 * Keeps the running Application in a static field set in onCreate; getInstance returns null before
 * that and the application context afterwards.
 */
package com.vc.android.base;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类，保存全局 Context
 */
public class BaseApplication extends Application {

    private static Context mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * 应用的 Context（onCreate 之后可用）
     */
    public static Context getInstance() {
        return mInstance;
    }
}
