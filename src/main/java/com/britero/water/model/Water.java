/*
 * Holds one record as six String fields, each with a plain getter and setter and no checking or
 * conversion, so values that look numeric stay text and any parsing is left to callers.
 */
package com.britero.water.model;

public class Water {

    /**
     * Every field starts as null until its setter is called, and each getter returns whatever was
     * last set, null included.
     */
    private String cityName;
	private String waterNum;
    private String ntu;
    private String chlorineQuantity;
    private String cfu;
    private String cfuMl;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getWaterNum() {
        return waterNum;
    }

    public void setWaterNum(String waterNum) {
        this.waterNum = waterNum;
    }

    public String getNtu() {
        return ntu;
    }

    public void setNtu(String ntu) {
        this.ntu = ntu;
    }

    public String getChlorineQuantity() {
        return chlorineQuantity;
    }

    public void setChlorineQuantity(String chlorineQuantity) {
        this.chlorineQuantity = chlorineQuantity;
    }

    public String getCfu() {
        return cfu;
    }

    public void setCfu(String cfu) {
        this.cfu = cfu;
    }

    public String getCfuMl() {
        return cfuMl;
    }

    public void setCfuMl(String cfuMl) {
        this.cfuMl = cfuMl;
    }
}
