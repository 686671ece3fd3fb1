// Stand-in for the why168 multi-file downloader's DownLoadObservable: tells observers about a changed DownLoadBean.
package com.github.why168.multifiledownloader.notify;

import com.github.why168.multifiledownloader.DownLoadBean;

import java.util.Observable;

public class DownLoadObservable extends Observable {
    private static final DownLoadObservable INSTANCE = new DownLoadObservable();

    public static DownLoadObservable getInstance() {
        return INSTANCE;
    }

    public void dataChange(DownLoadBean bean) {
        setChanged();
        notifyObservers(bean);
    }
}
