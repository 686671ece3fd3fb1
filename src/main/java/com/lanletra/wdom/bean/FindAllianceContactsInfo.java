/*
 * A statistic value plus a list of alliance members, each exposed as a multi-type list item.
 */
package com.lanletra.wdom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.List;

public class FindAllianceContactsInfo {
    public BigDecimal myAllianceStatistics;
    public List<MyAllianceInfo> allianceList;

    public static class MyAllianceInfo implements MultiItemEntity {
        public String distributorId;
        public String name;
        public String tel;
        public String joinTime;
        public BigDecimal toilForMe;   /**为我付出**/

        @Override
        public int getItemType() {
            // Always reports type 3, so an adapter keyed on item type draws every member with the
            // layout registered for 3.
            return 3;
        }
    }
}
