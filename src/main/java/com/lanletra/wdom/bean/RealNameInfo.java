package com.lanletra.wdom.bean;

/**
 * Real-name submission. Codes run 1 pending, 2 passed, 3 rejected, 4 submitted.
 */
public class RealNameInfo {

    /**
     * authState : 0   1代表待审核 2代表审核通过 3代表审核不通过，4代表已提交
     * certificateType : 1
     * frontPhotoUrl : group1/M00/4C/0B/rBAJpFwnuB6AIodNAAifvCsAhHc103.png
     * name : ff
     * contraryPhotoUrl : group1/M00/4C/0B/rBAJpFwnuFyAXlVTAAe7fHBWB5w040.png
     */

    public int authState;
    public String certificateType;
    public String certificateNo;
    public String frontPhotoUrl;
    public String name;
    public String contraryPhotoUrl;
}
