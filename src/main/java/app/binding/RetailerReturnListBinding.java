package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * View holder for retailer_return_list: the approved, pending and rejected chips of a chip group
 * above the list of retailer returns.
 */
public final class RetailerReturnListBinding {
  private final LinearLayout rootView;

  public final ChipGroup chipGroup;

  public final Chip chipApproved;

  public final Chip chipPending;

  public final Chip chipRejected;

  public final RecyclerView recyclerView;

  private RetailerReturnListBinding(LinearLayout rootView, ChipGroup chipGroup, Chip chipApproved,
      Chip chipPending, Chip chipRejected, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipApproved = chipApproved;
    this.chipPending = chipPending;
    this.chipRejected = chipRejected;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RetailerReturnListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RetailerReturnListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.retailer_return_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RetailerReturnListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipApproved;
      Chip chipApproved = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipApproved == null) {
        break missingId;
      }

      id = R.id.chipPending;
      Chip chipPending = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipPending == null) {
        break missingId;
      }

      id = R.id.chipRejected;
      Chip chipRejected = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipRejected == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RetailerReturnListBinding((LinearLayout) rootView, chipGroup, chipApproved,
          chipPending, chipRejected, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
