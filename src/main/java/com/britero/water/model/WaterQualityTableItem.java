/*
 * Mutable bean of nine strings for one table row, each with a getter and a setter. Every field is
 * null until set, and nothing is parsed or cross-checked, so a row with missing or inconsistent
 * cells is accepted as it comes.
 */
package com.britero.water.model;

/**
 * 水质表格的一条记录
 */
public class WaterQualityTableItem {

    private String name;
    private String xianzhi;
    /**
     * max, min and ave are strings, so any sorting or comparing by a caller is by text, not
     * number: "10" sorts before "9".
     */
    private String max;
    private String min;
    private String ave;
    /**
     * shuiliang is plain text like the rest, with no unit or format enforced.
     */
    private String shuiliang;
    /**
     * The three time fields are unparsed and independent; nothing links dateTime to the start and
     * end range.
     */
    private String startTime;
    private String endTime;
    private String dateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXianzhi() {
        return xianzhi;
    }

    public void setXianzhi(String xianzhi) {
        this.xianzhi = xianzhi;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getAve() {
        return ave;
    }

    public void setAve(String ave) {
        this.ave = ave;
    }

    public String getShuiliang() {
        return shuiliang;
    }

    public void setShuiliang(String shuiliang) {
        this.shuiliang = shuiliang;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
