package app.imgshow.listeners;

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

/**
 * Mode 0 sets a static wallpaper from images; any other mode sets a live wallpaper from videos.
 */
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
    public void onResult(boolean z) {
        boolean z2;
        if (z) {
            if (this.mode == 0) {
                ImgShowFragment imgShowFragment = this.imgFragment;
                ArrayList<ImageBean.Data> arrayList = this.images;
                Intrinsics.checkNotNull(arrayList);
                int i = this.imageIndex;
                // The item comes from currentPosition; imageIndex is only forwarded as the
                // position passed to ImageLoadListener.
                ImageBean.Data data = arrayList.get(imgShowFragment.currentPosition);
                Intrinsics.checkNotNullExpressionValue(data, "datas[currentPosition]");
                ImageBean.Data data2 = data;
                VideoPlayBinding binding = imgShowFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = binding.loadingView;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.loadingView");
                // A visible loading view means a load is already running, so a repeated grant
                // returns without starting a second one.
                if (imageView.getVisibility() == 0) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (!z2) {
                    VideoPlayBinding binding2 = imgShowFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.loadingView.show();
                    Glide.with(imgShowFragment).asFile().load(data2.getImage()).listener(new ImageLoadListener(imgShowFragment, data2, i)).submit();
                    return;
                }
                return;
            }
            ImgShowFragment imgShowFragment2 = this.imgFragment;
            ArrayList<VideoBean.Data> arrayList2 = this.videos;
            Intrinsics.checkNotNull(arrayList2);
            // Stored before the download starts, so the fragment already knows the pending live
            // wallpaper when the result arrives.
            imgShowFragment2.settingLiveWallpaper = arrayList2.get(imgShowFragment2.currentPosition);
            VideoPlayBinding binding3 = imgShowFragment2.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.loadingView.show();
            RequestBuilder<File> builder = Glide.with(App.instance).asFile();
            VideoBean.Data data3 = arrayList2.get(imgShowFragment2.currentPosition);
            Intrinsics.checkNotNullExpressionValue(data3, "datas[currentPosition]");
            builder.load(data3.getImage()).listener(new VideoDownloadListener(imgShowFragment2)).submit();
        }
    }
}
