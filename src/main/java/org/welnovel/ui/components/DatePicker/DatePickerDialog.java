/*
 * Wraps the platform date picker dialog behind a Builder that starts on today's date and takes an
 * optional first date, a minimum date and one listener. create wires the platform callbacks to
 * that listener. A picked date reaches the listener twice: first as {year, month 1-12, day}, then
 * as the millisecond time of that day's local start. A cancel reaches onCancel, and with no
 * listener nothing is reported.
 */
package org.welnovel.ui.components.DatePicker;

import android.content.Context;

import java.util.Calendar;

/**
 * The platform's date picker dialog, set up by a Builder: the first date shown, the earliest date
 * that can be picked, and a listener told of the picked date (as year, month 1-12, day, and as the
 * millisecond time of that day's start) or of a cancel.
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onDateSelected(long date);

        void onCancel();
    }

    private DatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
    }

    public static class Builder {

        private final Context context;
        private OnDateSelectedListener listener;
        private int year;
        private int month;
        private int day;
        /**
         * Milliseconds, as DatePicker.setMinDate takes them; 0 means no minimum, and create then
         * leaves the picker's limit as it is.
         */
        private long minDate;

        public Builder(Context context) {
            this.context = context;
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            this.year = year;
            return this;
        }

        /**
         * 0-11, as Calendar.MONTH.
         */
        public Builder setSelectMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setSelectDay(int day) {
            this.day = day;
            return this;
        }

        public Builder setMinDate(long minDate) {
            this.minDate = minDate;
            return this;
        }

        public DatePickerDialog create() {
            // The platform passes the month as 0-11; the array gets m + 1, so March arrives as m =
            // 2 and becomes {y, 3, d}. calendar.clear() zeroes the time fields before set, so the
            // long is the start of that day in the default time zone.
            DatePickerDialog dialog = new DatePickerDialog(context, (view, y, m, d) -> {
                if (listener == null) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(y, m, d);
                listener.onDateSelected(new int[]{y, m + 1, d});
                listener.onDateSelected(calendar.getTimeInMillis());
            }, year, month, day);
            if (minDate != 0) {
                dialog.getDatePicker().setMinDate(minDate);
            }
            // Only a cancel, such as back or a tap outside, reaches onCancel; picking a date goes
            // through the date callback instead.
            dialog.setOnCancelListener(d -> {
                if (listener != null) {
                    listener.onCancel();
                }
            });
            return dialog;
        }
    }
}
