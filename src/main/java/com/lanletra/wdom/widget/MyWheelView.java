/*
 * Turns a NumberPicker into a wheel of CountryAreaBean names that does not wrap.
 * setDataWithSelectedItemIndex stores the list and maps its indices onto the picker's value range.
 * Each value change the picker reports goes to the listener together with that same list and the
 * new index, so the listener reads the chosen bean as items.get(newVal). The listener may be set
 * before or after the data.
 */
package com.lanletra.wdom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.lanletra.wdom.bean.CountryAreaBean;

import java.util.List;

/**
 * A wheel of country/area names; turning it reports the newly selected item.
 */
public class MyWheelView extends NumberPicker {
    private List<CountryAreaBean> mItems;
    private IWheelViewSelectedListener mListener;

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the picker's inner text field, so the names can only be turned, not
        // typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) {
                    mListener.wheelViewSelectedChanged(MyWheelView.this, mItems, newVal);
                }
            }
        });
    }

    /**
     * Shows the items' names and selects the given index without reporting it.
     */
    public void setDataWithSelectedItemIndex(List<CountryAreaBean> items, int selectedIndex) {
        mItems = items;
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).name;
        }
        // Dropping the old names first keeps the picker from indexing the previous, possibly
        // shorter, array while min and max change.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gives the range 0 to 0, with no names shown, because the max cannot
        // go below the min.
        setMaxValue(Math.max(names.length - 1, 0));
        setDisplayedValues(names.length > 0 ? names : null);
        setWrapSelectorWheel(false);
        setValue(selectedIndex);
    }

    public void setWheelViewSelectedListener(IWheelViewSelectedListener listener) {
        mListener = listener;
    }
}
