/*
 * Wallpaper record for used items; it adds nothing to BaseWallpaper beyond passing the six
 * constructor arguments through.
 */
package com.mm.awallpaper.bean;

import java.io.Serializable;

public class UsedWallpaper extends BaseWallpaper implements Serializable {
    public UsedWallpaper(String id, String imgUrl, String videoUrl, String views, String favorites, int type) {
        super(id, imgUrl, videoUrl, views, favorites, type);
    }
}
