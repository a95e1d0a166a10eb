/*
 * Glide listener for the download of a live wallpaper video. On success it copies the cached file
 * into ApiUrls.wallpaperDir under a time-stamped name and saves that path in the
 * currentWallpaperCard preferences under the key video. If this app's wallpaper service isn't the
 * active wallpaper, it then asks the system to switch to VideoWallpaperService; otherwise it
 * records the usage on the main thread. A failed download or copy only hides the loading view.
 */
package app.imgshow.listeners;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mm.awallpaper.App;
import com.mm.awallpaper.service.VideoWallpaperService;
import com.mm.awallpaper.ui.img.ImgShowFragment;

import app.ui.listener.ApiUrls;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class VideoDownloadListener implements RequestListener {
    public final ImgShowFragment imgFragment;

    public VideoDownloadListener(ImgShowFragment imgFragment) {
        this.imgFragment = imgFragment;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        hideLoading();
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        File file = (File) resource;
        // The loading view is hidden before the copy, whatever the copy's outcome.
        hideLoading();
        // The name is whole seconds plus video.mp4: a clock of 12345999 ms gives 12345video.mp4.
        // Two downloads in the same second get the same name, and the second copy replaces the
        // first's content.
        String newPath = ApiUrls.wallpaperDir + File.separator + (System.currentTimeMillis() / 1000) + "video.mp4";
        Intrinsics.checkNotNull(file);
        String oldPath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(oldPath, "resource!!.absolutePath");
        Intrinsics.checkNotNullParameter(oldPath, "oldPath");
        Intrinsics.checkNotNullParameter(newPath, "newPath");
        // isSuccess turns true only after the whole copy finishes. A missing, non-file or
        // unreadable source leaves it false without any exception.
        boolean isSuccess = false;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File dir = new File(ApiUrls.wallpaperDir);
            if (!dir.exists()) {
                // If the directory still can't be made, opening the output stream throws, and the
                // catch leaves isSuccess false.
                dir.mkdirs();
            }
            File source = new File(oldPath);
            if (source.exists()) {
                if (source.isFile()) {
                    if (source.canRead()) {
                        File destination = new File(newPath);
                        if (!destination.exists()) {
                            destination.createNewFile();
                        }
                        fileInputStream = new FileInputStream(oldPath);
                        fileOutputStream = new FileOutputStream(newPath);
                        // Copies in 1024-byte chunks until read returns -1. Writing only the read
                        // count keeps the last partial chunk from adding stray bytes.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = fileInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        fileInputStream.close();
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        isSuccess = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A copy that failed part way still closes the streams it opened.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
        if (isSuccess) {
            // apply() saves the path without blocking this thread; the edit is made only after a
            // full copy.
            SharedPreferences.Editor editor = App.instance.getSharedPreferences("currentWallpaperCard", Context.MODE_PRIVATE).edit();
            editor.putString("video", newPath);
            editor.apply();
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.imgFragment.getContext());
            Intrinsics.checkNotNullExpressionValue(wallpaperManager, "WallpaperManager.getInstance(context)");
            WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
            // A null WallpaperInfo means a static wallpaper is active. A live wallpaper from
            // another package also leads to the change request.
            if (wallpaperInfo == null || !Intrinsics.areEqual(wallpaperInfo.getPackageName(), this.imgFragment.requireContext().getPackageName())) {
                ImgShowFragment fragment = this.imgFragment;
                Objects.requireNonNull(fragment);
                // The component extra tells the system which live wallpaper to preview, and
                // request code 100 routes the result to the fragment's onActivityResult.
                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                Context context = fragment.getContext();
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", context != null ? new ComponentName(context, VideoWallpaperService.class) : null);
                fragment.startActivityForResult(intent, 100);
            } else {
                // Glide calls this listener on its own thread; the toast and the row go to the main thread.
                this.imgFragment.requireActivity().runOnUiThread(this.imgFragment::saveLiveWallpaperUsage);
            }
        } else {
            hideLoading();
        }
        return false;
    }

    /** Glide calls this listener on its own thread: the loading view is hidden on the main thread. */
    private void hideLoading() {
        View loadingView = ImgShowFragment.getBinding(this.imgFragment).loadingView;
        loadingView.post(() -> loadingView.setVisibility(View.INVISIBLE));
    }
}
