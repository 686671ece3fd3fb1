/*
 * Forms a tree of named items with path, url and size fields, where currentSize starts at 0
 * against totalSize.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.util.List;

public class Subordinate implements Serializable, Cloneable {
    public String id;
    public String name;
    public long totalSize;
    public String key;
    public String path;
    public String url;
    public List<Subordinate> subordinate;
    public boolean isCheck;

    public long currentSize = 0;
    public int downloadState = 0;
    public boolean isSupportRange = false;
}
