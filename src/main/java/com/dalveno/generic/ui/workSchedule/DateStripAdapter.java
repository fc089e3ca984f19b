/*
 * Draws a strip of dates from DailySchedule items and highlights the day whose formatted date
 * equals selectedDate. Each date is handled as the string from DateUtils.formatDateOnly. That same
 * string is passed to the click listener, returned by getDateAt and looked up by indexOfDate, so a
 * caller can feed a clicked date back into setSelectedDate and find its position. A click does not
 * change the highlight on its own; only setSelectedDate does.
 */
package com.dalveno.generic.ui.workSchedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.model.DailySchedule;

import app.util2.DateUtils;

import app.binding.CardBaseBinding;

public class DateStripAdapter extends RecyclerView.Adapter<DateStripAdapter.DateStripViewHolder> {

    private final Context context;
    private List<DailySchedule> dates = new ArrayList<>();
    private OnDateClickListener listener;
    /**
     * Compared with Objects.equals, so a null selection matches only a day whose formatted date is
     * also null.
     */
    private String selectedDate;

    public interface OnDateClickListener {
        void onDateSelected(String date);
    }

    public static class DateStripViewHolder extends RecyclerView.ViewHolder {
        CardBaseBinding binding;
        public DateStripViewHolder(CardBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public DateStripAdapter(Context context) {
        this.context = context;
    }

    private void onDateClick(String date, View view) {
        if (listener != null) listener.onDateSelected(date);
    }

    @NonNull
    @Override
    public DateStripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CardBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.work_schedule_date_strip_item, parent, false);
        return new DateStripViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DateStripViewHolder holder, int position) {
        DailySchedule day = dates.get(position);
        holder.binding.setViewModel(day);
        String currentDate = DateUtils.formatDateOnly(day.getDate());

        boolean isSelected = Objects.equals(currentDate, selectedDate);

        // Set background and text color based on selection
        holder.binding.titleText.setBackgroundResource(isSelected ? R.drawable.bg_work_schedule_date_selected : R.drawable.bg_work_schedule_date_unselected);
        holder.binding.titleText.setTextColor(context.getResources().getColor(isSelected ? R.color.colorWhite : R.color.colorTextTitle));

        // INVISIBLE rather than GONE keeps the divider's space in the layout when the day has no
        // work schedules.
        holder.binding.divider.setVisibility(day.hasWorkSchedules() ? View.VISIBLE : View.INVISIBLE);

        holder.binding.getRoot().setOnClickListener(v -> onDateClick(currentDate, v));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    /**
     * Positions outside 0 to size-1, such as -1 or size, return null instead of throwing.
     */
    public String getDateAt(int position) {
        if (position < 0 || position >= dates.size()) return null;
        return DateUtils.formatDateOnly(dates.get(position).getDate());
    }

    /**
     * Linear scan that formats each date and returns the first match, or -1 when none matches.
     */
    public int indexOfDate(String date) {
        for (int i = 0; i < dates.size(); i++) {
            if (Objects.equals(date, DateUtils.formatDateOnly(dates.get(i).getDate())))
                return i;
        }
        return -1;
    }

    public void setDates(List<DailySchedule> dates) {
        this.dates = dates != null ? dates : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws all rows because both the previously selected row and the newly selected row change.
     */
    public void setSelectedDate(String date) {
        this.selectedDate = date;
        notifyDataSetChanged();
    }

}
