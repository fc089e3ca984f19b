/*
 * Binds a screen that contains two included child layouts, a fragment container and a title.
 * setPresenter stores the presenter and requests a rebind. executeBindings pulls the selected-user
 * LiveData from the presenter and registers both it and its current ItemDateFilter value. It
 * formats that value's date into the title and then runs the child bindings. Changes to the
 * children, the LiveData or the filter object come back through onFieldChange as dirty bits.
 * hasPendingBindings, invalidateAll and setLifecycleOwner all reach the two children too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.util2.DateUtils;
import app.dashboard.filter.ItemDateFilter;
import dashboard.MelveNorFilterViewModel;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class MelveNorFragmentBinding extends FragmentHostBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: slot 1, the content layout, includes two layouts at slots 3 and 4. mapBindings
    // fills those slots with their child bindings, which the constructor passes on as
    // FilterTopLayoutBinding and SpinnerBinding.
    includes = new ViewDataBinding.IncludedLayouts(6);
    includes.setIncludes(1, new String[] { "filter_top_layout", "filter_spinner_layout" }, new int[] { 3, 4 }, new int[] { R.layout.filter_top_layout, R.layout.filter_spinner_layout });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.market_fragment_container, 5);
  }

  @NonNull
  private final NestedScrollView scrollView;

  @NonNull
  private final LinearLayout contentLayout;

  /**
   * Bits: 1 spinner child, 2 filter-top child, 4 selected-user LiveData, 8 filter object, 16
   * presenter, 32 the filter's property 175, 64 full invalidation. invalidateAll in the
   * constructor replaces the all-ones start with 64.
   */
  private long dirtyFlags = -1L;

  public MelveNorFragmentBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds)
    );
  }

  private MelveNorFragmentBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @Nullable Object[] bindings) {
    super(
        bindingComponent,
        root,
        4,
        (FilterTopLayoutBinding) bindings[3],
        (FragmentContainerView) bindings[5],
        (TextView) bindings[2],
        (SpinnerBinding) bindings[4]
    );
    // Registers toolbarBinding and then footerBinding as contained bindings of this one. Both are
    // also run explicitly at the end of executeBindings.
    setContainedBinding(toolbarBinding);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.titleView.setTag(null);
    setContainedBinding(footerBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 and 1 are the child bindings; slots 2 and 3 are the LiveData and its value,
    // registered during executeBindings.
    switch (localFieldId) {
      case 0: {
        return onFilterSpinnerChanged((SpinnerBinding) object, fieldId);
      }
      case 1: {
        return onFilterTopChanged((FilterTopLayoutBinding) object, fieldId);
      }
      case 2: {
        return onTeamDataChanged((LiveData<ItemDateFilter>) object, fieldId);
      }
      case 3: {
        return onMelveNorChanged((ItemDateFilter) object, fieldId);
      }
    }
    return false;
  }

  private boolean onFilterTopChanged(FilterTopLayoutBinding filterTop, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onFilterSpinnerChanged(SpinnerBinding filterSpinner, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onTeamDataChanged(LiveData<ItemDateFilter> data, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Besides fieldId 0, property id 175 is handled with its own bit 32. Both bits fall inside 0x7c,
   * so either one recomputes the title.
   */
  private boolean onMelveNorChanged(ItemDateFilter presence, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 8L;
        }
        return true;
      }
      case 175: {
        synchronized (this) {
          dirtyFlags |= 32L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
    footerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setPresenter(@Nullable MelveNorFilterViewModel presenter) {
    this.presenter = presenter;
    synchronized (this) {
      dirtyFlags |= 16L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ItemDateFilter melveNorDate = null;
    MelveNorFilterViewModel presenter = this.presenter;
    // melveNorDate != null ? melveNorDate.getDate() : null
    Calendar melveNorDateDate = null;
    String marketTitle = null;

    // 0x7c covers bits 4 through 64. Changes in the children (bits 1 and 2) fall outside it and do
    // not recompute the title.
    if ((dirtyFlags & 0x7cL) != 0) {
      // presenter != null ? presenter.getSelectedUser() : null
      LiveData<ItemDateFilter> selectedUser = (presenter != null) ? presenter.getSelectedUser() : null;
      // With the LiveData in slot 2, a new value marks bit 4. The value is registered in slot 3,
      // so a change inside it marks bit 8 or 32.
      updateLiveDataRegistration(2, selectedUser);

      if (selectedUser != null) {
        melveNorDate = selectedUser.getValue();
      }
      updateRegistration(3, melveNorDate);

      if (melveNorDate != null) {
        melveNorDateDate = melveNorDate.getDate();
      }
      // If the presenter, the LiveData, its value or the date is null, null is passed to the
      // formatter.
      marketTitle = DateUtils.formatLongDateFull(melveNorDateDate);
    }
    if ((dirtyFlags & 0x7cL) != 0) {
      ViewBinder.setResourceText(this.titleView, marketTitle);
    }
    // The footer label is set only on passes after invalidateAll, from the team_presence_user_role
    // string resource.
    if ((dirtyFlags & 0x40L) != 0) {
      this.footerBinding.setLabel(getRoot().getResources().getString(R.string.team_presence_user_role));
    }
    // The children run their own pending bindings after this one, toolbar first and then footer.
    ViewDataBinding.executeBindingsOn(toolbarBinding);
    ViewDataBinding.executeBindingsOn(footerBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pass is still due if this binding or either child has unprocessed changes.
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    if (footerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 64L;
    }
    // Each child is invalidated too, so the next pass redoes all of their views as well as this
    // one's.
    toolbarBinding.invalidateAll();
    footerBinding.invalidateAll();
    requestRebind();
  }
}
