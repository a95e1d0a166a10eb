// Stand-in for MobTools' DeviceHelper (not served): device and app facts read from Build, the package manager and the
// telephony service.
package com.mob.tools.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceHelper {
    private static DeviceHelper instance;
    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context;
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new DeviceHelper(app);
        }
        return instance;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOSVersionName() {
        return Build.VERSION.RELEASE;
    }

    public int getOSVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The SIM operator (MCC+MNC), or "-1" when there is none. */
    public String getCarrier() {
        Object tm = getSystemServiceSafe(Context.TELEPHONY_SERVICE);
        String op = tm instanceof TelephonyManager ? ((TelephonyManager) tm).getSimOperator() : null;
        return op == null || op.isEmpty() ? "-1" : op;
    }

    public String getAppName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public Object getSystemServiceSafe(String name) {
        try {
            return context.getSystemService(name);
        } catch (Throwable t) {
            return null;
        }
    }
}
