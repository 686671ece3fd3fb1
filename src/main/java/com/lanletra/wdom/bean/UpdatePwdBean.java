/*
 * Data holder for a password change: user type, new password, phone with area code, and SMS code.
 */
package com.lanletra.wdom.bean;

public class UpdatePwdBean {

    public String userType;
    public String newPwd;
    public String telAreaCode;
    public String sms;
    public String phoneNum;

}
