package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.BR;
import com.dalveno.robiSfa.R;

/**
 * Binds order_details_product_list_item, whose views are all found by id. The setters schedule a
 * pass; the fragment fills the texts itself.
 */
public class OrderDetailsProductListItemBinding extends ExpandableRowBinding2 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap;

    static {
        // Every view of the base class is found by id, in the order of its constructor.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.titleView, 1);
        viewIdsMap.put(R.id.subtitleView, 2);
        viewIdsMap.put(R.id.detailsContainer, 3);
        viewIdsMap.put(R.id.labelStart, 4);
        viewIdsMap.put(R.id.valueStart, 5);
        viewIdsMap.put(R.id.labelEnd, 6);
        viewIdsMap.put(R.id.valueEnd, 7);
        viewIdsMap.put(R.id.labelTotal, 8);
        viewIdsMap.put(R.id.valueTotal, 9);
        viewIdsMap.put(R.id.badge, 10);
        viewIdsMap.put(R.id.divider, 11);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public OrderDetailsProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdsMap));
    }

    private OrderDetailsProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (View) bindings[11]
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
