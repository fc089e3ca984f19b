package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

/**
 * Binds team_schedule_member_item, whose views are all found by id; the adapter fills the texts.
 */
public class TeamScheduleMemberItemBinding extends SummaryRowBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap;

    static {
        // Every view of the base class is found by id, in the order of its constructor.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.containerLayout, 1);
        viewIdsMap.put(R.id.firstText, 2);
        viewIdsMap.put(R.id.secondText, 3);
        viewIdsMap.put(R.id.thirdText, 4);
        viewIdsMap.put(R.id.fourthText, 5);
        viewIdsMap.put(R.id.fifthText, 6);
        viewIdsMap.put(R.id.sixthText, 7);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public TeamScheduleMemberItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdsMap));
    }

    private TeamScheduleMemberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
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
