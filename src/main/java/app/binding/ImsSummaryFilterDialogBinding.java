/*
 * View binding for the IMS summary filter dialog: it finds the two included layouts under a scroll
 * view root, binds each with its own binding class and keeps both alongside the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalveno.robiSfa.R;

/**
 * A view Binding object class for the layout ims_summary_filter_dialog_fragment.xml.
 */
public final class ImsSummaryFilterDialogBinding {

  private final ScrollView rootView;

  public final FilterMonthYearBinding filterMonthYearLayout;

  public final FilterTopLayoutBinding filterTopLayout;

  private ImsSummaryFilterDialogBinding(ScrollView rootView, FilterMonthYearBinding filterMonthYearLayout, FilterTopLayoutBinding filterTopLayout) {
    this.rootView = rootView;
    this.filterMonthYearLayout = filterMonthYearLayout;
    this.filterTopLayout = filterTopLayout;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it, adds it to the parent if requested and binds it.
   */
  public static ImsSummaryFilterDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ims_summary_filter_dialog_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view; throws a NullPointerException naming the first missing child view.
   */
  public static ImsSummaryFilterDialogBinding bind(View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error below, while success
    // returns from inside it.
    missingId: {
      id = R.id.filter_month_year_layout;
      View filterMonthYearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterMonthYearLayout == null) {
        break missingId;
      }
      FilterMonthYearBinding binding_filterMonthYearLayout = FilterMonthYearBinding.bind(filterMonthYearLayout);

      id = R.id.filter_top_layout;
      View filterTopLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterTopLayout == null) {
        break missingId;
      }
      FilterTopLayoutBinding binding_filterTopLayout = FilterTopLayoutBinding.bind(filterTopLayout);

      // The cast assumes the layout's root is a ScrollView; calling bind on another view type
      // throws ClassCastException.
      return new ImsSummaryFilterDialogBinding((ScrollView) rootView, binding_filterMonthYearLayout,
          binding_filterTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
