/*
 * Shows a dialog with month and year wheels, seeded from a Calendar, and reports the chosen pair
 * when Done is tapped. showMonthYearPicker inflates the layout, configures both NumberPickers and
 * wires the button. onDoneClicked reads the current values, calls the listener and dismisses the
 * dialog.
 */
package app.support;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class MonthYearPicker {

    public interface OnMonthYearSelectedListener {
        void onMonthYearSelected(int year, int month);
    }

    public static void showMonthYearPicker(Context context, Calendar calendar, OnMonthYearSelectedListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_month_year_picker, null);
        builder.setView(dialogView);

        NumberPicker monthPicker = (NumberPicker) dialogView.findViewById(R.id.monthPicker);
        NumberPicker yearPicker = (NumberPicker) dialogView.findViewById(R.id.yearPicker);
        Button btnDone = (Button) dialogView.findViewById(R.id.btnDone);

        // Configure month picker
        String[] months = new String[]{
                "January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December"
        };
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(months);
        // Calendar.MONTH is zero-based, matching the 0–11 range, so January is 0 and shows as
        // "January".
        monthPicker.setValue(calendar.get(Calendar.MONTH));

        // Configure year picker
        int currentYear = calendar.get(Calendar.YEAR);
        // The range is centred on the calendar's year: a year Y gives Y−10 through Y+10, 21
        // choices.
        yearPicker.setMinValue(currentYear - 10); // 10 years in the past
        yearPicker.setMaxValue(currentYear + 10); // 10 years in the future
        yearPicker.setValue(currentYear);

        AlertDialog dialog = builder.create();

        // Only this button calls the listener; closing the dialog any other way reports nothing.
        btnDone.setOnClickListener(view -> {
            onDoneClicked(listener, yearPicker, monthPicker, dialog, view);
        });

        dialog.show();
    }

    private static void onDoneClicked(OnMonthYearSelectedListener listener, NumberPicker yearPicker, NumberPicker monthPicker, AlertDialog dialog, View view) {
        if (listener != null) {
            // The month is passed zero-based as the picker holds it, so December arrives as 11.
            listener.onMonthYearSelected(yearPicker.getValue(),monthPicker.getValue());
        }
        dialog.dismiss();

    }
}
