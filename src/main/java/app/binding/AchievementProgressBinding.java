/*
 * Binds a dashboard card whose one bound variable, a progress text, is written into a single text
 * view as a formatted percentage label. Views are found once by mapBindings into ten slots and
 * handed to the superclass. Setters and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the instance lock before it touches any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.base.ViewBinder;

public class AchievementProgressBinding extends DashboardV3TargetAchievementLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 2 to 9 are found by view id. Slot 0 (the card) and slot 1 (tvValue1) are not in
        // this map and come from the tagged views.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvMtdLabel, 2);
        viewIdMap.put(R.id.tvOfTotalTargetLabel, 3);
        viewIdMap.put(R.id.tvAchievementValue, 4);
        viewIdMap.put(R.id.progressView, 5);
        viewIdMap.put(R.id.tvTotalTargetLabel, 6);
        viewIdMap.put(R.id.tvTotalTargetValue, 7);
        viewIdMap.put(R.id.tvRdtLabel, 8);
        viewIdMap.put(R.id.tvRdtValue, 9);
    }

    // views
    @NonNull
    private final CardView cardView;

    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x2, the bit
     * that forces a full bind.
     */
    private long dirtyFlags = -1;

    public AchievementProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    /**
     * Slots go to the superclass in its parameter order, not slot order: 5, 1, 4, 2, 3, 8, 9, 6,
     * 7.
     */
    private AchievementProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[5], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7]);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvValue1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // setters
    @Override
    public void setProgressText(@Nullable String _progressText) {
        this.progressText = _progressText;
        // Bit 0x1 marks progressText as changed. It is set under the same lock executeBindings
        // uses to snapshot and clear, so a change made during a bind stays pending for the next
        // pass.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variable
        String progressTextDto = progressText;

        // Mask 0x3 covers both setProgressText (0x1) and invalidateAll (0x2). For example, after
        // only setProgressText the flags are 0x1, and 0x1 & 0x3 = 1, so the label is rebound with
        // the current text even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBinder.setOptionalLabeled(this.tvValue1, this.tvValue1.getResources().getString(R.string.common_int_percentage_tv), progressTextDto);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


}
