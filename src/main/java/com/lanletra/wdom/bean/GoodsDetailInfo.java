package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Serializable, as are all its nested beans, so an instance can go through Java serialization. Its
 * List fields must then hold serializable list types.
 */
public class GoodsDetailInfo implements Serializable {

    /**
     * goodsId : 1233232
     * goodsName : 云门牌酒
     * saleCount : 200
     * displayMode : 0
     * rotationList : ["https://files.example/file/122312"]
     * position1 : {"contentType":"1","content":"促销！（促销文案）"}
     * position2 : {"contentType":"1","content":"好货不贵！全国范围发货"}
     * retailPrice : 28
     * markingPrice : 118
     * mainColor : #111111
     * picUrl :
     * state : 1
     * position3 : {"contentType":"1","content":"本商品单次最小购买数量为1箱"}
     * position4List : [{"contentType":"1","content":"￥28.00（零售价）"},{"contentType":"1","content":"￥30.00"}]
     * position5List : [{"contentType":"1","content":"￥66.00"},{"contentType":"2","content":"https://images.example"}]
     * position6 : {"contentType":"1","content":"数量：10台"}
     * skuList : []
     */

    public String goodsId;
    public String goodsName;
    public BigDecimal saleCount;
    /**
     * displayMode is a String, so compare its codes with equals.
     */
    public String displayMode;				// 1-普通单商品显示（默认） 2-多规格商品显示（接口返回需判断）
    public Position1Bean position1;
    public Position2Bean position2;
    public Position3Bean position3;
    public Position6Bean position6;
    /**
     * Prices are BigDecimal. With the sample, markingPrice 118 minus retailPrice 28 is 90; use
     * subtract and compareTo rather than double arithmetic.
     */
    public BigDecimal retailPrice;		// 零售价，数量，SKU 列表头
    public BigDecimal markingPrice;		// 后台标注标价
    public String mainColor;			// 主题色，取前端网站定义好接口返回
    public String picUrl;
    /**
     * The state codes "1" and "0" are strings and are compared with equals. SkuListBean.state uses
     * the same codes.
     */
    public String state;					// 状态  1-正常 0-停止销售
    public List<String> rotationList;     // 轮播
    public List<Position4ListBean> position4List;
    public List<Position5ListBean> position5List;
    public List<SkuListBean> skuList;

    /**
     * All position beans share the contentType/content shape. In the samples, contentType "1"
     * carries text and "2" carries an image link.
     */
    public static class Position1Bean implements Serializable{
        /**
         * contentType : 1
         * content : 促销！（促销文案）
         */
        public String contentType;
        public String content;
    }

    public static class Position2Bean implements Serializable{
        /**
         * contentType : 1
         * content : 好货不贵！全国范围发货
         */

        public String contentType;
        public String content;
    }

    public static class Position3Bean implements Serializable{
        /**
         * contentType : 1
         * content : 本商品单次最小购买数量为1箱
         */

        public String contentType;
        public String content;
    }

    public static class Position6Bean implements Serializable{

        /**
         * contentType : 1
         * content : 数量：10台
         */

        public String contentType;
        public String content;
    }

    public static class Position4ListBean implements Serializable{
        /**
         * contentType : 1
         * content : ￥28.00（零售价）
         */

        public String contentType;
        public String content;
    }

    public static class Position5ListBean  implements Serializable{
        /**
         * contentType : 1
         * content : ￥66.00
         */

        public String contentType;
        public String content;
    }

    public static class SkuListBean implements Serializable {
        /**
         * skuGoodsId : 01293
         * skuGoodsName : 53度 台酒 酱香型
         * spec : 52度/52度
         * markingPrice : 78
         * retailPrice : 60
         * picUrl :
         * sharePicUrl :
         * state : 1
         * effectiveTime : 2017-07-1 00:00:00
         * failureTime : 2017-07-1 00:00:00
         * shareable : 1
         * isCheck : true
         */

        public String skuGoodsId;
        public String skuGoodsName;
        public String spec;
        public BigDecimal markingPrice;
        public BigDecimal retailPrice;
        public String picUrl;
        public String sharePicUrl;
        public String state;// 1-正常 0-停止销售
        /**
         * effectiveTime and failureTime are plain strings, so parse them before comparing.
         */
        public String effectiveTime; // 立即生效
        public String failureTime;// 立即失效
        /**
         * shareable is a String code, "0" or "1".
         */
        public String shareable; // 0-不共享 1-分享
        public boolean isCheck;
    }
}
