package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * amount and total are primitive doubles, so they default to 0.0 and cannot be null. count and
 * position are Integers and may be null.
 */
public abstract class OrderSummaryByBrandItemBinding extends ViewDataBinding {
    public final LinearLayout root;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;
    public final TextView tvFourth;
    public final TextView tvFifth;
    protected boolean visible;
    protected String title;
    protected String label;
    protected double amount;
    protected Integer count;
    protected double total;
    protected Integer position;

    protected OrderSummaryByBrandItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutRoot, TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth, TextView tvFifth) {
        super(bindingComponent, root, localFieldCount);
        // this.root is the LinearLayout passed as layoutRoot, not the View root given to super.
        this.root = layoutRoot;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
    }

    public abstract void setVisible(boolean visible);

    public abstract void setTitle(String title);

    public abstract void setAmount(double amount);

    public abstract void setCount(Integer count);

    public abstract void setTotal(double total);

    public abstract void setPosition(Integer position);
}
