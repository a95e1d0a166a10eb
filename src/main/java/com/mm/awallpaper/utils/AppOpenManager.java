/*
 * Counts started activities across the app to tell when it returns from the background. The
 * constructor registers this object with the Application. From then on, onActivityStarted and
 * onActivityStopped keep startedActivities and wasInBackground in step; the other callbacks do
 * nothing.
 */
package com.mm.awallpaper.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.mm.awallpaper.ui.activity.SplashAdShowActivity;

/**
 * Shows the splash ad again when the app comes back to the foreground: SplashAdShowActivity with
 * openMainActivity=false, so it only finishes afterwards and the screen below stays as it was.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities between onStart and onStop; 0 means none of the app's activities is visible.
     */
    private int startedActivities;
    /**
     * False at start-up, so the cold launch never opens the splash from here.
     */
    private boolean wasInBackground;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the count before this start, so 0 means the first start after
        // all activities had stopped. SplashAdShowActivity is excluded so its own start never
        // opens another splash. Example: home press takes the count from 1 to 0 and sets the flag;
        // returning takes it from 0 to 1 and opens the splash.
        if (startedActivities++ == 0 && wasInBackground && !(activity instanceof SplashAdShowActivity)) {
            Intent intent = new Intent(activity, SplashAdShowActivity.class);
            intent.putExtra("openMainActivity", false);
            activity.startActivity(intent);
        }
        // Cleared on every start, so the flag only spans the gap between the last stop and the
        // next start.
        wasInBackground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
