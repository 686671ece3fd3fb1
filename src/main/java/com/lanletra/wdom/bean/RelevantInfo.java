/*
 * Models a two-level expandable list. Each RelevantInfo is a header row holding a preformatted
 * title, a date and a list of people, and each PersonListBean is a child row with contribution
 * amounts and dates. Header rows report view type 0 and level 0 and children report view type 1,
 * which lets a multi-type expandable adapter tell them apart. All fields are private and are
 * reached only through plain getters and setters.
 */
package com.lanletra.wdom.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * AbstractExpandableItem keeps its own sub-item list, and personList is a separate field. Children
 * must also be added as sub-items for expansion to show them.
 */
public class RelevantInfo extends AbstractExpandableItem<RelevantInfo.PersonListBean> implements MultiItemEntity {

    /**
     * personList : [{"levelStr":"","toilForG1":"99.00","deadline":"2025-12-06","joinTime":""}]
     * nowDate : 2020-12-07
     * titleStr : G0（6） ￥81.60
     */

    private String nowDate;
    private String titleStr;
    private List<PersonListBean> personList;



    /**
     * Returns the title exactly as stored; no counting or currency formatting happens here.
     */
    public String getTitleStr() {
        return titleStr;
    }

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public List<PersonListBean> getPersonList() {
        return personList;
    }

    public void setPersonList(List<PersonListBean> personList) {
        this.personList = personList;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returning 0 marks this row as the top level of the expandable hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Child row. Its nowDate is set independently of the header's nowDate, so the two values can
     * differ.
     */
    public static class PersonListBean implements MultiItemEntity {
        @Override
        public int getItemType() {
            return 1;
        }
        /**
         * levelStr :
         * toilForG1 : 99.00
         * deadline : 2025-12-06
         * joinTime :
         */

        private String name;
        private String levelStr;
        private String tel;
        /**
         * toilForG1 and toilForG2 are nullable BigDecimal amounts, so callers must check for null
         * before formatting them.
         */
        private BigDecimal toilForG1;
        private BigDecimal toilForG2;
        private String nowDate;
        private String deadline;
        private String joinTime;

        public String getNowDate() {
            return nowDate;
        }

        public void setNowDate(String nowDate) {
            this.nowDate = nowDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevelStr() {
            return levelStr;
        }

        public void setLevelStr(String levelStr) {
            this.levelStr = levelStr;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public BigDecimal getToilForG1() {
            return toilForG1;
        }

        public void setToilForG1(BigDecimal toilForG1) {
            this.toilForG1 = toilForG1;
        }

        public BigDecimal getToilForG2() {
            return toilForG2;
        }

        public void setToilForG2(BigDecimal toilForG2) {
            this.toilForG2 = toilForG2;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }
    }

}
