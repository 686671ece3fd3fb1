/*
 * Holds the invitation count and profit plus a goods list whose items also serve as banner entries
 * by extending XBanner's SimpleBannerInfo. Fields are exposed only through getters, and the class
 * assigns none of them, so a value not filled from outside stays null.
 */
package com.lanletra.wdom.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Canvass page data: the goods shown in the banner and the invitation totals.
 */
public class AttractInverstmentInfo {

    private int inviteNum;
    /**
     * Kept as BigDecimal so the amount keeps its exact decimal value. Compare amounts with
     * compareTo, since equals also checks scale: 2.0 and 2.00 are not equal.
     */
    private BigDecimal inviteProfit;
    private List<GoodsListBean> goodsList;

    public int getInviteNum() {
        return inviteNum;
    }

    public BigDecimal getInviteProfit() {
        return inviteProfit;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * A banner item. shareable 0 disables sharing.
     */
    public static class GoodsListBean extends SimpleBannerInfo {

        private String goodsId;
        private String goodsName;
        private String goodsDescribe;
        private BigDecimal initPrice;
        private BigDecimal markingPrice;
        private String pictureUrl;
        private int shareable;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsDescribe() {
            return goodsDescribe;
        }

        public BigDecimal getInitPrice() {
            return initPrice;
        }

        public BigDecimal getMarkingPrice() {
            return markingPrice;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public int getShareable() {
            return shareable;
        }

        /**
         * XBanner asks each item for the image to load through this method, so the banner shows
         * pictureUrl.
         */
        @Override
        public Object getXBannerUrl() {
            return pictureUrl;
        }
    }
}
