package com.lanletra.wdom.bean;

/**
 * Order list query. The code values for each filter are listed above.
 */
public class OrderReq {


    /**
     * searchFilter : 订单号搜索订单：根据订单号来搜索订单   userSearch：根据用户来搜索   goodsSearch按照商品来搜索    empty：全部
     * mailCategoryType : 订单是否是快递单   0是快递单  1dis下单
     * pageNo : 1
     * fixedFilter : 当搜索条件为 userSearch时 有三个选项 直有用户按照 customer来传递    全部为 all   合伙人:partner
     * dateFilter :
     */

    public String searchFilter;
    public String mailCategoryType;
    /**
     * Primitive int, so it sends 0 when unset rather than being left out.
     */
    public int pageNo;
    public String fixedFilter;
    /**
     * The sample leaves this empty.
     */
    public String dateFilter;
}
