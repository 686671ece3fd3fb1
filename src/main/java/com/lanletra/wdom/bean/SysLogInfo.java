package com.lanletra.wdom.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One day of the system log: a header row (type 0, level 0) whose children are the day's
 * LogListBean entries (type 1). logList is what the server sends; the entries are added as sub
 * items before display.
 */
public class SysLogInfo extends AbstractExpandableItem<SysLogInfo.LogListBean> implements MultiItemEntity {

    private long date;
    private List<LogListBean> logList;

    public long getDate() {
        return date;
    }

    public List<LogListBean> getLogList() {
        return logList;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public static class LogListBean implements MultiItemEntity {

        private String content;
        private String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
