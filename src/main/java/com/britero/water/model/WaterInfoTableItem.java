/*
 * Read-only record of four strings, set once by the constructor in the order name, xianzhi, tel,
 * time. All four share one type, so swapped arguments still compile and simply land in the wrong
 * getter.
 */
package com.britero.water.model;

/**
 * 营业网点的一条记录：名称、地址、电话和营业时间
 */
public class WaterInfoTableItem {

    private String name;
    private String xianzhi;
    private String tel;
    private String time;

    public WaterInfoTableItem(String name, String xianzhi, String tel, String time) {
        this.name = name;
        this.xianzhi = xianzhi;
        this.tel = tel;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getXianzhi() {
        return xianzhi;
    }

    public String getTel() {
        return tel;
    }

    public String getTime() {
        return time;
    }
}
