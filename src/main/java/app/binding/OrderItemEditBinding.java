/*
 * Declares the abstract binding for an ordered-item edit row, holding a quantity EditText, three
 * Guidelines for constraint positions, and title and subtitle texts. A concrete subclass
 * implements the setters for the bindable text string and for the OrderedItem from the delivery
 * DTO, and pushes them into these views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.OrderedItemsForDeliveryInfoDto;

public abstract class OrderItemEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText quantityInput;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline middleGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    protected String text;
    @Bindable
    protected OrderedItemsForDeliveryInfoDto.OrderedItem orderedItem;

    /**
     * The views arrive already resolved by the subclass from its mapped bindings array; this
     * constructor only stores them.
     */
    protected OrderItemEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText quantityInput, Guideline startGuideline, Guideline middleGuideline,
        Guideline endGuideline, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quantityInput = quantityInput;
        this.startGuideline = startGuideline;
        this.middleGuideline = middleGuideline;
        this.endGuideline = endGuideline;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setText(@Nullable String text);

    public abstract void setOrderedItem(
        @Nullable OrderedItemsForDeliveryInfoDto.OrderedItem orderedItem);
}
