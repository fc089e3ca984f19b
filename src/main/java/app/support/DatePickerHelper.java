/*
 * Shows a DatePickerDialog that starts on a given date, or on today when that date is null, and
 * hands the picked date to a listener as a Calendar. Two static flags, set by the wrapper methods,
 * can block past or future days. These flags are shared by every caller and stay set until a
 * wrapper method changes them.
 */
package app.support;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import java.util.Calendar;

public class DatePickerHelper {
    public interface DateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    /**
     * These flags are static and are never reset after the dialog is shown. A plain showDatePicker
     * call therefore applies whatever limits the last wrapper call set, and
     * showDatePickerWithMinDate leaves maxDateLimited unchanged.
     */
    private static boolean minDateLimited;
    private static boolean maxDateLimited;

    public static void showDatePicker(@NonNull Context context, Calendar calendar, DateSelectedListener callback) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Only the year, month and day are overwritten, so the returned Calendar keeps the
                // current time of day from the moment of selection.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (callback != null) callback.onDateSelected(c);
            }
        };

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        // When minDateLimited is set, days before today cannot be picked. When maxDateLimited is
        // set, days after today cannot be picked.
        if (minDateLimited)
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        if (maxDateLimited)
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    public static void showDatePickerWithMinDate(@NonNull Context context, Calendar calendar, DateSelectedListener callback, boolean minDateFlag) {
        minDateLimited = minDateFlag;
        showDatePicker(context, calendar, callback);
    }

    public static void showDatePickerWithLimits(@NonNull Context context, Calendar calendar, DateSelectedListener callback, boolean minDateFlag, boolean maxDateFlag) {
        minDateLimited = minDateFlag;
        maxDateLimited = maxDateFlag;
        showDatePicker(context, calendar, callback);
    }
}
