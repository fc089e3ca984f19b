package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

/**
 * Binds a title and a value into a card. No view is mapped by id, so all three slots come from
 * tags.
 */
public class TextValueBindingImpl extends TextValueBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView titleView2;
    private long dirtyFlags;
    
    public TextValueBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are 3 slots: 0 is the card, 1 the second title view, and 2 the view passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, TextValueBindingImpl.includes, TextValueBindingImpl.viewsWithIds));
    }
    
    private TextValueBindingImpl(final DataBindingComponent dataBindingComponent, final View root, @NonNull final Object[] bindings) {
        super(dataBindingComponent, root, 0, (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        (this.cardView = (CardView)bindings[0]).setTag((Object)null);
        (this.titleView2 = (TextView)bindings[1]).setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object variable, final int fieldId) {
        return false;
    }
    
    @Override
    public void setTitle(@Nullable final String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 0x1 marks the title, 0x2 the value, and 0x4 a full invalidation.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(183);
        super.requestRebind();
    }
    
    @Override
    public void setValue(@Nullable final Object value) {
        this.mValue = value;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(209);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String title = this.mTitle;
        final Object value = this.mValue;
        // 0x5 means title or invalidation, and 0x6 means value or invalidation, so a title change
        // leaves the value view untouched.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            ViewBinder.setResourceText(this.titleView2, title);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            ViewBinder.setObjectText(this.titleView, value);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is also the state the constructor ends in, so the first pass binds both views.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }
}
