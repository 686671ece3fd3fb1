package com.lanletra.wdom.bean;

/**
 * One enum entry: name is shown, value is the code sent back.
 */
public class TypeListInfo {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
