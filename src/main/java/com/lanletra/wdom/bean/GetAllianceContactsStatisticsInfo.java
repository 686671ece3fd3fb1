/*
 * Alliance names plus a nested status record; the nested class is Serializable so the outer object
 * can be serialized along with it.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;

public class GetAllianceContactsStatisticsInfo implements Serializable {
    public String allianceName;
    public MyAllianceInfo myAllianceInfo;
    public String myAllianceName;

    public static class MyAllianceInfo implements Serializable {
        public String auditState;
        public String newAllianceName;//联盟名称
    }
}
