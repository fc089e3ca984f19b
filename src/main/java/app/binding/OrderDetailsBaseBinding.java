/*
 * Abstract data binding base for an order details layout with a search input, close button, four
 * text views and a divider. It stores those views and a nullable OrderDetailsBaseDTO variable, and
 * leaves binding that variable to subclasses through setDetails.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

public abstract class OrderDetailsBaseBinding extends ViewDataBinding {

    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView totalView;
    @NonNull
    public final View divider;

    protected OrderDetailsBaseDTO details;


    protected OrderDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText searchInput, ImageView closeButton, TextView titleView, TextView subtitleView, TextView amountView, TextView totalView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.totalView = totalView;
        this.divider = divider;
    }

    /**
     * Accepts null, so implementations must allow for no details being set; the protected details
     * field stays null until a subclass assigns it.
     */
    public abstract void setDetails(@Nullable OrderDetailsBaseDTO details);
}
