/*
 * One menu plate with a title and its menus; each menu has an id, name, icon, code and an int
 * badge count.
 */
package com.lanletra.wdom.bean;

import java.util.List;

public class CommonWork {
      public String menuPlateTitle;
    public List<MenusBean> menus;

    public static class MenusBean {
        public String menuId;
        public String menuName;
        public String menuIcon;
        public String menuCode;
        public int badgeCount;
    }
}
