/*
 * Generic reply wrapper for image wallpaper clicks: error, message and data back BaseResult's
 * code, message and payload, with T as the payload type. The nested Data class holds one
 * wallpaper's id, favorites, original, image, typename and views as strings. Nothing here requires
 * T to be Data.
 */
package com.mm.awallpaper.bean;

import lib.core.base.net.BaseResult;

/**
 * 图片壁纸点击bean
 */
public class ImageBean<T> extends BaseResult<T> {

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
        // Success rests on error alone, so a successful reply can still carry a null data.
        return error == 0;
    }

    /**
     * Being static, Data can be created and filled without an ImageBean instance. It has the same
     * fields as VideoBean.Data but is a separate type.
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
