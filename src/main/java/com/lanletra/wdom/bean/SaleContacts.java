/*
 * Holds a sales-contacts ranking: a begin and end window plus a list of rows. Each row can be
 * sorted by decoded name and is tagged with view type 0 for a multi-type list.
 */
package com.lanletra.wdom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.Collator;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SaleContacts {


    /**
     * beginTime : 2019-05-31 00:00:00
     * endTime : 2019-06-04 23:59:59
     * saleContactsRank : [{"distributorId":"123456","levelStr":"合伙人","toilForMe":"300.00","joinTime":"2019-05-16 22:00:32","relaProp":"0","relaBreak":false}]
     */

    public String beginTime;
    public String endTime;
    public List<SaleContactsBean> saleContactsRank;


    public static class SaleContactsBean implements Serializable,Comparable<SaleContactsBean>,MultiItemEntity{
        /**
         * distributorId : 123456
         * levelStr : 合伙人
         * toilForMe : 300.00
         * joinTime : 2019-05-16 22:00:32
         * relaProp : 0
         * relaBreak : false
         */

        public String distributorId;
        public String name;
        public String levelStr;
        public String tel;
        public BigDecimal toilForMe;
        public String joinTime;
        public String relaProp;
        public boolean relaBreak;
        /**
         * 用户是否已关注:1:已关注 0:未关注
         */
        public String focusFlag;
        /**
         * Uses the same ordering as ParterInfo.MemberListBean, but with Locale.SIMPLIFIED_CHINESE.
         * Null names become "", both names are URL-decoded as UTF-8, and then they are collated. A
         * malformed percent escape throws IllegalArgumentException from here.
         */
        @Override
        public int compareTo(SaleContactsBean o) {

            //使用Collator的compare来更精准的进行字符排序
            Comparator instance = Collator.getInstance(Locale.SIMPLIFIED_CHINESE);

            try {
                return instance.compare(URLDecoder.decode(
                        this.name == null ? "" : this.name, "utf-8") , URLDecoder.decode(o.name == null ? "" : o.name, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only if UTF-8 is rejected, and the pair is then reported as equal.
            return 0;


        }

        /**
         * Returns 0, unlike MemberListBean's 2, so the two row kinds get different type values if
         * they are placed in one adapter.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
