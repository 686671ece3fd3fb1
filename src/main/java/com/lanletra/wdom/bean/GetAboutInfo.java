/*
 * Banner-capable item carrying profit figures and today's visits as BigDecimal values.
 */
package com.lanletra.wdom.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.math.BigDecimal;

public class GetAboutInfo extends SimpleBannerInfo {
    public BigDecimal saleProfit;
    public BigDecimal saleMonthProfit;
    public BigDecimal commissionProfit;
    public BigDecimal commissionMonthProfit;
    public BigDecimal todayVisits;

    @Override
    public Object getXBannerUrl() {
        // Always null; this item offers figures, not an image URL.
        return null;
    }

    @Override
    public String getXBannerTitle() {
        return super.getXBannerTitle();
    }
}
