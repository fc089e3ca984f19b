/*
 * Concrete binding for a team progress layout that includes a team_progress_summary layout, whose
 * PieChartBinding is passed to AbstractClaimItemBinding as approvedTaView. It has no values of its
 * own: it watches the included binding as its single local field and forwards invalidation,
 * pending checks and execution to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class TeamProgressBinding extends AbstractClaimItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includeLayouts;

  @Nullable
  private static final SparseIntArray viewIdsMap;

  @NonNull
  private final LinearLayout teamProgressRoot;
  @NonNull
  private final LinearLayout teamProgressContent;

  private long dirtyFlags = -1L;

  public TeamProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, the content layout at 1 and the included binding at 2, as set up
    // in the static block. viewIdsMap is null because no other views are looked up by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includeLayouts, viewIdsMap));
  }

  private TeamProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                              @NonNull Object[] bindings) {
    super(bindingComponent, root, 1 , (app.binding.PieChartBinding) bindings[2]);
    this.teamProgressRoot = (android.widget.LinearLayout) bindings[0];
    this.teamProgressRoot.setTag(null);
    this.teamProgressContent = (android.widget.LinearLayout) bindings[1];
    this.teamProgressContent.setTag(null);
    // Registers the included binding as contained in this one, before the first invalidateAll
    // reaches it.
    setContainedBinding(this.approvedTaView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    approvedTaView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts too, so callers get one answer for both.
    if (approvedTaView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onTeamProgressChanged((app.binding.PieChartBinding) object, fieldId);
    }
    return false;
  }
  private boolean onTeamProgressChanged(app.binding.PieChartBinding teamProgress, int fieldId) {
    // Only field id 0 sets bit 0x1 and returns true; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Nothing is bound here; the call only runs any pending bindings of the included layout.
    executeBindingsOn(approvedTaView);
  }
  static {
    includeLayouts = new ViewDataBinding.IncludedLayouts(3);
    includeLayouts.setIncludes(1, 
  new String[] {"team_progress_summary"},
  new int[] {2},
  new int[] { R.layout.team_progress_summary});
    viewIdsMap = null;
  }

}
