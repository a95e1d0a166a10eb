package app.imgshow.listeners;

import android.content.Context;

import app.ui.binding.VideoPlayBinding;
import app.download.ContextDownloadListener;
import app.download.DownloadListener;
import app.download.DownloadViewModel;

import com.bumptech.glide.Glide;
import com.mm.awallpaper.App;
import com.mm.awallpaper.ui.img.ImgShowFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 downloads through DownloadListener; any other mode downloads through
 * ContextDownloadListener and needs a live context.
 */
public final class ConfirmDownloadCallback implements ImgShowFragment.PermissionCallback {
    public final ImgShowFragment imgFragment;
    public final int mode;
    public final String url;

    public ConfirmDownloadCallback(ImgShowFragment imgShowFragment, int i, String str) {
        this.imgFragment = imgShowFragment;
        this.mode = i;
        this.url = str;
    }

    @Override // com.mm.awallpaper.ui.img.ImgShowFragment.PermissionCallback
    public void onResult(boolean z) {
        if (z) {
            if (this.mode == 0) {
                ImgShowFragment imgShowFragment = this.imgFragment;
                String str = this.url;
                VideoPlayBinding binding = imgShowFragment.binding;
                // A null binding ends in an exception, since throw null follows and the download
                // never starts.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.loadingView.show();
                DownloadViewModel downloadViewModel = imgShowFragment.downloadViewModel;
                if (downloadViewModel != null) {
                    Intrinsics.checkNotNullParameter(str, "url");
                    // Progress goes back to 0 before the request starts, so earlier values are not
                    // shown for this download.
                    downloadViewModel.downloadProgress.setValue(0);
                    Glide.with(App.instance).asBitmap().load(str).listener(new DownloadListener(downloadViewModel)).submit();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("downloadViewModel");
                throw null;
            }
            ImgShowFragment imgShowFragment2 = this.imgFragment;
            String str2 = this.url;
            VideoPlayBinding binding2 = imgShowFragment2.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.loadingView.show();
            // With no context, nothing is downloaded and the loading view shown above stays
            // visible.
            Context context = imgShowFragment2.getContext();
            if (context != null) {
                DownloadViewModel downloadViewModel2 = imgShowFragment2.downloadViewModel;
                if (downloadViewModel2 != null) {
                    Intrinsics.checkNotNullExpressionValue(context, "it");
                    Intrinsics.checkNotNullParameter(str2, "url");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Glide.with(App.instance).asFile().load(str2).listener(new ContextDownloadListener(downloadViewModel2, context)).submit();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("downloadViewModel");
                throw null;
            }
        }
    }
}
