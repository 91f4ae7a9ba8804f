package com.torrozo.date.ui.app;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; keeps the instance so code without a Context can reach one.
 */
public class ZimChatApplication extends Application {
    private static ZimChatApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ZimChatApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
