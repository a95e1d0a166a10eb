/*
 * Receives the result of a permission request from ImgShowFragment and, once granted, shows the
 * loading view and starts a background Glide download of one URL that reports through the
 * fragment's DownloadViewModel. The mode field picks the form: 0 fetches a Bitmap handled by
 * DownloadListener, and any other value fetches a File handled by ContextDownloadListener, which
 * also needs the fragment's Context.
 */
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

public final class ConfirmDownloadCallback implements ImgShowFragment.PermissionCallback {
    public final ImgShowFragment imgFragment;
    public final int mode;
    public final String url;

    public ConfirmDownloadCallback(ImgShowFragment imgFragment, int mode, String url) {
        this.imgFragment = imgFragment;
        this.mode = mode;
        this.url = url;
    }

    @Override // com.mm.awallpaper.ui.img.ImgShowFragment.PermissionCallback
    public void onResult(boolean granted) {
        // A denied permission does nothing: no loading view and no request.
        if (granted) {
            if (this.mode == 0) {
                ImgShowFragment fragment = this.imgFragment;
                String url = this.url;
                VideoPlayBinding binding = fragment.binding;
                if (binding == null) {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached; the fragment's binding must be set before this
                    // callback runs.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.loadingView.show();
                DownloadViewModel downloadViewModel = fragment.downloadViewModel;
                if (downloadViewModel != null) {
                    Intrinsics.checkNotNullParameter(url, "url");
                    // Progress is reset to 0 before the request starts, so observers begin from
                    // zero rather than from an earlier download's value.
                    downloadViewModel.downloadProgress.setValue(0);
                    // submit() runs the request without a target view, and Glide is bound to the
                    // application context, so the request is not tied to the fragment's lifecycle.
                    Glide.with(App.instance).asBitmap().load(url).listener(new DownloadListener(downloadViewModel)).submit();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("downloadViewModel");
                throw null;
            }
            ImgShowFragment fragment = this.imgFragment;
            String url = this.url;
            VideoPlayBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.loadingView.show();
            // getContext() is null once the fragment is detached, and then no file request is
            // started.
            Context context = fragment.getContext();
            if (context != null) {
                DownloadViewModel downloadViewModel = fragment.downloadViewModel;
                if (downloadViewModel != null) {
                    Intrinsics.checkNotNullExpressionValue(context, "it");
                    Intrinsics.checkNotNullParameter(url, "url");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Glide.with(App.instance).asFile().load(url).listener(new ContextDownloadListener(downloadViewModel, context)).submit();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("downloadViewModel");
                throw null;
            }
        }
    }
}
