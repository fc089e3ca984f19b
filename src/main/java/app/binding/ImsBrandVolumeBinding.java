/*
 * Binds one brand's IMS volume summary row together with a cash-selected flag that toggles a
 * divider. Each setter records its value, raises its own dirty bit (1 for cashSelected, 2 for
 * brandVolume) and schedules a rebind. invalidateAll resets the flags to 4. executeBindings
 * snapshots and clears the flags, then refreshes only the views tied to the bits that were set,
 * with bit 4 refreshing everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.robiSfa.R;

public class ImsBrandVolumeBinding extends AbstractImsSummaryBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slots 6 to 8 hold layout guidelines that are located only by id and are never written.
     */
    private static final SparseIntArray viewIdIndexes;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    static {
        includedLayouts = null;
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.glProductItem, 6);
        viewIdIndexes.put(R.id.glTarget, 7);
        viewIdIndexes.put(R.id.glImsAndPercentage, 8);
    }

    public ImsBrandVolumeBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, includedLayouts, viewIdIndexes));
    }

    private ImsBrandVolumeBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slots 1 to 5 are the tagged views that executeBindings writes, and slots 6 to 8 are the
        // guidelines passed to the superclass.
        super(dataBindingComponent, view, 0, (Guideline)objectArray[8], (Guideline)objectArray[6], (Guideline)objectArray[7], (TextView)objectArray[3], (TextView)objectArray[1], (TextView)objectArray[4], (TextView)objectArray[2], (View)objectArray[5]);
        dirtyFlags = -1;
        this.rootLayout = (LinearLayout)objectArray[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.noteView.setTag(null);
        this.dividerView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setCashSelected(boolean bl) {
        this.cashSelected = bl;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The property change is announced before the rebind is requested. Setting the flag alone
        // does not repaint; the divider changes only on the next executeBindings pass.
        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setBrandVolume(ImsSummaryDTO.BrandVolumeDto brandVolumeDto) {
        this.brandVolume = brandVolumeDto;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l;
        double d;
        double d2;
        double d3;
        double d4;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean bl = this.cashSelected;
        ImsSummaryDTO.BrandVolumeDto brandVolumeDto = this.brandVolume;
        // bit 1: expanded flag, bit 2: brand volume
        boolean bl2 = (5 & l) != 0;
        // 5 means the cashSelected bit or the invalidateAll bit, and 6 means the brandVolume bit
        // or the invalidateAll bit. For example, after only setCashSelected, l = 1, so bl2 is true
        // and bl3 is false, and only the divider is touched.
        boolean bl3 = (6 & l) != 0;
        String string = null;

        if (bl3 && brandVolumeDto != null) {
            d = brandVolumeDto.getTargetVolume();
            d2 = brandVolumeDto.getImsVolume();
            String string2 = brandVolumeDto.getBrandName();
            d3 = brandVolumeDto.getImsPercentage();
            d4 = brandVolumeDto.getImsRdt();
            string = string2;
        } else {
            d4 = 0.0;
            d2 = 0.0;
            d = 0.0;
            d3 = 0.0;
        }
        if (bl3) {
            // titleView combines IMS volume and percentage in one template, labelView shows the
            // RDT value, and noteView shows the target volume.
            ViewBinder.setLabeledPair(this.titleView, this.titleView.getResources().getString(R.string.ims_and_ims_percentage_tv), d2, d3);
            TextViewBindingAdapter.setText(this.valueView, string);
            ViewBinder.setPercentText(this.labelView, d4);
            ViewBinder.setPercentText(this.noteView, d);
        }
        if (bl2) {
            ViewBinder.setVisibleIfTrue(this.dividerView, bl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies in both masks, so the next pass refreshes the text views and the divider.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }
}
