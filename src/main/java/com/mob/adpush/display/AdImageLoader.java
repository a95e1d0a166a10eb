/*
 * Turns a PushMessage into the bitmaps its ad style needs, for both displayers, reusing cached
 * image files and downloading only on a miss. loadBitmaps chooses size and URLs by adStyle,
 * submits one BitmapLoadTask per URL to a shared pool, then waits for each in URL order. Callers
 * get null unless every image loaded.
 */
package com.mob.adpush.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mob.adpush.PushMessage;
import com.mob.adpush.utils.AdLogger;
import com.mob.tools.utils.BitmapHelper;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.ResHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.ui.listener.ApiUrls;

public abstract class AdImageLoader {

    /**
     * One cached pool for every loader, so downloads from both displayers share threads that are
     * created on demand and reused when idle.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public AdImageLoader() {
    }

    /**
     * The URL is passed through ApiUrls.server before hashing, so cache hits are keyed on that
     * result. A cached file matches when its name contains the URL's MD5 or the URL ends with its
     * name, e.g. a URL ending in /a.png matches a file named a.png; the first match in dir.list
     * order wins.
     */
    public static String getImagePath(AdImageLoader loader, Context context, String url) {
        url = ApiUrls.server(url);
        String cacheDir = ResHelper.getCachePath(context, "images");
        String urlMd5 = Data.MD5(url);
        File dir = new File(cacheDir);
        String fileName = "";
        if (dir.exists() && dir.isDirectory()) {
            String[] names = dir.list();
            int length = names.length;

            for (int i = 0; i < length; ++i) {
                String name = names[i];
                if (name.contains(urlMd5) || url.endsWith(name)) {
                    fileName = name;
                    break;
                }
            }
        }

        String filePath;
        if (!fileName.isEmpty()) {
            // Joined without a separator, so this relies on the cache path ending in one.
            filePath = cacheDir + fileName;
        } else {
            filePath = BitmapHelper.downloadBitmap(context, url);
        }
        return filePath;
    }

    public ArrayList loadBitmaps(Context context, PushMessage message) {
        ArrayList bitmapArray = new ArrayList();
        ArrayList urls = new ArrayList();

        try {
            int bitmapWidth = 0;
            int bitmapHeight = 0;
            int canvasWidth;
            // Target size per style, e.g. style 4 on a 1080 px wide screen where 12 dp is 36 px
            // gives 1044 px wide and 100 dp tall. Style 6 and unknown styles add no URL, so
            // nothing is submitted and an empty list is returned.
            switch (message.adStyle) {
                case 4:
                    bitmapWidth = ResHelper.getScreenWidth(context) - ResHelper.dipToPx(context, 12);
                    bitmapHeight = ResHelper.dipToPx(context, 100);
                    urls.add(message.largeIcon);
                    break;
                case 2:
                    canvasWidth = ResHelper.getScreenWidth(context) - ResHelper.dipToPx(context, 42);
                    bitmapWidth = canvasWidth;
                    bitmapHeight = ResHelper.dipToPx(context, 90);
                    urls.add(message.largeIcon);
                    break;
                case 3:
                    bitmapWidth = ResHelper.dipToPx(context, 60);
                    canvasWidth = bitmapWidth;
                    bitmapHeight = ResHelper.dipToPx(context, 60);
                    urls.add(message.largeIcon);
                    if (!TextUtils.isEmpty(message.littleIcon)) {
                        urls.add(message.littleIcon);
                    }
                    break;
                case 5:
                    canvasWidth = ResHelper.getScreenWidth(context) - ResHelper.dipToPx(context, 42);
                    bitmapWidth = canvasWidth;
                    bitmapHeight = ResHelper.dipToPx(context, 90);
                    urls.add(message.largeIcon);
                    if (!TextUtils.isEmpty(message.littleIcon)) {
                        urls.add(message.littleIcon);
                    }
            }

            ArrayList tasks = new ArrayList();

            int i;
            Future future;
            // Every task is submitted before any is awaited, so the downloads run in parallel.
            for (i = 0; i < urls.size(); ++i) {
                BitmapLoadTask task = new BitmapLoadTask(this, context, urls, i, bitmapWidth, bitmapHeight);
                future = executor.submit(task);
                tasks.add(future);
            }

            // Waiting in submission order keeps bitmap i matched to URL i, which the displayers
            // rely on; this blocks the calling thread until every task ends.
            for (i = 0; i < tasks.size(); ++i) {
                future = (Future) tasks.get(i);
                Bitmap loaded = (Bitmap) future.get();
                if (loaded != null) {
                    bitmapArray.add(loaded);
                }
            }
        } catch (Throwable t) {
            AdLogger.getInstance().d(t);
        }

        // For example, style 5 with a littleIcon has two URLs; if the icon fails only one bitmap
        // remains, so null is returned and the caller reports 60001.
        return bitmapArray.size() != urls.size() ? null : bitmapArray;
    }

}
