package com.lanletra.wdom.bean;

/**
 * 积分 model
 */
public class PointModel {

    /**
     * Holds only a check flag, which starts false.
     */
    public boolean isCheck;
}
