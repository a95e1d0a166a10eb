/*
 * Loads one image for AdImageLoader.loadBitmaps: resolves the URL at index in the shared list to a
 * local file through getImagePath and decodes it with BitmapUtils.loadBitmap at the given pixel
 * size.
 */
package com.mob.adpush.display;

import android.content.Context;
import android.graphics.Bitmap;

import com.mob.adpush.utils.AdLogger;
import com.mob.adpush.utils.BitmapUtils;
import com.mob.tools.utils.ResHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class BitmapLoadTask implements Callable {
    public final AdImageLoader loader;
    public final Context context;
    public final ArrayList urls;
    public final int index;
    public final int width;
    public final int height;

    public BitmapLoadTask(AdImageLoader loader, Context context, ArrayList urls, int index, int width, int height) {
        this.loader = loader;
        this.context = context;
        this.urls = urls;
        this.index = index;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object call() {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtils.loadBitmap(AdImageLoader.getImagePath(loader, context, (String) urls.get(index)), width, height, ResHelper.dipToPx(context, 10));
        } catch (Throwable t) {
            // Any failure yields null, logged with its URL, which makes the count check in
            // loadBitmaps fail instead of an exception leaving the pool.
            bitmap = null;
            AdLogger.getInstance().e("read bitmap error, url: " + urls.get(index));
            AdLogger.getInstance().e(t);
        }
        return bitmap;
    }

}
