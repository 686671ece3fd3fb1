package com.lanletra.wdom.bean;

/**
 * All counts arrive as strings and have to be parsed before any arithmetic or comparison.
 */
public class ImportLogPageBean {
    public String orderImportBatchId;
    //    订单编号
    public String batchCode;
    //商城批价格导入时成功生成的userorder订单数量
    public String insertOrderCount;
    //导入文件成功读取的数据条数
    public String detailImportCount;
    //导入文件成功数量条
    public String successCount;
    //导入文件失败数量条
    public String failCount;
    //    订单导入状态(0 新建 1处理中  2处理完成 3处理异常 4支付完成)
    public String batchOrderPayState;

    public String remark;
    public String createTime;//	String	Y	创建时间（时间戳）
}
