package com.lanletra.wdom.bean;

import java.io.Serializable;

/**
 * Serializable request holding only the payout card id.
 */
public class CancelAccountReq implements Serializable {

    //        id	String	记录id	是
    //        finalCashCardId	String	打款卡id	是
    //        distributorId	String	分销商Id	是

    public String finalCashCardId;
}
