/*
 * Holds a parcel's carrier details and its trace entries. Each entry pairs a time string with a
 * description and keeps the order given; nothing here sorts or parses the entries.
 */
package com.lanletra.wdom.bean;

import java.util.List;

/**
 * Tracking of one parcel: the carrier, the waybill number and the trace entries.
 */
public class LogisticsInfo {

    private String expName;
    private String expNumber;
    private String expLogo;
    private List<TraceListBean> traceList;

    public String getExpName() {
        return expName;
    }

    public String getExpNumber() {
        return expNumber;
    }

    public String getExpLogo() {
        return expLogo;
    }

    public List<TraceListBean> getTraceList() {
        return traceList;
    }

    public static class TraceListBean {

        /**
         * This is a plain string, so ordering entries by it compares text, not moments in time.
         */
        private String time;
        private String description;

        public String getTime() {
            return time;
        }

        public String getDescription() {
            return description;
        }
    }
}
