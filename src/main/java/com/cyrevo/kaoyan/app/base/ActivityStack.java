/*
 * Keeps a process-wide list of activities in push order and closes them by simple name, by class,
 * all at once, or all above a given one. Activities add and remove themselves through push and
 * pop. The kill methods only call finish() and never remove entries, so the list shrinks only
 * through pop. One instance is shared through getInstance.
 */
package com.cyrevo.kaoyan.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    private static ActivityStack mInstance = new ActivityStack();
    /**
     * Oldest first, so index size()-1 is the most recently pushed activity; the list has no
     * locking of its own.
     */
    List<Activity> activityCollection = new ArrayList<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (mInstance == null) {
            synchronized (ActivityStack.class) {
                if (mInstance == null) {
                    mInstance = new ActivityStack();
                }
            }
        }
        return mInstance;
    }

    public void push(Activity activity) {
        activityCollection.add(activity);
    }

    public void pop(Activity activity) {
        activityCollection.remove(activity);
    }

    /**
     * 结束指定activity
     *
     * @param activityName 指定activity
     */
    public void killActivity(String activityName) {
        Activity activity;
        for (Iterator<Activity> iterator = activityCollection.iterator(); iterator.hasNext(); ) {
            activity = iterator.next();
            // Matches on the simple name, so same-named classes in different packages are all
            // finished.
            if (activity.getClass().getSimpleName().equals(activityName)) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定activity
     *
     * @param activityName 指定activity
     */
    public void killActivity(Class activityName) {
        Activity activity;
        for (Iterator<Activity> iterator = activityCollection.iterator(); iterator.hasNext(); ) {
            activity = iterator.next();
            // Compares fully qualified names, so only that exact class matches and its subclasses
            // do not.
            if (activity.getClass().getName().equals(activityName.getName())) {
                activity.finish();
            }
        }
    }

    /**
     * 结束多个指定activity
     *
     * @param activitiesName 指定activitys
     */
    public void killActivities(String... activitiesName) {
        Activity activity;
        // Each name triggers a full scan of the list; a name given twice calls finish() again on
        // the same activities.
        for (int i = 0; i < activitiesName.length; i++) {
            for (Iterator<Activity> iterator = activityCollection.iterator(); iterator.hasNext(); ) {
                activity = iterator.next();
                if (activity.getClass().getSimpleName().equals(activitiesName[i])) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 结束多个指定activity
     *
     * @param activitiesName 指定activitys
     */
    public void killActivities(Class... activitiesName) {
        Activity activity;
        for (int i = 0; i < activitiesName.length; i++) {
            for (Iterator<Activity> iterator = activityCollection.iterator(); iterator.hasNext(); ) {
                activity = iterator.next();
                if (activity.getClass().getName().equals(activitiesName[i].getName())) {
                    activity.finish();
                }
            }
        }
    }

    public void exit(Context context) {
        for (Iterator<Activity> iterator = activityCollection.iterator();
             iterator.hasNext(); ) {
            Activity Activity = iterator.next();
            if (!Activity.isFinishing()) {
                Activity.finish();
            }
        }
        // After asking every activity to finish, the process is ended with status 0, so nothing
        // after this call runs.
        System.exit(0);
    }

    /**
     * 关闭全部，并打开一个界面
     */
    public void killAllActivitiesAndStartActivity(Activity context, Class activityName) {
        for (Iterator<Activity> iterator = activityCollection.iterator();
             iterator.hasNext(); ) {
            Activity Activity = iterator.next();
            if (!Activity.isFinishing()) {
                Activity.finish();
            }
        }
        // The context is an Activity, so no new-task flag is needed for this start.
        context.startActivity(new Intent(context, activityName));
    }

    /**
     * 回到指定acivity
     *
     * @param activityName 指定activity
     */
    public void backActivity(Class activityName) {
        Activity activity;
        // Walks from the top down, finishing each activity until it meets the first instance of
        // the target class; if nothing matches, every activity is finished. Example: with A, B, C
        // pushed and target A, it finishes C, then B, and stops at A.
        for (int i = activityCollection.size() - 1; i >= 0; i--) {
            activity = activityCollection.get(i);
            if (activity.getClass().getName().equals(activityName.getName())) {
                break;
            }else {
                activity.finish();
            }
        }
    }

}
