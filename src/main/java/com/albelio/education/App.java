package com.albelio.education;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * The application. MMKV is initialised here, before any activity reads it.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
    }
}
