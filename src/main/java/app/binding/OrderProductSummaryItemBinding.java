package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an order detail block with a title and four value lines. Volume and amount are
 * primitives, so they cannot be null. Count and quantity can be.
 */
public abstract class OrderProductSummaryItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText1;
    @NonNull
    public final TextView valueText2;
    @NonNull
    public final TextView valueText3;
    @NonNull
    public final TextView valueText4;

    @Bindable
    protected String mTitle;
    @Bindable
    protected Integer mCount;
    @Bindable
    protected Integer mQuantity;
    @Bindable
    protected boolean mActive;
    @Bindable
    protected double mVolume;
    @Bindable
    protected double mAmount;
    /**
     * mCode has no abstract setter declared in this class.
     */
    @Bindable
    protected String mCode;

    protected OrderProductSummaryItemBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , TextView titleText
            , TextView valueText1
            , TextView valueText2
            , TextView valueText3
            , TextView valueText4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
    }
    /**
     * Setters cover active, title, amount, count, volume and quantity. They do not cover code.
     */
    public abstract void setActive(boolean value);

    public abstract void setTitle(@Nullable String value);

    public abstract void setAmount(double value);

    public abstract void setCount(@Nullable Integer value);

    public abstract void setVolume(double value);

    public abstract void setQuantity(@Nullable Integer value);
}
