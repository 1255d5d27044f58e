package com.android.game;

import android.app.Application;

import com.appsflyer.GameSdk;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.init(this, BuildConfig.DEBUG);
    }
}
