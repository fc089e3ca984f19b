package claimlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TourAllowanceClaimListItemBinding;

import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tour allowance claims, one row per claim.
 */
public class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.ClaimViewHolder> {

  private List<BelleLioClaimDTO> items = new ArrayList<>();
  private Context context;

  public class ClaimViewHolder extends RecyclerView.ViewHolder {
    TourAllowanceClaimListItemBinding binding;

    public ClaimViewHolder(TourAllowanceClaimListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public ClaimAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public ClaimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    TourAllowanceClaimListItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.tour_allowance_claim_list_item, parent, false);
    return new ClaimViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(ClaimViewHolder holder, int position) {
    holder.binding.setClaim(items.get(position));
    holder.binding.executePendingBindings();
  }

  /**
   * Null becomes an empty list, and the whole list is rebound.
   */
  public void setItems(List<BelleLioClaimDTO> items) {
    this.items = items;
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    notifyDataSetChanged();
  }
}
