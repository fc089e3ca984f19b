/*
 * Binds the market dashboard header to a MarketDashboardViewModel. Setting the view model marks it
 * dirty and asks for a rebind. Each rebind in executeBindings reads a flag from the model to show
 * or hide rootLayout. It also subscribes to the model's two Integer LiveData counts and writes
 * them into valueOne and valueThree. A change in either LiveData reaches onFieldChange, sets its
 * own dirty bit, and triggers a partial rebind that touches only that count's text view. All
 * dirty-bit reads and writes happen under a lock on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import app.dashboard2.MarketDashboardViewModel;

import com.dalveno.robiSfa.R;

public class RetailerMarketBinding extends DashboardTopInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to fixed slots 4–11 of the bindings array; slots 0–3 are found by
     * mapBindings through their binding tags instead.
     */
    private static final SparseIntArray viewIdsByKey;

    static {
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.marketRecyclerView, 4);
        viewIdsByKey.put(R.id.tvUserTitle, 5);
        viewIdsByKey.put(R.id.tvDistributorTitle, 6);
        viewIdsByKey.put(R.id.ll_distributor_layout, 7);
        viewIdsByKey.put(R.id.tvCustomerTitle, 8);
        viewIdsByKey.put(R.id.ll_retailerPerMarket, 9);
        viewIdsByKey.put(R.id.tvTypeTitle, 10);
        viewIdsByKey.put(R.id.rvCustomerTypeAndCount, 11);
    }

    /**
     * Outermost view of the layout (slot 0), kept only so its tag can be cleared.
     */
    private final NestedScrollView scrollRoot;
    // bit 0: first count, bit 1: second count, bit 2: view model, bit 3: everything
    private long dirtyFlags = -1;

    public RetailerMarketBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover indexes 0–11, the highest index in viewIdsByKey.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdsByKey));
    }

    private RetailerMarketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the primary count LiveData and
        // slot 1 for the secondary count.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
        );
        // Tags used to locate views during mapBindings are cleared once the views are captured.
        rootLayout.setTag(null);
        scrollRoot = (NestedScrollView) bindings[0];
        scrollRoot.setTag(null);
        valueOne.setTag(null);
        valueThree.setTag(null);
        setRootTag(root);
        // Forces the first full bind; until then dirtyFlags is -1, so hasPendingBindings already
        // reports true.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other slot id is not observed here, so it is reported as unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeTotalCount((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeOtherCount((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTotalCount(LiveData<Integer> get, int fieldId) {
        // Field id 0 means the LiveData value itself changed; only then is bit 0 set and a rebind
        // reported.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOtherCount(LiveData<Integer> get, int fieldId) {
        // Same rule as the primary count, but it sets bit 1, so only valueThree is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDashboard(MarketDashboardViewModel dashboard) {
        this.dashboard = dashboard;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // Tells property listeners the dashboard changed, then schedules executeBindings.
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared inside the lock, so a change that arrives during
            // binding sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MarketDashboardViewModel dashboard = this.dashboard;
        Integer retailerCount = null;
        Integer secondaryCountValue = null;
        LiveData<Integer> primaryCount = null;
        LiveData<Integer> secondaryCount = null;
        boolean zaltaRoEnabled = false;

        // 15 covers all four bits, so the model is read only when something is dirty.
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 12L) != 0) {
                if (dashboard != null) {
                    // Stays false when dashboard is null, so rootLayout is bound with false.
                    zaltaRoEnabled = dashboard.isZaltaRoEnabled();
                }
            }
            // 13 is bits 0, 2 and 3. For example, if only the primary LiveData fired, flags are 1:
            // 1&13 is nonzero but 1&14 is zero, so only valueOne is refreshed.
            if ((dirtyFlags & 13L) != 0) {
                if(dashboard!=null){
                    primaryCount = dashboard.getPrimaryCount();
                }
                // Runs even with a null LiveData, so the observer in slot 0 follows whichever
                // LiveData the current model returns.
                updateLiveDataRegistration(0, primaryCount);
                if (primaryCount != null) {
                    // The value may still be null before the LiveData is first set; it is passed
                    // on as null.
                    retailerCount = primaryCount.getValue();
                }
            }

            // 14 is bits 1, 2 and 3, the secondary-count counterpart of 13.
            if ((dirtyFlags & 14L) != 0) {
                if(dashboard!=null){
                    secondaryCount = dashboard.getSecondaryCount();
                }
                updateLiveDataRegistration(1, secondaryCount);
                if (secondaryCount != null) {
                    secondaryCountValue = secondaryCount.getValue();
                }
            }
        }

        // These view writes repeat the masks above, so each view changes only when the values it
        // reads were recomputed.
        if ((dirtyFlags & 12L) != 0) {
            ViewBinder.setVisibleIfTrue(rootLayout, zaltaRoEnabled);
        }
        if ((dirtyFlags & 13L) != 0) {
            ViewBinder.setCountAmount(valueOne, retailerCount);
        }
        if ((dirtyFlags & 14L) != 0) {
            ViewBinder.setCountAmount(valueThree, secondaryCountValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Becomes false only after executeBindings clears the flags and no change has arrived
            // since.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 replaces any pending bits; 8 falls inside masks 12, 13, 14 and 15, so
            // the next pass rebinds every view.
            dirtyFlags = 8L;
        }
        requestRebind();
    }
}
