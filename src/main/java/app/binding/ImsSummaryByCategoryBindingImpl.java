package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.domain.ImsSummaryViewModel;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ImsSummaryByCategoryDto;
import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Binds the IMS summary: total and average text, and content versus no-data visibility driven by
 * the summary list, with an included summary_no_data_layout binding.
 */
public class ImsSummaryByCategoryBindingImpl extends ImsSummaryByCategoryBinding {

    /**
     * 8 slots. The include is declared on slot 4 (noDataLayout), and its binding is placed in slot
     * 6.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES.setIncludes(4
            , new String[] {"summary_no_data_layout"}
            , new int[] {6}
            , new int[] {R.layout.summary_no_data_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.imgFilter, 7);
    }
    // views
    private final ScrollView scrollView;
    private final ConstraintLayout contentLayout;
    private final LinearLayout noDataLayout;


    public ImsSummaryByCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }
    private ImsSummaryByCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: slot 0 is the included binding and slot 1 is the summary
        // LiveData.
        super(bindingComponent, root, 2
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[5]
                , (EmptyStateBinding) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );
        this.container.setTag(null);
        // Makes the included binding part of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.summaryItem);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.noDataLayout = (LinearLayout) bindings[4];
        this.noDataLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the "all" flag, and every mask below (0x44, 0x50, 0x60, 0x62) includes
                // it. The included binding keeps its own flags, so it is invalidated separately.
                dirtyFlags = 0x40L;
        }
        summaryItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (summaryItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNoDataChanged((EmptyStateBinding) object, fieldId);
            case 1 :
                return onSummaryListChanged((LiveData<List<ImsSummaryByCategoryDto>>) object, fieldId);
        }
        return false;
    }
    private boolean onNoDataChanged(EmptyStateBinding NoData, int fieldId) {
        // Flag 0x1 is tested by no mask in executeBindings; the pass it triggers still runs the
        // included binding at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onSummaryListChanged(LiveData<List<ImsSummaryByCategoryDto>> SummaryList, int fieldId) {
        // fieldId 0 means the list value changed. Flag 0x2 reruns only the visibility block (mask
        // 0x62).
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so it can observe LiveData too.
        this.summaryItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTotal(Double Total) {
        this.total = Total;
        synchronized(this) {
            // Flag 0x4 recomputes only the total text (mask 0x44).
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer Count) {
        this.count = Count;
    }

    @Override
    public void setAverage(Double Average) {
        this.average = Average;
        synchronized(this) {
            // Flag 0x10 recomputes only the average text (mask 0x50).
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ImsSummaryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // A new view model re-registers the summary LiveData and rereads showVolumeWithAmount.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Double total = this.total;
        Double average = this.average;
        ImsSummaryViewModel viewModel = this.viewModel;
        String totalText = null;
        String averageText = null;
        LiveData<List<ImsSummaryByCategoryDto>> viewModelSummary = null;
        List<ImsSummaryByCategoryDto> viewModelSummaryGetValue = null;
        boolean isEmptyViewModelSummary = false;
        boolean isNotEmptyViewModelSummary = false;
        boolean viewModelShowVolumeWithAmount = false;

        if ((dirtyFlags & 0x44L) != 0) {
            // read total
            double totalValue = ViewDataBinding.safeUnbox(total);
            totalText = UiHelper.formatWithResolved(getRoot().getContext(),
                    titleText.getResources().getString(R.string.order_summary_total_amount), totalValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // read average
            double averageValue = ViewDataBinding.safeUnbox(average);
            averageText = UiHelper.formatWithResolved(getRoot().getContext(),
                    valueText.getResources().getString(R.string.order_summary_total_volume_colon_tv), averageValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.summary
                    viewModelSummary = viewModel.getSummary();
                }
                // Called with null when there is no view model, which drops the observer on the
                // previous list.
                updateLiveDataRegistration(1, viewModelSummary);

                if (viewModelSummary != null) {
                    // read viewModel.summary.getValue()
                    viewModelSummaryGetValue = viewModelSummary.getValue();
                }

                // Container and content show for a non-empty list, and the no-data layout for an
                // empty one.
                isEmptyViewModelSummary = AppUtils.isEmpty(viewModelSummaryGetValue);
                isNotEmptyViewModelSummary = AppUtils.isNotEmpty(viewModelSummaryGetValue);
                // showVolumeWithAmount is reread only when the view model or the "all" flag
                // changes, not on a list change alone. It stays false without a view model.
                if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                    // read viewModel.showVolumeWithAmount
                    viewModelShowVolumeWithAmount = viewModel.isShowVolumeWithAmount();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBinder.setVisibleIfTrue(this.container, isNotEmptyViewModelSummary);
            ViewBinder.setVisibleIfTrue(this.contentLayout, isNotEmptyViewModelSummary);
            ViewBinder.setVisibleIfTrue(this.noDataLayout, isEmptyViewModelSummary);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.titleText.setText(totalText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBinder.setVisibleIfTrue(this.valueText, viewModelShowVolumeWithAmount);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.valueText.setText(averageText);
        }
        // The included layout is bound last, after this binding's own views.
        executeBindingsOn(this.summaryItem);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summaryItem
        flag 1 (0x2L): viewModel.summary
        flag 2 (0x4L): total
        flag 4 (0x10L): average
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
