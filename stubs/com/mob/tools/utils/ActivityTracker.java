// Stand-in for MobTools' ActivityTracker (not served): forwards the application's activity lifecycle callbacks to
// the added trackers. One tracker per Application.
package com.mob.tools.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public interface Tracker {
        void onCreated(Activity activity, Bundle bundle);

        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onPaused(Activity activity);

        void onStopped(Activity activity);

        void onSaveInstanceState(Activity activity, Bundle bundle);

        void onDestroyed(Activity activity);
    }

    private static ActivityTracker instance;
    private final Application app;
    private final CopyOnWriteArrayList<Tracker> trackers = new CopyOnWriteArrayList<>();

    private ActivityTracker(Application app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public static synchronized ActivityTracker getInstance(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new ActivityTracker(app);
        }
        return instance;
    }

    public void addTracker(Tracker tracker) {
        if (!trackers.contains(tracker)) {
            trackers.add(tracker);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        for (Tracker t : trackers) t.onCreated(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (Tracker t : trackers) t.onStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (Tracker t : trackers) t.onResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Tracker t : trackers) t.onPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Tracker t : trackers) t.onStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        for (Tracker t : trackers) t.onSaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Tracker t : trackers) t.onDestroyed(activity);
    }
}
