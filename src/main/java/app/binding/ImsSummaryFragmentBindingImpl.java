package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.domain.ImsMarketViewModel;

import com.dalveno.generic.dto.ImsSummaryDTO;

import java.util.List;

/**
 * Binds the IMS summary screen. Visibility of the icon, list, back arrow and content layout
 * follows the summary list and canGoBack; count goes to the included progress layout.
 */
public class ImsSummaryFragmentBindingImpl extends ImsSummaryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots in total. circular_progress_indicator_layout is included at slot 6, inside the
        // view in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[]{"circular_progress_indicator_layout"}, new int[]{6}, new int[]{com.dalveno.robiSfa.R.layout.circular_progress_indicator_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 16 are only located by id and have no bound values.
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.imgFilter, 7);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.guideLine, 8);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.secondGuideLine, 9);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvTarget, 10);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvAchievement, 11);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvRdt, 12);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvTargetValue, 13);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvAchievementValue, 14);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvRdtValue, 15);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvMarket, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Bits: 0x1 summary list, 0x2 progress include, 0x4 canGoBack, 0x8 count, 0x40 view model,
     * 0x100 full rebind. 0x200 and 0x400 are set only on the local copy in executeBindings(), to record which
     * canGoBack branch applies.
     */
    private long mDirtyFlags = -1L;

    public ImsSummaryFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ImsSummaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 is the summary LiveData, 1 is the included progress binding, and 2
        // is the canGoBack LiveData.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (CircularProgressIndicatorLayoutBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        this.rootLayout.setTag(null);
        this.ivIcon.setTag(null);
        this.ivArrow.setTag(null);
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        setContainedBinding(toolbarInclude);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        // Work is pending if either this binding or the included one has unapplied changes.
        if (toolbarInclude.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit is set here and the included binding is reset too, so both
                // redraw on the next pass.
                mDirtyFlags = 0x100L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.ImsSummaryDTO>>) object, fieldId);
            case 1 :
                return onChangeProgressIndicator((CircularProgressIndicatorLayoutBinding) object, fieldId);
            case 2 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.ImsSummaryDTO>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressIndicator(CircularProgressIndicatorLayoutBinding ProgressIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized(this) {
            // Count affects only the included layout's progress, through the 0x108 check in executeBindings().
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ImsMarketViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = this.count;
        ImsMarketViewModel viewModel = this.viewModel;
        LiveData<List<ImsSummaryDTO>> viewModelSummaryLive = null;
        List<ImsSummaryDTO> viewModelSummaryLiveValue = null;
        int viewModelSummaryLiveValueSize = 0;
        boolean viewModelSummaryLiveValueIsNull = false;
        boolean viewModelSummaryLiveValueNotEmpty = false;
        boolean viewModelCanGoBackLiveValueUnboxed = false;
        java.lang.Boolean viewModelCanGoBackLiveValue = null;
        boolean viewModelSummaryLiveValueIsEmpty = false;
        boolean contentLayoutVisibility = false;

        // 0x145 covers the summary, canGoBack, view model and full-rebind bits. All of them can
        // change the content layout's visibility.
        if ((dirtyFlags & 0x145L) != 0) {

                // 0x141 limits the list reads to a changed list, a new view model or a full
                // rebind.
                if ((dirtyFlags & 0x141L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.summaryLive
                            viewModelSummaryLive = viewModel.getSummaryLive();
                        }
                        updateLiveDataRegistration(0, viewModelSummaryLive);

                        if (viewModelSummaryLive != null) {
                            // read viewModel.summaryLive.getValue()
                            viewModelSummaryLiveValue = viewModelSummaryLive.getValue();
                        }
                        if (viewModelSummaryLiveValue != null) {
                            // read viewModel.summaryLive.getValue().size()
                            viewModelSummaryLiveValueSize = viewModelSummaryLiveValue.size();
                        }
                        // With a null list, IsNull is true and size stays 0, so NotEmpty is false.
                        // An empty list gives false and false. Three items give false and true.
                        viewModelSummaryLiveValueIsNull = viewModelSummaryLiveValue == null;
                        viewModelSummaryLiveValueNotEmpty = viewModelSummaryLiveValueSize > 0;
                }

                LiveData<Boolean> viewModelCanGoBackLive = null;
                if (viewModel != null) {
                    // read viewModel.canGoBackLive
                    viewModelCanGoBackLive = viewModel.getCanGoBackLive();
                }
                // canGoBack is registered as id 2 whenever any of the 0x145 bits is dirty.
                updateLiveDataRegistration(2, viewModelCanGoBackLive);

                if (viewModelCanGoBackLive != null) {
                    // read viewModel.canGoBackLive.getValue()
                    viewModelCanGoBackLiveValue = viewModelCanGoBackLive.getValue();
                }

                // safeUnbox turns a null Boolean into false.
                viewModelCanGoBackLiveValueUnboxed = safeUnbox(viewModelCanGoBackLiveValue);
                // The check always holds here. It records the branch on the local copy: 0x400 when
                // going back is possible, 0x200 otherwise.
                if ((dirtyFlags & 0x145L) != 0) {
                    if (viewModelCanGoBackLiveValueUnboxed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
        }
        // 0x400: the empty check is only needed when going back is possible
        if ((dirtyFlags & 0x400L) != 0) {

                // The list is read again here. When only canGoBack changed (0x4), the 0x141 block
                // was skipped and the list has not been read yet.
                if (viewModel != null) {
                    viewModelSummaryLive = viewModel.getSummaryLive();
                }
                updateLiveDataRegistration(0, viewModelSummaryLive);

                if (viewModelSummaryLive != null) {
                    viewModelSummaryLiveValue = viewModelSummaryLive.getValue();
                }

            // A null list falls back to the size computed earlier, which is 0, so it counts as
            // empty. For example, canGoBack true with a null list shows the content layout.
            viewModelSummaryLiveValueIsEmpty = (viewModelSummaryLiveValue != null ? viewModelSummaryLiveValue.size() : viewModelSummaryLiveValueSize) == 0;
        }

        // The content layout is visible only when going back is possible and the list is null or
        // empty. Otherwise it stays false.
        if ((dirtyFlags & 0x145L) != 0) {
            if (viewModelCanGoBackLiveValueUnboxed) {
                contentLayoutVisibility = viewModelSummaryLiveValueIsEmpty;
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {

            ViewBinder.setVisibleIfTrue(this.ivIcon, viewModelSummaryLiveValueIsNull);
            ViewBinder.setVisibleIfTrue(this.recyclerView, viewModelSummaryLiveValueNotEmpty);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // The boxed value is passed, so it can be null here.
            ViewBinder.setVisibleIfTrue(this.ivArrow, viewModelCanGoBackLiveValue);
        }
        if ((dirtyFlags & 0x145L) != 0) {

            ViewBinder.setVisibleIfTrue(this.contentLayout, contentLayoutVisibility);
        }
        // 0x108 means count changed or a full rebind was requested.
        if ((dirtyFlags & 0x108L) != 0) {

            toolbarInclude.setProgress(count);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarInclude);
    }
}
