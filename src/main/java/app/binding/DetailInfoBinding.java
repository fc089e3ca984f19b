/*
 * Abstract binding base for a detail screen. It holds final references to a root view, three icons
 * and eleven labels, plus eight @Bindable values: an id, a Calendar date, five strings and a
 * Double amount. A concrete subclass receives those values through the abstract setters and pushes
 * them into the views. Nothing here reads or formats the values.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.util.Calendar;

public abstract class DetailInfoBinding extends ViewDataBinding {
    
    @NonNull
    public final View root;
    
    @NonNull
    public final ImageView iconId;
    
    @NonNull
    public final ImageView iconDate; public final ImageView iconName;
    
    @NonNull
    public final TextView labelId;
    
    @NonNull
    public final TextView labelDate; public final TextView labelName; public final TextView labelCode; public final TextView labelTitle; public final TextView labelAddress; public final TextView labelPhone; public final TextView labelAmount; public final TextView labelExtraOne; public final TextView labelExtraTwo; public final TextView labelExtraThree;
    
    @Bindable protected Long idValue; @Bindable protected Calendar dateValue; @Bindable protected String nameValue; @Bindable protected String codeValue; @Bindable protected String titleValue; @Bindable protected String addressValue; @Bindable protected String phoneValue; @Bindable protected Double amountValue;
    
    /**
     * The first three arguments go to ViewDataBinding, where root becomes the binding's root view.
     * root2 is a separate view stored in the root field. The remaining views are stored as passed,
     * so callers must supply them in exactly this parameter order.
     */
    protected DetailInfoBinding(final Object bindingComponent, final View root, final int localFieldCount, final View root2, final ImageView iconId, final ImageView iconDate, final ImageView iconName, final TextView labelId, final TextView labelDate, final TextView labelName, final TextView labelCode, final TextView labelTitle, final TextView labelAddress, final TextView labelPhone, final TextView labelAmount, final TextView labelExtraOne, final TextView labelExtraTwo, final TextView labelExtraThree) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
        this.iconId = iconId;
        this.iconDate = iconDate;
        this.iconName = iconName;
        this.labelId = labelId;
        this.labelDate = labelDate;
        this.labelName = labelName;
        this.labelCode = labelCode;
        this.labelTitle = labelTitle;
        this.labelAddress = labelAddress;
        this.labelPhone = labelPhone;
        this.labelAmount = labelAmount;
        this.labelExtraOne = labelExtraOne;
        this.labelExtraTwo = labelExtraTwo;
        this.labelExtraThree = labelExtraThree;
    }
    
    /**
     * The setters are abstract, so the concrete subclass decides how each value, null included,
     * reaches the views.
     */
    public abstract void setAmountValue(@Nullable final Double d);
    public abstract void setPhoneValue(@Nullable final String s);
    public abstract void setAddressValue(@Nullable final String s);
    public abstract void setTitleValue(@Nullable final String s);
    
    public abstract void setCodeValue(@Nullable final String s);
    public abstract void setNameValue(@Nullable final String s);
    public abstract void setDateValue(@Nullable final Calendar calendar);
    public abstract void setIdValue(@Nullable final Long l);
}
