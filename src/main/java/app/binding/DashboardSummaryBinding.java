package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.dashboard2.CalendarViewModel;
import app.dashboard2.SecondaryTargetViewModel;

/**
 * Base binding of dashboard_v2_fragment: the visit, order, delivery and collection progress bars
 * and texts of the dashboard summary, the attendance pie chart and the two included progress items.
 */
public abstract class DashboardSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar visitSummaryEnabled;

  @NonNull
  public final TextView saveEngagement;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressTextBinding checkInImageRequired;

  @NonNull
  public final ProgressBar viewModel;

  @NonNull
  public final ProgressBar salesProgressBar;

  @NonNull
  public final ProgressBar customer;

  @NonNull
  public final AttendancePieChartBinding summary;

  @NonNull
  public final TextView textViewAboveProgress;

  @NonNull
  public final TextView latitude;

  @NonNull
  public final TextView tvAboveCollectionProgress;

  @NonNull
  public final TextView targetTotalView;

  @NonNull
  public final TextView checkInLongitude;

  @NonNull
  public final TextView checkInLatitude;

  @NonNull
  public final TextView checkOutLongitude;

  @NonNull
  public final TextView checkOutLatitude;

  @NonNull
  public final TextView engagement;

  @NonNull
  public final TextView checkInLocation;

  @NonNull
  public final TextView checkOutLocation;

  @NonNull
  public final TextView locationRequested;

  @NonNull
  public final TextView customerNameView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView customerCodeView;

  @NonNull
  public final TextView customerTypeView;

  @NonNull
  public final TextView customerImageView;

  @NonNull
  public final TextView marketView;

  @NonNull
  public final TextView mobileView;

  @NonNull
  public final TextView ownerNameView;

  @NonNull
  public final TextView solnoToView;

  @NonNull
  public final TextView routeLabelView;

  @NonNull
  public final ProgressIndicatorItemBinding paymentNumberView;

  @Bindable
  protected SecondaryTargetViewModel mDashboardSummary;

  @Bindable
  protected CalendarViewModel mDashboardState;

  protected DashboardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar visitSummaryEnabled, TextView saveEngagement, Guideline guide,
      Guideline guideline, ProgressTextBinding checkInImageRequired, ProgressBar viewModel,
      ProgressBar salesProgressBar, ProgressBar customer, AttendancePieChartBinding summary,
      TextView textViewAboveProgress, TextView latitude, TextView tvAboveCollectionProgress,
      TextView targetTotalView, TextView checkInLongitude, TextView checkInLatitude,
      TextView checkOutLongitude, TextView checkOutLatitude, TextView engagement,
      TextView checkInLocation, TextView checkOutLocation, TextView locationRequested,
      TextView customerNameView, TextView addressView, TextView tvDelivery,
      TextView customerCodeView, TextView customerTypeView, TextView customerImageView,
      TextView marketView, TextView mobileView, TextView ownerNameView, TextView solnoToView,
      TextView routeLabelView, ProgressIndicatorItemBinding paymentNumberView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.visitSummaryEnabled = visitSummaryEnabled;
    this.saveEngagement = saveEngagement;
    this.guide = guide;
    this.guideline = guideline;
    this.checkInImageRequired = checkInImageRequired;
    this.viewModel = viewModel;
    this.salesProgressBar = salesProgressBar;
    this.customer = customer;
    this.summary = summary;
    this.textViewAboveProgress = textViewAboveProgress;
    this.latitude = latitude;
    this.tvAboveCollectionProgress = tvAboveCollectionProgress;
    this.targetTotalView = targetTotalView;
    this.checkInLongitude = checkInLongitude;
    this.checkInLatitude = checkInLatitude;
    this.checkOutLongitude = checkOutLongitude;
    this.checkOutLatitude = checkOutLatitude;
    this.engagement = engagement;
    this.checkInLocation = checkInLocation;
    this.checkOutLocation = checkOutLocation;
    this.locationRequested = locationRequested;
    this.customerNameView = customerNameView;
    this.addressView = addressView;
    this.tvDelivery = tvDelivery;
    this.customerCodeView = customerCodeView;
    this.customerTypeView = customerTypeView;
    this.customerImageView = customerImageView;
    this.marketView = marketView;
    this.mobileView = mobileView;
    this.ownerNameView = ownerNameView;
    this.solnoToView = solnoToView;
    this.routeLabelView = routeLabelView;
    this.paymentNumberView = paymentNumberView;
  }

  public abstract void setDashboardSummary(@Nullable SecondaryTargetViewModel dashboardSummary);

  public abstract void setDashboardState(@Nullable CalendarViewModel dashboardState);

  @NonNull
  public static DashboardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates dashboard_v2_fragment with the given binding component.
   */
  @NonNull
  @Deprecated
  public static DashboardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardSummaryBinding>inflateInternal(inflater,
        R.layout.dashboard_v2_fragment, root, attachToRoot, component);
  }

  public static DashboardSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardSummaryBinding) ViewDataBinding.bind(component, view,
        R.layout.dashboard_v2_fragment);
  }
}
