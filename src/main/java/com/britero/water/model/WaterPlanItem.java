/*
 * Mutable bean of four strings for one plan entry. The start and end times stay as raw text, so
 * nothing here parses them or checks their order.
 */
package com.britero.water.model;

/**
 * 换表计划或停水公告的一条记录
 */
public class WaterPlanItem {

    /**
     * id is written through setId, but this class has no getter for it.
     */
    private String id;
    private String title;
    /**
     * startTime and endTime are independent; nothing ensures the end comes after the start.
     */
    private String startTime;
    private String endTime;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
