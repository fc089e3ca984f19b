package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

/**
 * Binds dashboard_v3_todays_pjp_item, whose texts are all found by id; the adapter fills them.
 */
public class DashboardV3TodaysPjpItemBinding extends SummaryBinding5 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap;

    static {
        // Every view of the base class is found by id, in the order of its constructor.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.textOne, 1);
        viewIdsMap.put(R.id.textTwo, 2);
        viewIdsMap.put(R.id.textThree, 3);
        viewIdsMap.put(R.id.textFour, 4);
        viewIdsMap.put(R.id.textFive, 5);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public DashboardV3TodaysPjpItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsMap));
    }

    private DashboardV3TodaysPjpItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
