/*
 * Forms a category tree: each node holds an id, a name and child nodes of the same type.
 */
package com.lanletra.wdom.bean;

import java.util.List;

public class SkuTypeInfo {


    /**
     * thingTypeId : 4
     * thingTypeName : 食品
     * childs : [{"thingTypeId":"2","thingTypeName":"食品"}]
     */

    public String thingTypeId;
    public String thingTypeName;
    public List<SkuTypeInfo> childs;



}
