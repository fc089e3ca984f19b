/*
 * Renders one card per DailySchedule, binding the day to the layout and then adjusting colors and
 * labels by hand. Today's card gets its own background and white text, and other days get a grey
 * background with darker text. At most two work schedules appear as labels, and any beyond two are
 * counted in a "more entries" line. Tapping a card passes its day to the listener set through
 * setOnDayClickListener, if there is one, and setDays replaces the whole list and redraws it.
 */
package com.dalveno.generic.ui.workSchedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.DailySchedule;

import app.binding.SummaryItemBinding;

public class CalendarDayAdapter extends RecyclerView.Adapter<CalendarDayAdapter.CalendarDayViewHolder> {

    private final Context context;
    private List<DailySchedule> days = new ArrayList<>();
    /**
     * May stay null; onDayClick checks it before calling.
     */
    private OnDayClickListener listener;

    public interface OnDayClickListener {
        void onDaySelected(DailySchedule dailySchedule);
    }

    public static class CalendarDayViewHolder extends RecyclerView.ViewHolder {
        SummaryItemBinding binding;
        public CalendarDayViewHolder(SummaryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public CalendarDayAdapter(Context context) {
        this.context = context;
    }

    /**
     * The label is shown only when both the schedule and its display label are non-null. Otherwise
     * it is set to GONE, so a recycled card does not keep an old label.
     */
    private void bindLabel(TextView labelView, WorkScheduleDto workSchedule) {
        if (workSchedule!=null && workSchedule.getDisplayLabel()!=null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(workSchedule.getDisplayLabel());
        } else {
            labelView.setVisibility(View.GONE);
        }
    }

    private void onDayClick(DailySchedule day, View view) {
        if (listener!= null) listener.onDaySelected(day);
    }
    @NonNull
    @Override
    public CalendarDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SummaryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.work_schedule_calendar_day_item, parent, false);
        return new CalendarDayViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarDayViewHolder holder, int position) {
        DailySchedule day = days.get(position);
        holder.binding.setSummary(day);
        holder.binding.container.setBackgroundResource(day.isToday() ? R.drawable.bg_work_schedule_today : R.drawable.rounded_grey_background);

        // These colors are applied to labelThree and labelFour.
        int secondaryColor = context.getResources().getColor(day.isToday() ? R.color.colorWhite : R.color.colorTextBlackNew);
        int thirdColor = context.getResources().getColor(day.isToday() ? R.color.colorWhite : R.color.colorTextGray);

        holder.binding.labelThree.setTextColor(secondaryColor);
        holder.binding.labelFour.setTextColor(thirdColor);
        // Handle workSchedules list display
        List<WorkScheduleDto> workSchedules = day.getWorkSchedules();

        // getWorkSchedules must not return null, because size() is called on it. The first label
        // takes index 0 and the second takes index 1, and a missing entry passes null, which hides
        // that label.
        bindLabel(holder.binding.labelOne, workSchedules.size() > 0 ? workSchedules.get(0) : null);
        bindLabel(holder.binding.labelTwo, workSchedules.size() > 1 ? workSchedules.get(1) : null);

        if (workSchedules.size() > 2) {
            holder.binding.labelFive.setVisibility(View.VISIBLE);
            // Example: with 5 schedules, indexes 0 and 1 fill the two labels and 3 is passed into
            // the "more entries" string.
            int moreEntriesCount = workSchedules.size() - 2;
            holder.binding.labelFive.setText(context.getString(R.string.work_schedule_more_entries, moreEntriesCount));
            holder.binding.labelFive.setTextColor(day.isToday() ? context.getResources().getColor(R.color.colorWhite) : context.getResources().getColor(R.color.colorTextGray));
        } else {
            holder.binding.labelFive.setVisibility(View.GONE);
        }
        holder.binding.getRoot().setOnClickListener(v -> onDayClick(day, v));

        // Applies the pending setSummary binding within this call instead of waiting for the next
        // frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public void setDays(List<DailySchedule> days) {
        // A null list becomes empty so that getItemCount and onBindViewHolder stay valid.
        this.days = days != null ? days : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

}
