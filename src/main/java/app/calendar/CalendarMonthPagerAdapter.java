/*
 * Serves an effectively endless horizontal run of month pages, each holding a 7-column grid of
 * days backed by its own CalendarDayAdapter. The shared CalendarViewModel turns page positions
 * into months and day lists. A day tap toggles that date in the view model and then reloads the
 * same page's days, so the cell redraws with its new state.
 */
package app.calendar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import app.binding.ItemCalendarMonthPageBinding;
import app.model.CalendarState;

public class CalendarMonthPagerAdapter extends RecyclerView.Adapter<CalendarMonthPagerAdapter.MonthViewHolder> {

    private final CalendarViewModel viewModel;

    public CalendarMonthPagerAdapter(CalendarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCalendarMonthPageBinding b = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_calendar_month_page,
                parent,
                false);
        return new MonthViewHolder(b);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        // The holder may be recycled from another month, so both the days and the listener are
        // replaced with ones for this position.
        holder.dayAdapter.setDays(viewModel.getDaysForPage(position));
        holder.dayAdapter.setListener(day -> onDaySelected(holder, position, day));
        holder.binding.executePendingBindings();
    }

    private void onDaySelected(MonthViewHolder holder, int position, CalendarState day) {
        // toggleDate publishes the new selection itself; this page's grid is refreshed here by
        // rebuilding its day list for the same position.
        viewModel.toggleDate(day.getDate());
        holder.dayAdapter.setDays(viewModel.getDaysForPage(position));
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE pages let the pager start at the middle page, 1073741823, and scroll
        // far in both directions.
        return Integer.MAX_VALUE;
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        ItemCalendarMonthPageBinding binding;
        CalendarDayAdapter dayAdapter;

        public MonthViewHolder(@NonNull ItemCalendarMonthPageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Seven columns, one per weekday, matching the 7-cell rows built by the view model.
            binding.recyclerView.setLayoutManager(
                    new GridLayoutManager(binding.getRoot().getContext(), 7));
            // Disabled so the inner grid does not take part in nested scrolling inside the pager
            // page.
            binding.recyclerView.setNestedScrollingEnabled(false);
            dayAdapter = new CalendarDayAdapter(binding.getRoot().getContext());
            binding.recyclerView.setAdapter(dayAdapter);
        }
    }
}
