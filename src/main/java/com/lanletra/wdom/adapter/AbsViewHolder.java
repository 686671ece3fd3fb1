/*
 * Caches a row's child views by id so each findViewById lookup runs once per id. The constructor
 * stores the holder as the row view's tag, so an adapter can get it back from a recycled view.
 */
package com.lanletra.wdom.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder for AbsCommonAdapter: finds each child view once and keeps it.
 */
public class AbsViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    AbsViewHolder(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // Only a cache miss searches the view tree. A null result is stored too, and since it
            // reads back as null, a missing id is searched again on every call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public AbsViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
