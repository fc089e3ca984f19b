/*
 * Binds a title and a subtitle string to a card layout. setTitle and setSubtitle store the value,
 * set a dirty bit and request a rebind; executeBindings later reads the bits and refreshes only
 * the affected views. The title becomes the primary text, while the subtitle controls the
 * visibility of the image and the secondary text view. Dirty bits are read and written under a
 * lock on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.util2.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardTextBinding extends StringImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView tvPrimary;
    @NonNull
    private final TextView tvSecondary;
    /**
     * Bits: 0x1 title changed, 0x2 subtitle changed, 0x4 full refresh. The initial -1 marks every
     * bit.
     */
    private long mDirtyFlags = -1L;

    public CardTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array with the layout's views, which the next constructor
        // reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[3]);
        // The tags used to locate each view during mapping are cleared once the view is captured.
        this.imageView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvPrimary = (TextView) bindings[1];
        this.tvPrimary.setTag(null);
        this.tvSecondary = (TextView) bindings[2];
        this.tvSecondary.setTag(null);
        setRootTag(root);
        // Requests a first complete bind so the views reflect the initial null title and subtitle.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock, so a setter called during this pass marks a
        // bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // title
        String presenterTitle = this.title;
        // subtitle
        String presenterSubtitle = this.subtitle;
        boolean presenterSubtitleLd = false;
        boolean setVisible = false;

        // 0x6 means the subtitle changed or a full refresh. After only setTitle the flags are 0x1,
        // so this block and the visibility updates are skipped.
        if ((dirtyFlags & 0x6L) != 0L) {
            // read AppUtils.isBlankText(subtitle)
            presenterSubtitleLd = AppUtils.isBlankText(presenterSubtitle);
            // read AppUtils.hasText(subtitle)
            setVisible = AppUtils.hasText(presenterSubtitle);
        }

        if ((dirtyFlags & 0x6L) != 0L) {
            // Image visibility follows hasText(subtitle), and secondary text visibility follows
            // isBlankText(subtitle).
            ViewBinder.setVisibleIfTrue(this.imageView, setVisible);
            ViewBinder.setVisibleIfTrue(this.tvSecondary, presenterSubtitleLd);
        }

        // 0x5 means the title changed or a full refresh.
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.tvPrimary, presenterTitle);
        }
    }

    @Override
    public void setTitle(@Nullable String newTitle) {
        this.title = newTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property observers using this property's id before scheduling the rebind.
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String newSubtitle) {
        this.subtitle = newSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed because bit 0x4 alone already selects every update block.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
