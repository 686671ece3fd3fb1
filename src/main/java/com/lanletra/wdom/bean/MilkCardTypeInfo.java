/*
 * Serializable pairing of a display name with a goods identifier.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;

public class MilkCardTypeInfo implements Serializable {

    public String cnName;
    public String goodsId;
}
