/*
 * Keeps one process-wide list of open activities so that finishAllActivities can close them all at
 * once. Entries are added and removed by the activities' own lifecycle calls.
 */
package com.ixlevan.utils.library.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities; BaseActivity adds each in onCreate and removes it in onDestroy.
 */
public class AppManager {

    /**
     * Created lazily in the synchronized getInstance. The list has no locking of its own.
     */
    private static AppManager instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // Iterates over a copy, so removeActivity calls made during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once, so removeActivity calls that arrive later from onDestroy find nothing
        // and do nothing.
        activities.clear();
    }
}
