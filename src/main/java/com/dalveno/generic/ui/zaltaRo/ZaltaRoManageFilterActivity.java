/*
 * Lets the user pick a month and a year and returns them as a Calendar. The starting date comes
 * from the FILTER_DATE extra, or from today if that extra is absent, and its day is pinned to 1.
 * The base stage records the current year and the layout stage finds the two spinners and the done
 * button. The extra stage fills the spinners from these values. Pressing done writes the spinner
 * positions back into the same Calendar, returns it under FILTER_DATE with RESULT_OK and finishes.
 */
package com.dalveno.generic.ui.zaltaRo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import app.base.ToolbarActivity;

import com.dalveno.robiSfa.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ZaltaRoManageFilterActivity extends ToolbarActivity {

    private Button doneButton;

    private Spinner monthSpinner, yearSpinner;

    /**
     * The date being edited; returnFilterResult changes this same object before sending it back.
     */
    private Calendar filterDate;
    private int currentYear;

    private void returnFilterResult() {
        Intent data = new Intent();
        filterDate.set(Calendar.MONTH, monthSpinner.getSelectedItemPosition());
        // the year spinner starts one year before the current year
        filterDate.set(Calendar.YEAR, yearSpinner.getSelectedItemPosition() + currentYear - 1);
        data.putExtra("FILTER_DATE", filterDate);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void onDoneClick(View view) {
        returnFilterResult();
    }

    private void setupMonthSpinner() {

        // The sublist keeps only indices 0 through 11, so a spinner position equals its
        // Calendar.MONTH value, and returnFilterResult can use the position directly.
        List<String> months = new LinkedList<>(Arrays.asList(new DateFormatSymbols().getMonths()).subList(0, Calendar.DECEMBER + 1));
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, months);
        monthSpinner.setAdapter(adapter);
        monthSpinner.setSelection(filterDate.get(Calendar.MONTH));
    }

    private void setupYearSpinner() {
        String[] years = new String[3];
        years[0] = String.format(Locale.US, "%d", currentYear -1);
        years[1] = String.format(Locale.US, "%d", currentYear);
        years[2] = String.format(Locale.US, "%d", currentYear + 1);
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, years);
        yearSpinner.setAdapter(adapter);
        // Turns the year into an index into the three entries: with currentYear Y, the year Y-1
        // gives 0, Y gives 1 and Y+1 gives 2.
        yearSpinner.setSelection(filterDate.get(Calendar.YEAR) - currentYear + 1);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_tour_plan_manage_filter);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle params = getIntent().getExtras();
        if (params != null) {
            filterDate = (Calendar) params.getSerializable("FILTER_DATE");
        }
        if (filterDate == null) {
            filterDate = Calendar.getInstance();
        }
        // Pinning the day keeps a later month change from rolling over. On a lenient Calendar,
        // setting MONTH to February on the 31st would land in March.
        filterDate.set(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        doneButton.setOnClickListener(view -> onDoneClick(view));
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        monthSpinner = findViewById(R.id.spinner_month);
        yearSpinner = findViewById(R.id.spinner_year);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();

        setupMonthSpinner();
        setupYearSpinner();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
