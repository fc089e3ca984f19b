/*
 * Binds a scrollable summary screen to a MarketSyvaNorViewModel: the title shows how many member
 * ids are selected, and the icon's visibility follows the canGoBack flag. Both values are
 * LiveData, so the binding observes them in local slots 0 and 1 and receives onFieldChange calls
 * when they emit. Dirty bits record what changed: 0x1 for the selected ids, 0x2 for canGoBack, 0x4
 * for a new view model and 0x8 for a full refresh. executeBindings re-reads and rebinds only the
 * parts those bits touch.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import app.syvanor.MarketSyvaNorViewModel;

import com.dalveno.robiSfa.R;

import java.util.Set;

public class SummaryCountBinding extends SyvaNorListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvCount, 3);
        sViewsWithIds.put(R.id.tvCountTitle, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    @NonNull
    private final NestedScrollView mboundView0;

    public SummaryCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SummaryCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData observer slots used in
        // executeBindings.
        super(bindingComponent, root, 2
            , (CardView) bindings[3]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These slot numbers match the updateLiveDataRegistration calls: slot 0 holds
                // selectedMemberIds and slot 1 holds the canGoBack LiveData.
                return onChangeSelectedIds((LiveData<Set<Long>>) object, fieldId);
            case 1 :
                return onChangeLoadingState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedIds(LiveData<Set<Long>> object, int fieldId) {
        // Field id 0 is the data-binding id for a change to the whole object, which is how a
        // LiveData emission is reported; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable MarketSyvaNorViewModel viewModel) {
        // A new view model sets 0x4, which both masks in executeBindings include, so both LiveData
        // values are read again from the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        int viewModelSelectedMemberIdsSize = 0;
        MarketSyvaNorViewModel viewModel = this.viewModel;
        Boolean viewModelCanGoBackGetValue = null;

        // 0xf matches any bit. 0xd means selected ids, new model or refresh, and 0xe means
        // canGoBack, new model or refresh.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                    LiveData<Set<Long>> viewModelSelectedMemberIds = null;
                    if (viewModel != null) {
                        // read viewModel.selectedMemberIds
                        viewModelSelectedMemberIds = viewModel.getSelectedMemberIds();
                    }
                    // Called with the current model's LiveData, or with null when there is no
                    // model, so slot 0 follows whichever object the model now returns.
                    updateLiveDataRegistration(0, viewModelSelectedMemberIds);
                    Set<Long> viewModelSelectedMemberIdsGetValue = null;
                    if (viewModelSelectedMemberIds != null) {
                        viewModelSelectedMemberIdsGetValue = viewModelSelectedMemberIds.getValue();
                    }
                    // With no model, no LiveData or no value yet, the count stays 0. For example,
                    // an emitted set of three ids sets 0x1; 0x1 & 0xd is nonzero, so the title
                    // gets 3, while 0x1 & 0xe is zero and the icon is left alone.
                    if (viewModelSelectedMemberIdsGetValue != null) {
                        viewModelSelectedMemberIdsSize = viewModelSelectedMemberIdsGetValue.size();
                    }
                }

                if ((dirtyFlags & 0xeL) != 0) {
                    LiveData<Boolean> viewModelCanGoBack = null;
                    if (viewModel != null) {
                        // read viewModel.canGoBack
                        viewModelCanGoBack = viewModel.getCanGoBack();
                    }
                    updateLiveDataRegistration(1, viewModelCanGoBack);
                    // A null LiveData or a missing value leaves the Boolean null, and that null is
                    // still passed to setVisibleIfTrue.
                    if (viewModelCanGoBack != null) {
                        viewModelCanGoBackGetValue = viewModelCanGoBack.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBinder.setVisibleIfTrue(this.iconView, viewModelCanGoBackGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBinder.setCountAmount(this.titleView, viewModelSelectedMemberIdsSize);
        }
    }
    // all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
}
