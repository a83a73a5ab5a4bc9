// Stand-in for the Umeng SDK (not served here): records settings, does no network work.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    public interface ICallBack { void onMessage(boolean isSuccess, String message); }

    private static PushAgent instance;
    private int displayNotificationNumber, notificationPlayLights, notificationPlayVibrate, muteDurationSeconds;
    private String resourcePackageName, notificationChannelName;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    /**
     * This stub reports failure at once, on the caller's thread, whereas Umeng registers in the
     * background and calls onSuccess with a device token.
     */
    public void register(IUmengRegisterCallback callback) { callback.onFailure("-1", "push service not available"); }
    public void onAppStart() { }
    /**
     * This stub calls back with false at once, whereas Umeng reports the server's answer.
     */
    public void addAlias(String alias, String type, ICallBack callback) { callback.onMessage(false, "push service not available"); }
    public void deleteAlias(String alias, String type, ICallBack callback) { callback.onMessage(false, "push service not available"); }
    public int getDisplayNotificationNumber() { return displayNotificationNumber; }
    public void setDisplayNotificationNumber(int n) { displayNotificationNumber = n; }
    public String getResourcePackageName() { return resourcePackageName; }
    public void setResourcePackageName(String name) { resourcePackageName = name; }
    public int getNotificationPlayLights() { return notificationPlayLights; }
    public void setNotificationPlayLights(int v) { notificationPlayLights = v; }
    public int getNotificationPlayVibrate() { return notificationPlayVibrate; }
    public void setNotificationPlayVibrate(int v) { notificationPlayVibrate = v; }
    public int getMuteDurationSeconds() { return muteDurationSeconds; }
    public void setMuteDurationSeconds(int v) { muteDurationSeconds = v; }
    public String getNotificationChannelName() { return notificationChannelName; }
    public void setNotificationChannelName(String name) { notificationChannelName = name; }
    public UmengMessageHandler getMessageHandler() { return messageHandler; }
    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }
    public UmengNotificationClickHandler getNotificationClickHandler() { return notificationClickHandler; }
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { notificationClickHandler = handler; }
}
