package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.BR;
import com.dalveno.robiSfa.R;

/**
 * Binds file_display_layout: the action button is found by id. The setters store their texts and
 * schedule a pass.
 */
public class FileDisplayLayoutBinding extends ActionButtonsBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap;

    static {
        // Every view of the base class is found by id, in the order of its constructor.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.buttonAction, 1);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public FileDisplayLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsMap));
    }

    private FileDisplayLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }

    @Override
    public void setSecondText(@Nullable String secondText) {
        this.secondText = secondText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    public void setFirstText(@Nullable String text) {
        this.firstText = text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    public void setThirdText(@Nullable String thirdText) {
        this.thirdText = thirdText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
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
