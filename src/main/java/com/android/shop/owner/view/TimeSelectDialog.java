/*
 * Extends DatePickerDialog so the initial year, month and day come from the current Calendar and
 * the chosen date reaches SelectTimeCallBack.getTime as a zero-padded string.
 */
package com.android.shop.owner.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixlevan.utils.library.bean.SelectTimeCallBack;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker that starts at today and hands the chosen date to the callback as "yyyy-MM-dd".
 */
public class TimeSelectDialog extends DatePickerDialog {

    public TimeSelectDialog(Activity activity, final SelectTimeCallBack callBack) {
        // Locale.US keeps the digits ASCII whatever the device locale. Month index 0 and day 5
        // become "-01-05".
        super(activity, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month counts from 0
                callBack.getTime(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }
}
