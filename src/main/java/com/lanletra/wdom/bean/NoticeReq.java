package com.lanletra.wdom.bean;

/**
 * Query for notices, goods and spu lists. pageSize and pageNo are primitives and send 0 when left
 * unset.
 */
public class NoticeReq {

    /**
     * //公告类型
     */
    public String noticeType;
    /**
     * //公告标题/内容关键字
     */
    public String keyWord;
    /**
     * //展示状态  1 展示   0不展示
     */
    public String displayState;
    /**
     * //公告状态  -1已删除   0未发布  1已发布
     */
    public String noticeState;
    /**
     * //期数   越小期数越大
     */
    public String mainFlag;
    /**
     * ‘t_channel_dealer_group_member’字段
     */
    public String queryParam;
    /**
     * 分页参数
     */
    public int pageSize, pageNo;

    /**
     * 关键字
     */
    public String keyword;


    /**
     * Not the same field as keyWord above.
     */
    public String goodsId;

    public String goodsState;


    /**
     * Filters spu lists together with spuState.
     */
    public String spuId;
    public String spuState;

    /**
     * 是否显示虚拟销量
     */
    public String virtualSale;
}
