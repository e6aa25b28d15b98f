// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any
// registry): a date/time picker made of the platform DatePickerDialog (and a TimePickerDialog
// after it when hours or minutes are picked); confirming calls OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Integer submitColor;
    private final Integer cancelColor;
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Integer submitColor, Integer cancelColor) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    /** The date and time the picker starts at. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
    }

    public void show() {
        final Calendar picked = (Calendar) date.clone();
        boolean pickDate = picks(0) || picks(1) || picks(2);
        if (pickDate) {
            DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
                picked.set(year, month, day);
                afterDate(picked, view);
            }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
            showColored(dialog);
        } else {
            afterDate(picked, null);
        }
    }

    private void afterDate(Calendar picked, View source) {
        if (!(picks(3) || picks(4) || picks(5))) {
            listener.onTimeSelect(picked.getTime(), source);
            return;
        }
        // Seconds are never picked: even with type[5] set, this dialog picks only hours and
        // minutes, so the seconds stay those of the start date. Android-PickerView shows a seconds
        // wheel for type[5].
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hour, minute) -> {
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            listener.onTimeSelect(picked.getTime(), view);
        }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true);
        showColored(dialog);
    }

    private boolean picks(int i) {
        return type != null && i < type.length && type[i];
    }

    private void showColored(AlertDialog dialog) {
        dialog.show();
        if (submitColor != null && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != null && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }
}
