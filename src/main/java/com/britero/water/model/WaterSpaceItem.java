/*
 * Mutable bean for one record: an int id and three strings, filled through setters. id reads 0 and
 * the strings read null until set.
 */
package com.britero.water.model;

/**
 * 水务资讯的一条记录
 */
public class WaterSpaceItem {

    private int id;
    private String title;
    /**
     * create_time keeps its underscore in the getter and setter names too, and it is stored as
     * raw, unparsed text.
     */
    private String create_time;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
