/*
 * Binds a service-income summary screen: an item count, three amount labels, a busy progress bar
 * and an add button. Its inputs are an IncomeListViewModel (listState), a
 * SubmitPermissionViewModel (progressState) and a busy flag. Setters OR a bit into mDirtyFlags and
 * request a rebind. Five LiveData are observed in slots 0 to 4, and a new value in any of them
 * reaches onFieldChange, which sets that slot's bit. executeBindings takes and clears the bits,
 * re-reads only the LiveData whose own bit, owning view model or full invalidation is marked, and
 * then writes only the views they feed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.income2.IncomeListViewModel;
import app.income2.SubmitPermissionViewModel;

import com.dalveno.generic.dto.microservice.ServiceIncomeDto;
import com.dalveno.robiSfa.R;

import java.util.List;

public class ServiceIncomeSummaryBinding extends ProgressListBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Only the total card and the list are found by id, at slots 8 and 9. The other slots come
        // from binding tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cv_total_section, 8);
        VIEW_IDS.put(R.id.recycler_view, 9);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.TextView tvDiscount;
    private final android.widget.TextView tvSubtotal;
    private final android.widget.TextView tvTotalAmount;
    private final android.widget.TextView tvTotalItems;
    // variables
    private long mDirtyFlags = -1L;

    public ServiceIncomeSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                       View root) {
        // mapBindings fills ten slots from root, and the private constructor hands them out.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    // constructor
    private ServiceIncomeSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 5,
                (androidx.cardview.widget.CardView) bindings[8],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7],
                (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[9]
        );
        this.fabAdd.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTotalItems = (android.widget.TextView) bindings[2];
        this.tvTotalItems.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSubtotal = (android.widget.TextView) bindings[4];
        this.tvSubtotal.setTag(null);
        this.tvDiscount = (android.widget.TextView) bindings[5];
        this.tvDiscount.setTag(null);
        this.tvTotalAmount = (android.widget.TextView) bindings[6];
        this.tvTotalAmount.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The setters mark busy with 0x40, listState with 0x20 and progressState with 0x80, each under
     * the lock, before notifying and requesting a rebind.
     */
    @Override
    public void setBusy(boolean busy) {
        this.isBusy = busy;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setListState(IncomeListViewModel listState) {
        this.listState = listState;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public void setProgressState(SubmitPermissionViewModel progressState) {
        this.progressState = progressState;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    /**
     * Bits: 0x1 submit status, 0x2 service list, 0x4 service total, 0x8 grand total and 0x10 MRP
     * total (LiveData slots 0 to 4). Then 0x20 listState, 0x40 busy, 0x80 progressState and 0x100
     * full invalidation. The pair 0x200/0x400 is added to the local copy for loading false/true.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        IncomeListViewModel listState = this.listState;
        boolean isBusy = this.isBusy;
        SubmitPermissionViewModel progressState = this.progressState;
        boolean fabVisible = false;
        boolean hasItems;
        int sizeSum;
        Long subTotal;
        Long totalAmount;
        Long discount;
        // The 0x13e mask covers every bit this block reads from listState. When none is set, the
        // list values take defaults, but the views using them stay untouched because their own
        // masks are also clear.
        if ((dirtyFlags & 0x13eL) != 0L) {
            if ((dirtyFlags & 0x122L) != 0L) {
                LiveData<List<ServiceIncomeDto>> serviceList;
                if (listState != null) {
                    serviceList = listState.getItems();
                } else {
                    serviceList = null;
                }
                // hasItems starts true and drops to false for an empty or missing list. For
                // example, three services give sizeSum 3 and a visible totals row, while a null
                // LiveData value gives 0 and hides the row.
                hasItems = true;
                // The registration is refreshed in slot 1 on each such pass, so replacing
                // listState moves observation to the new view model's list. A null LiveData clears
                // the slot.
                updateLiveDataRegistration(1, serviceList);
                List<ServiceIncomeDto> list;
                if (serviceList != null) {
                    list = serviceList.getValue();
                } else {
                    list = null;
                }
                if (list != null) {
                    sizeSum = list.size();
                } else {
                    sizeSum = 0;
                }
                if (sizeSum <= 0) {
                    hasItems = false;
                }
            } else {
                sizeSum = 0;
                hasItems = false;
            }
            // Each amount LiveData has its own slot and bit, so a change to one total rereads only
            // that total.
            if ((dirtyFlags & 0x124L) != 0L) {
                LiveData<Long> subTotalData;
                if (listState != null) {
                    subTotalData = listState.getServiceTotal();
                } else {
                    subTotalData = null;
                }
                updateLiveDataRegistration(2, subTotalData);
                if (subTotalData != null) {
                    subTotal = subTotalData.getValue();
                } else {
                    subTotal = null;
                }
            } else {
                subTotal = null;
            }
            if ((dirtyFlags & 0x128L) != 0L) {
                LiveData<Long> totalAmountData;
                if (listState != null) {
                    totalAmountData = listState.getGrandTotal();
                } else {
                    totalAmountData = null;
                }
                updateLiveDataRegistration(3, totalAmountData);
                if (totalAmountData != null) {
                    totalAmount = totalAmountData.getValue();
                } else {
                    totalAmount = null;
                }
            } else {
                totalAmount = null;
            }
            // This block reads getMrpTotal, and that value is what tvDiscount shows.
            if ((dirtyFlags & 0x130L) != 0L) {
                LiveData<Long> discountData;
                if (listState != null) {
                    discountData = listState.getMrpTotal();
                } else {
                    discountData = null;
                }
                updateLiveDataRegistration(4, discountData);
                if (discountData != null) {
                    discount = discountData.getValue();
                } else {
                    discount = null;
                }
            } else {
                discount = null;
            }
        } else {
            sizeSum = 0;
            hasItems = false;
            discount = null;
            totalAmount = null;
            subTotal = null;
        }
        // The 0x181 mask means full invalidation, progressState or the submit-status LiveData.
        long loadingDirty = dirtyFlags & 0x181L;
        boolean loading;
        if (loadingDirty != 0L) {
            LiveData<Boolean> loadingData;
            if (progressState != null) {
                loadingData = progressState.getSubmitStatus();
            } else {
                loadingData = null;
            }
            updateLiveDataRegistration(0, loadingData);
            // safeUnbox turns a missing LiveData, or a null value, into false.
            loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            if (loadingDirty != 0L) {
                if (loading) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            loading = false;
        }
        // canSubmit is read only when 0x400 was set in this pass, that is when loading was
        // true; otherwise it counts as false.
        boolean submitAllowed = (dirtyFlags & 0x400L) != 0L && progressState != null ? progressState.canSubmit() : false;
        long fabDirty = dirtyFlags & 0x181L;
        // fabVisible stays false unless loading is true in a pass that marks 0x181. For example, a
        // submit status of true with canSubmit true shows the button, while a submit status of
        // false hides it without consulting canSubmit.
        if (fabDirty != 0L && loading) {
            fabVisible = submitAllowed;
        }
        if (fabDirty != 0L) {
            ViewBinder.setVisibleIfTrue(fabAdd, fabVisible);
        }
        // The count label and the totals row share the list mask, so they always change together.
        if ((dirtyFlags & 0x122L) != 0L) {
            TextView view = tvTotalItems;
            ViewBinder.setLabeledCount(view, view.getResources().getString(R.string.service_total_item_tv), sizeSum);
            ViewBinder.setVisibleIfTrue(mboundView3, hasItems);
        }
        if ((dirtyFlags & 0x124L) != 0L) {
            TextView view = tvSubtotal;
            // The label string is passed along with the nullable amount, so a total from an absent
            // LiveData is handed on as null.
            ViewBinder.setLabeledObject(view, view.getResources().getString(R.string.common_taka_tv), subTotal);
        }
        if ((dirtyFlags & 0x130L) != 0L) {
            TextView view = tvDiscount;
            ViewBinder.setLabeledObject(view, view.getResources().getString(R.string.common_taka_tv), discount);
        }
        if ((dirtyFlags & 0x128L) != 0L) {
            TextView view = tvTotalAmount;
            ViewBinder.setLabeledObject(view, view.getResources().getString(R.string.common_taka_tv), totalAmount);
        }
        // The progress bar follows only the busy flag, not the submit status.
        if ((dirtyFlags & 0x140L) != 0L) {
            ViewBinder.setVisibleIfTrue(progressBar, isBusy);
        }
    }

    // hasPendingBindings
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, since no included layout is attached.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // invalidateAll
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 0x100, so one full pass re-reads all five
            // LiveData and refreshes every view.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    // onFieldChange
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration in executeBindings.
        // Unknown ids return false and schedule nothing.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeServiceList((LiveData<List<ServiceIncomeDto>>) object, fieldId);
            case 2:
                return onChangeSubTotal((LiveData<Long>) object, fieldId);
            case 3:
                return onChangeTotalAmount((LiveData<Long>) object, fieldId);
            case 4:
                return onChangeDiscount((LiveData<Long>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below sets its slot's bit only for fieldId 0, the whole-object change. It
     * returns true so that a rebind is scheduled.
     */
    private boolean onChangeDiscount(LiveData<Long> discount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubTotal(LiveData<Long> subTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeServiceList(LiveData<List<ServiceIncomeDto>> serviceList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTotalAmount(LiveData<Long> totalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
