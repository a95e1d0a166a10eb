/*
 * Two static helpers for the ad displays. loadBitmap decodes a local image file in two passes,
 * first bounds and then a downsampled bitmap, and draws it into a new rounded bitmap of the
 * requested size. launchIntent fires an intent as a one-off PendingIntent using the MobSDK
 * context.
 */
package com.mob.adpush.utils;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.mob.MobSDK;

/**
 * Image loading for the ad layouts and starting the activity of a clicked ad.
 */
public class BitmapUtils {

    /**
     * Decodes the file at path, scaled and centre-cropped to width x height, with corners rounded by radius pixels.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap loadBitmap(String path, int width, int height, int radius) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions. A missing or unreadable file leaves them
        // non-positive, which ends the call with null.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles while the halved image still covers the target. Example: 4000x3000
        // into 500x400 goes to 2, then 4, then stops because 3000/8 = 375 < 400, so the decode is
        // 1000x750.
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off for the real decode.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(path, opts);
        if (src == null) {
            return null;
        }
        // The larger of the two ratios makes the image cover both sides, cropping the overflow,
        // and the translation centres it. Example: 1000x750 into 500x400 gives scale max(0.5,
        // 0.533) = 0.533, width 533, so x shifts by about -16.7 and y by 0.
        float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - src.getWidth() * scale) / 2, (height - src.getHeight() * scale) / 2);
        // With this shader, drawRoundRect paints the image only inside the rounded rectangle, so
        // the corners outside it stay transparent in the ARGB_8888 result.
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return out;
    }

    /**
     * Starts the activity of intent through a PendingIntent under requestCode, which also works from a receiver while
     * the app is in the background.
     */
    public static void launchIntent(Intent intent, int requestCode) throws PendingIntent.CanceledException {
        // NEW_TASK is added to the caller's own intent, so the flag stays on it after the call.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code and intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent.getActivity(MobSDK.getContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT).send();
    }
}
