/*
 * Generic reply wrapper for video wallpaper clicks, built the same way as ImageBean: error,
 * message and data serve as BaseResult's code, message and payload, typed by T. Its nested Data
 * holds id, favorites, original, image, typename and views as strings, and T is not bound to it.
 */
package com.mm.awallpaper.bean;

import lib.core.base.net.BaseResult;

/**
 * 视频壁纸点击bean
 */
public class VideoBean<T> extends BaseResult<T> {

    public int error;
    public String message;
    public T data;

    @Override
    public int getCode() {
        return error;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMsg() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        // Only error 0 counts as success; the check never looks at data or message.
        return error == 0;
    }

    /**
     * Static, so a Data can exist on its own. Its fields match ImageBean.Data one for one, but the
     * two classes are distinct types.
     */
    public static class Data {
        private String id;
        private String favorites;
        private String original;
        private String image;
        private String typename;
        private String views;

        public String getFavorites() {
            return favorites;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getOriginal() {
            return original;
        }

        public String getTypename() {
            return typename;
        }

        public String getViews() {
            return views;
        }

        public void setFavorites(String favorites) {
            this.favorites = favorites;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setViews(String views) {
            this.views = views;
        }
    }
}
