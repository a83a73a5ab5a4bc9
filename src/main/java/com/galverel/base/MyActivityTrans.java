/*
 * Pairs each start and finish with a slide and fade animation. overridePendingTransition comes
 * right after startActivity or finish because it applies to the transition that call has just
 * requested.
 */
package com.galverel.base;

import android.app.Activity;
import android.content.Intent;

/** Starts and finishes activities with a slide; -123455 / -123456 mean "no request / result code". */
public class MyActivityTrans {
    public static void startMove(Activity activity, Intent intent, int requestCode) {
        if (requestCode == -123455) activity.startActivity(intent);
        else activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public static void finishMove(Activity activity, Intent intent, int resultCode) {
        // With the sentinel code no result is set, so the caller receives whatever was set
        // earlier, or the default cancelled result.
        if (resultCode != -123456) activity.setResult(resultCode, intent);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }
}
