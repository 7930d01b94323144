/*
 * Mutable bean for one record: an int id and three strings. Until a setter fills them, id reads 0
 * and the strings read null.
 */
package com.britero.water.model;

/**
 * 用水常识的一条记录
 */
public class WaterCommonItem {

    private int id;
    private String title;
    /**
     * time is written only through setTime; the class has no getter for it.
     */
    private String time;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
