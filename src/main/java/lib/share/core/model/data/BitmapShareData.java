/*
 * The constructor sets only the bitmap; mShareImgFileUrl stays null until assigned, which leaves
 * the bitmap as the image source.
 */
package lib.share.core.model.data;

import android.graphics.Bitmap;

/**
 * The image to share: a local path or URL (mShareImgFileUrl), else the bitmap.
 * AppUtils.saveBitmapToFile writes either one to the share file.
 */
public class BitmapShareData {
    public String mShareImgFileUrl;
    public Bitmap bitmap;

    public BitmapShareData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
