package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

/**
 * Labelled spinner. Bit 0x1 marks the label as changed and invalidateAll() sets 0x2. executeBindings() writes the label when
 * either is set (mask 0x3).
 */
public class SpinnerBindingImpl extends SpinnerBinding{

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            sViewsWithIds.put(R.id.spinner, 2);
    }

    private final TextView label7;
    private final LinearLayout root;

    private long mDirtyFlags = -1;
        public SpinnerBindingImpl(DataBindingComponent bindingComponent, View root) {
            // Three slots: 0 is the root, 1 is the label found through its layout tag, and 2 is
            // the spinner mapped by id.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
        private SpinnerBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
            super(bindingComponent, root, 0
                , (Spinner) bindings[2]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
            this.label7 = (TextView) bindings[1];
            this.label7.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        public boolean hasPendingBindings() {
            synchronized (this) {
                    return mDirtyFlags != 0;
            }
        }
        public void invalidateAll() {
            synchronized (this) {
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        }
        protected boolean onFieldChange(int localFieldId, Object variable, int bindingLocation) {
                return false;
            }
    @Override
            public void setLabel(java.lang.String Label) {
                // OR keeps a pending invalidateAll() bit, so a full pass is not lost to a later label change.
                this.mLabel = Label;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(183);
                super.requestRebind();
            }
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // label
            java.lang.String label = this.mLabel;
            // A null label is still passed to setResourceText.
            if ((dirtyFlags & 0x3L) != 0) {

                ViewBinder.setResourceText(this.label7, label);
            }
        }
    }
