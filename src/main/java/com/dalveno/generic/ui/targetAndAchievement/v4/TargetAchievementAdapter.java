/*
 * Feeds a RecyclerView with one progress-graph row per TargetAchievementData. Each row binds its
 * three values into the market_target_achievement_graph layout and adds two styled label lines.
 * The item is read from the list each time a row is bound.
 */
package com.dalveno.generic.ui.targetAndAchievement.v4;

import static app.util2.NumberFormatUtils.formatInteger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ProgressIndicatorBinding;
import app.model.FormField;
import app.util2.UiHelper;

public class TargetAchievementAdapter
        extends RecyclerView.Adapter<TargetAchievementAdapter.TargetAchievementViewHolder> {
    private Context context;
    private List<TargetAchievementData> items;

    public TargetAchievementAdapter(Context context, List<TargetAchievementData> items) {
        this.context = context;
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<TargetAchievementData>() : items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(TargetAchievementViewHolder holder, int position) {
        TargetAchievementData item = items.get(position);
        // The double values are cast to int, which truncates toward zero: a progress of 72.9 binds
        // as 72. progress feeds the middle slot and the indicator, target feeds the bottom slot
        // and achievement feeds the top slot.
        holder.binding.setProgressMiddle((int) item.progress);
        holder.binding.setProgressBottom((int) item.target);
        holder.binding.setProgressTop((int) item.achievement);
        // Each label joins a plain gray prefix and the formatted number in bold, using
        // concatStyled.
        holder.binding.valueThree.setText(UiHelper.concatStyled(context,
                new FormField("Target: ", R.color.colorTextGray, false),
                new FormField(formatInteger((int) item.target), R.color.colorTextBlackNew, true)));
        holder.binding.valueOne.setText(UiHelper.concatStyled(context,
                new FormField("Achievement: ", R.color.colorTextGray, false),
                new FormField(formatInteger((int) item.achievement), R.color.colorTextBlackNew, true)));
        holder.binding.progressIndicator.setProgress((int) item.progress);
    }

    @Override
    public TargetAchievementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ProgressIndicatorBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.market_target_achievement_graph, parent, false);
        TargetAchievementViewHolder viewHolder = new TargetAchievementViewHolder(binding);
        return viewHolder;
    }

    public static class TargetAchievementViewHolder extends RecyclerView.ViewHolder {
        ProgressIndicatorBinding binding;

        public TargetAchievementViewHolder(ProgressIndicatorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class TargetAchievementData {
        public double progress;
        public double target;
        public double achievement;

        /**
         * Takes ints and widens them into the double fields, so values built through this
         * constructor never carry a fraction.
         */
        public TargetAchievementData(int progress, int target, int achievement) {
            this.progress = progress;
            this.target = target;
            this.achievement = achievement;
        }
    }

}
