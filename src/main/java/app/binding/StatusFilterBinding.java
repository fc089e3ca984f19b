/*
 * Binds a status filter screen: it shows the from and to dates of the selected market date filter
 * and shows or hides a floating button from the list model's create permission. filterModel and
 * teamSummaryModel arrive through setters that each set a dirty bit and request a rebind.
 * executeBindings then reads the date filter from the shared model, re-registers it as observable
 * local field 0 so later date changes come back through onFieldChange, and updates a view only
 * when one of the bits it depends on is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.domain.ImsListViewModel;
import app.domain.ImsMarketDateFilter;
import app.domain.SharedMarketViewModel;
import app.util2.DateUtils;

public class StatusFilterBinding extends ImsListFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cgStatus, 4);
    sViewsWithIds.put(R.id.chipApproved, 5);
    sViewsWithIds.put(R.id.chipPending, 6);
    sViewsWithIds.put(R.id.chipRejected, 7);
    sViewsWithIds.put(R.id.imgFilter, 8);
    sViewsWithIds.put(R.id.llDateFilter, 9);
    sViewsWithIds.put(R.id.scrollView, 10);
    sViewsWithIds.put(R.id.recycler_view, 11);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty bits: 0x1 date filter, 0x2 filter model, 0x4 status model,
  // 0x8 from date, 0x10 to date, 0x20 everything
  private long dirtyFlag = -1;

  public StatusFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: 0 is the root, 1 to 3 are views with no entry in the id table, which
    // mapBindings finds by their binding tags, and 4 to 11 follow the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds));
  }

  private StatusFilterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 passed here is the number of observable local fields, matching the single date-filter
    // registration at slot 0.
    super(bindingComponent, root, 1
        , (com.google.android.material.chip.ChipGroup) bindings[4]
        , (com.google.android.material.chip.Chip) bindings[5]
        , (com.google.android.material.chip.Chip) bindings[6]
        , (com.google.android.material.chip.Chip) bindings[7]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.core.widget.NestedScrollView) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.floatingButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.headerText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Maps a change on the date filter to dirty bits: fieldId 0, a change to the whole object, sets
   * 0x1, 175 sets the from-date bit 0x8 and 48 sets the to-date bit 0x10; any other field returns
   * false, so no rebind follows.
   */
  private boolean onChangeDateFilter(ImsMarketDateFilter dateFilter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlag |= 0x1L;
        return true;
      }
    }
    if (fieldId == 175) {
      synchronized(this) {
        dirtyFlag |= 0x8L;
        return true;
      }
    }
    if (fieldId == 48) {
      synchronized(this) {
        dirtyFlag |= 0x10L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeDateFilter((ImsMarketDateFilter) object, fieldId);
  }

  @Override
  public void setFilterModel(@Nullable SharedMarketViewModel filterModel) {
    this.filterModel = filterModel;
    synchronized(this) {
        dirtyFlag |= 0x2L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public void setTeamSummaryModel(@Nullable ImsListViewModel statusModel) {
      this.teamSummaryModel = statusModel;
      synchronized(this) {
          dirtyFlag |= 0x4L;
      }
      notifyPropertyChanged(216);
      super.requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = dirtyFlag;
      dirtyFlag = 0;
    }
    SharedMarketViewModel sharedMarket = filterModel;
    ImsListViewModel imsList = teamSummaryModel;
    boolean imsListCanCreate = false;
    ImsMarketDateFilter localDate = null;
    String localDateFromDateText = null;
    String localDateToDateText = null;

    // 0x3b is 0x20|0x10|0x8|0x2|0x1, every bit that can change the date texts. The registration
    // runs even when localDate is null, which stops observation of any earlier date filter.
    if ((dirtyFlags & 0x3bL) != 0) {
      if (sharedMarket != null) {
        localDate = sharedMarket.getSelectedMarket();
      }
      updateRegistration(0, localDate);

      // Example: a from-date change sets only 0x8; 0x8 & 0x2b is nonzero, so the header text is
      // rebuilt, while 0x8 & 0x33 is zero and the subtitle is left alone.
      if ((dirtyFlags & 0x2bL) != 0) {
        localDateFromDateText = DateUtils.formatLongDateFull(localDate != null ? localDate.getFromDate() : null);
      }
      if ((dirtyFlags & 0x33L) != 0) {
        localDateToDateText = DateUtils.formatLongDateFull(localDate != null ? localDate.getToDate() : null);
      }
    }
    // Only 0x4 or 0x20 reach the button, so a new filterModel (0x2) leaves its visibility as it
    // was; with imsList null the button gets false.
    if ((dirtyFlags & 0x24L) != 0) {
      if (imsList != null) {
        imsListCanCreate = imsList.getCanCreate();
      }
    }
    if ((dirtyFlags & 0x24L) != 0) {
      ViewBinder.setVisibleIfTrue(this.floatingButton, imsListCanCreate);
    }
    if ((dirtyFlags & 0x2bL) != 0) {
      TextViewBindingAdapter.setText(this.headerText, localDateFromDateText);
    }
    if ((dirtyFlags & 0x33L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, localDateToDateText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlag != 0) {
              return true;
          }
          return false;
      }
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // Sets 0x20, which is part of every mask in executeBindings, so the next pass
              // recomputes all three views.
              dirtyFlag = 0x20L;
      }
      requestRebind();
  }
}
