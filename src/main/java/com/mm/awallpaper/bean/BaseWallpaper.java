/*
 * Holds one wallpaper record: its id, image and video URLs, view and favorite values as text, and
 * an int type. Because it extends LitePalSupport, it can be stored through LitePal. The two
 * subclasses in this package reuse every field and the six-argument constructor unchanged.
 */
package com.mm.awallpaper.bean;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class BaseWallpaper extends LitePalSupport implements Serializable {
    /**
     * LitePal makes this column unique, so the database rejects a second row with the same
     * wallpagerId.
     */
    @Column(unique = true)
    private String wallpagerId;
    private String imgUrl;
    private String videoUrl;
    private String views;
    private int type;
    private String favorites;

    /**
     * The favorites argument comes before type here, unlike the field order.
     */
    public BaseWallpaper(String id, String imgUrl, String videoUrl, String views, String favorites, int type) {
        this.wallpagerId = id;
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
        this.views = views;
        this.type = type;
        this.favorites = favorites;
    }

    public String getFavorites() {
        return favorites;
    }

    /**
     * getId and setId read and write wallpagerId, the same field that getWallpagerId and
     * setWallpagerId use.
     */
    public String getId() {
        return wallpagerId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViews() {
        return views;
    }

    public String getWallpagerId() {
        return wallpagerId;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public void setId(String id) {
        this.wallpagerId = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setWallpagerId(String wallpagerId) {
        this.wallpagerId = wallpagerId;
    }
}
