/*
 * Data holder for an app version check. The force flag, download URL, notes and version number are
 * all strings.
 */
package com.lanletra.wdom.bean;

public class VersionInfo {

    public String forceUpdate;
    public String androidUrl;
    public String explanation;
    public String versionNum;
}
