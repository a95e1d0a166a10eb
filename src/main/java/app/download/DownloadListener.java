/*
 * Glide listener for a downloaded image, plus static helpers it shares with
 * ContextDownloadListener. openGalleryFile creates a MediaStore entry and opens its stream, and
 * copyToGallery streams a file into such an entry. finish moves the toast and the
 * DownloadViewModel update onto the main thread, and both listeners end every download through it.
 */
package app.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mm.awallpaper.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import lib.picture.core.tools.AppUtils;

/**
 * Saves a downloaded image into the public gallery (Pictures), then ends the download state.
 */
public class DownloadListener implements RequestListener<Bitmap> {
    public final DownloadViewModel viewModel;

    public DownloadListener(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        finish(viewModel, false);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        boolean saved = false;
        // App.instance supplies the context because this listener holds none; the stream closes
        // before finish runs, so the JPEG is fully written first.
        try (OutputStream out = openGalleryFile(App.instance, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_PICTURES, System.currentTimeMillis() + ".jpg", "image/jpeg")) {
            // saved stays false if opening or compressing throws, and compress returning false
            // also reports failure.
            saved = resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish(viewModel, saved);
        return false;
    }

    /** Inserts a MediaStore row for a new file in the public folder dir and opens it for writing. */
    static OutputStream openGalleryFile(Context context, Uri collection, String dir, String name, String mimeType) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // From Android 10 the folder is given as RELATIVE_PATH; older versions need an absolute
        // DATA path, so the public folder is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        } else {
            File folder = Environment.getExternalStoragePublicDirectory(dir);
            folder.mkdirs();
            values.put(MediaStore.MediaColumns.DATA, new File(folder, name).getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        // Nothing is caught here; any failure to insert or open reaches the caller's catch.
        return resolver.openOutputStream(resolver.insert(collection, values));
    }

    /** Copies a downloaded file into the public gallery. */
    static boolean copyToGallery(Context context, File file, Uri collection, String dir, String name, String mimeType) {
        try (InputStream in = new FileInputStream(file);
             OutputStream out = openGalleryFile(context, collection, dir, name, mimeType)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of file; shorter reads are written with their own
            // length.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The streams close before the value is returned; if closing throws, the catch turns
            // the result into false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Glide calls its listeners on its own thread: the toast and the state go to the main thread. */
    static void finish(DownloadViewModel viewModel, boolean saved) {
        // LiveData.setValue must run on the main thread, so the toast and the state change are
        // posted to its looper in one Runnable.
        new Handler(Looper.getMainLooper()).post(() -> {
            AppUtils.showShortToast(saved ? "已保存到相册" : "下载失败");
            viewModel.downloadProgress.setValue(saved ? 100 : -1);
        });
    }
}
