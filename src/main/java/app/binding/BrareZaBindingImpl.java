package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;

/**
 * Concrete binding for a project demand row; three texts come from the superclass and the two
 * labeled texts are private here.
 */
public class BrareZaBindingImpl extends BrareZaBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout container;

  @NonNull
  private final TextView createdAtText;

  @NonNull
  private final TextView createdByText;

  /**
   * Bit 0x1 marks brareZa changed, bit 0x2 a full rebind; starting at -1 sets every bit so
   * the first pass binds all views.
   */
  private long mDirtyFlags = -1L;

  public BrareZaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The constructor below reads binding slots 0 through 5, so the slot count here must stay 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BrareZaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.createdAtText = (android.widget.TextView) bindings[4];
    this.createdAtText.setTag(null);
    this.createdByText = (android.widget.TextView) bindings[5];
    this.createdByText.setTag(null);
    this.tvFirst.setTag(null);
    this.tvSecond.setTag(null);
    this.tvThird.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns rather than ORs, replacing any pending bits with the full-rebind flag.
            mDirtyFlags = 2L;
        }
        requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setBrareZa(@Nullable BrareZaDTO brareZa) {
    this.brareZa = brareZa;
    synchronized(this) {
        // Done under the lock because executeBindings reads and clears the flags under the same monitor.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear together, so a setter running during this pass leaves its bit for the
        // next pass instead of losing it.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    UserDTO brareZaCreatedBy = null;
    BrareZaDTO brareZa = this.brareZa;
    String brareZaCreatedByUserName = null;
    String brareZaProjectName = null;
    String brareZaExpectedDate = null;
    String brareZaProjectCode = null;
    String brareZaCreatedAt = null;
    ProjectDTO brareZaProject = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null brareZa, project or createdBy leaves the dependent strings null; they are
        // still passed on below, not skipped.
        if (brareZa != null) {
            // read brareZa.createdAt
            brareZaCreatedAt = brareZa.getCreatedAt();
            // read brareZa.expectedDate
            brareZaExpectedDate = brareZa.getExpectedDate();
            // read brareZa.project
            brareZaProject = brareZa.getProject();
            // read brareZa.createdBy
            brareZaCreatedBy = brareZa.getCreatedBy();
        }


        if (brareZaProject != null) {
            // read brareZa.project.name
            brareZaProjectName = brareZaProject.getName();
            // read brareZa.project.code
            brareZaProjectCode = brareZaProject.getCode();
        }
        if (brareZaCreatedBy != null) {
            // read brareZa.createdBy.userName
            brareZaCreatedByUserName = brareZaCreatedBy.getUserName();
        }
    }
    // Same mask as above, so views are written exactly when their values were read.
    if ((dirtyFlags & 0x3L) != 0) {

        ViewBinder.setLabeledString(this.createdAtText, this.createdAtText.getResources().getString(R.string.common_created_at), brareZaCreatedAt);
        ViewBinder.setLabeledString(this.createdByText, this.createdByText.getResources().getString(R.string.common_created_by), brareZaCreatedByUserName);
        ViewBinder.setLabeledString(this.tvFirst, this.tvFirst.getResources().getString(R.string.common_code_tv), brareZaProjectCode);
        ViewBinder.setResourceText(this.tvSecond, brareZaProjectName);
        ViewBinder.setLabeledString(this.tvThird, this.tvThird.getResources().getString(R.string.expected_date_tv), brareZaExpectedDate);
    }
  }

}
