package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import com.dalveno.robiSfa.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util2.UiHelper;

/**
 * Binds a summary row from plain values. Each setter marks its own bit, and each view is rebound
 * only when its bit or the full-refresh bit 0x80 is set.
 */
public class OrderSummaryByBrandItemBindingImpl extends OrderSummaryByBrandItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; all seven slots are tagged views.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView fromText;
    private long dirtyFlags = -1;

    public OrderSummaryByBrandItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderSummaryByBrandItemBindingImpl(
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
            // Bits: 0x1 amount, 0x2 total, 0x4 visible, 0x8 count, 0x10 subtitle, 0x20 position,
            // 0x40 title, 0x80 full refresh.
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
            dirtyFlags |= 0x4L;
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
    public void setAmount(double amount) {
        this.amount = amount;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setTotal(double total) {
        this.total = total;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        double amount = this.amount;
        double total = this.total;
        boolean visible = this.visible;
        java.lang.Integer count = this.count;
        java.lang.String subtitle = this.label;
        java.lang.String transformAmountAmount = null;
        java.lang.Integer position = this.position;
        java.lang.String title = this.title;

        // Example: setAmount alone gives 0x1, which matches 0x81, so only the formatted amount in
        // tvFirst is rebuilt.
        if ((dirtyFlags & 0x81L) != 0) {

                // read UiHelper.formatWithResolved(android.content.Context, java.lang.String, double)
                transformAmountAmount = UiHelper.formatWithResolved(getRoot().getContext(), this.tvFirst.getResources().getString(R.string.common_taka_tv), amount);
        }
        // fromText follows bit 0x10 or a full refresh. The subtitle is read from its field at bind
        // time.
        if ((dirtyFlags & 0x90L) != 0) {

            ViewBinder.setOptionalLabeled(this.fromText, this.fromText.getResources().getString(R.string.order_summary_from_tv), subtitle);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            ViewBinder.setResourceText(this.tvFirst, transformAmountAmount);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Position, not count, fills the line labelled as quantity.
            ViewBinder.setLabeledValue(this.tvSecond, this.tvSecond.getResources().getString(R.string.order_summary_quantity_colon), position);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            TextViewBindingAdapter.setText(this.tvThird, title);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Count fills the order line, and a null Integer is passed through as null.
            ViewBinder.setLabeledValue(this.tvFourth, this.tvFourth.getResources().getString(R.string.order_summary_order_colon), count);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // tvFifth takes its visibility from visible and its text from total, under separate
            // bits, so toggling visibility leaves its text as it was.
            ViewBinder.setVisibleIfTrue(this.tvFifth, visible);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            ViewBinder.setLabeledAmount(this.tvFifth, this.tvFifth.getResources().getString(R.string.order_summary_total_volume_tv), total);
        }
    }
}
