/*
 * Holds one page of order rows and the total page count. Each row has an id, a code, the
 * recipient's contact details and three display strings.
 */
package com.lanletra.wdom.bean;

import java.util.List;

/**
 * One page of orders. pages is the page count.
 */
public class OrderListInfo {

    /**
     * Comparing the number of the page just loaded with this count tells whether more pages
     * remain; for example, page 3 of 3 is the last. The value is 0 when it is not filled.
     */
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * orderId and orderCode are separate strings, and nothing here ties one to the other.
         */
        private String orderId;
        private String orderCode;
        private String recipientName;
        private String recipientPhoneNum;
        private String orderPatternStr;
        private String orderTypeStr;
        private String orderStageStr;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public String getRecipientPhoneNum() {
            return recipientPhoneNum;
        }

        public String getOrderPatternStr() {
            return orderPatternStr;
        }

        public String getOrderTypeStr() {
            return orderTypeStr;
        }

        public String getOrderStageStr() {
            return orderStageStr;
        }
    }
}
