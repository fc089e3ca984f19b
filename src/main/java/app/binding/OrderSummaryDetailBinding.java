/*
 * Fills the text views of an order summary detail row from seven plain values: position, amount,
 * total, visible, count, subtitle and title. Each setter stores its value, sets its own dirty bit
 * (0x1 through 0x40), notifies property observers and requests a rebind. invalidateAll sets 0x80
 * instead. executeBindings takes and clears the bits, then updates only the views whose mask
 * contains a changed bit. Every mask also contains 0x80, so a full invalidation refreshes all six
 * text views. Labels are read from string resources on each bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import com.dalveno.robiSfa.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrderSummaryDetailBinding extends ItemDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null id table means that none of the seven slots is looked up by view id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView fromText;
    /**
     * Starts with every bit set, until the constructor's invalidateAll leaves only 0x80.
     */
    private long dirtyFlags = -1;

    public OrderSummaryDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array size: the root LinearLayout and six text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderSummaryDetailBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[6]);
        this.root.setTag(null);
        // fromText is the only text view held in this class rather than in ItemDetailsBinding, and
        // only the subtitle drives it.
        this.fromText = (android.widget.TextView) bindings[2];
        this.fromText.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        this.tvFourth.setTag(null);
        this.tvFifth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            // Bit 0x8 drives only tvFifth's visibility, not its text.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setAmount(double amount) {
        this.amount = amount;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setTotal(double total) {
        this.total = total;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass keeps its bit for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.Integer position = this.position;
        double amount = this.amount;
        double total = this.total;
        boolean visible = this.visible;
        java.lang.Integer count = this.count;
        java.lang.String subtitle = this.subtitle;
        String title = this.title;

        // Each mask is one setter bit plus 0x80, here 0x20 from setSubtitle. Example: after
        // setAmount(12.5) only 0x2 is set, so only 0x82 matches, tvFirst is rewritten and the
        // other six checks fail.
        if ((dirtyFlags & 0xa0L) != 0) {

            ViewBinder.setOptionalLabeled(this.fromText, this.fromText.getResources().getString(R.string.order_summary_from_tv), subtitle);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            ViewBinder.setLabeledAmount(this.tvFirst, this.tvFirst.getResources().getString(R.string.common_taka_tv), amount);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // tvSecond shows position under the visited label and is refreshed by bit 0x1.
            ViewBinder.setLabeledValue(this.tvSecond, this.tvSecond.getResources().getString(R.string.visited_colon), position);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            TextViewBindingAdapter.setText(this.tvThird, title);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // tvFourth shows count and is refreshed by bit 0x10; count may be null because it is a
            // boxed Integer.
            ViewBinder.setLabeledValue(this.tvFourth, this.tvFourth.getResources().getString(R.string.order_summary_order_colon), count);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // tvFifth is written by two separate checks: its visibility under 0x8 and its text
            // under 0x4. So setVisible leaves the text as it was and setTotal leaves the
            // visibility as it was.
            ViewBinder.setVisibleIfTrue(this.tvFifth, visible);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            ViewBinder.setLabeledAmount(this.tvFifth, this.tvFifth.getResources().getString(R.string.order_summary_total_volume_tv), total);
        }
    }
}
