/*
 * Data holder for updating a user's business details: user type, company bank account and license.
 */
package com.lanletra.wdom.bean;

public class UpdateBizInfo {

    public String userType;
    public String companyBank;
    public String companyAccountNo;
    public String companyAccountName;
    public String companyLicenseUrl;
    public String companyLicenseNo;


}
