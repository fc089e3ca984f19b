package com.dalveno.generic.ui.taDa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TaClaimRequestItemBinding;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows TA claim requests and hands a tapped row to the listener.
 */
public class TaClaimRequestAdapter extends RecyclerView.Adapter<TaClaimRequestAdapter.ClaimViewHolder> {

  private List<TaClaimRequestListDto> items = new ArrayList<>();
  private Context context;
  private OnClaimClickListener clickListener;

  public interface OnClaimClickListener {
    void onClaimClick(TaClaimRequestListDto item);
  }

  public class ClaimViewHolder extends RecyclerView.ViewHolder {
    TaClaimRequestItemBinding binding;

    public ClaimViewHolder(TaClaimRequestItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public TaClaimRequestAdapter(Context context, OnClaimClickListener clickListener) {
    this.context = context;
    this.clickListener = clickListener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public ClaimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    TaClaimRequestItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.ta_da_request_list_item, parent, false);
    return new ClaimViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(ClaimViewHolder holder, int position) {
    final TaClaimRequestListDto item = items.get(position);
    holder.binding.setClaim(item);
    holder.binding.executePendingBindings();
    holder.itemView.setOnClickListener(view -> clickListener.onClaimClick(item));
  }

  /**
   * Null becomes an empty list, and the whole list is rebound.
   */
  public void setItems(List<TaClaimRequestListDto> items) {
    this.items = items;
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    notifyDataSetChanged();
  }
}
