package com.lanletra.wdom.bean;

//         cancelCash	String	囤货余额	0未开启注销功能
//         validState	String	校验用户状态字段	0未开启注销功能
//         validAuditEvent	String	校验过程审核事项	0未开启注销功能
//         validOrderAfter	String	校验退货售后	0未开启注销功能
//         validBalance	String	校验未回款余额	0未开启注销功能
//         validCompleteOrder	String	校验是否存在已完成未打款的订单	0未开启注销功能
//         validDispute	String	校验是否存在待响应或协商中的纠纷	0未开启注销功能
//         remitAmount	String	应打款金额	0未开启注销功能
public class GetCancelPreCheckMapInfo {//通过cancelCash + remitAmount 动态展示联盟和公代打款
    public String validState;
    public String validAuditEvent;
    public String validBalance;
    public String validCompleteOrder;
    public String validDispute;
    public String validOrderAfter;
    public String remitAmount;
    public String cancelCash;
}
