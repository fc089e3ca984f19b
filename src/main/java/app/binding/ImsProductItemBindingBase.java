/*
 * Abstract data-binding base for a product quantity row. It holds the six views found in the
 * layout and the two bound variables, and leaves both setters to a concrete subclass, which
 * decides how a new value reaches the views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ImsDetailsDTO;

public abstract class ImsProductItemBindingBase extends ViewDataBinding {

    /**
     * Bound variables, written by the subclass setters and read when the subclass binds.
     */
    protected String mCode;
    protected ImsDetailsDTO.ProductItemDto mProduct;
    @NonNull
    public final EditText quantityInput;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineMiddle;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    protected ImsProductItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , EditText quantityInput
        , Guideline guidelineStart
        , Guideline guidelineMiddle
        , Guideline guidelineEnd
        , TextView titleText
        , TextView valueText
    ) {
        // The superclass receives the component, the root and the local field count, and the view
        // references are stored only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.quantityInput = quantityInput;
        this.guidelineStart = guidelineStart;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineEnd = guidelineEnd;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setCode(@Nullable String Code);

    public abstract void setProduct(@Nullable ImsDetailsDTO.ProductItemDto Product);
}
