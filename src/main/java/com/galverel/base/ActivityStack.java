/*
 * Singleton that forwards every push and pop to the app's own ActivityStack singleton, so it keeps
 * no list of its own and both packages share one stack.
 */
package com.galverel.base;

import android.app.Activity;

/** The galverel activities join the app's activity stack. */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        com.cyrevo.kaoyan.app.base.ActivityStack.getInstance().push(activity);
    }

    public void pop(Activity activity) {
        com.cyrevo.kaoyan.app.base.ActivityStack.getInstance().pop(activity);
    }
}
