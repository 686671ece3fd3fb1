/*
 * Holds a team's statistics for a period together with the member rows that make up its ranking.
 * TeamInfo itself is only getters and setters over its fields. MemberListBean rows are
 * Serializable so the whole object can go through Java serialization. They are Comparable so a
 * list of them sorts by name in Chinese collation order. They are MultiItemEntity so a multi-type
 * list adapter can display them.
 */
package com.lanletra.wdom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.Collator;
import java.util.List;
import java.util.Locale;

public class TeamInfo implements Serializable {

    //统计数据
    private BigDecimal allStatistics;
    private BigDecimal otherTeamStatistics;
    private BigDecimal selfTeamStatistics;

    /**
     * The period bounds and current time are stored as strings, exactly as set. Nothing here
     * parses them or checks their order.
     */
    private String beginTime;
    private String endTime;
    private String nowTime;
    //累计团队 总流水
    private BigDecimal totalToil;

    /**
     * Null until set. The natural ordering of these rows is by decoded name, not by any statistic,
     * so sorting with it does not rank members by toil.
     */
    private List<MemberListBean> teamContactsRankList;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public BigDecimal getAllStatistics() {
        return allStatistics;
    }

    public BigDecimal getOtherTeamStatistics() {
        return otherTeamStatistics;
    }

    public BigDecimal getSelfTeamStatistics() {
        return selfTeamStatistics;
    }

    public void setAllStatistics(BigDecimal allStatistics) {
        this.allStatistics = allStatistics;
    }

    public void setOtherTeamStatistics(BigDecimal otherTeamStatistics) {
        this.otherTeamStatistics = otherTeamStatistics;
    }

    public void setSelfTeamStatistics(BigDecimal selfTeamStatistics) {
        this.selfTeamStatistics = selfTeamStatistics;
    }

    public BigDecimal getTotalToil() {
        return totalToil;
    }

    public void setTotalToil(BigDecimal totalToil) {
        this.totalToil = totalToil;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public List<MemberListBean> getTeamContactsRankList() {
        return teamContactsRankList;
    }

    public void setTeamContactsRankList(List<MemberListBean> teamContactsRankList) {
        this.teamContactsRankList = teamContactsRankList;
    }


    /**
     * One team member row. Most fields are private with accessors, but upgradeLevel and relaBreak
     * are public and can be written directly.
     */
    public static class MemberListBean implements Serializable, Comparable<MemberListBean>, MultiItemEntity {

        //直属等级
        private String level;
        //我的升级
        public String upgradeLevel;
        private String upgradeTime;
        private String focusFlag;

        public String getFocusFlag() {
            return focusFlag;
        }

        public void setFocusFlag(String focusFlag) {
            this.focusFlag = focusFlag;
        }

        public String getLevel() {
            return level;
        }

        public void setRelaProp(String relaProp) {
        }

        public String getRelaProp() {
            return relaProp;
        }



        public String getUpgradeTime() {
            return upgradeTime;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setRelaBreak(boolean relaBreak) {
            this.relaBreak = relaBreak;
        }

        public void setUpgradeTime(String upgradeTime) {
            this.upgradeTime = upgradeTime;
        }


        private String distributorId;
        private String name;
        private String levelStr;
        private String tel;
        /**
         * Amount credited to the current user by this member. It is null until set, so code that
         * sums it must handle null.
         */
        private BigDecimal toilForMe;
        private String joinTime;
        private String state;

        //      计算字段
        public boolean relaBreak;
        private String relaProp;

        public String getDistributorId() {
            return distributorId;
        }

        public void setDistributorId(String distributorId) {
            this.distributorId = distributorId;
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

        public BigDecimal getToilForMe() {
            return toilForMe;
        }

        public void setToilForMe(BigDecimal toilForMe) {
            this.toilForMe = toilForMe;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Both names are URL-decoded as UTF-8 before comparing, so percent escapes and '+' count
         * as the characters they encode; for example "Li+Ming" is compared as "Li Ming". A
         * Chinese-locale Collator then orders the decoded strings, and a fresh Collator is
         * obtained on every call, so each comparison in a sort fetches one.
         */
        @Override
        public int compareTo(MemberListBean o) {
            //实现比价 也就是排序 按照中文进行排序
            Collator c = Collator.getInstance(Locale.CHINA);
            try {
                return c.compare(URLDecoder.decode(name, "utf-8"), URLDecoder.decode(o.name, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Only reached after the catch branch, which does not happen in practice because every
            // Java platform must support UTF-8. Returning 0 makes the two rows count as equal.
            return 0;
        }


        /**
         * Every row reports item type 1, so a multi-type adapter maps all team members to the same
         * view type.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
