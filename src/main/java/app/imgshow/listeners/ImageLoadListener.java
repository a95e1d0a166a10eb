package app.imgshow.listeners;

import com.mm.awallpaper.bean.ImageBean;
import com.mm.awallpaper.ui.img.ImgShowFragment;

import h.e.a.n.u.r;
import h.e.a.r.j.k_2;

import java.io.File;

/**
 * Supplies the index that RomWallpaperOpener passes on to WallpaperSetter.
 */
public final class ImageLoadListener implements h.e.a.r.e_2 {
    public final ImgShowFragment imgFragment;
    public final ImageBean.Data imageData;
    public final int position;

    public ImageLoadListener(ImgShowFragment imgShowFragment, ImageBean.Data data, int i) {
        this.imgFragment = imgShowFragment;
        this.imageData = data;
        this.position = i;
    }

    @Override // h.e.a.r.e_2
    public boolean a(r rVar, Object obj, k_2 k_2Var, boolean z) {
        ImgShowFragment.getBinding(this.imgFragment).loadingView.setVisibility(4);
        return false;
    }

    @Override // h.e.a.r.e_2
    public boolean b(Object obj, Object obj2, k_2 k_2Var, h.e.a.n.a dataSource, boolean pairSecond) {
        File file = (File) obj;
        ImgShowFragment imgShowFragment = this.imgFragment;
        // Stored before the thread starts, so it is already set when the wallpaper result arrives.
        imgShowFragment.settingStaticWallpaper = this.imageData;
        // The ROM checks and intent launches run off this callback's thread.
        new Thread(new RomWallpaperOpener(this, file)).start();
        return false;
    }
}
