// Stand-in for MobTools' ResHelper (not served): resources by name in the app's package, screen sizes and the
// cache folder.
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class ResHelper {

    private static int getRes(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStyleRes(Context context, String name) {
        return getRes(context, "style", name);
    }

    public static int getLayoutRes(Context context, String name) {
        return getRes(context, "layout", name);
    }

    public static int getIdRes(Context context, String name) {
        return getRes(context, "id", name);
    }

    @SuppressWarnings("unchecked")
    public static <T> T forceCast(Object obj, T defaultValue) {
        return obj == null ? defaultValue : (T) obj;
    }

    /** The folder "category" under the app's cache, created if needed, with a trailing separator. */
    public static String getCachePath(Context context, String category) {
        File dir = new File(context.getCacheDir(), category);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
