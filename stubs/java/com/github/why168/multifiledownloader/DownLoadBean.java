// Stand-in for the why168 multi-file downloader's DownLoadBean: one file (or folder) and its download progress.
package com.github.why168.multifiledownloader;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DownLoadBean implements Serializable {
    public String id;
    public String url;
    public String name;
    public String appName;
    public String path;
    public long currentSize;
    public long totalSize;
    /** 0 new, 1 waiting, 2 paused, 3 downloading, 4 finished, 5 failed. */
    public int downloadState;
    public boolean isCheck;
    public List<DownLoadBean> subordinate;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DownLoadBean)) {
            return false;
        }
        DownLoadBean other = (DownLoadBean) o;
        return Objects.equals(id, other.id) && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, url);
    }

    @Override
    public String toString() {
        return "DownLoadBean{" + appName + " " + downloadState + " " + currentSize + "/" + totalSize + "}";
    }
}
