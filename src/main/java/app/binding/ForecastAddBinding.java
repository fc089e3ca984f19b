/*
 * Looks up the three child views a bottom-sheet form layout must contain and wraps them in one
 * holder, with a nested binding for the included top section. It fails fast when any of them is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.robiSfa.R;

public final class ForecastAddBinding {
  private final LinearLayout rootView;

  public final BottomSheetTopLayoutBinding bottomSheetTop;

  public final LinearLayout llData;

  public final TextView tvDate;

  private ForecastAddBinding(LinearLayout rootView,
      BottomSheetTopLayoutBinding bottomSheetTop, LinearLayout llData,
      TextView tvDate) {
    this.rootView = rootView;
    this.bottomSheetTop = bottomSheetTop;
    this.llData = llData;
    this.tvDate = tvDate;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ForecastAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the returned root
    // as the inflated layout itself. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.forecast_add_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForecastAddBinding bind(View rootView) {
    int id;
    // id always holds the id of the view being looked up, so breaking out of this block reports
    // the first one missing. The root must itself be a LinearLayout or the cast at the end throws.
    missingId: {
      id = R.id.bottom_sheet_top_layout;
      View bottomSheetTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTop == null) {
        break missingId;
      }
      BottomSheetTopLayoutBinding bindingBottomSheetTop = BottomSheetTopLayoutBinding.bind(bottomSheetTop);

      id = R.id.ll_data;
      LinearLayout llData = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ForecastAddBinding((LinearLayout) rootView, bindingBottomSheetTop, llData, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
