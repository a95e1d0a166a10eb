package app.imgshow.listeners;

import android.widget.ImageView;

import app.ui.binding.VideoPlayBinding;

import com.mm.awallpaper.App;
import com.mm.awallpaper.bean.ImageBean;
import com.mm.awallpaper.bean.VideoBean;
import com.mm.awallpaper.ui.img.ImgShowFragment;

import j.o.b.j_2;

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
                j_2.c(arrayList);
                int i = this.imageIndex;
                // The item comes from currentPosition; imageIndex is only forwarded as the
                // position passed to ImageLoadListener.
                ImageBean.Data data = arrayList.get(imgShowFragment.currentPosition);
                j_2.d(data, "datas[currentPosition]");
                ImageBean.Data data2 = data;
                VideoPlayBinding binding = imgShowFragment.binding;
                if (binding == null) {
                    j_2.l("binding");
                    throw null;
                }
                ImageView imageView = binding.loadingView;
                j_2.d(imageView, "binding.loadingView");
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
                        j_2.l("binding");
                        throw null;
                    }
                    binding2.loadingView.show();
                    h.e.a.c.f(imgShowFragment).l().K(data2.getImage()).I(new ImageLoadListener(imgShowFragment, data2, i)).N();
                    return;
                }
                return;
            }
            ImgShowFragment imgShowFragment2 = this.imgFragment;
            ArrayList<VideoBean.Data> arrayList2 = this.videos;
            j_2.c(arrayList2);
            // Stored before the download starts, so the fragment already knows the pending live
            // wallpaper when the result arrives.
            imgShowFragment2.settingLiveWallpaper = arrayList2.get(imgShowFragment2.currentPosition);
            VideoPlayBinding binding3 = imgShowFragment2.binding;
            if (binding3 == null) {
                j_2.l("binding");
                throw null;
            }
            binding3.loadingView.show();
            h.e.a.i_2<File> builder = h.e.a.c.e(App.instance).l();
            VideoBean.Data data3 = arrayList2.get(imgShowFragment2.currentPosition);
            j_2.d(data3, "datas[currentPosition]");
            builder.K(data3.getImage()).I(new VideoDownloadListener(imgShowFragment2)).N();
        }
    }
}
