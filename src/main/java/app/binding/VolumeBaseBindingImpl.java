package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.base.ViewBinder;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;

/**
 * Binds order summary totals and a footer, and switches between the summary views and an included
 * no-data layout.
 */
public class VolumeBaseBindingImpl extends VolumeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots. Slot 5, a LinearLayout, includes summary_no_data_layout,
        // whose binding is placed in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5,
            new String[] {"summary_no_data_layout"},
            new int[] {7},
            new int[] {R.layout.summary_no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cancel, 8);
        sViewsWithIds.put(R.id.tv_customer_name, 9);
    }
    @NonNull
    private final ScrollView mRoot;
    @NonNull
    private final ConstraintLayout mContainer;
    @NonNull
    private final LinearLayout mboundView5;

    public VolumeBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VolumeBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: field 0 is the included no-data binding (header), which is
        // observed for changes.
        super(bindingComponent, root, 1
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[6]
            , (EmptyStateBinding) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.container.setTag(null);
        // Registers header as a child binding so that its rebind requests go through this binding.
        setContainedBinding(this.header);
        this.mRoot = (ScrollView) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so a full rebind covers both layouts.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataState((EmptyStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataState(EmptyStateBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included layout observes the same lifecycle owner.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            // Dirty bits: 0x1 header, 0x2 volume, 0x4 visible, 0x8 quantity, 0x10 percentage, 0x40
            // full invalidation.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setVolume(@Nullable Double Volume) {
        this.volume = Volume;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setQuantity(@Nullable Integer Quantity) {
        this.quantity = Quantity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    @Override
    public void setPercentage(@Nullable Double Percentage) {
        this.percentage = Percentage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Double volume = this.volume;
        boolean visible = this.visible;
        Integer quantity = this.quantity;
        Double percentage = this.percentage;
        boolean noData = this.selected;
        String subtitleTextValue = null;
        String titleTextValue = null;
        String footerTextValue = null;
        boolean hasData = false;

        if ((dirtyFlags & 0x42L) != 0) {
            // safeUnbox turns a null volume into 0.0, so the subtitle is formatted with 0 instead
            // of throwing.
            double volumeUnboxVolume = safeUnbox(volume);
            subtitleTextValue = UiHelper.formatWithResolved(getRoot().getContext(),
                    subtitleText.getResources().getString(R.string.order_summary_total_amount), volumeUnboxVolume);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // A null quantity becomes 0 here; for example, an unset quantity renders the
            // item-count string with 0.
            int quantityUnboxQuantity = safeUnbox(quantity);
            titleTextValue = UiHelper.formatWithResolved(getRoot().getContext(),
                    titleText.getResources().getString(R.string.order_summary_item_count), quantityUnboxQuantity);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            double percentageUnboxPercentage = safeUnbox(percentage);
            footerTextValue = UiHelper.formatWithResolved(getRoot().getContext(),
                    footerText.getResources().getString(R.string.order_summary_total_volume_colon_tv),
                    percentageUnboxPercentage);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // This is computed under the same mask as its use below, so the false default is never
            // applied to a view.
            hasData = !noData;
        }
        // the no-data layout replaces the summary views
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBinder.setVisibleIfTrue(this.container, hasData);
            ViewBinder.setVisibleIfTrue(this.mContainer, hasData);
            ViewBinder.setVisibleIfTrue(this.mboundView5, noData);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.titleText.setText(titleTextValue);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.subtitleText.setText(subtitleTextValue);
        }
        // Footer visibility (0x4) and footer text (0x10) update independently. Hiding the footer
        // keeps its last text.
        if ((dirtyFlags & 0x44L) != 0) {
            ViewBinder.setVisibleIfTrue(this.footerText, visible);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.footerText.setText(footerTextValue);
        }
        // Runs the included binding last, in the same pass, so both layouts reflect one state.
        executeBindingsOn(header);
    }
    // all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
}
