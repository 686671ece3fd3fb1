package com.lanletra.wdom.bean;

import java.io.Serializable;

/**
 * 银行卡
 */
public class CardInfo implements Serializable {
    public String cardId;
    public String cardNo;
    public String bankName;
    public String cardType; /**银行卡类型(1 公司账户 2 个人账户)**/
    public String subbranch; // 开卡银行
    public String accountName; //账户名称
    /**
     * isCheck defaults to false, so a new card starts unselected.
     */
    public boolean isCheck; /**是否选中**/
}
