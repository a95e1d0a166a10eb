/*
 * Plain holder for five strings, CPU, 手机品牌, 手机型号, 系统版本 and ＿彩云壁纸, each with a getter and setter
 * named after its field.
 */
package com.mm.awallpaper.bean;

public class PhoneInfo {
    private String CPU;
    private String 手机品牌;
    private String 手机型号;
    private String 系统版本;
    /**
     * The leading character is a full-width low line, not an ASCII underscore, and both accessors
     * repeat it.
     */
    private String ＿彩云壁纸;

    public String getCPU() {
        return CPU;
    }

    public String get手机品牌() {
        return 手机品牌;
    }

    public String get手机型号() {
        return 手机型号;
    }

    public String get系统版本() {
        return 系统版本;
    }

    public String get＿彩云壁纸() {
        return ＿彩云壁纸;
    }

    public void setCPU(String CPU) {
        this.CPU = CPU;
    }

    public void set手机品牌(String 手机品牌) {
        this.手机品牌 = 手机品牌;
    }

    public void set手机型号(String 手机型号) {
        this.手机型号 = 手机型号;
    }

    public void set系统版本(String 系统版本) {
        this.系统版本 = 系统版本;
    }

    public void set＿彩云壁纸(String ＿彩云壁纸) {
        this.＿彩云壁纸 = ＿彩云壁纸;
    }
}
