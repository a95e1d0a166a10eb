/*
 * Glide listener for the File download of one static wallpaper image. A failure only hides the
 * loading view. A success records the image as the fragment's settingStaticWallpaper and hands the
 * file and position to RomWallpaperOpener on a new thread, which opens a wallpaper screen for it.
 */
package app.imgshow.listeners;

import android.view.View;

import com.mm.awallpaper.bean.ImageBean;
import com.mm.awallpaper.ui.img.ImgShowFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public final class ImageLoadListener implements RequestListener {
    public final ImgShowFragment imgFragment;
    public final ImageBean.Data imageData;
    public final int position;

    public ImageLoadListener(ImgShowFragment imgFragment, ImageBean.Data imageData, int position) {
        this.imgFragment = imgFragment;
        this.imageData = imageData;
        this.position = position;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        hideLoading();
        // Returning false leaves Glide's own handling of the result unchanged.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The requests that use this listener are built with asFile(), so the resource is the
        // downloaded File.
        File file = (File) resource;
        this.imgFragment.settingStaticWallpaper = this.imageData;
        // The opener runs off this callback's thread because it may start a shell process and
        // build a content URI before launching an activity.
        new Thread(new RomWallpaperOpener(this, file)).start();
        return false;
    }

    /** Glide calls this listener on its own thread: the loading view is hidden on the main thread. */
    private void hideLoading() {
        View loadingView = ImgShowFragment.getBinding(this.imgFragment).loadingView;
        loadingView.post(() -> loadingView.setVisibility(View.INVISIBLE));
    }
}
