/*
 * Binds a summary screen to an offer price, a subtotal and an ImsSummaryBySkuViewModel filter.
 * Both numbers are formatted into string resources for the title and value texts. The filter's
 * summaries LiveData decides whether the content or the empty-state container is shown. Each
 * setter sets its own dirty bit, so executeBindings redoes only the affected steps. The included
 * header binding is kept in step: it receives the lifecycle owner, is invalidated and executed
 * with this binding, and counts toward pending bindings.
 */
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
import app.domain.ImsSummaryBySkuViewModel;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.dalveno.robiSfa.R;

import java.util.List;

public class SummaryBinding extends ImsSummaryBySkuBinding {

    /**
     * Eight slots are used. Slot 4, the summary list container, includes summary_no_data_layout,
     * whose binding lands in slot 6; imgFilter is found by id into slot 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(4, new String[] {"summary_no_data_layout"}, new int[] {6}, new int[] {R.layout.summary_no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgFilter, 7);
    }

    /**
     * Bits: 0x1 local field 0, 0x2 summaries LiveData value, 0x4 offer price, 0x10 subtotal, 0x20
     * filter, 0x40 full refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ConstraintLayout rootLayout2;
    @NonNull
    private final LinearLayout llSummaryList;

    public SummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved; slot 1 holds the summaries LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 2,
                (ImageView) bindings[7],
                (LinearLayout) bindings[5],
                (EmptyStateBinding) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        // Registers the included header as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(headerLayout);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[1];
        this.rootLayout2.setTag(null);
        this.llSummaryList = (LinearLayout) bindings[4];
        this.llSummaryList.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelState(EmptyStateBinding ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemsLiveData(LiveData<List<ImsSummaryBySkuDto>> ItemsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0x1 and slot 1 sets bit 0x2. Only fieldId 0 is acted on.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((EmptyStateBinding) object, fieldId);
            case 1 :
                return onChangeItemsLiveData((LiveData<List<ImsSummaryBySkuDto>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included binding observe LiveData as well. Without an
        // owner, LiveData registrations receive no updates.
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setOfferPrice(@Nullable Double newOfferPrice) {
        this.offerPrice = newOfferPrice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer newCount) {
        // Only stores the value. No bit is set and no rebind is requested, so changing the count
        // alone refreshes no view.
        this.count = newCount;
    }

    @Override
    public void setSubTotal(@Nullable Double newSubTotal) {
        this.subTotal = newSubTotal;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void setFilter(@Nullable ImsSummaryBySkuViewModel newSummaryViewModel) {
        this.filter = newSummaryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // offerPrice
        Double presenterOfferPrice = this.offerPrice;
        // subTotal
        Double presenterSubTotal = this.subTotal;
        // summaryViewModel
        ImsSummaryBySkuViewModel summaryViewModel = this.filter;
        // formatted total amount
        String presenterTitleFormatPresenterOfferPriceDouble0 = null;
        // formatted total volume
        String presenterTitleFormatPresenterSubTotalDouble1 = null;
        // AppUtils.isEmpty(summaryViewModel.summaries.getValue())
        boolean summaryViewModelSummariesValueJavaUtilListTrafficSummaryDtoEmpty = false;
        // AppUtils.isNotEmpty(summaryViewModel.summaries.getValue())
        boolean summaryViewModelSummariesValueJavaUtilListTrafficSummaryDtoNotEmpty = false;
        // summaryViewModel.showVolumeWithAmount
        boolean summaryViewModelShowVolumeWithAmount = false;

        // 0x44 means the offer price changed or a full refresh. safeUnbox turns null into 0.0, so
        // a missing price is still formatted, as 0.0.
        if ((dirtyFlags & 0x44L) != 0L) {
            double presenterOfferPriceDouble = safeUnbox(presenterOfferPrice);
            presenterTitleFormatPresenterOfferPriceDouble0 = UiHelper.formatWithResolved(getRoot().getContext(),
                    titleText.getResources().getString(R.string.order_summary_total_amount), presenterOfferPriceDouble);
        }
        // 0x50 means the subtotal changed or a full refresh, with the same null-to-zero rule.
        if ((dirtyFlags & 0x50L) != 0L) {
            double presenterSubTotalDouble = safeUnbox(presenterSubTotal);
            presenterTitleFormatPresenterSubTotalDouble1 = UiHelper.formatWithResolved(getRoot().getContext(),
                    valueText.getResources().getString(R.string.order_summary_total_volume_colon_tv), presenterSubTotalDouble);
        }
        // 0x62 means the summaries value changed, the filter was replaced, or a full refresh.
        if ((dirtyFlags & 0x62L) != 0L) {
            // summaryViewModel.summaries
            LiveData<List<ImsSummaryBySkuDto>> summaryViewModelSummaries = null;
            if(summaryViewModel != null) {
                summaryViewModelSummaries = summaryViewModel.getSummaries();
            }
            // Slot 1 now observes the current filter's summaries. Replacing the filter moves the
            // observer, and a null filter removes it.
            updateLiveDataRegistration(1, summaryViewModelSummaries);
            // summaryViewModel.summaries.getValue()
            List<ImsSummaryBySkuDto> summaryViewModelSummariesValue = null;
            if (summaryViewModelSummaries != null) {
                summaryViewModelSummariesValue = summaryViewModelSummaries.getValue();
            }
            summaryViewModelSummariesValueJavaUtilListTrafficSummaryDtoEmpty = AppUtils.isEmpty(summaryViewModelSummariesValue);
            summaryViewModelSummariesValueJavaUtilListTrafficSummaryDtoNotEmpty = AppUtils.isNotEmpty(summaryViewModelSummariesValue);
            // showVolumeWithAmount is reread only on a filter change or a full refresh. A list
            // change alone (flags 0x2) skips the valueText visibility update below, so its
            // previous visibility stays.
            if ((dirtyFlags & 0x60L) != 0L && summaryViewModel != null) {
                summaryViewModelShowVolumeWithAmount = summaryViewModel.isShowVolumeWithAmount();
            }
        }

        if ((dirtyFlags & 0x62L) != 0L) {
            // Both content containers show when the list is non-empty, and the empty-state
            // container shows when it is empty.
            ViewBinder.setVisibleIfTrue(this.rootLayout, summaryViewModelSummariesValueJavaUtilListTrafficSummaryDtoNotEmpty);
            ViewBinder.setVisibleIfTrue(this.rootLayout2, summaryViewModelSummariesValueJavaUtilListTrafficSummaryDtoNotEmpty);
            ViewBinder.setVisibleIfTrue(this.llSummaryList, summaryViewModelSummariesValueJavaUtilListTrafficSummaryDtoEmpty);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            this.titleText.setText(presenterTitleFormatPresenterOfferPriceDouble0);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.valueText, summaryViewModelShowVolumeWithAmount);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            this.valueText.setText(presenterTitleFormatPresenterSubTotalDouble1);
        }
        // Runs the included layout's pending bindings in the same pass, so header and body update
        // together.
        ViewDataBinding.executeBindingsOn(this.headerLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, even when this binding's own flags are clear.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        // Invalidating the include as well makes a full refresh cover its views too.
        headerLayout.invalidateAll();
        requestRebind();
    }

}
