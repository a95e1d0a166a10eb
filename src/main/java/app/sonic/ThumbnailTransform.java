/*
 * Glide transformation that centre-crops each bitmap to the size Glide asks for; having no
 * settings, all instances are equal and share one cache key.
 */
package app.sonic;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/** Cuts the centre of the image to the target size, as a thumbnail. */
public class ThumbnailTransform extends BitmapTransformation {
    private static final String ID = "app.sonic.ThumbnailTransform";

    public ThumbnailTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Scales so the image covers the target, then crops the overflow: 400 by 200 into 100 by
        // 100 scales to 200 by 100 and keeps the middle 100 columns.
        return ThumbnailUtils.extractThumbnail(toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThumbnailTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
