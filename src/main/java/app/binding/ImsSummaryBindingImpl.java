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
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.util2.AppUtils;
import app.util2.UiHelper;
import app.domain.ImsSummaryByUserViewModel;

import com.dalveno.generic.dto.ImsSummaryByUserDto;
import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Summary screen. A LiveData list decides whether the content or the no-data layout is shown.
 * Volume, count and amount fill three labelled lines.
 */
public class ImsSummaryBindingImpl extends ImsSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Sets up a 9-slot array. The view in slot 5 hosts summary_no_data_layout, whose binding
        // is stored in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(5
                , new String[]{"summary_no_data_layout"}
                , new int[]{7}
                , new int[]{R.layout.summary_no_data_layout});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgFilter, 8);
    }

    private final LinearLayout summaryLayout;
    private final ConstraintLayout contentLayout;
    private final ScrollView scrollView;

    // bit 0: summary live data, bit 1: no-data layout, bit 2: volume, bit 3: count,
    // bit 5: amount, bit 6: summary view model, bit 7: rebind everything
    private long mDirtyFlags = -1L;

    public ImsSummaryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ImsSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2. Slot 0 is the summary LiveData, and slot 1 is the included
        // no-data binding.
        super(bindingComponent, root, 2
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[6]
                , (EmptyStateBinding) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.container.setTag(null);
        // Ties the included binding to this one, so its changes request a rebind here.
        setContainedBinding(this.noDataLayout);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.summaryLayout = (LinearLayout) bindings[5];
        this.summaryLayout.setTag(null);
        this.titleView.setTag(null);
        this.countView.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSummaryChanged((LiveData<List<ImsSummaryByUserDto>>) object, fieldId);
            case 1:
                // No branch in executeBindings tests bit 1. Setting it only keeps a rebind
                // pending, and that rebind runs executeBindingsOn for the included layout.
                return onNoDataLayoutChanged((EmptyStateBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSummaryChanged(LiveData<List<ImsSummaryByUserDto>> Summary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNoDataLayoutChanged(EmptyStateBinding NoDataLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included layout's LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setVolume(@Nullable Double value) {
        this.volume = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer value) {
        this.count = value;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    public void setAmount(@Nullable Double value) {
        this.amount = value;
        synchronized (this) {
            // Bit 4 is never used, so amount takes bit 5 (0x20).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void setSummaryUser(@Nullable ImsSummaryByUserViewModel value) {
        this.summaryUser = value;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Double volume = this.volume;
        Integer count = this.count;
        Double amount = this.amount;
        ImsSummaryByUserViewModel summaryUser = this.summaryUser;
        double volumeValue = 0;
        double amountValue = 0;
        String localizedString = null;
        String countString = null;
        String amountString = null;
        int countValue = 0;
        // Each mask is one setter's bit plus the rebind-everything bit 0x80. For example, 0x84 is
        // 0x04 plus 0x80. The mask 0xC1 adds the LiveData bit 0x01 and the view-model bit 0x40.
        boolean dirtyFlagsVolume = (dirtyFlags & 0x84L) != 0;
        boolean dirtyFlagsCount = (dirtyFlags & 0x88L) != 0;
        boolean dirtyFlagsAmount = (dirtyFlags & 0xA0L) != 0;
        boolean dirtyFlagsSummaryUser = (dirtyFlags & 0xC1L) != 0;
        boolean visibleSummary = false;
        boolean visibleSummaryLayout = false;
        boolean amountListSummary = false;
        List<ImsSummaryByUserDto> summary = null;
        if (dirtyFlagsVolume) {
            // safeUnbox turns null into 0, so an unset volume is formatted as 0.
            volumeValue = ViewDataBinding.safeUnbox(volume);
        }
        if (dirtyFlagsCount) {
            countValue = ViewDataBinding.safeUnbox(count);
        }
        if (dirtyFlagsAmount) {
            amountValue = ViewDataBinding.safeUnbox(amount);
        }
        if (dirtyFlagsSummaryUser) {
            LiveData<List<ImsSummaryByUserDto>> usersSummary = null;
            if (summaryUser != null) {
                usersSummary = summaryUser.getUserSummaries();
            }
            // Moves the slot-0 observer to the current LiveData. With no view model, null is
            // registered and the old observer is dropped.
            updateLiveDataRegistration(0, usersSummary);
            if (usersSummary != null) {
                summary = usersSummary.getValue();
            }
            // The no-data host is shown when the list is empty. The content views are shown when
            // it is not.
            visibleSummaryLayout = AppUtils.isEmpty(summary);
            visibleSummary = AppUtils.isNotEmpty(summary);
            boolean amountList = false;
            // showVolumeWithAmount is read only when the view model or everything changed. A
            // LiveData-only change leaves amountList false.
            if ((dirtyFlags & 0xC0L) != 0) {
                if (summaryUser != null) {
                    // read summaryUser.showVolumeWithAmount
                    amountList = summaryUser.isShowVolumeWithAmount();
                }
            }
            amountListSummary = amountList;
        }
        if (dirtyFlagsVolume) {
            localizedString = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.titleView.getResources().getString(R.string.order_summary_total_volume_colon_tv), volumeValue);
        }
        if (dirtyFlagsCount) {
            countString = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.countView.getResources().getString(R.string.ims_summary_total_ims_count_colon_tv), countValue);
        }
        if (dirtyFlagsAmount) {
            amountString = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.amountView.getResources().getString(R.string.order_summary_total_amount), amountValue);
        }
        if (dirtyFlagsSummaryUser) {
            ViewBinder.setVisibleIfTrue(this.container, visibleSummary);
            ViewBinder.setVisibleIfTrue(this.contentLayout, visibleSummary);
            ViewBinder.setVisibleIfTrue(this.summaryLayout, visibleSummaryLayout);
        }
        if (dirtyFlagsVolume) {
            this.titleView.setText(localizedString);
        }
        if (dirtyFlagsCount) {
            this.countView.setText(countString);
        }
        // This uses the same 0xC0 mask, so the false default from a LiveData-only pass never hides
        // amountView.
        if ((dirtyFlags & 0xC0L) != 0) {
            ViewBinder.setVisibleIfTrue(this.amountView, amountListSummary);
        }
        if (dirtyFlagsAmount) {
            this.amountView.setText(amountString);
        }
        // Runs the included binding's pending work on every pass, whatever bits are set here.
        executeBindingsOn(this.noDataLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x80L;
        }
        // Resets the included binding as well, so the whole screen is rewritten on the next pass.
        noDataLayout.invalidateAll();
        requestRebind();
    }
}
