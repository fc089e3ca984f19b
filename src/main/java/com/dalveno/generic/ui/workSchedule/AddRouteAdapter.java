/*
 * Shows LinkedGroupRecord rows, each with a title and a checkbox, and keeps a separate list of the
 * records the user has picked. Tapping either the label or the checkbox calls toggleSelection,
 * which adds or removes the record, redraws every row and hands the picked list to the listener.
 * setItems replaces the rows and clearSelection empties the picks, but neither of them calls the
 * listener. A row counts as picked through List.contains, so matching relies on
 * LinkedGroupRecord's equals.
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

import app.model2.LinkedGroupRecord;

import app.binding.CheckBoxBinding;

public class AddRouteAdapter extends RecyclerView.Adapter<AddRouteAdapter.AddRouteViewHolder> {

    private List<LinkedGroupRecord> items = new ArrayList<>();
    /**
     * The listener receives this same list instance on every change, not a copy made here.
     */
    private List<LinkedGroupRecord> selectedItems = new ArrayList<>();
    /**
     * Nothing in this class sets it to true; when it is true, a new pick replaces any earlier one.
     */
    private boolean singleSelection = false;

    private Context context;
    private  OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<LinkedGroupRecord> selectedItems);
    }
    /**
     * toggleSelection calls the listener without a null check, so it must not be null.
     */
    AddRouteAdapter(Context context, OnSelectionChangedListener listener){
        this.context = context;
        this.listener = listener;
    }
    private void onItemClick(LinkedGroupRecord item, View view) {
        toggleSelection(item);
    }

    private void onCheckClick(LinkedGroupRecord item, View view) {
        toggleSelection(item);
    }


    @NonNull
    @Override
    public AddRouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBoxBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.work_schedule_add_route_item, parent, false);
        return new AddRouteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AddRouteViewHolder holder, int position) {
        LinkedGroupRecord dto = items.get(position);

        // Set the label
        holder.binding.setText(dto.getTitle());

        // Bind the selection mode, then the checkbox state
        holder.binding.setChecked(singleSelection);
        holder.binding.executePendingBindings();
        // Drops any change listener left on the recycled checkbox before its state is set, so
        // setting the state here does not trigger that listener.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        holder.binding.checkBox.setChecked(selectedItems.contains(dto));
        holder.binding.executePendingBindings();

        // Item click handling
        holder.binding.label.setOnClickListener(v -> onItemClick(dto,v));

        // CheckBox click handling
        holder.binding.checkBox.setOnClickListener(v -> onCheckClick(dto,v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AddRouteViewHolder extends RecyclerView.ViewHolder {

        CheckBoxBinding binding;
        public AddRouteViewHolder(CheckBoxBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }
    public void setItems(List<LinkedGroupRecord> items) {
        this.items = items;
        // A null list becomes empty so that getItemCount and onBindViewHolder never dereference
        // null.
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Example with singleSelection false: picks [A], toggle B gives [A, B], then toggle A gives
     * [B]. With singleSelection true, toggling B from [A] gives [B].
     */
    private void toggleSelection(LinkedGroupRecord item) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            if (singleSelection) selectedItems.clear();
            selectedItems.add(item);
        }
        // Every row is redrawn because, in single mode, a row other than the tapped one can also
        // lose its check.
        notifyDataSetChanged();
        listener.onSelectionChanged(selectedItems);
    }

}
