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

/**
 * Copies the downloaded video into wallpaperDir, then either records usage or asks the system to
 * pick this app's live wallpaper.
 */
public final class VideoDownloadListener implements RequestListener {
    public final ImgShowFragment imgFragment;

    public VideoDownloadListener(ImgShowFragment imgShowFragment) {
        this.imgFragment = imgShowFragment;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException rVar, Object obj, Target k_2Var, boolean z) {
        hideLoading();
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Object obj, Object obj2, Target k_2Var, DataSource dataSource, boolean pairSecond) {
        File file = (File) obj;
        hideLoading();
        // The name is epoch seconds plus "video.mp4", e.g. 1234 gives "1234video.mp4"; two
        // downloads in the same second share a name, and the second overwrites the first.
        String str = ApiUrls.wallpaperDir + File.separator + (System.currentTimeMillis() / 1000) + "video.mp4";
        Intrinsics.checkNotNull(file);
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "resource!!.absolutePath");
        Intrinsics.checkNotNullParameter(absolutePath, "oldPath");
        Intrinsics.checkNotNullParameter(str, "newPath");
        boolean isSuccess = false;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File file2 = new File(ApiUrls.wallpaperDir);
            if (!file2.exists()) {
                file2.mkdirs();
            }
            File file3 = new File(absolutePath);
            // The copy runs only for an existing, readable regular file; otherwise isSuccess stays
            // false.
            if (file3.exists()) {
                if (file3.isFile()) {
                    if (file3.canRead()) {
                        File file4 = new File(str);
                        if (!file4.exists()) {
                            file4.createNewFile();
                        }
                        fileInputStream = new FileInputStream(absolutePath);
                        fileOutputStream = new FileOutputStream(str);
                        // Copies 1024 bytes at a time until read returns -1.
                        byte[] bArr = new byte[1024];
                        while (true) {
                            int read = fileInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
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
            SharedPreferences.Editor edit = App.instance.getSharedPreferences("currentWallpaperCard", 0).edit();
            // Stores the copied path under "video" in "currentWallpaperCard".
            edit.putString("video", str);
            edit.apply();
            WallpaperManager instance = WallpaperManager.getInstance(this.imgFragment.getContext());
            Intrinsics.checkNotNullExpressionValue(instance, "WallpaperManager.getInstance(context)");
            WallpaperInfo wallpaperInfo = instance.getWallpaperInfo();
            // If this app's service is already the live wallpaper, usage is saved with no chooser;
            // otherwise the system chooser is opened.
            if (wallpaperInfo == null || !Intrinsics.areEqual(wallpaperInfo.getPackageName(), this.imgFragment.requireContext().getPackageName())) {
                ImgShowFragment imgShowFragment = this.imgFragment;
                Objects.requireNonNull(imgShowFragment);
                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                Context context = imgShowFragment.getContext();
                // Preselects VideoWallpaperService; request code 100 routes the result back to the
                // fragment.
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", context != null ? new ComponentName(context, VideoWallpaperService.class) : null);
                imgShowFragment.startActivityForResult(intent, 100);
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
        loadingView.post(() -> loadingView.setVisibility(4));
    }
}
