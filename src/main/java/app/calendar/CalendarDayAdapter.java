/*
 * Renders one month's day cells: each CalendarState becomes a text cell whose text, background,
 * color and clickability depend on whether it has a date and on its isAllDay, isIncludeEnd and
 * isIncludeStart flags. The owner replaces the whole list through setDays and registers one
 * OnDayClickListener. A tap on a selectable cell is passed to that listener with the cell's
 * CalendarState, and the adapter itself never changes the list.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.binding.ValueTextBinding;
import app.model.CalendarState;
import app.util2.DateUtils;

public class CalendarDayAdapter
        extends RecyclerView.Adapter<CalendarDayAdapter.DayViewHolder> {

    /**
     * Callback for taps on clickable cells; cells without a date or with isAllDay() set never
     * reach it.
     */
    public interface OnDayClickListener {
        void onDayClick(CalendarState day);
    }

    private final Context context;
    /**
     * Starts empty and is never null, so getItemCount and onBindViewHolder need no null checks.
     */
    private List<CalendarState> days = new ArrayList<>();
    private OnDayClickListener listener;

    public CalendarDayAdapter(Context context) {
        this.context = context;
    }

    public void setDays(List<CalendarState> days) {
        // A null list becomes an empty one. The given list is kept as the backing list, and the
        // whole grid is redrawn because there is no per-item diff.
        this.days = days != null ? days : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        CalendarState day = days.get(position);
        Calendar date = day.getDate();

        // A null date marks a padding cell. Background and listener are reset because the holder
        // may be recycled from a dated cell.
        if (date == null) {
            holder.binding.tvValue.setText("");
            holder.binding.tvValue.setBackgroundResource(0);
            holder.itemView.setClickable(false);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.binding.tvValue.setText(DateUtils.getDayOfMonth(date));

            if (day.isAllDay()) {
                // past date: grey text, not clickable
                holder.binding.tvValue.setBackgroundResource(0);
                holder.binding.tvValue.setTextColor(ContextCompat.getColor(context, R.color.colorCalendarPastDate));
                holder.itemView.setClickable(false);
                holder.itemView.setOnClickListener(null);
            } else {
                // selectable day
                holder.binding.tvValue.setBackgroundResource(
                        day.isIncludeEnd()
                                ? R.drawable.bg_work_schedule_date_selected
                                : R.drawable.bg_work_schedule_date_unselected);
                // White when isIncludeEnd() is set, otherwise colorPrimary when isIncludeStart()
                // is set, otherwise the default black; a cell with both flags therefore gets
                // white.
                holder.binding.tvValue.setTextColor(
                        ContextCompat.getColor(context, day.isIncludeEnd()
                                ? R.color.colorWhite
                                : day.isIncludeStart()
                                ? R.color.colorPrimary
                                : R.color.colorTextBlackNew));
                holder.itemView.setClickable(true);
                // The lambda captures this bind's CalendarState, so rebinding the holder replaces
                // it with the new cell's.
                holder.itemView.setOnClickListener(v -> handleDayClick(day, v));
            }
        }

        // Applies the binding changes now rather than on the next frame, so a recycled cell does
        // not briefly show the previous day's values.
        holder.binding.executePendingBindings();
    }

    private void handleDayClick(CalendarState day, View view) {
        // Does nothing when no listener has been set.
        if (listener != null) listener.onDayClick(day);
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ValueTextBinding b = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_calendar_day,
                parent,
                false);
        return new DayViewHolder(b);
    }

    public static class DayViewHolder extends RecyclerView.ViewHolder {
        ValueTextBinding binding;

        public DayViewHolder(@NonNull ValueTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
