/*
 * Shows KpiItem entries in a RecyclerView, each as a primary and secondary text pair in a
 * data-bound row layout. onCreateViewHolder inflates one binding per holder, and onBindViewHolder
 * copies the item at that position into it. setItems replaces the whole list and redraws every
 * row.
 */
package app.pjp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractTextPairBinding;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class KpiSummaryAdapter
    extends RecyclerView.Adapter<KpiSummaryAdapter.KpiSummaryViewHolder> {

  private Context context;
  /**
   * Starts empty so getItemCount returns 0 before setItems is first called.
   */
  private List<KpiItem> items = new ArrayList<>();

  public KpiSummaryAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(
      @NonNull KpiSummaryAdapter.KpiSummaryViewHolder holder, int position) {
    // position ranges from 0 to getItemCount() - 1, so it is always a valid index into the current
    // list.
    KpiItem kpiItem = items.get(position);
    holder.binding.setPrimaryText(kpiItem.getPrimaryText());
    holder.binding.setSecondaryText(kpiItem.getSecondaryText());
  }

  @Override
  public KpiSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    AbstractTextPairBinding binding =
        (AbstractTextPairBinding)
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.dashboard_v3_kpi_summary_item,
                parent,
                false);
    return new KpiSummaryViewHolder(binding);
  }

  public void setItems(List<KpiItem> kpiItems) {
    // Keeps the caller's list itself, so later changes to it show only after another notify call.
    this.items = kpiItems;
    // A null argument becomes an empty list, so getItemCount never sees null.
    if (this.items == null) this.items = new ArrayList<>();
    notifyDataSetChanged();
  }

  public static class KpiSummaryViewHolder extends RecyclerView.ViewHolder {
    AbstractTextPairBinding binding;

    public KpiSummaryViewHolder(@NonNull AbstractTextPairBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
