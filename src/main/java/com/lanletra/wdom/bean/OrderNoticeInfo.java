package com.lanletra.wdom.bean;

import java.util.List;

/**
 * One page of order notices. total counts all notices, not just this page.
 */
public class OrderNoticeInfo {

    private int total;
    private boolean hasNextPage;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * URL-encoded text with tagged parts such as <recipient>.
         */
        private String mailContent;

        public String getMailContent() {
            return mailContent;
        }
    }
}
