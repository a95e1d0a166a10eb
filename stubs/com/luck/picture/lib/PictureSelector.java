// Stand-in for PictureSelector 2's entry point (com.luck.picture.lib, not served): opens the small picker below.
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * chooseMode is ignored here; PictureSelector filters the gallery by it.
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this);
    }
}
