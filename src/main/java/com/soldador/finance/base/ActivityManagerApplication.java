/*
 * Keeps a plain list of live activities that the base screens add themselves to and remove
 * themselves from. finishActivity walks this list to close every instance of one class.
 */
package com.soldador.finance.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the running activities, added and removed by the base activities, so that a screen can
 * close others by their class.
 */
public class ActivityManagerApplication extends Application {
    private final List<Activity> activities = new ArrayList<Activity>();

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes every live instance of the given activity class.
     */
    public void finishActivity(Class<?> cls) {
        // Walks a copy so that the list may change while activities finish without breaking the
        // loop; only an exact class match counts, not subclasses.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
