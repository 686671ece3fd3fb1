/*
 * Holds one goods scene entry: title text, retail and marking prices, pictures and a main colour.
 * It is Serializable.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class SceneInfo implements Serializable{
    public String goodsId;
    public String title;
    public String subtitle;
    public BigDecimal retailPrice;
    public BigDecimal markingPrice;
    public String picUrl;
    public String sharePicUrl;
    public String mainColor;
}
