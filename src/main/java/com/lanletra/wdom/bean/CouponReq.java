/*
 * Request carrying only a list of goods ids.
 */
package com.lanletra.wdom.bean;

import java.util.List;

public class CouponReq {
    public List<String> goodsIdList;
}
