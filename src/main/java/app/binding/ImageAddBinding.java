/*
 * Binds a layout whose root LinearLayout wraps an included image-actions binding, a fragment
 * container and a submit button, and gives the included binding a fixed hint and an active state.
 * The constructor resolves views into a four-slot array with mapBindings, passes the slots to the
 * superclass and calls invalidateAll to schedule the first pass. Change callbacks and
 * executeBindings share mDirtyFlags under synchronized(this); executeBindings takes and clears the
 * bits, writes views, then flushes the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.robiSfa.R;

public class ImageAddBinding extends ButtonFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Four slots match the count passed to mapBindings; the include inside slot 0 becomes
        // binding slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"image_add_layout"}, new int[]{1}, new int[]{R.layout.image_add_layout});
    }

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        // Views found by id fill slots 2 and 3, which the constructor casts to FrameLayout and
        // Button.
        SPARSE_VIEW_IDS.put(R.id.fragment_container, 2);
        SPARSE_VIEW_IDS.put(R.id.btn_submit, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public ImageAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_VIEW_IDS));
    }
    private ImageAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; onFieldChange handles its only id, 0.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (FrameLayout) bindings[2]
            , (ImageActionsBinding) bindings[1]
            );
        setContainedBinding(progressView);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared once the view is mapped; setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, and it is the only bit executeBindings checks
                // before setting the hint and active state.
                mDirtyFlags = 0x4L;
        }
        progressView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageAdd((ImageActionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageAdd(ImageActionsBinding ActionsBindingImageAdd, int fieldId) {
        // Field 0 of the included binding sets bit 0x1; executeBindings still flushes
        // progressView, but the hint branch needs 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            progressView.setHint(getRoot().getResources().getString(R.string.common_image));
            progressView.setActive(true);
        }
        ViewDataBinding.executeBindingsOn(this.progressView);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
