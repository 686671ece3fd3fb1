// Stand-in for PickerView's OptionsPickerView: plain list dialogs, one per level, the picked positions go to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        choose(options1, new Picked() {
            @Override
            public void onPicked(final int o1) {
                List<T> level2 = options2 != null && o1 < options2.size() ? options2.get(o1) : null;
                choose(level2, new Picked() {
                    @Override
                    public void onPicked(final int o2) {
                        List<T> level3 = options3 != null && o1 < options3.size() && o2 < options3.get(o1).size()
                                ? options3.get(o1).get(o2) : null;
                        choose(level3, new Picked() {
                            @Override
                            public void onPicked(int o3) {
                                listener.onOptionsSelect(o1, o2, o3, null);
                            }
                        });
                    }
                });
            }
        });
    }

    private interface Picked {
        void onPicked(int position);
    }

    /** Lists the items in a dialog; with no items the next level gets position 0 at once. */
    private void choose(List<T> items, final Picked picked) {
        if (items == null || items.isEmpty()) {
            picked.onPicked(0);
            return;
        }
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels come from toString only; PickerView uses getPickerViewText for items that
            // implement its IPickerViewData.
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picked.onPicked(which);
                    }
                })
                .show();
    }
}
