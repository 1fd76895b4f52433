/*
 * Wraps a single public int template type, readable either directly or through its getter and
 * setter.
 */
package com.galravex.pdftool.bean;

/**
 * Fragment的一个一个Item
 */
public class IndexFragmentBean {
    // 表示模版类型
    public int tempType;

    public IndexFragmentBean(int tempType) {
        this.tempType = tempType;
    }

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }
}
