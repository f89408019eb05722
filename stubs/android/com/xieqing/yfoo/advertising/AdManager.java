/*
 * Plain stand-in for the ad service's client (an ad service is not rebuilt here): it takes the
 * calls the app makes, shows nothing and calls no server.
 */
package com.xieqing.yfoo.advertising;

import android.app.Activity;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setServerUrl(String serverUrl) {
    }

    public void init(long appId, Activity activity) {
    }

    public void start() {
    }
}
