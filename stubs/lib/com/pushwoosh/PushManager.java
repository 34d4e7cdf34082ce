// Plain stand-in for the Pushwoosh push service (its registration needs Google Play services, which
// can't be had here): the calls the app makes, with no push service behind them.
package com.pushwoosh;

import android.content.Context;

public class PushManager {
    private static PushManager sInstance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    public void onStartup(Context context) {
    }

    public void registerForPushNotifications() {
    }
}
