package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a text input inside a card. Bits 1 and 2 come from the two setters and bit 4 is a full
 * refresh. Masks 5 and 6 each include 4, so a full refresh runs both groups.
 */
public class TextInputBindingImpl extends TextInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Typed text goes back through setHint. Edits therefore mark bit 2 and feed the next pass.
     */
    private InverseBindingListener textWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String value_ = TextViewBindingAdapter.getTextString(etInput);
                    TextInputBindingImpl binding_ = TextInputBindingImpl.this;
                    String currentValue_ = binding_.value;
                    boolean binding__ = (binding_ != null);
                    if (binding__) {
                        binding_.setHint(value_);
                    }

                }
            };

    // support
    private long dirtyFlags = -1L;

    // views
    private final CardView cardView;
    private final TextInputLayout inputLayout;

    public TextInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));

    }

    private TextInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextInputEditText) bindings[2]);

        this.etInput.setTag(null);
        this.cardView = ((CardView) bindings[0]);
        this.cardView.setTag(null);
        this.inputLayout = ((TextInputLayout) bindings[1]);
        this.inputLayout.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 flags with 4, the full-refresh bit.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHint(String hint) {
        this.value = hint;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setValue(String value) {
        this.hint = value;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, since setters may run on another thread.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String hint_ = this.hint;
        String value_ = this.value;

        if ((dirtyFlags & 5L) != 0L) {
            this.inputLayout.setHint(hint_);
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.etInput, value_);

            // The watcher is attached only on a full refresh, never on a plain setter call.
            if ((dirtyFlags & 4L) != 0L) {

                TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, null, this.textWatcher);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }
}
