/*
 * Gives typed access to the views of the customer invoice list screen: two linear layouts, a
 * RecyclerView and four text views. inflate loads the layout unattached and adds it to the parent
 * only when asked. bind then resolves every child by id and either returns the holder or throws
 * for the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dalveno.robiSfa.R;

public final class FragmentCustomerInvoiceListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotSynced;

  @NonNull
  public final LinearLayout llSynced;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNotSyncCount;

  @NonNull
  public final TextView tvSyncCount;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so an instance can only come from bind, which has already checked that none of these
   * views is null.
   */
  private FragmentCustomerInvoiceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotSynced, @NonNull LinearLayout llSynced,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCount,
      @NonNull TextView tvNotSyncCount, @NonNull TextView tvSyncCount,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.llNotSynced = llNotSynced;
    this.llSynced = llSynced;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvNotSyncCount = tvNotSyncCount;
    this.tvSyncCount = tvSyncCount;
    this.tvTotalAmount = tvTotalAmount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below is then the only
    // attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customer_invoice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerInvoiceListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss; breaking out of the labeled
    // block skips the return and reaches the throw with id still set to the failed lookup.
    missingId: {
      id = R.id.ll_not_synced;
      LinearLayout llNotSynced = ViewBindings.findChildViewById(rootView, id);
      if (llNotSynced == null) {
        break missingId;
      }

      id = R.id.ll_synced;
      LinearLayout llSynced = ViewBindings.findChildViewById(rootView, id);
      if (llSynced == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic lookup takes its type from this assignment, so a view with this id that is not
      // a RecyclerView fails here with a ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_not_sync_count;
      TextView tvNotSyncCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSyncCount == null) {
        break missingId;
      }

      id = R.id.tv_sync_count;
      TextView tvSyncCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncCount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new FragmentCustomerInvoiceListBinding((LinearLayout) rootView, llNotSynced, llSynced,
          recyclerView, tvCount, tvNotSyncCount, tvSyncCount, tvTotalAmount);
    }
    // The exception carries the resource name of the failed id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
