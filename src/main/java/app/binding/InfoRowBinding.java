/*
 * Binds a title, subtitle, hint and loading flag to a row with three text views and a loading
 * image. The parent supplies the root layout and the text views, while this class keeps the image
 * itself. Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings
 * then refreshes only the views tied to the set bits or to the full-invalidate bit 0x10.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveno.robiSfa.R;

public class InfoRowBinding extends FieldsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView4;

    public InfoRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 to 3 are the text views and 4 is the image. All are
        // found by their binding tags, since there is no ID map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private InfoRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutRoot.setTag(null);
        // This view is not a parent field, so the class keeps its own reference to it for the
        // loading toggle.
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full invalidate redraws all
                // four bound views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable java.lang.String hint) {
        this.mHint = hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits together keeps any setter call made during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;
        java.lang.String hint = mHint;
        boolean loading = mLoading;
        // Only the loading bit 0x8 or a full invalidate reaches the image, so a title change alone
        // skips it.
        if ((dirtyFlags & 0x18L) != 0) {
            app.base.ViewBinder.setVisibleIfTrue(this.mboundView4, loading);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The title is shown through setLabeledString, with the colon string resource as its
            // label argument.
            app.base.ViewBinder.setLabeledString(this.titleView, this.titleView.getResources().getString(R.string.colon_tv), title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Subtitle and hint use separate bits, 0x2 and 0x4, so setting one does not rewrite
            // the other view.
            app.base.ViewBinder.setResourceText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            app.base.ViewBinder.setResourceText(this.hintView, hint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): hint
        flag 3 (0x8L): loading
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
