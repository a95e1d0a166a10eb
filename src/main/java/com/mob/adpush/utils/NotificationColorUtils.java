/*
 * Reads the text colour of the platform's Material notification title style and reports whether
 * its weighted brightness is above half of full scale.
 */
package com.mob.adpush.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.mob.MobSDK;

/**
 * Tells whether the system draws notification titles in a light colour (a dark notification background), in which
 * case the custom layouts must colour their texts themselves.
 */
public class NotificationColorUtils {

    public static boolean isCustomColorEnabled() {
        Context context = MobSDK.getContext();
        TypedArray attrs = context.obtainStyledAttributes(android.R.style.TextAppearance_Material_Notification_Title,
                new int[]{android.R.attr.textColor});
        // Black is the fallback when the style gives no colour; black has a luminance of 0, so the
        // method returns false.
        int color = attrs.getColor(0, Color.BLACK);
        // The array is recycled once the colour is read and must not be used after this.
        attrs.recycle();
        // The red, green and blue channels are weighted 0.299, 0.587 and 0.114, then scaled to
        // 0..1. White gives 1.0, and a grey of 128 on each channel gives about 0.502, so both
        // return true.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
