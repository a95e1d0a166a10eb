/*
 * A stateless holder reached through one eagerly built instance, plus one static method. Each
 * getter reads the live value on every call instead of caching it.
 */
package com.mob.adpush.utils;

import android.os.Build;

import com.mob.MobSDK;

/**
 * Device and app settings the displayers need: the notification icon (the app's icon), the ROM maker and the system
 * version.
 */
public class AdConfig {

    private static final AdConfig instance = new AdConfig();

    public static AdConfig getInstance() {
        return instance;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public int getIconRes() {
        // Requires MobSDK to hold a context. The result is the application's manifest icon
        // resource id, or 0 when none is set.
        return MobSDK.getContext().getApplicationInfo().icon;
    }

    /** The maker as the displayers compare it, e.g. "xiaomi", "meizu", "oppo". */
    public String getRom() {
        return Build.MANUFACTURER;
    }
}
