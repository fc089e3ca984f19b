/*
 * Pushes nine simple variables into the views of a target and achievement progress card. Each
 * setter owns one dirty bit from 0x1 to 0x100, and 0x200 serves as the full-refresh bit. A setter
 * stores its value, sets its bit under the lock, notifies its property id and schedules a rebind.
 * executeBindings snapshots the bits and updates only the views whose mask, their own bit plus
 * 0x200, is set. Setters store into parent fields named differently from themselves, so the
 * mapping from setter to view must be read from the code, not the names.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;

import com.dalveno.robiSfa.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class TargetProgressBinding extends app.binding.JobSummaryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 9 to 15 are found by id. Slots 1 to 8 come from views tagged in the layout, which
        // is why exactly those eight views have their tags cleared below.
        sViewsWithIds.put(R.id.circularProgress, 9);
        sViewsWithIds.put(R.id.glTarget, 10);
        sViewsWithIds.put(R.id.glAchievement, 11);
        sViewsWithIds.put(R.id.tvTargetTitle, 12);
        sViewsWithIds.put(R.id.tvAchievementTitle, 13);
        sViewsWithIds.put(R.id.tvRdtTitle, 14);
        sViewsWithIds.put(R.id.btnDetails, 15);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public TargetProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private TargetProgressBinding(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // Array slots are passed in the parent constructor's parameter order, not in slot order.
        // No local fields are observed, hence the 0.
        super(bindingComponent, _root, 0, (Button) bindings[15], (Button) bindings[8], (CircularProgressIndicator) bindings[9], (Guideline) bindings[11], (Guideline) bindings[10], (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[14], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[1], (TextView) bindings[2]);
        this.secondaryButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.codeView.setTag(null);
        this.detailView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, so a full invalidation rewrites all
            // nine view properties.
            dirtyFlags = 0x200L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setCode(String code) {
        // setCode keeps its value in footer under bit 0x1, and executeBindings applies it as
        // secondaryButton's text.
        this.footer = code;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public void setCount(int count) {
        // count, under bit 0x2, is shown in dateView through setOrdinalText.
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stored in visible under bit 0x100; the 0x300 mask applies it to amountView's visibility.
        this.visible = enabled;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    public void setFooter(String footer) {
        // The subtitle field, under bit 0x40, becomes codeView's text.
        this.subtitle = footer;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // The enabled field, under bit 0x4, drives footerView's visibility.
        this.enabled = selected;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public void setStatus(String status) {
        // status, under bit 0x8, becomes statusView's text.
        this.status = status;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // The title field, under bit 0x20, becomes detailView's text through the standard text
        // adapter.
        this.title = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        // The code field, under bit 0x80, becomes titleView's text.
        this.code = title;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        // The selected field, under bit 0x10, drives secondaryButton's visibility, while bit 0x1
        // sets its text.
        this.selected = visible;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear together under the lock, so a setter racing with this pass
            // re-dirties the field and triggers a new pass.
            this.dirtyFlags = 0x0L;
        }
        // Fields are read after the snapshot, so a value set during this pass is either applied
        // now or its bit causes another pass.
        String footer = this.footer;
        int count = this.count;
        boolean enabled = this.enabled;
        String status = this.status;
        boolean selected = this.selected;
        String title = this.title;
        String subtitle = this.subtitle;
        String code = this.code;
        boolean visible = this.visible;

        long dirtyFlagsAnd0x201L = dirtyFlags & 0x201L;
        long dirtyFlagsAnd0x202L = dirtyFlags & 0x202L;
        long dirtyFlagsAnd0x204L = dirtyFlags & 0x204L;
        long dirtyFlagsAnd0x208L = dirtyFlags & 0x208L;
        long dirtyFlagsAnd0x210L = dirtyFlags & 0x210L;
        long dirtyFlagsAnd0x220L = dirtyFlags & 0x220L;
        long dirtyFlagsAnd0x240L = dirtyFlags & 0x240L;
        long dirtyFlagsAnd0x280L = dirtyFlags & 0x280L;
        long dirtyFlagsAnd0x300L = dirtyFlags & 0x300L;
        // Example: after only setCount(3), the snapshot is 0x2. Only 0x202 & 0x2 is non-zero, so
        // dateView alone is updated and every other view keeps its state.
        if (dirtyFlagsAnd0x201L != 0) {
            ViewBinder.setResourceText(this.secondaryButton, footer);
        }
        if (dirtyFlagsAnd0x210L != 0) {
            ViewBinder.setVisibleIfTrue(this.secondaryButton, selected);
        }
        if (dirtyFlagsAnd0x300L != 0) {
            ViewBinder.setVisibleIfTrue(this.amountView, visible);
        }
        if (dirtyFlagsAnd0x208L != 0) {
            ViewBinder.setResourceText(this.statusView, status);
        }
        if (dirtyFlagsAnd0x202L != 0) {
            ViewBinder.setOrdinalText(this.dateView, count);
        }
        if (dirtyFlagsAnd0x220L != 0) {
            TextViewBindingAdapter.setText(this.detailView, title);
        }
        if (dirtyFlagsAnd0x280L != 0) {
            ViewBinder.setResourceText(this.titleView, code);
        }
        if (dirtyFlagsAnd0x240L != 0) {
            ViewBinder.setResourceText(this.codeView, subtitle);
        }
        if (dirtyFlagsAnd0x204L != 0) {
            ViewBinder.setVisibleIfTrue(this.footerView, enabled);
        }
    }
}
