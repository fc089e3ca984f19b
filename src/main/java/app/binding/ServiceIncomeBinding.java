/*
 * Holds two text views and an image view for a layout bound to one ServiceIncomeDto, which reaches
 * the protected field only through the abstract setter a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.ServiceIncomeDto;

public abstract class ServiceIncomeBinding extends ViewDataBinding {
    public final TextView nameView;
    public final TextView amountView;
    public final ImageView iconView;

    protected ServiceIncomeDto serviceIncome;

    public abstract void setServiceIncome(ServiceIncomeDto serviceIncome);

    /**
     * The third argument goes to ViewDataBinding unchanged; the views are stored in order.
     */
    protected ServiceIncomeBinding(Object _bindingComponent, View _root, int firstText, TextView nameView, TextView amountView, ImageView iconView) {
        super(_bindingComponent, _root, firstText);
        this.nameView = nameView;
        this.amountView = amountView;
        this.iconView = iconView;
    }
}
