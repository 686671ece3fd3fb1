/*
 * Describes one goods item: prices as BigDecimal, counts and flags as ints, and two lists of
 * media. Each picture carries a type string that sorts it into carousel or detail use, and the one
 * setter lets a picture's URL be replaced after the data is built.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Goods detail. photoAlbums holds the carousel ("sow") and detail ("detail") pictures; videos are
 * shown in the carousel ahead of them.
 */
public class GoodsInfo {

    private String goodsId;
    private String cnName;
    private BigDecimal initPrice;
    private BigDecimal markingPrice;
    private BigDecimal shareProfit;
    private int promotionFlag;
    private int saleCount;
    private String sharePictureUrl;
    /**
     * Nothing here assigns either list, so each is null unless filled from outside. Check before
     * iterating.
     */
    private List<PimGoodsPictureListBean> photoAlbums;
    private List<VideosBean> videos;

    public String getGoodsId() {
        return goodsId;
    }

    public String getCnName() {
        return cnName;
    }

    public BigDecimal getInitPrice() {
        return initPrice;
    }

    public BigDecimal getMarkingPrice() {
        return markingPrice;
    }

    public BigDecimal getShareProfit() {
        return shareProfit;
    }

    public int getPromotionFlag() {
        return promotionFlag;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public String getSharePictureUrl() {
        return sharePictureUrl;
    }

    public List<PimGoodsPictureListBean> getPhotoAlbums() {
        return photoAlbums;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class PimGoodsPictureListBean {

        private String photoUrl;
        /**
         * Holds the raw type string; filtering pictures by it is left to callers.
         */
        private String photoType;

        public String getPhotoUrl() {
            return photoUrl;
        }

        /**
         * This is the only setter in the class; every other field is read-only through its getter.
         */
        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getPhotoType() {
            return photoType;
        }
    }

    public static class VideosBean {

        private String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
