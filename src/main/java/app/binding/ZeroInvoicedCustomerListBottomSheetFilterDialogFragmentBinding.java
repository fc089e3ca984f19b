package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.order.viewmodel.FilterDataViewModel;

/**
 * Holds the views of a filtered fragment host. Two entries, dateRange and filterTop, are nested
 * bindings rather than views, so their own views are reached through them.
 */
public abstract class ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding extends ViewDataBinding {
  public final Spinner spinnerRegion;

  /**
   * A nested binding that a subclass passes in, not a view.
   */
  public final DateRangeBinding dateRange;

  public final FilterTopLayoutBinding filterTop;

  public final Guideline topGuideline;

  public final Guideline bottomGuideline;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  public final ImageView sixthIcon;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  public final FragmentContainerView fragmentContainer;

  public final Spinner spinnerStatus;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView labelView;

  public final TextView valueView;

  public final TextView hintView;

  public final TextView noteView;

  public final TextView statusView;

  /**
   * Last value passed to setViewModel, kept for subclasses to read when binding.
   */
  protected FilterDataViewModel mViewModel;

  public final TextView dateView;

  /**
   * Subclasses must follow this parameter order, which differs from the field order: spinnerStatus
   * comes after fragmentContainer, and dateView comes last. Many parameters share a type, so a
   * swapped argument still compiles.
   */
  protected ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinnerRegion, DateRangeBinding dateRange, FilterTopLayoutBinding filterTop,
      Guideline topGuideline, Guideline bottomGuideline, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon, ImageView sixthIcon,
      LinearLayout headerLayout, LinearLayout contentLayout, LinearLayout footerLayout,
      FragmentContainerView fragmentContainer, Spinner spinnerStatus, TextView titleView,
      TextView subtitleView, TextView labelView, TextView valueView, TextView hintView,
      TextView noteView, TextView statusView, TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerRegion = spinnerRegion;
    this.dateRange = dateRange;
    this.filterTop = filterTop;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.fragmentContainer = fragmentContainer;
    this.spinnerStatus = spinnerStatus;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.noteView = noteView;
    this.statusView = statusView;
    this.dateView = dateView;
  }

  /**
   * Each subclass decides which views this view model drives.
   */
  public abstract void setViewModel(FilterDataViewModel viewModel);
}
