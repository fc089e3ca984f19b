/*
 * Binds a six-cell grid of strings. Each of the six setters stores a string, ORs its own bit into
 * dirtyFlags and requests a rebind, and executeBindings later writes only the text views whose
 * bits were pending. Title, subtitle and date go straight into the first three text views, while
 * status, code and amount pass through ViewBinder.setTextOrHide into the other three.
 * invalidateAll sets bit 64, which every mask includes, so the constructor's call makes the first
 * pass fill all six.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class TitleValueGridBinding extends KpiThreeColumnTableLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 7 to 12 hold the two constraint layouts and four guidelines, which have ids but no
        // bindings, so mapBindings finds them by id; together with the root and six text views
        // that makes 13 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.clTitles, 7);
        viewsWithIds.put(R.id.glCol1, 8);
        viewsWithIds.put(R.id.glCol2, 9);
        viewsWithIds.put(R.id.clValues, 10);
        viewsWithIds.put(R.id.glCol1Val, 11);
        viewsWithIds.put(R.id.glCol2Val, 12);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags;

    public TitleValueGridBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, viewsWithIds));
    }

    private TitleValueGridBinding(@NonNull final DataBindingComponent bindingComponent
            , @NonNull final View root, @NonNull final Object[] bindings) {
        // The guideline slots are passed in the order 8, 11, 9, 12, not in slot order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[10]
                , (Guideline) bindings[8]
                , (Guideline) bindings[11]
                , (Guideline) bindings[9]
                , (Guideline) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags that mapBindings used to find the six text views.
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 placeholder with 64 so the first pass writes every cell.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable final String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable final String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(185);
        super.requestRebind();
    }

    @Override
    public void setDate(@Nullable final String date) {
        this.date = date;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setStatus(@Nullable final String status) {
        this.status = status;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setCode(@Nullable final String code) {
        this.code = code;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(211);
        super.requestRebind();
    }

    @Override
    public void setAmount(@Nullable final String amount) {
        this.amount = amount;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(212);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setter called during this pass leaves its bit set
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String date = this.date;
        final String subtitle = this.subtitle;
        final String title = this.title;
        final String amount = this.amount;
        final String status = this.status;
        final String code = this.code;
        // Each mask is 0x40 plus one setter's bit. Example: calling setStatus and setCode before
        // one pass leaves 0x30, so only textView4 and textView5 are rewritten and the other four
        // keep their text.
        if ((dirtyFlags & 0x44L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            TextViewBindingAdapter.setText(this.textView2, subtitle);
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            TextViewBindingAdapter.setText(this.textView3, date);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // A null status still reaches setTextOrHide, because no null check happens here.
            ViewBinder.setTextOrHide(this.textView4, status);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            ViewBinder.setTextOrHide(this.textView5, code);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            ViewBinder.setTextOrHide(this.textView6, amount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since it has no included bindings to ask.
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
            // Assignment, not OR: 64 alone satisfies every mask in executeBindings.
            dirtyFlags = 64L;
        }
        requestRebind();
    }
}
