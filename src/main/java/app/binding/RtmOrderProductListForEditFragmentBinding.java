package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderConfigViewModel;
import app.order6.OrderViewModel2;

import com.google.android.material.chip.Chip;

/**
 * Filter screen binding with status chips, four spinners and a list. query, sort and filter are
 * nullable; checked reads false until setChecked is called.
 */
public abstract class RtmOrderProductListForEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipApproved;

  @NonNull
  public final Chip chipPending;

  @NonNull
  public final Chip chipRejected;

  @NonNull
  public final Chip chipDraft;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final Spinner spinnerStatus;

  @NonNull
  public final Spinner spinnerRegion;

  @NonNull
  public final Spinner spinnerUser;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView countText;

  @Bindable
  protected boolean checked;

  @Bindable
  protected String query;

  @Bindable
  protected OrderConfigViewModel sort;

  @Bindable
  protected OrderViewModel2 filter;

  /**
   * Views are assigned by position. The five Chip and four Spinner parameters share types, so a
   * swap in the calling subclass compiles and binds the wrong control to a field.
   */
  protected RtmOrderProductListForEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipAll, Chip chipApproved, Chip chipPending, Chip chipRejected, Chip chipDraft,
      ImageView icon, LinearLayout container, RecyclerView recyclerView, Spinner spinnerType,
      Spinner spinnerStatus, Spinner spinnerRegion, Spinner spinnerUser, TextView summaryText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipAll = chipAll;
    this.chipApproved = chipApproved;
    this.chipPending = chipPending;
    this.chipRejected = chipRejected;
    this.chipDraft = chipDraft;
    this.icon = icon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.spinnerType = spinnerType;
    this.spinnerStatus = spinnerStatus;
    this.spinnerRegion = spinnerRegion;
    this.spinnerUser = spinnerUser;
    this.summaryText = summaryText;
    this.countText = countText;
  }

  public abstract void setChecked(boolean checked);

  public abstract void setQuery(@Nullable String query);

  public abstract void setSort(@Nullable OrderConfigViewModel sort);

  public abstract void setFilter(@Nullable OrderViewModel2 filter);
}
