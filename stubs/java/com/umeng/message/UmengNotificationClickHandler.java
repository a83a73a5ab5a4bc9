// Stand-in for the Umeng SDK (not served here): records settings, does no network work.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    /**
     * Does nothing here; Umeng's handler starts the activity the message names.
     */
    public void openActivity(Context context, UMessage msg) { }
    public void dismissNotification(Context context, UMessage msg) { }
}
