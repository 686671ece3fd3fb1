/*
 * Data holder for an upload result, holding only the object URL.
 */
package com.lanletra.wdom.bean;

public class UploadFileInfo {

    public String objectUrl;
}
