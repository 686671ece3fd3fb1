/*
 * Data holder for a user's contact list as of a given time. Each entry carries the same member
 * fields as TeamInfo.MemberListBean, plus extra fields such as rank, toilForOther, sale amount and
 * auth state. Unlike that class, everything here is a public field, with no accessors and no
 * ordering.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class UserContactInfo {

    public String nowTime;
    public List<AllUserContactsListBean> allUserContactsList;

    public static class AllUserContactsListBean {

        public String relaProp;
        public String upgradeTime;
        public BigDecimal saleRetailAmount;
        public String name;
        public String headImgUrl;
        public String upgradeLevel;
        public String joinTime;
        public String state;
        public String nickName;
        public BigDecimal toilForOther;
        public String authState;
        public boolean relaBreak;
        public String tel;
        public String distributorId;
        public String levelStr;
        public String focusFlag;
        public BigDecimal toilForMe;
        public String level;
        public String confirmUpgradeTime;
        /**
         * Both rank and relaBreak are primitives, so missing data leaves them at 0 and false
         * instead of null.
         */
        public int rank;
    }
}
