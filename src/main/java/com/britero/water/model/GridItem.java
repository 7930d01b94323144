/*
 * Immutable cell data: the constructor sets name, pinyin and an int resource id once, and with no
 * setters in the class, the getters always return those first values.
 */
package com.britero.water.model;

/**
 * 区县网格中的一格：名称、拼音和背景图
 */
public class GridItem {

    private String name;
    private String pinyin;
    private int resourceId;

    public GridItem(String name, String pinyin, int resourceId) {
        this.name = name;
        this.pinyin = pinyin;
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getResourceId() {
        return resourceId;
    }
}
