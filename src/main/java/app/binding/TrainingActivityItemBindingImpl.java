package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;
import app.support.UserSession;

/**
 * Binds one training activity row. Bit 1 is completed, bit 2 is the activity and bit 4 is a full
 * refresh. Masks 5 and 6 each include 4.
 */
public class TrainingActivityItemBindingImpl extends TrainingActivityItemBinding {

    private final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 4 is the user image, found by id. With the root at 0, mapBindings needs 5 slots.
        sViewsWithIds.put(R.id.iv_user, 4);
    }

    // support
    private long dirtyFlags;

    public TrainingActivityItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));

    }

    private TrainingActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[1]);

        // All bits stay set until invalidateAll below replaces them with 4.
        this.dirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.tvTitle.setTag(null);
        this.tvDate.setTag(null);
        this.tvStatus.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCompleted(boolean completed) {
        this.completed = completed;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    public void setActivity(TrainingActivityDTO activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean completed_ = this.completed;
        TrainingActivityDTO activity_ = this.activity;

        String createdAt = null;
        String comment = null;
        String userNameAndCode = null;
        UserDTO createdBy = null;

        if ((dirtyFlags & 6L) != 0L) {
            if (activity_ != null) {
                createdAt = activity_.getCreatedAt();
                comment = activity_.getComment();
                createdBy = activity_.getCreatedBy();
            }

            // This also runs with no activity, in which case createdBy is null.
            userNameAndCode = UserSession.getUserNameAndCode(this.getRoot().getContext(),
                    createdBy);
        }

        // Text is refreshed only for an activity change or a full refresh. A change to completed
        // alone leaves the text as it is.
        if ((dirtyFlags & 6L) != 0L) {

            ViewBinder.setStringDateText(this.tvTitle, createdAt);

            ViewBinder.setResourceText(this.tvDate, comment);

            ViewBinder.setResourceText(this.tvStatus, userNameAndCode);
        }

        // tvDate's visibility follows only the completed flag. Its text comes from the activity
        // comment.
        if ((dirtyFlags & 5L) != 0L) {

            ViewBinder.setVisibleIfTrue(this.tvDate, completed_);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }
}
