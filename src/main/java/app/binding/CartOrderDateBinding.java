/*
 * Binds one calendar-day row. Three setters store selected, expanded and the CalendarDay; each
 * marks its own bit in dirtyFlags and asks for a rebind. executeBindings then snapshots and clears
 * those bits to choose which views to refresh. The day's date fills the two text views. The two
 * icons appear only for a highlighted, expanded day: the start icon when the row is selected, the
 * end icon when it is not. Every read and write of dirtyFlags happens under the lock on this
 * binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.model.CalendarDay;

import java.util.Calendar;

public class CartOrderDateBinding extends RoutePlanMonthlyListItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.glDate, 5);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.llLeft, 6);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.llData, 7);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Bits 1, 2 and 4 belong to selected, expanded and viewModel. The all-ones start value is
   * replaced by 8 when the constructor calls invalidateAll, before any binding pass runs.
   */
  private long dirtyFlags = -1L;

  public CartOrderDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
    );
  }

  private CartOrderDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @Nullable Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (Guideline) bindings[5],
        (ImageView) bindings[3],
        (ImageView) bindings[4],
        (LinearLayout) bindings[7],
        (LinearLayout) bindings[6],
        (TextView) bindings[2],
        (TextView) bindings[1]
    );
    this.ivStart.setTag(null);
    this.ivEnd.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvStart.setTag(null);
    this.tvEnd.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent was given a local field count of 0, so no observable is registered and no field
    // change ever needs handling.
    return false;
  }

  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
    // Setting the bit under the lock means a concurrent executeBindings either includes it in its
    // snapshot or leaves it for the next pass.
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable CalendarDay viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 4L;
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
    boolean selected = this.selected;
    Calendar viewModelDate = null;
    boolean expanded = this.expanded;
    CalendarDay viewModel = this.viewModel;
    boolean selectedOpposite = false;
    long flag = dirtyFlags & 0xfL;
    if (flag != 0) {
      // Worked case: with selected true the local copy gains 0x200 and 0x400; with selected false
      // it gains 0x100 and 0x800. So 0x200 or 0x800 is always set whenever any of the low four
      // bits changed.
      dirtyFlags |= selected ? 0x200L : 0x100L;
      selectedOpposite = !selected;
      if ((dirtyFlags & 0xfL) != 0) {
        dirtyFlags |= selectedOpposite ? 0x800L : 0x400L;
      }
    }
    if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
      // read viewModel.getDate()
      viewModelDate = viewModel.getDate();
    }
    boolean viewModelHighlighted = false;
    // As a result, the highlight is read on every pass that touches the low bits and has a
    // non-null view model. With a null view model it stays false, and both icons are hidden.
    if ((dirtyFlags & 0xa00L) != 0 && viewModel != null) {
      // read viewModel.isHighlighted()
      viewModelHighlighted = viewModel.isHighlighted();
    }
    boolean selectedAndHighlighted = false;
    boolean unselectedAndHighlighted = false;
    flag = dirtyFlags & 0xfL;
    if (flag != 0) {
      selectedAndHighlighted = selected ? viewModelHighlighted : false;
      unselectedAndHighlighted = selectedOpposite ? viewModelHighlighted : false;
      if ((dirtyFlags & 0xfL) != 0) {
        dirtyFlags |= selectedAndHighlighted ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 0xfL) != 0) {
        dirtyFlags |= unselectedAndHighlighted ? 0x20L : 0x10L;
      }
    }
    boolean startVisible = false;
    boolean endVisible = false;
    flag = dirtyFlags & 0xfL;
    if (flag != 0) {
      // the icons are only shown while the row is expanded
      endVisible = unselectedAndHighlighted ? expanded : false;
      startVisible = selectedAndHighlighted ? expanded : false;
    }
    // Example: selected, highlighted and expanded shows ivStart and hides ivEnd. The same day with
    // selected false shows ivEnd instead.
    if (flag != 0) {
      ViewBinder.setVisibleIfTrue(this.ivStart, startVisible);
      ViewBinder.setVisibleIfTrue(this.ivEnd, endVisible);
    }
    // Date text is refreshed only when the view model was replaced (bit 4) or everything was
    // invalidated (bit 8). Selection or expansion changes leave it alone, and a null view model
    // passes null to both formatters.
    if ((dirtyFlags & 0xcL) != 0) {
      ViewBinder.setShortDateText(this.tvStart, viewModelDate);
      ViewBinder.setMonthYearText(this.tvEnd, viewModelDate);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 8L;
    }
    requestRebind();
  }
}
