// Stand-in for the why168 multi-file downloader's DownLoadConfig: how many downloads run at once.
package com.github.why168.multifiledownloader.utlis;

public class DownLoadConfig {
    private static final DownLoadConfig CONFIG = new DownLoadConfig();
    private int maxTasks = 3;

    public static DownLoadConfig getConfig() {
        return CONFIG;
    }

    public void setMaxTasks(int maxTasks) {
        this.maxTasks = maxTasks;
    }

    public int getMaxTasks() {
        return maxTasks;
    }
}
