/*
 * Holds one member row in a contact list and implements three contracts. Serializable lets the row
 * be passed as one object. compareTo sorts rows by URL-decoded name under Chinese collation.
 * getItemType gives the row's view type to the multi-item list adapter from the imported library.
 * The other members are plain accessors, except that relaBreak is also a public field.
 */
package com.lanletra.wdom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.Collator;
import java.util.Locale;

public class MemberInfo implements Serializable, Comparable<MemberInfo>, MultiItemEntity {

    /**
     * Public field with a setter but no getter, so callers read it directly.
     */
    public boolean relaBreak;
    private String distributorId;
    private String name;
    private String levelStr;
    private String tel;
    private BigDecimal toilForMe;
    private String joinTime;
    private String state;
    private String RelaProp; //人脉关系类型(020010 直属关系 020030 断开关系)
    private String level;   // 当前等级
    private String upgradeTime; //晋升时间

    public String getLevel() {
        return level;
    }

    public String getRelaProp() {
        return RelaProp;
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

    public void setRelaProp(String relaProp) {
        RelaProp = relaProp;
    }

    public void setUpgradeTime(String upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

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

    // 按中文排序规则比较 URL 解码后的名称
    @Override
    public int compareTo(MemberInfo info) {
        // A new Collator is fetched on every comparison, so sorting n rows makes about n log n
        // lookups.
        Collator collator = Collator.getInstance(Locale.CHINA);
        try {
            // Both names are URL-decoded before comparison, so for example "a%20b" is compared as
            // "a b" and "+" counts as a space.
            return collator.compare(URLDecoder.decode(this.name, "utf-8"), URLDecoder.decode(info.name, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // This branch is reachable only if the "utf-8" charset is unsupported, and Java
            // requires every platform to support it.
            e.printStackTrace();
        }
        // Falling back to 0 makes the two rows compare as equal, so the sort keeps them in any
        // relative order.
        return 0;
    }

    @Override
    public int getItemType() {
        // Every MemberInfo reports item type 1, so the adapter shows all of them with the same
        // layout.
        return 1;
    }
}
