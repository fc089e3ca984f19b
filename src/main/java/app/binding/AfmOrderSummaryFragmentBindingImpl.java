package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.order.AfmOrderModel;

import com.dalveno.generic.dto.OrderSummaryDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Binds the order summary layout. Dirty bits: 0x1 summary list, 0x2 loading, 0x4 model, 0x8 full
 * invalidate. The bits 0x10 (not loading) and 0x20 (loading) are only set on the local copy during
 * executeBindings.
 */
public class AfmOrderSummaryFragmentBindingImpl extends AfmOrderSummaryFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // tvMarket only needs a binding slot, and 5 is the index its view takes in the bindings
        // array that the constructor casts.
        viewsWithIds.put(R.id.tvMarket, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout summaryLayout;
    /**
     * Starts at -1 so every bit is dirty until the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1;

    public AfmOrderSummaryFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private AfmOrderSummaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: summary list at id 0 and loading at id 1,
        // matching onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        // Clearing the tags that mapBindings used to find these views returns them to plain views.
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.summaryLayout.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Every mask below (0xd, 0xe, 0xf) includes 0x8, so a full invalidate rebinds every
            // view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // These ids match the updateLiveDataRegistration calls in executeBindings: 0 is
                // the summary list and 1 is loading.
                return onChangeSummaryList((androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.OrderSummaryDTO>>) object, fieldId);
            case 1:
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSummaryList(androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.OrderSummaryDTO>> SummaryList, int fieldId) {
        // For a LiveData, only field id 0, the whole value, is treated as a change; any other id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable AfmOrderModel Model) {
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and clear the bits under the lock, so a change that arrives during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AfmOrderModel model = this.mModel;
        boolean summaryListEmpty = true;
        boolean showSummaryLayout = false;
        LiveData<List<OrderSummaryDTO>> modelSummaryList;
        List<OrderSummaryDTO> summaryList;
        int summaryListSize;
        boolean summaryListNull;
        boolean summaryListNotEmpty;
        boolean loading;
        Boolean modelLoadingValue;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means list, model or invalidate. A change to loading alone (0x2) does not
            // re-read the list here.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    modelSummaryList = model.getSummaryList();
                } else {
                    modelSummaryList = null;
                }
                // Re-registering id 0 moves the observer onto the model's current LiveData, or
                // stops observing when it is null.
                updateLiveDataRegistration(0, modelSummaryList);
                if (modelSummaryList != null) {
                    summaryList = modelSummaryList.getValue();
                } else {
                    summaryList = null;
                }
                if (summaryList != null) {
                    summaryListSize = summaryList.size();
                } else {
                    summaryListSize = 0;
                }
                summaryListNull = summaryList == null;
                summaryListNotEmpty = summaryListSize > 0;
            } else {
                summaryListSize = 0;
                summaryListNull = false;
                summaryListNotEmpty = false;
                modelSummaryList = null;
                summaryList = null;
            }
            LiveData<Boolean> modelLoading;
            if (model != null) {
                modelLoading = model.getLoading();
            } else {
                modelLoading = null;
            }
            updateLiveDataRegistration(1, modelLoading);
            if (modelLoading != null) {
                modelLoadingValue = modelLoading.getValue();
            } else {
                modelLoadingValue = null;
            }
            // safeUnbox turns a null loading value into false.
            loading = ViewDataBinding.safeUnbox(modelLoadingValue);
            // These bits exist only in this pass; 0x20 decides below whether list emptiness is
            // worked out.
            if (loading) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        } else {
            loading = false;
            summaryListSize = 0;
            summaryListNull = false;
            summaryListNotEmpty = false;
            modelLoadingValue = null;
            modelSummaryList = null;
            summaryList = null;
        }

        // the list emptiness is only needed while loading is set
        if ((dirtyFlags & 0x20L) != 0) {
            if (model != null) {
                modelSummaryList = model.getSummaryList();
            }
            updateLiveDataRegistration(0, modelSummaryList);
            if (modelSummaryList != null) {
                summaryList = modelSummaryList.getValue();
            }
            // For example, with loading true and a list of 3, the size is not 0, so the list is
            // not empty and the summary layout stays hidden. With loading true and a null or empty
            // list, it is shown.
            if ((summaryList != null ? summaryList.size() : summaryListSize) != 0) {
                summaryListEmpty = false;
            }
        } else {
            summaryListEmpty = false;
        }

        // showSummaryLayout is true only while loading with an empty list; in every other case it
        // stays false.
        if ((dirtyFlags & 0xfL) != 0 && loading) {
            showSummaryLayout = summaryListEmpty;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            ViewBinder.setVisibleIfTrue(imageOne, summaryListNull);
            ViewBinder.setVisibleIfTrue(itemList, summaryListNotEmpty);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // imageTwo gets the boxed loading value, which may be null, not the unboxed flag.
            ViewBinder.setVisibleIfTrue(imageTwo, modelLoadingValue);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ViewBinder.setVisibleIfTrue(summaryLayout, showSummaryLayout);
        }
    }
}
