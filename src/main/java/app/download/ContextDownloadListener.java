/*
 * Glide listener for a downloaded video file: on success it copies the file into the public Movies
 * collection under a millisecond-timestamp .mp4 name via DownloadListener.copyToGallery, and in
 * both outcomes passes the result to DownloadListener.finish for the toast and progress update.
 */
package app.download;

import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Saves a downloaded video file into the public gallery (Movies), then ends the download state.
 */
public class ContextDownloadListener implements RequestListener<File> {
    public final DownloadViewModel viewModel;
    public final Context context;

    public ContextDownloadListener(DownloadViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        DownloadListener.finish(viewModel, false);
        // Returning false lets Glide carry on and notify the target as it normally would.
        return false;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        boolean saved = DownloadListener.copyToGallery(context, resource, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_MOVIES, System.currentTimeMillis() + ".mp4", "video/mp4");
        DownloadListener.finish(viewModel, saved);
        return false;
    }
}
