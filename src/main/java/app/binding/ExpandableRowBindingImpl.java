package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

/**
 * Binds an expandable card row: expanded sets iconView's visibility and title fills textView.
 * Nothing is observed, so onFieldChange always returns false and changes arrive only through the
 * setters.
 */
public class ExpandableRowBindingImpl extends ExpandableRowBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final CardView cardView;
    private final TextView textView;

   static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // ll_data is an id-only view at slot 3, handed to the base class. Slots 0 to 2 are found
        // by their binding tags.
        viewsWithIds.put(R.id.ll_data, 3);
    }


    // Dirty bits: 0x1 expanded, 0x2 title, 0x4 full rebind
    private long dirtyFlags;

    public ExpandableRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private ExpandableRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,

                (ImageView) bindings[2],
                (LinearLayout) bindings[3]
        );
        // invalidateAll below replaces the -1 with 0x4, the full-rebind bit.
        dirtyFlags = -1L;
        iconView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean expanded = this.expanded;
        String title = this.title;

        // 0x5 is expanded 0x1 plus full rebind 0x4, and 0x6 is title 0x2 plus 0x4. A title change
        // alone leaves the icon untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBinder.setVisibleIfTrue(iconView, expanded);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBinder.setResourceText(textView, title);
        }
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
}
