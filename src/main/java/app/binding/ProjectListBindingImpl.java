package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.dalveno.generic.ui.project.ProjectEngagementViewModel;

/**
 * Holds the chip row, progress views, location banner and list. Nothing is bound from data, so
 * field changes are ignored and executeBindings() only clears the dirty bit.
 */
public class ProjectListBindingImpl extends ProjectListBinding {


    @Nullable
    private static final IncludedLayouts bindings;


    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() narrows it to 2.
     */
    private long pendingFlagsChip = -1L;
    @NonNull
    private final LinearLayout rootChip;

    static {
        bindings = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dalveno.robiSfa.R.id.ll_chip_and_progress_row, 1);
        viewIdMap.put(com.dalveno.robiSfa.R.id.hsv_chip_group, 2);
        viewIdMap.put(com.dalveno.robiSfa.R.id.chip_group, 3);
        viewIdMap.put(com.dalveno.robiSfa.R.id.chip_today, 4);
        viewIdMap.put(com.dalveno.robiSfa.R.id.chip_near_me, 5);
        viewIdMap.put(com.dalveno.robiSfa.R.id.chip_visited, 6);
        viewIdMap.put(com.dalveno.robiSfa.R.id.chip_non_visited, 7);
        viewIdMap.put(com.dalveno.robiSfa.R.id.chip_filter_all, 8);
        viewIdMap.put(com.dalveno.robiSfa.R.id.ll_visited_progress, 9);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_visited_progress_fraction, 10);
        viewIdMap.put(com.dalveno.robiSfa.R.id.pb_visited_progress_circular, 11);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_location_fetching_banner, 12);
        viewIdMap.put(com.dalveno.robiSfa.R.id.recycler_view, 13);
    }

    public ProjectListBindingImpl(@NonNull final DataBindingComponent bindingComponent,
                              @NonNull final View root) {
        // Fourteen slots: 0 is the root, and 1 to 13 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, ProjectListBindingImpl.bindings, ProjectListBindingImpl.viewIdMap));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        return false;
    }

    /**
     * Only stores the value. No bit is set, so this call alone schedules no rebind.
     */
    @Override
    public void setProject(final ProjectEngagementViewModel project) {
        super.project = project;
    }

    private ProjectListBindingImpl(@NonNull final DataBindingComponent bindingComponent,
                               @NonNull final View root, @NonNull final Object[] bindings) {
        // Superclass order: all 8, group 3, near-me 5, non-visited 7, today 4, visited 6, scroll
        // 2, row 1, progress layout 9, indicator 11, list 13, banner 12, fraction 10.
        super(bindingComponent, root, 0, (Chip) bindings[8], (ChipGroup) bindings[3], (Chip) bindings[5], (Chip) bindings[7], (Chip) bindings[4], (Chip) bindings[6], (HorizontalScrollView) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[9], (CircularProgressIndicator) bindings[11], (RecyclerView) bindings[13], (TextView) bindings[12], (TextView) bindings[10]);


        this.rootChip = (LinearLayout) bindings[0];
        this.rootChip.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlagsChip = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlagsChip != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlagsChip = 2L;
        }
        this.requestRebind();
    }
}
