package com.lanletra.wdom.bean;

import java.util.List;

/**
 * One node of the area tree (province, city, county), each holding its children.
 */
public class JsonBean {

    private String areaName;
    private List<JsonBean> childAreaList;

    public String getAreaName() {
        return areaName;
    }

    public List<JsonBean> getChildAreaList() {
        return childAreaList;
    }
}
