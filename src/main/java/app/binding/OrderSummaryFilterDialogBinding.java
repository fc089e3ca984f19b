/*
 * Holds view-binding references for an order summary filter dialog whose ScrollView root contains
 * a month-year filter and a top filter layout, each wrapped in its own binding. inflate builds the
 * view tree and hands it to bind, which looks up both children and fails fast if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalveno.robiSfa.R;

public final class OrderSummaryFilterDialogBinding {
  private final ScrollView rootView;

  public final FilterMonthYearBinding filterMonthYearLayout;

  public final FilterTopLayoutBinding filterTopLayout;

  private OrderSummaryFilterDialogBinding(ScrollView rootView,
      FilterMonthYearBinding filterMonthYearLayout,
      FilterTopLayoutBinding filterTopLayout) {
    this.rootView = rootView;
    this.filterMonthYearLayout = filterMonthYearLayout;
    this.filterTopLayout = filterTopLayout;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static OrderSummaryFilterDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses the parent's layout params; attachToParent
    // then adds the view itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.afm_order_summary_filter_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderSummaryFilterDialogBinding bind(View rootView) {
    // A missing required child view leaves the block with its id set for the exception below.
    int id;
    missingId: {
      id = R.id.filter_month_year_layout;
      View filterMonthYearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterMonthYearLayout == null) {
        break missingId;
      }
      FilterMonthYearBinding binding_filterMonthYearLayout = FilterMonthYearBinding.bind(filterMonthYearLayout);

      // The lookups run in order, so when both children are missing the month-year id is the one
      // reported.
      id = R.id.filter_top_layout;
      View filterTopLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterTopLayout == null) {
        break missingId;
      }
      FilterTopLayoutBinding binding_filterTopLayout = FilterTopLayoutBinding.bind(filterTopLayout);

      // The cast requires the inflated root to be a ScrollView.
      return new OrderSummaryFilterDialogBinding((ScrollView) rootView, binding_filterMonthYearLayout,
          binding_filterTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
