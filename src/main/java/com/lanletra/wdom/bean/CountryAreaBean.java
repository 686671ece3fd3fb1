/*
 * Pairs a name with its telephone area code; the only constructor requires both values.
 */
package com.lanletra.wdom.bean;

public class CountryAreaBean {
    public String name;
    public String telArea;

    public CountryAreaBean(String name, String telArea) {
        this.name = name;
        this.telArea = telArea;
    }
}
