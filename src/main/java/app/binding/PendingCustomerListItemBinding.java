package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.CustomerDTO;

/**
 * Exposes an icon and name, code and address text views. A subclass fills them from the
 * CustomerDTO given to setCustomer.
 */
public abstract class PendingCustomerListItemBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final TextView tvName;
    public final TextView tvCode;
    public final TextView tvAddress;
    protected CustomerDTO customer;

    protected PendingCustomerListItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, TextView tvName, TextView tvCode, TextView tvAddress) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvCode = tvCode;
        this.tvAddress = tvAddress;
    }

    public abstract void setCustomer(CustomerDTO customer);
}
