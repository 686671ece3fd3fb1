/*
 * Holds one ranking response: a time window as strings and a list of member rows. Each row can be
 * sorted by name and shown in a multi-type list. compareTo URL-decodes both names and orders them
 * with a Chinese collator, and getItemType tags every row as view type 2.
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

public class ParterInfo implements Serializable {


    /**
     * beginTime : 2019-05-31 00:00:00
     * endTime : 2019-06-04 23:59:59
     * nowTime : null
     * partnerContactsRankList : [{"distributorId":"123456","levelStr":"合伙人","toilForOther":"300.00","saleRetailAmount":"2289.00","state":"1","focusFlag":"1","relaProp":"0","joinTime":"2019-05-16 22:00:32","relaBreak":false}]
     */

    public String beginTime;
    public String endTime;
    public String nowTime;

    public List<MemberListBean> partnerContactsRankList;


    /**
     * Comparable gives rows a natural order by name, and MultiItemEntity lets a multi-type adapter
     * pick the row's layout.
     */
    public static class MemberListBean implements Serializable, Comparable<MemberListBean>, MultiItemEntity {
        /**
         * //成员直接ID
         */
        public String distributorId;
        public String name;
        public String levelStr;
        public String tel;
        /**
         * //成员创造业绩（成员共享额度+本身销售）
         */
        public BigDecimal toilForOther;
        /**
         * //成员获得收益(零售销售数据)
         */
        public BigDecimal saleRetailAmount;
        /**
         * //实名认证状态 0：未提交资料  1：未审核  2：审核通过  3：审核不通过
         */
        public String state;
        /**
         * //关注状态  1：已关注  0：未关注
         */
        public String focusFlag;
        /**
         * //加入本经销商角色 方式  0：推荐注册  1：非推荐注册
         */
        public String RelaProp;

        /**
         * //成员加入时间
         */
        public String joinTime;
        /**
         * //角色升级状态：0：未审核 1：已审核 -1：审核驳回
         */
        public String upgradeLevel;
        /**
         * //角色升级时间
         */
        public String upgradeTime;

        public String level;
        /**
         * //是否关系断裂  true 是   false  否
         */
        public boolean relaBreak;
        /**
         * 实名认证通过时间
         */
        public String confirmUpgradeTime;

        /**
         * Orders rows by decoded name under Locale.CHINA collation. A null name counts as "", so
         * it sorts before any non-empty name. URLDecoder turns '+' into a space, so "a+b" is
         * compared as "a b". A malformed percent escape throws IllegalArgumentException out of
         * this method.
         */
        @Override
        public int compareTo(MemberListBean o) {

            //使用Collator的compare来更精准的进行字符排序
            Comparator instance = Collator.getInstance(Locale.CHINA);

            try {
                return instance.compare(URLDecoder.decode(
                        this.name == null ? "" : this.name, "utf-8") , URLDecoder.decode(o.name == null ? "" : o.name, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only when the UTF-8 charset name is rejected, and the pair is then treated
            // as equal.
            return 0;


        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
