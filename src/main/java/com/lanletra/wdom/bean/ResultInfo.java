/*
 * Holds an operation's result code, its creation time, a message and an optional nested goods
 * reference.
 */
package com.lanletra.wdom.bean;

public class ResultInfo {


    /**
     * result : 1
     * createTime : 2019-02-15 10:28:38
     * customizeGoods : {"goodsId":"97000515885604864","goodsName":"魔法孕"}
     */

    public int result;
    public String createTime;
    public CustomizeGoods customizeGoods;
    public String msg;

    /**
     * customizeGoods stays null unless it is assigned.
     */
    public static class CustomizeGoods {
        /**
         * goodsId : 97000515885604864
         * goodsName : 魔法孕
         */

        public String goodsId;
        public String goodsName;
    }
}
