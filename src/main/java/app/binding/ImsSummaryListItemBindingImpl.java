package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;

/**
 * Binds one IMS summary: the visibility of the top and bottom blocks, percentages, market level,
 * distributor title and subtitle.
 */
public class ImsSummaryListItemBindingImpl extends ImsSummaryListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 9 to 23 are found by id. Slots 0 to 8 are the tagged bound views.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.glImgBack, 9);
        viewIdMap.put(R.id.clTitles, 10);
        viewIdMap.put(R.id.glCategory, 11);
        viewIdMap.put(R.id.glTarget, 12);
        viewIdMap.put(R.id.glImsAndPercentage, 13);
        viewIdMap.put(R.id.titleCategory, 14);
        viewIdMap.put(R.id.tvTarget, 15);
        viewIdMap.put(R.id.tvIms, 16);
        viewIdMap.put(R.id.tvRDT, 17);
        viewIdMap.put(R.id.clTotals, 18);
        viewIdMap.put(R.id.glCategoryTotal, 19);
        viewIdMap.put(R.id.glTargetTotal, 20);
        viewIdMap.put(R.id.glImsAndPercentageTotal, 21);
        viewIdMap.put(R.id.view_line, 22);
        viewIdMap.put(R.id.llProduct, 23);
    }

    /**
     * All bits set until the first executeBindings runs.
     */
    private long dirtyFlags = -1;

    public ImsSummaryListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots, indices 0 to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, viewIdMap));
    }

    private ImsSummaryListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the parent constructor, and each index must match the view
        // type cast here.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[18], (androidx.constraintlayout.widget.Guideline) bindings[11], (androidx.constraintlayout.widget.Guideline) bindings[19], (androidx.constraintlayout.widget.Guideline) bindings[9], (androidx.constraintlayout.widget.Guideline) bindings[13], (androidx.constraintlayout.widget.Guideline) bindings[21], (androidx.constraintlayout.widget.Guideline) bindings[12], (androidx.constraintlayout.widget.Guideline) bindings[20], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[0], (android.widget.LinearLayout) bindings[23], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[4], (android.view.View) bindings[22]);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.startLayout.setTag(null);
        this.textView10.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView6.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // setters
    @Override
    public void setSummaryTitle(@Nullable String _summaryTitle) {
        this.mSummaryTitle = _summaryTitle;
        synchronized (this) {
            // Bits: 0x1 title, 0x2 visible, 0x4 subtitle, 0x8 summary, 0x10 invalidateAll.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setSummaryVisible(boolean _summaryVisible) {
        this.mSummaryVisible = _summaryVisible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public void setSummarySubtitle(@Nullable String _summarySubtitle) {
        this.mSummarySubtitle = _summarySubtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable ImsSummaryDTO _summary) {
        this.mSummary = _summary;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        String nameIt = null;
        String categoryIt = null;
        ImsSummaryDTO summaryDTO = mSummary;
        // The volumes default to 0. A null summary therefore shows 0 in all three percentage views
        // rather than leaving old text.
        double rdtVolumeIt = 0;
        boolean vIEWNOTsummaryVisible = false;
        double targetVolumeIt = 0;
        double imsVolumeIt = 0;
        String summaryTitleDTO = mSummaryTitle;
        String summarySubtitleDTO = mSummarySubtitle;
        boolean summaryVisibleDTO = mSummaryVisible;

        // 0x18 covers 0x8 (summary) and 0x10. The null check leaves the defaults in place.
        if ((dirtyFlags & 0x18L) != 0 && summaryDTO != null) {
            // read summary.totalTargetVolume
            targetVolumeIt = summaryDTO.getTotalTargetVolume();
            // read summary.solnoToName
            categoryIt = summaryDTO.getSolnoToName();
            // read summary.totalRdt
            rdtVolumeIt = summaryDTO.getTotalRdt();
            // read summary.marketName
            nameIt = summaryDTO.getMarketName();
            // read summary.totalImsVolume
            imsVolumeIt = summaryDTO.getTotalImsVolume();
        }
        // 0x12 covers 0x2 (summaryVisible) and 0x10.
        if ((dirtyFlags & 0x12L) != 0) {
            // read !(summaryVisible)
            vIEWNOTsummaryVisible = !summaryVisibleDTO;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The two blocks always get opposite flags: the top block is shown when summaryVisible
            // is false, the bottom one when it is true.
            ViewBinder.setVisibleIfTrue(this.startIcon, vIEWNOTsummaryVisible);
            ViewBinder.setVisibleIfTrue(this.endIcon, summaryVisibleDTO);
        }
        // Runs under the same mask as the reads above, so the views never see volumes read for
        // another summary.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBinder.setPercentText(this.textView10, imsVolumeIt);
            ViewBinder.setPercentText(this.textView2, rdtVolumeIt);
            ViewBinder.setPercentText(this.textView3, targetVolumeIt);
            ViewBinder.setVisibleText(this.textView6, categoryIt, nameIt, true);
        }
        // 0x11 covers 0x1 (title) and 0x10; the label comes from the ims_distributor string.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBinder.setVisibleText(this.textView4, this.textView4.getResources().getString(R.string.ims_distributor), summaryTitleDTO, true);
        }
        // 0x14 covers 0x4 (subtitle) and 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBinder.setTextOrHide(this.textView9, summarySubtitleDTO);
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
            // Replaces any pending bits; 0x10 is part of every mask in executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }


}
