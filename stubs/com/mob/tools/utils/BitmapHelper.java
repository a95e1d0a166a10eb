// Stand-in for MobTools' BitmapHelper (not served): downloads an image into the "images" cache, named by the MD5 of
// its URL, and returns the file's path (null when the download fails).
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapHelper {
    public static String downloadBitmap(Context context, String url) {
        File file = new File(ResHelper.getCachePath(context, "images"), Data.MD5(url));
        File part = null;
        try {
            part = File.createTempFile("download", ".tmp", file.getParentFile());
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                conn.disconnect();
            }
            return part.renameTo(file) ? file.getPath() : null;
        } catch (Exception e) {
            if (part != null) {
                part.delete();
            }
            return null;
        }
    }
}
