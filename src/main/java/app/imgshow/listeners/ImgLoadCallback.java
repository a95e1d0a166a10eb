/*
 * Permission callback that, once granted, downloads the wallpaper at fragment.currentPosition as a
 * File so it can be applied. Mode 0 reads the image list and hands the entry to ImageLoadListener.
 * Any other mode reads the video list, stores the entry in settingLiveWallpaper and hands the
 * download to VideoDownloadListener. Only the list that matches the mode has to be non-null, and
 * both paths show the loading view before submitting.
 */
package app.imgshow.listeners;

import android.view.View;
import android.widget.ImageView;

import app.ui.binding.VideoPlayBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.mm.awallpaper.App;
import com.mm.awallpaper.bean.ImageBean;
import com.mm.awallpaper.bean.VideoBean;
import com.mm.awallpaper.ui.img.ImgShowFragment;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class ImgLoadCallback implements ImgShowFragment.PermissionCallback {
    public final ArrayList<ImageBean.Data> images;
    public final ImgShowFragment imgFragment;
    public final int imageIndex;
    public final int mode;
    public final ArrayList<VideoBean.Data> videos;

    public ImgLoadCallback(ImgShowFragment imgFragment, int mode, ArrayList<ImageBean.Data> images, int imageIndex, ArrayList<VideoBean.Data> videos) {
        this.imgFragment = imgFragment;
        this.mode = mode;
        this.images = images;
        this.imageIndex = imageIndex;
        this.videos = videos;
    }

    @Override // com.mm.awallpaper.ui.img.ImgShowFragment.PermissionCallback
    public void onResult(boolean granted) {
        boolean loading;
        if (granted) {
            if (this.mode == 0) {
                ImgShowFragment fragment = this.imgFragment;
                ArrayList<ImageBean.Data> images = this.images;
                // checkNotNull throws a NullPointerException when images is null, so mode 0 needs
                // the image list.
                Intrinsics.checkNotNull(images);
                int imageIndex = this.imageIndex;
                // The entry comes from fragment.currentPosition, not from imageIndex; imageIndex
                // only reaches ImageLoadListener as its position. An index outside the list throws
                // IndexOutOfBoundsException.
                ImageBean.Data image = images.get(fragment.currentPosition);
                Intrinsics.checkNotNullExpressionValue(image, "datas[currentPosition]");
                VideoPlayBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView loadingView = binding.loadingView;
                Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingView");
                // A visible loading view is treated as a download already under way, so a repeat
                // tap starts no second request.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loading = true;
                } else {
                    loading = false;
                }
                if (!loading) {
                    VideoPlayBinding showBinding = fragment.binding;
                    if (showBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    showBinding.loadingView.show();
                    // Glide.with(fragment) ties this request to the fragment's lifecycle, unlike
                    // the video path below, which uses the application.
                    Glide.with(fragment).asFile().load(image.getImage()).listener(new ImageLoadListener(fragment, image, imageIndex)).submit();
                    return;
                }
                return;
            }
            ImgShowFragment fragment = this.imgFragment;
            ArrayList<VideoBean.Data> videos = this.videos;
            Intrinsics.checkNotNull(videos);
            // The video entry is stored on the fragment before its download starts.
            fragment.settingLiveWallpaper = videos.get(fragment.currentPosition);
            VideoPlayBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.loadingView.show();
            // With App.instance the video download is not bound to the fragment's lifecycle. The
            // entry's getImage() value is what gets loaded.
            RequestBuilder<File> builder = Glide.with(App.instance).asFile();
            VideoBean.Data video = videos.get(fragment.currentPosition);
            Intrinsics.checkNotNullExpressionValue(video, "datas[currentPosition]");
            builder.load(video.getImage()).listener(new VideoDownloadListener(fragment)).submit();
        }
    }
}
