/*
 * Holds a start and an end date, each chosen through a DatePickerDialog opened from its icon. The
 * dialog opens on the current value of that date, or on today when it is unset. On confirmation,
 * the matching Calendar is created or updated in place, its text is refreshed, and the host
 * activity is notified if it implements DateRangeListener. setDateRange lets the parent set both
 * dates, even before the view exists, since onCreateView refreshes the texts.
 */
package com.dalveno.generic.ui.fragment.filter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.util2.DateUtils;
import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class FilterDateRangeFragment extends Fragment {
  /**
   * Null until picked or set. setDateRange stores the caller's objects, not copies, so a later
   * pick changes those same Calendar instances.
   */
  private Calendar startDate, endDate;
  private TextView startDateView, endDateView;
  private ImageView startDateButton, endDateButton;
  private Context context;
  /**
   * Stays null when the host activity does not implement DateRangeListener; notifications are then
   * skipped.
   */
  private DateRangeListener listener;

  // clickers
  private void openDatePicker(int id){
    Calendar calendar = null;
    // An id that matches neither button leaves calendar null, so the dialog opens on today.
    if(id == startDateButton.getId())
      calendar = startDate;
    else if (id == endDateButton.getId())
      calendar = endDate;

    showDatePicker(id,calendar);
  }

  // button clicked
  private void onStartDateClicked(View v){
    openDatePicker(startDateButton.getId());
  }
  private void onEndDateClicked(View v){
    openDatePicker(endDateButton.getId());
  }

  // date text updates
  private void updateEndDateText() {
    if (endDate != null && endDateView != null) {
      // The "%s" format passes the formatted date through unchanged.
      endDateView.setText(String.format("%s", DateUtils.formatMonthDayYear(endDate)));
    }
  }

  private void updateStartDateText() {
    // The null checks let setDateRange run before onCreateView has bound the text views.
    if (startDate != null && startDateView != null) {
      startDateView.setText(String.format("%s", DateUtils.formatMonthDayYear(startDate)));
    }
  }

  private void updateDateTexts() {
    updateStartDateText();
    updateEndDateText();
  }

  private void showDatePicker(int id,Calendar calendar) {
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The id captured from openDatePicker decides which of the two dates this pick changes.
        if (id == startDateButton.getId()) {
          // A lazily created Calendar takes its time of day and time zone from now; only year,
          // month and day are overwritten.
          if (startDate == null) startDate = Calendar.getInstance();
          startDate.set(Calendar.YEAR, year);
          // monthOfYear is zero-based, as Calendar.MONTH expects; March arrives as 2.
          startDate.set(Calendar.MONTH, monthOfYear);
          startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
          updateStartDateText();
        } else if (id == endDateButton.getId()) {
          if (endDate == null) endDate = Calendar.getInstance();
          endDate.set(Calendar.YEAR, year);
          endDate.set(Calendar.MONTH, monthOfYear);
          endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
          updateEndDateText();
        }

        if (listener != null) {
          // Fires after either pick, with the other date possibly still null. Nothing here checks
          // that start is on or before end.
          listener.onDateRangeSet(startDate,endDate);
        }
      }
    };

    // An unset date falls back to today. Otherwise only year, month and day are read, from a copy.
    Calendar now = calendar == null ? Calendar.getInstance() : (Calendar) calendar.clone();
    int year = now.get(Calendar.YEAR);
    int month = now.get(Calendar.MONTH);
    int day = now.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog dlg = new DatePickerDialog(context, dateSetListener, year, month, day);
    dlg.show();
  }

  // public
  public void setDateRange(Calendar startDate, Calendar endDate) {
    this.startDate = startDate;
    this.endDate = endDate;
    updateDateTexts();
  }

  // override methods
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
    try{
      // A host that does not implement the interface throws ClassCastException, which is only
      // logged, and the fragment still works without notifications.
      this.listener = (DateRangeListener) context;
    }
    catch (ClassCastException ex){
      ex.printStackTrace();
    }

  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_filter_date_range, container, false);

    // bind views
    this.startDateView = view.findViewById(R.id.tv_start_date);
    this.endDateView = view.findViewById(R.id.tv_end_date);
    this.startDateButton = view.findViewById(R.id.iv_start_date);
    this.endDateButton = view.findViewById(R.id.iv_end_date);

    // button clicked
    this.startDateButton.setOnClickListener(v -> onStartDateClicked(v));
    this.endDateButton.setOnClickListener(v -> onEndDateClicked(v));
    // Shows any dates set through setDateRange before the view existed.
    updateDateTexts();

    return view;
  }

  // interfaces
  public interface DateRangeListener {
    void  onDateRangeSet(Calendar startDate, Calendar endDate);
  }

}
