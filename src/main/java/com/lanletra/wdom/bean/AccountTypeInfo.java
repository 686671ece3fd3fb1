package com.lanletra.wdom.bean;

import java.io.Serializable;

/**
 * Personal and company bank fields sit side by side, and userType ("1" or "2") tells them apart.
 * All fields are Strings, so the class stays serializable.
 */
public class AccountTypeInfo implements Serializable {

    public String userId; //用户ID
    public String bindPhoneNum; //用户绑定手机号码
    public String userType;// 用户身份类型 1个人2企业
    public String personalBank;//开户行
    public String personalAccountName;// 开户信息
    public String personalAccountNo;// 银行卡号
    public String companyLicenseUrl;// 营业执照url
    public String companyLicenseNo;// 营业执照号码
    public String companyAccountName;// 公司名称
    public String companyBank;//开户行
    public String companyAccountNo;// 银行账号
    /**
     * authState is text, so compare against "4", not the number 4.
     */
    public String authState; // 1 未认证 2认证中 3认证不通过 4认证通过
    public String operatorName; // 经办人
}
