// Stand-in for the Umeng SDK (not served here): records settings, does no network work.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /**
     * Empty here, so nothing is shown; Umeng's handler builds and posts the notification.
     */
    public void dealWithNotificationMessage(Context context, UMessage msg) { }
    public void dealWithCustomMessage(Context context, UMessage msg) { }
    public Notification getNotification(Context context, UMessage msg) { return null; }

    public int getSmallIconId(Context context, UMessage msg) {
        int id = 0;
        if (msg.icon != null && !msg.icon.isEmpty()) id = context.getResources().getIdentifier(msg.icon, "drawable", context.getPackageName());
        return id != 0 ? id : context.getApplicationInfo().icon;
    }
}
