/*
 * Lists team members for a day, with one card per member holding name, role, employee code, and
 * one inflated row per work schedule. onBindViewHolder fills the card from the member's user
 * record and uses ScheduleBadgeHelper.buildBadge to style each schedule row. setTeamSchedules
 * replaces the whole list and redraws everything.
 */
package app.workschedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.TeamScheduleOfDayDto;
import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.dalveno.generic.dto.microservice.WorkScheduleUserDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

import app.binding.SummaryRowBinding;
import app.binding.SummaryBaseBinding;

/**
 * RecyclerView adapter for displaying team work schedules.
 *
 * <p>Displays team members with their assigned work schedules.</p>
 */
public class TeamScheduleAdapter extends RecyclerView.Adapter<TeamScheduleAdapter.TeamScheduleViewHolder> {

    private final Context context;
    /**
     * Starts empty so getItemCount works before any data arrives. setTeamSchedules never leaves it
     * null.
     */
    private List<TeamScheduleOfDayDto> teamSchedules = new ArrayList<>();

    public TeamScheduleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return teamSchedules.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TeamScheduleViewHolder holder, int position) {
        TeamScheduleOfDayDto item = teamSchedules.get(position);
        WorkScheduleUserDto user = item.getUser();

        // A missing user or a blank name shows an empty string, so a recycled card never keeps a
        // previous member's name.
        holder.binding.secondText.setText(
                user != null && AppUtils.hasNonEmptyText(user.getName())
                        ? user.getName()
                        : "");

        // The role text is set even when null, and the view is then hidden, so stale text from a
        // recycled card is never shown.
        String roleName = (user != null && user.getRole() != null)
                ? user.getRole().getName()
                : null;
        holder.binding.thirdText.setText(roleName);
        holder.binding.thirdText.setVisibility(
                AppUtils.hasNonEmptyText(roleName) ? View.VISIBLE : View.GONE);

        String employeeCode = user != null ? user.getCode() : null;
        holder.binding.firstText.setVisibility(
                AppUtils.hasNonEmptyText(employeeCode) ? View.VISIBLE : View.GONE);
        // Text is set only when a code exists. In the other case, the view was already hidden on
        // the previous line, which covers any leftover text.
        if (AppUtils.hasNonEmptyText(employeeCode)) {
            holder.binding.firstText.setText(
                    context.getString(R.string.work_schedule_emp_id, employeeCode));
        }

        boolean hasSchedules = item.getWorkSchedules() != null
                && !item.getWorkSchedules().isEmpty();
        holder.binding.secondLayout.setVisibility(
                hasSchedules ? View.VISIBLE : View.GONE);
        // Holders are recycled, so old schedule rows are always removed before new ones are added,
        // even when the container is hidden.
        holder.binding.secondLayout.removeAllViews();
        if (hasSchedules) {
            for (WorkScheduleDto scheduleItem : item.getWorkSchedules()) {
                SummaryRowBinding rowBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.work_schedule_team_entry_row,
                        holder.binding.secondLayout,
                        false);

                // The badge supplies the chip styling, the type label and the joined count
                // subtitle for each row.
                ScheduleBadgeHelper.ScheduleBadge badge =
                        ScheduleBadgeHelper.buildBadge(context, scheduleItem);
                rowBinding.subtitleText.setBackgroundResource(badge.backgroundRes);
                rowBinding.subtitleText.setTextColor(
                        context.getResources().getColor(badge.textColorRes));
                rowBinding.subtitleText.setText(badge.label);

                // The record's own display label wins when it has text. Otherwise valueText
                // repeats the badge's type label.
                String displayLabel = AppUtils.hasNonEmptyText(scheduleItem.getDisplayLabel())
                        ? scheduleItem.getDisplayLabel()
                        : badge.label;
                rowBinding.valueText.setText(displayLabel);

                rowBinding.titleText.setText(badge.subtitle);

                holder.binding.secondLayout.addView(rowBinding.getRoot());
            }
        }

        // Applies the pending data-binding changes immediately, so the card is complete before
        // RecyclerView measures it.
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public TeamScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SummaryBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.team_schedule_group_item,
                parent,
                false);
        return new TeamScheduleViewHolder(binding);
    }

    public void setTeamSchedules(@Nullable List<TeamScheduleOfDayDto> teamSchedules) {
        // Keeps the caller's list itself rather than a copy. A null argument becomes an empty
        // list.
        this.teamSchedules = teamSchedules != null ? teamSchedules : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * ViewHolder for team schedule items.
     */
    public static class TeamScheduleViewHolder extends RecyclerView.ViewHolder {

        SummaryBaseBinding binding;

        public TeamScheduleViewHolder(SummaryBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
