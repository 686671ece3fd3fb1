package com.lanletra.wdom.bean;

import java.math.BigDecimal;

/**
 * Cancellation record. allianceFee, primaryFee and balance each have bank type, bank and account
 * id fields; forTheOrder and enterPrimaryFee have none.
 */
public class CancelAccountInfo {

    public String userId;/**所属用户**/
    public String writeOffId;/**流水ID**/
    public String writeOffIdList;
    public String userAccount;/**用户账号**/
    public String userName;/**用户名称**/
    public String userLevel;/**用户等级**/
    public String headImgUrl;/**用户头像**/
    public String applyTime;
    public String authBeginTime;/**申请时间**/
    public String authEndTime;/**核销时间**/
    /**
     * state and auditState are Strings, so compare them as text such as "3", not as ints.
     */
    public String state; //注销状态  [0->待审核;1->待核销;2->审核拒绝;3->核销成功]
    public String  auditState;/**申请状态（1通过 0不通过）**/
    public BigDecimal allianceFee; //联盟金
    public String allianceFeeBankType;
    public String allianceFeeBank;
    public String allianceFeeBankId;/**联盟费打款账号**/
    public BigDecimal primaryFee;//公营金
    public String primaryFeeBankType;
    public String primaryFeeBank;
    public String primaryFeeBankId;/**公营费打款账号**/
    public BigDecimal forTheOrder;//保证金
    public BigDecimal balance;//余额
    public String balanceBankType;
    public String balanceBank;
    public String balanceBankId;/**余额打款账号**/
    public BigDecimal enterPrimaryFee;//分入金
    public String asOfTime;/**截至时间**/
    public String budgetTime;/**预核销时间**/
    public String auditTime;   //预审核时间
    public String auditUser;/**预审核人**/
    public String writeOffUser;/**核销用户**/
    public String createTime;/**创建时间**/
    public String createUser;/**创建人**/
    public String updateTime;/**修改时间**/
    public String updateUser;  /**修改人**/
    public String deleteTime;/**删除时间**/
    public String deleteUser;/**删除用户**/
    public String remark;/**核销结果描述**/

}
