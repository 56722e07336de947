/*
 * Holds one shared list of activities that callers add and remove, and closes every listed screen
 * that is not already finishing before emptying the list.
 */
package com.galtedex.trace.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that logging out can close them all.
 */
public class ActivityManager {
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return InstanceFactory.mInstance;
    }

    /**
     * The holder's field is created when getInstance first loads this class.
     */
    private static class InstanceFactory {
        private static ActivityManager mInstance = new ActivityManager();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Adding one activity twice keeps two entries; remove drops only the first.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Loops over a copy, so a removal during finish cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
