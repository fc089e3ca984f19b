package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.BR;
import com.dalveno.robiSfa.R;

import app.model2.WeightedGroupRecord;

/**
 * Binds akij_order_product_item, whose views are all found by id. The setters store their values
 * and schedule a pass, which shows the product's name and code and the price text; the adapter
 * fills the other views itself.
 */
public class OrderProductRowBinding extends AkijOrderProductItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap;

    static {
        // Every view of the base class is found by id, in the order of its constructor.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.editFirst, 1);
        viewIdsMap.put(R.id.editSecond, 2);
        viewIdsMap.put(R.id.frameContainer, 3);
        viewIdsMap.put(R.id.imageIcon, 4);
        viewIdsMap.put(R.id.textOne, 5);
        viewIdsMap.put(R.id.textTwo, 6);
        viewIdsMap.put(R.id.textThree, 7);
        viewIdsMap.put(R.id.textFour, 8);
        viewIdsMap.put(R.id.textFive, 9);
        viewIdsMap.put(R.id.textSix, 10);
        viewIdsMap.put(R.id.textSeven, 11);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public OrderProductRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdsMap));
    }

    private OrderProductRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    public void setSearchText(@Nullable String searchText) {
        this.searchText = searchText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    public void setCustomer(@Nullable WeightedGroupRecord customer) {
        this.customer = customer;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        WeightedGroupRecord product = this.customer;
        // 0x8 a new product, 0x2 a new price text, 0x10 the full rebind.
        if ((flags & 0x18L) != 0) {
            textOne.setText(product != null ? product.getNameLabel() : null);
            textTwo.setText(product != null ? product.getTitleText() : null);
        }
        if ((flags & 0x12L) != 0) {
            textFour.setText(searchText);
        }
    }
}
