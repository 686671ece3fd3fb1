// Stand-in for PickerView's TimePickerView: a plain dialog with a DatePicker, then a TimePicker when hours or minutes are picked.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        if (!type[5]) {
            calendar.set(Calendar.SECOND, 0);
        }
        // A DatePicker is shown whatever type[0] to type[2] say, and type[5] opens no seconds
        // field, so seconds keep their value from show time; PickerView shows one wheel for each
        // true entry only.
        final DatePicker datePicker = new DatePicker(context);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(context)
                .setView(datePicker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (type[3] || type[4]) {
                            showTime(calendar);
                        } else {
                            listener.onTimeSelect(calendar.getTime(), null);
                        }
                    }
                })
                .show();
    }

    private void showTime(final Calendar calendar) {
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        new AlertDialog.Builder(context)
                .setView(timePicker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        calendar.set(Calendar.MINUTE, timePicker.getMinute());
                        listener.onTimeSelect(calendar.getTime(), null);
                    }
                })
                .show();
    }
}
