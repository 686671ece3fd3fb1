/*
 * Empty type whose only trait is being Serializable.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
