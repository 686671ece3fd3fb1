/*
 * Wraps one string of content, which stays null until assigned.
 */
package com.lanletra.wdom.bean;

public class ContentInfo {
    public String content;
}
