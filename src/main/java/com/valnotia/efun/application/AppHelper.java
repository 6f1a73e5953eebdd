package com.valnotia.efun.application;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the stack of open activities. Screens add themselves in onCreate and call finishActivity
 * from onDestroy; AppExit closes every activity still on the stack.
 */
public class AppHelper {

    private static AppHelper instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppHelper getAppManager() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Drops the activity from the stack and finishes it unless it is already finishing or
     * destroyed, so calling it from onDestroy only removes it.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity on the stack. The process itself is left running; callers that
     * need it gone kill it afterwards.
     */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
