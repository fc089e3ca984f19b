package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;
import com.google.android.flexbox.FlexboxLayout;

import app.velviren.MarketWiseTargetViewModel;

import java.util.Calendar;

/**
 * Base binding of market_wise_target_achievement_of_product_report_fragment: the search, date
 * and filter texts, the market bread crumb, the achievement rows and the included no-data layout.
 */
public abstract class BaseVelviRenBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final LinearLayout achievementLayout;

  @NonNull
  public final FlexboxLayout breadCrumbContainer;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final TextView tvAchievementLabel;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView filterTextView;

  @NonNull
  public final TextView tvTotalTargetLabel;

  @NonNull
  public final TextView searchTextView;

  @Bindable
  protected Calendar mCalendar;

  @Bindable
  protected MarketWiseTargetViewModel mViewModel;

  protected BaseVelviRenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline glMiddle, LinearLayout achievementLayout, FlexboxLayout breadCrumbContainer,
      EmptyStateBinding emptyState, TextView tvAchievementLabel, TextView dateTextView,
      TextView filterTextView, TextView tvTotalTargetLabel, TextView searchTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glMiddle = glMiddle;
    this.achievementLayout = achievementLayout;
    this.breadCrumbContainer = breadCrumbContainer;
    this.emptyState = emptyState;
    this.tvAchievementLabel = tvAchievementLabel;
    this.dateTextView = dateTextView;
    this.filterTextView = filterTextView;
    this.tvTotalTargetLabel = tvTotalTargetLabel;
    this.searchTextView = searchTextView;
  }

  public abstract void setCalendar(@Nullable Calendar calendar);

  public abstract void setViewModel(@Nullable MarketWiseTargetViewModel viewModel);

  @NonNull
  public static BaseVelviRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates market_wise_target_achievement_of_product_report_fragment with the given binding component.
   */
  @NonNull
  @Deprecated
  public static BaseVelviRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseVelviRenBinding>inflateInternal(inflater,
        R.layout.market_wise_target_achievement_of_product_report_fragment, root, attachToRoot, component);
  }

  public static BaseVelviRenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseVelviRenBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseVelviRenBinding) ViewDataBinding.bind(component, view,
        R.layout.market_wise_target_achievement_of_product_report_fragment);
  }
}
