package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.zaltaro.ZaltaRoDashboardViewModel;
import app.base.ViewBinder;
import app.util2.AppUtils;

import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;

/**
 * Binds the tour-plan dashboard. The date, the list and the empty-state visibility come from the
 * item's LiveData, and this binding also drives the included no-data layout.
 */
public class PartnerListBindingImpl extends PartnerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits are 1 tour-plans LiveData, 2 date LiveData, 4 item, 8 enabled and 16 full
     * refresh. Within one pass, 32 and 64 record loading or not loading, and 128 and 256 record
     * the no-data result.
     */
    private long mDirtyFlags;
    private final LinearLayout layoutEmpty;
    private final ToggleBinding includedNoData;
    private final LinearLayout layoutContent;
    private final LinearLayout layoutRoot;
    private final TextView textCount;

    static {
        // There are 10 slots. Slot 3 hosts the included no-data layout, and its binding lands in
        // slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3, new String[]{"todays_task_no_data_layout"}, new int[]{6}, new int[]{R.layout.todays_task_no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_sync, 7);
        sViewsWithIds.put(R.id.iv_filter, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }

    {
        // Starts fully dirty. The constructor's invalidateAll then narrows this to the refresh
        // bit.
        this.mDirtyFlags = -1L;
    }

    public PartnerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PartnerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots: 0 for tour plans and 1 for date, matching
        // onFieldChange.
        super(bindingComponent, root, 2, (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.textCount = (android.widget.TextView) bindings[1];
        this.textCount.setTag((Object) null);
        this.layoutEmpty = (android.widget.LinearLayout) bindings[3];
        this.layoutEmpty.setTag((Object) null);
        this.includedNoData = (app.binding.ToggleBinding) bindings[6];
        // Registered as contained, so the included binding's rebind requests go through this
        // binding.
        this.setContainedBinding(this.includedNoData);
        this.layoutContent = (android.widget.LinearLayout) bindings[4];
        this.layoutContent.setTag((Object) null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout can observe LiveData too, so it needs the same owner.
        this.includedNoData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (this.includedNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // The included layout is invalidated too, so a full refresh rebinds it as well.
        this.includedNoData.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeTourPlans((LiveData<List<ZaltaRoDetailDTO>>) variable, fieldId);
            case 1:
                return this.onChangeDate((LiveData<Calendar>) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeTourPlans(LiveData<List<ZaltaRoDetailDTO>> tourPlans, int fieldId) {
        // Only a whole-value change, field id 0, marks the list dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeDate(LiveData<Calendar> date, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setItem(ZaltaRoDashboardViewModel item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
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
        ZaltaRoDashboardViewModel item = this.item;
        boolean enabled = this.enabled;
        boolean notLoading;
        boolean listEmpty;
        boolean listNotEmpty;
        Calendar dateValue;
        // 23 covers both LiveData bits, the item bit and the refresh bit. 21 leaves out the date
        // bit, and 22 leaves out the list bit.
        if ((dirtyFlags & 23) != 0) {
            long zaltaRoFlags = dirtyFlags & 21;
            if (zaltaRoFlags != 0) {
                LiveData<List<ZaltaRoDetailDTO>> tourPlans;
                boolean loading;
                if (item != null) {
                    tourPlans = item.getTourPlans();
                    loading = safeUnbox(item.getRefreshing().getValue());
                } else {
                    loading = false;
                    tourPlans = null;
                }
                // Moves the observer to the current item's list. With a null item the old
                // registration is dropped, so a previous item's list stops triggering rebinds.
                this.updateLiveDataRegistration(0, tourPlans);
                List<ZaltaRoDetailDTO> zaltaRoList = tourPlans != null ? tourPlans.getValue() : null;
                notLoading = !loading;
                if (zaltaRoFlags != 0) {
                    if (notLoading) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                listEmpty = AppUtils.isEmpty(zaltaRoList);
                listNotEmpty = !listEmpty;
            } else {
                listEmpty = false;
                listNotEmpty = false;
                notLoading = false;
            }
            if ((dirtyFlags & 22) != 0) {
                LiveData<Calendar> date;
                if (item != null) {
                    date = item.getSelectedDate();
                } else {
                    date = null;
                }
                this.updateLiveDataRegistration(1, date);
                if (date != null) {
                    dateValue = date.getValue();
                } else {
                    dateValue = null;
                }
            } else {
                dateValue = null;
            }
        } else {
            listEmpty = false;
            listNotEmpty = false;
            notLoading = false;
            dateValue = null;
        }
        boolean showNoData;
        // The syncing check runs only when bit 64 (not loading) was set above.
        if ((dirtyFlags & 64) != 0) {
            showNoData = !(item != null ? safeUnbox(item.getRefreshing().getValue()) : false);
        } else {
            showNoData = false;
        }
        long zaltaRoFlags = dirtyFlags & 21;
        if (zaltaRoFlags != 0) {
            // While loading, the no-data state is always off.
            if (!notLoading) {
                showNoData = false;
            }
            if (zaltaRoFlags != 0) {
                dirtyFlags |= showNoData ? 256 : 128;
            }
        } else {
            showNoData = false;
        }
        long visibilityFlags = dirtyFlags & 21;
        boolean showEmptyLayout;
        if (visibilityFlags != 0) {
            // The empty layout shows only when the item is not loading, not syncing and has an
            // empty list. For example, not loading, not syncing and 0 plans gives true, while 3
            // plans or loading gives false.
            showEmptyLayout = showNoData ? listEmpty : false;
        } else {
            showEmptyLayout = false;
        }
        if ((dirtyFlags & 22) != 0) {
            // textCount receives the date, and subtitleView receives the date label.
            ViewBinder.setDate(this.textCount, dateValue);
            ViewBinder.setDateLabel(this.subtitleView, dateValue);
        }
        if (visibilityFlags != 0) {
            ViewBinder.setVisible(this.layoutEmpty, showEmptyLayout);
            this.includedNoData.setEnabled(showEmptyLayout);
            // Content needs a non-empty list and the empty layout needs an empty one, so both are
            // never visible together, though both can be hidden.
            ViewBinder.setVisible(this.layoutContent, listNotEmpty);
        }
        if ((dirtyFlags & 24) != 0) {
            ViewBinder.setVisible(this.titleView, enabled);
        }
        // Runs the included binding on every pass, even when no bit here selected it.
        ViewDataBinding.executeBindingsOn(this.includedNoData);
    }
}
