package app.imgshow.listeners;

import android.content.Context;

import app.ui.binding.VideoPlayBinding;
import app.download.ContextDownloadListener;
import app.download.DownloadListener;
import app.download.DownloadViewModel;

import com.mm.awallpaper.App;
import com.mm.awallpaper.ui.img.ImgShowFragment;

import j.o.b.j_2;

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
                    j_2.l("binding");
                    throw null;
                }
                binding.loadingView.show();
                DownloadViewModel downloadViewModel = imgShowFragment.downloadViewModel;
                if (downloadViewModel != null) {
                    j_2.e(str, "url");
                    // Progress goes back to 0 before the request starts, so earlier values are not
                    // shown for this download.
                    downloadViewModel.downloadProgress.setValue(0);
                    h.e.a.c.e(App.instance).j().K(str).I(new DownloadListener(downloadViewModel)).N();
                    return;
                }
                j_2.l("downloadViewModel");
                throw null;
            }
            ImgShowFragment imgShowFragment2 = this.imgFragment;
            String str2 = this.url;
            VideoPlayBinding binding2 = imgShowFragment2.binding;
            if (binding2 == null) {
                j_2.l("binding");
                throw null;
            }
            binding2.loadingView.show();
            // With no context, nothing is downloaded and the loading view shown above stays
            // visible.
            Context context = imgShowFragment2.getContext();
            if (context != null) {
                DownloadViewModel downloadViewModel2 = imgShowFragment2.downloadViewModel;
                if (downloadViewModel2 != null) {
                    j_2.d(context, "it");
                    j_2.e(str2, "url");
                    j_2.e(context, "context");
                    h.e.a.c.e(App.instance).l().K(str2).I(new ContextDownloadListener(downloadViewModel2, context)).N();
                    return;
                }
                j_2.l("downloadViewModel");
                throw null;
            }
        }
    }
}
