/*
 * Mutable bean of three strings, nversion, name and url, filled through setters. Each is null
 * until set, and the version text is neither parsed nor checked here.
 */
package com.britero.water.model;

/**
 * 服务器上的版本信息：版本号、安装包名称和下载地址
 */
public class UpgradeItem {

    private String nversion;
    private String name;
    private String url;

    public String getNversion() {
        return nversion;
    }

    public void setNversion(String nversion) {
        this.nversion = nversion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
