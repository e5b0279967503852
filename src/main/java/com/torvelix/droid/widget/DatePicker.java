/*
 * Wraps a platform DatePicker in an AlertDialog that only allows days between start and end. show
 * sets the picked day and remembers the time of day from its argument; OK then sends the chosen
 * day, joined with that time, to the listener. One helper parses both the date-only and the
 * date-plus-time forms.
 */
package com.torvelix.droid.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框：在 start 与 end 之间选一天，回报 "yyyy-MM-dd HH:mm"
 */
public class DatePicker {

    private final AlertDialog dialog;
    private final android.widget.DatePicker picker;
    /**
     * Time of day sent with the chosen day; stays 00:00 until show gets a string that carries one.
     */
    private String time = "00:00";

    public DatePicker(Context context, final OnDateSelectListener listener, String start, String end) {
        picker = new android.widget.DatePicker(context);
        // Both bounds must parse, or the constructor throws IllegalArgumentException.
        picker.setMinDate(parse(start));
        picker.setMaxDate(parse(end));
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // getMonth is zero-based, hence the +1. The day comes from the picker, the
                        // time from the last show call.
                        listener.onDateSelect(String.format(Locale.CHINA, "%04d-%02d-%02d %s",
                                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth(), time));
                    }
                }).create();
    }

    /**
     * 显示对话框，date 为 "yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm"
     */
    public void show(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(parse(date));
        // In a 16-character date-time string the HH:mm part starts at index 11; a plain date
        // resets the time to 00:00.
        time = date.length() > 10 ? date.substring(11) : "00:00";
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    private static long parse(String date) {
        try {
            // The pattern is chosen by length: more than 10 characters means a time is included.
            // Parsing uses the default time zone, as does the Calendar in show.
            return new SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    public interface OnDateSelectListener {
        void onDateSelect(String dateString);
    }
}
