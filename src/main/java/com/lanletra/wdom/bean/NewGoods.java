package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One goods activity (a menu entry) with its goods. isChoose marks the selected menu entry.
 */
public class NewGoods {

    public boolean isChoose;
    public int viewLevel;

    private String activityId;
    private String activityName;
    private String categoryIconUrl;
    private List<GoodsListBean> goodsList;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCategoryIconUrl() {
        return categoryIconUrl;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Passed as a list extra to the detail screen, so it is Serializable. state "normal" means on
     * sale; isCheck marks the current goods in the detail strip.
     */
    public static class GoodsListBean implements Serializable {

        public boolean isCheck;
        public String state;

        private String goodsId;
        private String goodsName;
        private String displayMode;
        private String picUrl;
        private BigDecimal retailPrice;
        private BigDecimal markingPrice;
        private int promotionFlag;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getDisplayMode() {
            return displayMode;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public BigDecimal getRetailPrice() {
            return retailPrice;
        }

        public BigDecimal getMarkingPrice() {
            return markingPrice;
        }

        public int getPromotionFlag() {
            return promotionFlag;
        }
    }
}
