package com.lanletra.wdom.bean;

/**
 * One key/value row of a team or alliance summary, e.g. key "recommender" with the inviter's
 * URL-encoded name as value.
 */
public class TeamCensusInfo {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
