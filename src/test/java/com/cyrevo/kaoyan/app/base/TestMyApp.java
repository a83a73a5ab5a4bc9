/*
 * Stands in for MyApp as the test application: before MyApp.onCreate runs, it starts the server,
 * mounts external storage and resets process-wide statics through reflection, using drop to null a
 * static singleton field.
 */
package com.cyrevo.kaoyan.app.base;

import android.os.Environment;

import com.cyrevo.kaoyan.AppSteps;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app under Robolectric (which takes a class named "Test" + the manifest's Application in its
 * package in its place): stubs/server is started before MyApp.onCreate, as on a device the server
 * is up before the app starts, so the config-centre call that MyApp makes at start is answered.
 * The device has its SD card mounted, as a phone does (Robolectric's default has none), so the
 * app's download folders exist from its start. Each test's app is a fresh install: Robolectric
 * gives it empty preferences, and the preferences that utilcode's SPUtils keeps in a static map
 * (the "account" user id and token) from an earlier test's app are dropped too, as is the layout
 * pass that an earlier test's window still had due on the shared Choreographer (it would lay out
 * that test's screen in this one). So are the app's other process-wide singletons: the wendu.db
 * helper and the download manager (bound to an earlier test's app), and EventBus's default bus,
 * whose subscribers are an earlier test's screens: Robolectric never destroys them, so they never
 * unregister, and an earlier catalogue took this test's EBPolyvDownloadInitResult and downloaded
 * its own last lesson again.
 */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        AppSteps.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            // The map is cleared in place, so the field keeps pointing at the same map object.
            java.lang.reflect.Field f = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
            // EventBus.getDefault builds a new bus when this field is null, so this test's screens
            // register on a bus no earlier screen holds.
            drop(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
            drop(com.cyrevo.kaoyan.manager.DownloadManager.class, "downloadManager");
            // This field is assigned directly, with no reflection.
            com.cyrevo.kaoyan.database.DBHelper.dbHelper = null;
            // removeCallbacks is hidden, so it is reached by reflection; with a null action and a
            // null token it matches every pending callback of the given type.
            android.view.Choreographer.class.getDeclaredMethod("removeCallbacks", int.class, Runnable.class, Object.class)
                    .invoke(android.view.Choreographer.getInstance(), 3 /* CALLBACK_TRAVERSAL */, null, null);
        } catch (ReflectiveOperationException e) {
            // Any missing field or method stops the app from starting, so every test fails at once
            // instead of running on with an earlier test's state.
            throw new IllegalStateException(e);
        }
        // The parent runs last, so MyApp starts with the server up and every singleton already
        // cleared.
        super.onCreate();
    }

    /**
     * Only for static fields: set is given no instance, and the field is left null.
     */
    private static void drop(Class<?> type, String singleton) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(singleton);
        f.setAccessible(true);
        f.set(null, null);
    }
}
