/*
 * Does no work of its own. A start request returns START_NOT_STICKY, so the system won't recreate
 * it after killing it, and binding returns null.
 */
package com.cyrevo.player.polyvsdk.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service that MyApp hands to PolyvSDKClient.startService: it keeps the app's
 * process alive while the SDK's downloads run and is stopped with the app.
 */
public class PolyvDemoService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
