/*
 * Holds the content of one share: its code, title and subtitle, prices, colour, pictures and a QR
 * code reference.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class ShareOnAllInfo {
    public String shareCode;
    public BigDecimal retailPrice;
    public BigDecimal markingPrice;
    public String subtitle;
    public String mainColor;
    public String sharePicUrl;
    public String firstBannerPicUrl;
    public String wmpQrCode;
    public String title;
}
