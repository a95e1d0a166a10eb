/*
 * Wraps android.util.Log for the ad module behind one eagerly built instance; d and e differ only
 * in log level.
 */
package com.mob.adpush.utils;

import android.util.Log;

import com.mob.adpush.AdPush;

/**
 * Log output of the module under the tag AdPush.SDK_TAG; throwables are logged with their stack trace.
 */
public class AdLogger {

    private static final AdLogger instance = new AdLogger();

    public static AdLogger getInstance() {
        return instance;
    }

    public void d(Object msg) {
        // Any non-Throwable, null included, is turned into text by String.valueOf, so a null
        // message logs as the word null instead of throwing.
        if (msg instanceof Throwable) {
            Log.d(AdPush.SDK_TAG, "", (Throwable) msg);
        } else {
            Log.d(AdPush.SDK_TAG, String.valueOf(msg));
        }
    }

    public void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(AdPush.SDK_TAG, "", (Throwable) msg);
        } else {
            Log.e(AdPush.SDK_TAG, String.valueOf(msg));
        }
    }
}
