// Stand-in for SwipeBackHelper (not served here): keeps one page object per activity.
package com.jude.swipbackhelper;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class SwipeBackHelper {
    private static final Map<Activity, SwipeBackPage> pages = new HashMap<>();

    public static void onCreate(Activity activity) {
        if (!pages.containsKey(activity)) pages.put(activity, new SwipeBackPage());
    }
    public static void onPostCreate(Activity activity) { }
    public static void onDestroy(Activity activity) { pages.remove(activity); }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        onCreate(activity);
        return pages.get(activity);
    }
}
