/*
 * First and last shopping times, both kept as strings.
 */
package com.lanletra.wdom.bean;

public class GetCustomerShoppingInfo {

    public String firstTime;
    public String lastTime;
}
