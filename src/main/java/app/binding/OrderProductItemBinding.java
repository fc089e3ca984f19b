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
 * Binds order_product_item, whose views are all found by id. The setters store their values and
 * schedule a pass; the adapter fills the views itself.
 */
public class OrderProductItemBinding extends RegistrationFormBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap;

    static {
        // Every view of the base class is found by id, in the order of its constructor.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.nameInput, 1);
        viewIdsMap.put(R.id.emailInput, 2);
        viewIdsMap.put(R.id.phoneInput, 3);
        viewIdsMap.put(R.id.addressInput, 4);
        viewIdsMap.put(R.id.codeInput, 5);
        viewIdsMap.put(R.id.container, 6);
        viewIdsMap.put(R.id.photoView, 7);
        viewIdsMap.put(R.id.contentLayout, 8);
        viewIdsMap.put(R.id.hintView, 9);
        viewIdsMap.put(R.id.errorView, 10);
        viewIdsMap.put(R.id.summaryView, 11);
        viewIdsMap.put(R.id.helperView, 12);
        viewIdsMap.put(R.id.captionView, 13);
        viewIdsMap.put(R.id.infoView, 14);
        viewIdsMap.put(R.id.noteView, 15);
        viewIdsMap.put(R.id.detailView, 16);
        viewIdsMap.put(R.id.remarksView, 17);
        viewIdsMap.put(R.id.tipView, 18);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public OrderProductItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewIdsMap));
    }

    private OrderProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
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
    public void setEditable(boolean value) {
        this.editable = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean value) {
        this.loading = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    public void setQuery(@Nullable String value) {
        this.query = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    public void setDateRange(@Nullable WeightedGroupRecord dateRange) {
        this.dateRange = dateRange;
        synchronized (this) {
            dirtyFlags |= 0x8L;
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
