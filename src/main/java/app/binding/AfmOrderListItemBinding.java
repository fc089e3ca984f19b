/*
 * Wraps an inflated order-list row layout and gives typed access to its eight text views. inflate
 * loads the layout without attaching it, adds it to the parent only when asked, and hands the root
 * to bind. bind looks up each child by id in a fixed order, then either builds the holder or
 * throws naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dalveno.robiSfa.R;

/**
 * Every field is set once by the private constructor, so an instance can only come from bind or
 * inflate, with all views already resolved.
 */
public final class AfmOrderListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreatedBy;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDealer;

  @NonNull
  public final TextView tvDistributor;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalVolume;

  private AfmOrderListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCreatedBy,
      @NonNull TextView tvCustomer, @NonNull TextView tvDate, @NonNull TextView tvDealer,
      @NonNull TextView tvDistributor, @NonNull TextView tvStatus, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalVolume) {
    this.rootView = rootView;
    this.tvCreatedBy = tvCreatedBy;
    this.tvCustomer = tvCustomer;
    this.tvDate = tvDate;
    this.tvDealer = tvDealer;
    this.tvDistributor = tvDistributor;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.tvTotalVolume = tvTotalVolume;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfmOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through addView below;
    // when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.afm_order_list_afragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfmOrderListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before searching, so a break out of this
    // block leaves id pointing at the first absent view for the error message.
    missingId: {
      id = R.id.tv_created_by;
      TextView tvCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedBy == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_dealer;
      TextView tvDealer = ViewBindings.findChildViewById(rootView, id);
      if (tvDealer == null) {
        break missingId;
      }

      id = R.id.tv_distributor;
      TextView tvDistributor = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributor == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalVolume;
      TextView tvTotalVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVolume == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException instead of the missing-view error.
      return new AfmOrderListItemBinding((LinearLayout) rootView, tvCreatedBy, tvCustomer, tvDate,
          tvDealer, tvDistributor, tvStatus, tvTotal, tvTotalVolume);
    }
    // The numeric id is turned into its resource name, so the message says which view is absent
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
