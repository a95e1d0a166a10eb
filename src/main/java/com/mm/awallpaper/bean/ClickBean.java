/*
 * Maps a click-statistics reply onto BaseResult: the public error, message and data fields are
 * returned as code, message and payload. Data carries hits, name and type as strings.
 */
package com.mm.awallpaper.bean;

import lib.core.base.net.BaseResult;

import java.io.Serializable;

/**
 * 点击统计 bean
 */
public class ClickBean extends BaseResult<ClickBean.Data> {

    public int error;
    public String message;
    public Data data;

    @Override
    public int getCode() {
        return error;
    }

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public String getMsg() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        // Only error 0 is success; any other value, negative included, reports failure whatever
        // data holds.
        return error == 0;
    }

    public static class Data implements Serializable {
        private String hits;
        private String name;
        private String type;

        public String getHits() {
            return hits;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
