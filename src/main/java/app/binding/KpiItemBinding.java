/*
 * Binds a KPI card to an icon, a content layout and several text views. Its inputs are a count of
 * KPI results, a code, a minimum and a maximum value, and a loading flag. Setters and LiveData
 * callbacks each set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits changed. The two LiveData
 * values are fetched from the view model and observed through local slots 0 and 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.kpi.KpiReportViewModel;
import app.base.ViewBinder;

import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.robiSfa.R;

import java.util.List;

public class KpiItemBinding extends UserKpiFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps IDs of views that carry no binding expression to their slots in the bindings array.
     * Slots 0 to 6 are left for the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 KPI list LiveData, 2 loading LiveData, 4 maxValue, 8 minValue, 16 code, 32
     * viewModel, 64 full refresh. executeBindings also adds 128 or 256 to its local copy to record
     * whether loading is false or true.
     */
    private long mDirtyFlags;
    private final ConstraintLayout layoutContent;
    private final LinearLayout layoutRoot;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.glIcon, 7);
        sViewsWithIds.put(R.id.progressView, 8);
        sViewsWithIds.put(R.id.ivIcon, 9);
        sViewsWithIds.put(R.id.cvCount, 10);
        sViewsWithIds.put(R.id.tvCountTitle, 11);
        sViewsWithIds.put(R.id.tvMarket, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
    }

    {
        // Starts with every bit set. The constructor's invalidateAll then narrows it to bit 64.
        this.mDirtyFlags = -1L;
    }

    public KpiItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-slot array, one slot per view, which the private constructor
        // casts into the superclass fields by slot number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private KpiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observable slots, matching the two indices used with
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 2, (androidx.cardview.widget.CardView) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (com.dalveno.generic.ui.common.LinearProgressWithIconView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the tags mapBindings used to find these views, and setRootTag links the root to
        // this binding before the first full bind is scheduled.
        this.imageOne.setTag((Object) null);
        this.layoutContent = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.layoutContent.setTag((Object) null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag((Object) null);
        this.textTitle.setTag((Object) null);
        this.textLabel.setTag((Object) null);
        this.textDetail.setTag((Object) null);
        this.textFooter.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier partial bits are dropped. Bit 64 alone passes
            // every view mask in executeBindings.
            this.mDirtyFlags = 64;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Slot 0 is the KPI list LiveData and slot 1 the loading LiveData. Any other slot reports
        // no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeKpiList((LiveData<List<PlanVisitOrderInvoiceKpiDto>>) variable, fieldId);
            case 1:
                return this.onChangeLoading((LiveData<Boolean>) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeKpiList(LiveData<List<PlanVisitOrderInvoiceKpiDto>> kpiList, int fieldId) {
        // Only fieldId 0 counts as a change here. Other ids return false and leave the flags
        // untouched, which also holds for onChangeLoading.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // The field is assigned before the rebind is requested, so the next executeBindings reads
        // the new code.
        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setViewModel(app.kpi.KpiReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer maxValue = this.maxValue;
        Integer minValue = this.minValue;
        String code = this.code;
        KpiReportViewModel viewModel = this.viewModel;
        boolean listEmpty = true;
        boolean showEmptyLayout = false;
        // safeUnbox turns a null maxValue into 0, so the footer shows only for a positive maximum.
        // A maxValue of 5 shows it, while null or 0 hides it.
        boolean showFooter = (dirtyFlags & 68) != 0 && ViewDataBinding.safeUnbox(maxValue) > 0;
        // 99 covers the list, loading, viewModel and full-refresh bits, which are the inputs of
        // the list size and the content layout.
        long listOrLoadingFlags = dirtyFlags & 99;
        Boolean loadingValue = null;
        LiveData<List<PlanVisitOrderInvoiceKpiDto>> kpiList = null;
        List<PlanVisitOrderInvoiceKpiDto> list;
        int size;
        boolean isLoading;
        if (listOrLoadingFlags != 0) {
            // 97 means the list or its source changed. The LiveData is re-registered in slot 0 so
            // later list changes set bit 1. A missing LiveData or value counts as size 0.
            if ((dirtyFlags & 97) != 0) {
                if (viewModel != null) {
                    kpiList = viewModel.getKpiResults();
                } else {
                    kpiList = null;
                }
                this.updateLiveDataRegistration(0, kpiList);
                if (kpiList != null) {
                    list = kpiList.getValue();
                } else {
                    list = null;
                }
                if (list != null) {
                    size = list.size();
                } else {
                    size = 0;
                }
            } else {
                size = 0;
                kpiList = null;
                list = null;
            }
            LiveData<Boolean> loading;
            if (viewModel != null) {
                // The loading value comes from getCanGoBack. Registering it in slot 1 makes its
                // changes set bit 2, and a null value unboxes to false.
                loading = viewModel.getCanGoBack();
            } else {
                loading = null;
            }
            this.updateLiveDataRegistration(1, loading);
            if (loading != null) {
                loadingValue = loading.getValue();
            }
            isLoading = ViewDataBinding.safeUnbox(loadingValue);
            if (listOrLoadingFlags != 0) {
                // Records the branch taken, 256 when loading and 128 otherwise, so the empty check
                // below runs only while loading.
                if (isLoading) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        } else {
            isLoading = false;
            size = 0;
            loadingValue = null;
            list = null;
        }
        if ((dirtyFlags & 256) != 0) {
            // Reads the list again while loading, since the size above was never fetched when only
            // the loading bit was dirty.
            LiveData<List<PlanVisitOrderInvoiceKpiDto>> kpiListData = viewModel != null ? viewModel.getKpiResults() : kpiList;
            this.updateLiveDataRegistration(0, kpiListData);
            if (kpiListData != null) {
                list = kpiListData.getValue();
            }
            if (list != null) {
                size = list.size();
            }
            if (size != 0) {
                listEmpty = false;
            }
        } else {
            // When not loading, the list counts as not empty, so the content layout stays hidden.
            listEmpty = false;
        }
        long contentFlags = dirtyFlags & 99;
        // The content layout is visible only while loading with an empty list. Loading with size 0
        // shows it, while loading with size 3 or not loading hides it.
        if (contentFlags != 0 && isLoading) {
            showEmptyLayout = listEmpty;
        }
        // 98 covers the loading, viewModel and full bits. The icon's visibility follows the raw
        // Boolean, which may be null.
        if ((dirtyFlags & 98) != 0) {
            ViewBinder.setVisible(this.imageOne, loadingValue);
        }
        if (contentFlags != 0) {
            ViewBinder.setVisible(this.layoutContent, showEmptyLayout);
        }
        if ((dirtyFlags & 97) != 0) {
            // The title shows the list size, which is 0 when there is no view model, LiveData or
            // value.
            ViewBinder.setIntText(this.textTitle, size);
        }
        if ((dirtyFlags & 80) != 0) {
            ViewBinder.setStringText(this.textLabel, code);
        }
        if ((dirtyFlags & 72) != 0) {
            ViewBinder.setIntegerText(this.textDetail, minValue);
        }
        if ((dirtyFlags & 68) != 0) {
            ViewBinder.setVisible(this.textFooter, showFooter);
            // The footer text joins the distributor-total label with maxValue and is written even
            // when the footer is hidden.
            ViewBinder.setLabeledInteger(this.textFooter, this.textFooter.getResources().getString(R.string.kpi_total_distributor_tv), maxValue);
        }
    }
}
