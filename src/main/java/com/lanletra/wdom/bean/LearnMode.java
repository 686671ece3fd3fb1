package com.lanletra.wdom.bean;

/**
 * learnMode is an int, so an absent value reads 0, the closed state.
 */
public class LearnMode {

    /**
     * learnMode : 0 关闭（正常） ;  1：开启（学习）
     */
    public int learnMode;

}
