/*
 * Holds typed references to the views of the fragment_dashboard_top_info layout and to its one
 * bindable variable, a MarketDashboardViewModel. Callers get an instance through inflate, which
 * hands the layout id to ViewDataBinding.inflateInternal; the concrete subclass returned there
 * supplies setDashboard. All view fields are final and set once in the constructor, so they stay
 * the same for the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import app.dashboard2.MarketDashboardViewModel;

public abstract class DashboardTopInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final RecyclerView leftRecycler;

  @NonNull
  public final RecyclerView rightRecycler;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final TextView valueSix;

  /**
   * Backing field for setDashboard; null is accepted, so any code reading it must handle a missing
   * model.
   */
  @Bindable
  protected MarketDashboardViewModel dashboard;

  protected DashboardTopInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout leftSection, LinearLayout rightSection,
      RecyclerView leftRecycler, RecyclerView rightRecycler, TextView valueOne, TextView valueTwo,
      TextView valueThree, TextView valueFour, TextView valueFive, TextView valueSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftSection = leftSection;
    this.rightSection = rightSection;
    this.leftRecycler = leftRecycler;
    this.rightRecycler = rightRecycler;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
  }

  public abstract void setDashboard(@Nullable MarketDashboardViewModel dashboard);

  @NonNull
  public static DashboardTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component from DataBindingUtil, so binding adapters come from
    // whatever component was registered there, if any.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dashboard_top_info, null, false, component);
  }
}
