/*
 * Holds one member search hit with profile fields. It reports view type 2, which is distinct from
 * order rows (0) and goods rows (1).
 */
package com.lanletra.wdom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchMembersInfo implements MultiItemEntity {

    /**
     * userId : 987121165508403200
     * nickName : taadfadf
     * birthday : 2019-04-05
     * fullName : tadf
     * sex : 0
     */

    public String userId;
    public String nickName;
    public String headImageUrl;
    public String birthday;
    public String fullName;
    public int sex;
    public String userAccount;

    @Override
    public int getItemType() {
        return 2;
    }
}
