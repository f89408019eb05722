/*
 * Start-up work behind one shared instance: init hands AppSettings the application context, which
 * must happen before any setting is read.
 */
package com.belnofen.parserobot.manager;

import android.content.Context;

import settings.AppSettings;

/** What the app sets up once at start. */
public class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        AppSettings.getInstance().init(context.getApplicationContext());
    }
}
