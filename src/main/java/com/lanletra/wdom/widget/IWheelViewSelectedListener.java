/*
 * Callback that receives a MyWheelView, its CountryAreaBean items and the newly selected index.
 */
package com.lanletra.wdom.widget;

import com.lanletra.wdom.bean.CountryAreaBean;

import java.util.List;

public interface IWheelViewSelectedListener {
    void wheelViewSelectedChanged(MyWheelView wheelView, List<CountryAreaBean> items, int selectedIndex);
}
