/*
 * Glide transformation that returns a downscaled, blurred copy of the bitmap. transform shrinks
 * it, runs blur over rows and then columns between two int buffers, and writes the pixels back.
 * equals, hashCode and the disk cache key all come from scale and radius, so blurs with different
 * settings are cached apart.
 */
package app.sonic;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/** Scales the image down by scale, then blurs it with a box of the given radius in both directions. */
public class BlurTransform extends BitmapTransformation {
    private static final String ID = "app.sonic.BlurTransform";
    public static float defaultScale = 0.25f;

    private final float scale;
    private final int radius;

    public BlurTransform(Context context, float scale, int radius) {
        this.scale = scale;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // At least one pixel survives: 1080 by 1920 at 0.25 gives 270 by 480, and 3 by 2 gives 1
        // by 1. outWidth and outHeight do not affect the size.
        int width = Math.max(1, Math.round(toTransform.getWidth() * scale));
        int height = Math.max(1, Math.round(toTransform.getHeight() * scale));
        // The copy is a mutable ARGB_8888 bitmap, which setPixels needs.
        Bitmap result = Bitmap.createScaledBitmap(toTransform, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] line = new int[width * height];
        blur(pixels, line, width, height, 1, width);
        // The second pass runs down the columns: each of width lines starts at its column and
        // steps width to reach the next row, reading line and writing back into pixels.
        blur(line, pixels, height, width, width, 1);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Averages each pixel with its neighbours within radius along one direction (step), line by line. */
    private void blur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                // Edges average fewer pixels: with radius 2, i = 0 averages indexes 0 to 2.
                int from = Math.max(0, i - radius), to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int c = in[start + k * step];
                    // The unsigned shift keeps alpha in 0 to 255 instead of going negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = to - from + 1;
                // Integer division truncates, e.g. red 10, 11 and 13 average to 11; each channel
                // stays in 0 to 255, so the packed fields don't overlap.
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + scale + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransform && ((BlurTransform) o).scale == scale && ((BlurTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + scale + radius).hashCode();
    }
}
