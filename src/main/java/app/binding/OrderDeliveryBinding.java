/*
 * Fills an order-versus-delivery table. Six Integer counts and a title each map to one text view,
 * and three captions are loaded from string resources. Each setter stores its value into a
 * protected field, sets its own dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits, then writes only the views whose bit, or the full-invalidation bit 0x80, is
 * set. Setter names, field names and view names do not line up one to one, so the bit each setter
 * sets decides which view shows its value.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OrderDeliveryBinding extends SummaryDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvOrderTitle, 11);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.glFirstColumn, 12);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.glSecondColumn, 13);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.glThirdColumn, 14);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvDeliveryTitle, 15);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout orderLayout;

    /**
     * Bits: 0x1 setCount3, 0x2 setCount4, 0x4 setCount5, 0x8 setCount1, 0x10 setCount6, 0x20
     * setTitle, 0x40 setCount2, and 0x80 full invalidation.
     */
    private long dirtyFlags = -1L;

    public OrderDeliveryBinding(DataBindingComponent bindingComponent, View root) {

        // Sixteen slots: the root at 0, the bound text views at 1–10, and the title and guideline
        // views found by id at 11–15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private OrderDeliveryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[12],
                (Guideline) bindings[13], (Guideline) bindings[14],
                (TextView) bindings[8], (TextView) bindings[15], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[2],
                (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[3],
                (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[1]);
        this.orderLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.orderLayout.setTag(null);
        this.value1.setTag(null);
        this.value3.setTag(null);
        this.value4.setTag(null);
        this.value5.setTag(null);
        this.value6.setTag(null);
        this.value8.setTag(null);
        this.value9.setTag(null);
        this.value10.setTag(null);
        this.value11.setTag(null);
        this.value12.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCount1(Integer count1) {

        // Stores into mCount4 and sets bit 0x8. executeBindings renders that bit into value1 with
        // setCountText.
        this.mCount4 = count1;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setCount2(Integer count2) {

        // Stores into mCount5; bit 0x40 leads to value3 through setNumberText.
        this.mCount5 = count2;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setCount3(Integer count3) {

        // Stores into mCount6; bit 0x1 leads to value4 through setNumberText.
        this.mCount6 = count3;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setCount4(Integer count4) {

        // Stores into mCount1; bit 0x2 leads to value5 through setCountText.
        this.mCount1 = count4;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setCount5(Integer count5) {

        // Stores into mCount2; bit 0x4 leads to value8 through setNumberText.
        this.mCount2 = count5;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    public void setCount6(Integer count6) {

        // Stores into mCount3; bit 0x10 leads to value10 through setNumberText.
        this.mCount3 = count6;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {

        // Bit 0x20 leads to value12, which receives the plain title text.
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.Integer count6 = this.mCount6;
        java.lang.Integer count1 = this.mCount1;
        java.lang.Integer count2 = this.mCount2;
        java.lang.Integer count4 = this.mCount4;
        java.lang.Integer count3 = this.mCount3;
        String title = this.mTitle;
        java.lang.Integer count5 = this.mCount5;
        // Each mask pairs one setter bit with 0x80. For example, setCount2 alone leaves the flags
        // at 0x40, which passes only 0xc0, so only value3 is rewritten.
        if ((dirtyFlags & 0x88L) != 0) {

            // value1 and value5 use setCountText, while the other counts use setNumberText.
            app.base.ViewBinder.setCountText(this.value1, count4);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            app.base.ViewBinder.setNumberText(this.value4, count6);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // static captions, bound only on full invalidation

            android.widget.TextView textView = this.value6;
            // Each caption is resolved through its own view's resources, so it follows that view's
            // current configuration.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, textView.getResources().getString(com.dalveno.robiSfa.R.string.order_vs_delivery_qty));
            android.widget.TextView textView1 = this.value9;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView1, textView1.getResources().getString(com.dalveno.robiSfa.R.string.order_vs_delivery_sub_total));
            android.widget.TextView textView2 = this.value11;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView2, textView2.getResources().getString(com.dalveno.robiSfa.R.string.order_vs_delivery_total));
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            app.base.ViewBinder.setNumberText(this.value3, count5);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            app.base.ViewBinder.setCountText(this.value5, count1);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            app.base.ViewBinder.setNumberText(this.value10, count3);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            app.base.ViewBinder.setNumberText(this.value8, count2);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value12, title);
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
            // Assigns 0x80 alone. Every mask in executeBindings includes it, so all ten bound
            // views are rewritten.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

}
