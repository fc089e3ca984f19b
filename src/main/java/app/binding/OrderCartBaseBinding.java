/*
 * Data binding base for an order cart screen: final references to five chips, four spinners, an
 * offer layout, an add-order image, the item list and two text views, plus protected bindable
 * state for item count, visibility and two view models. Subclasses implement the setters for
 * visible, itemCount and the settings view model. The constructor only stores the view references
 * and forwards its first three arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import app.order2.OrderDetailsViewModel;
import app.order2.OrderSettingsViewModel;

/**
 * Base for the order cart layout. Its OrderSettingsViewModel is the app.order2 type, not the
 * app.order6 one used by RtmOrderProductListFragmentBindingImpl. itemsViewModel has no abstract setter here.
 */
public abstract class OrderCartBaseBinding extends ViewDataBinding {

    public final Chip chipProductBrand;
    public final Chip chipProductGroup;
    public final Chip chipProductLine;
    public final Chip chipOffer;
    public final Chip chipProductType;
    public final ImageView addOrderImage;
    public final LinearLayout offerLayout;
    public final RecyclerView recyclerView;
    public final Spinner spinnerProductBrand;
    public final Spinner spinnerProductGroup;
    public final Spinner spinnerProductLine;
    public final Spinner spinnerProductType;
    public final TextView tvItemCount;
    public final TextView tvTotal;

    /**
     * Held as a String, so any formatting of the count happens before setItemCount is called.
     */
    protected String itemCount;

    protected OrderDetailsViewModel itemsViewModel;

    protected OrderSettingsViewModel viewModel;

    /**
     * Starts false, since the constructor leaves it at the Java default.
     */
    protected boolean visible;

    /**
     * Views arrive by position: chipOffer sits between chipProductLine and chipProductType, and
     * the four spinners follow recyclerView. Swapping two arguments of the same type still
     * compiles but wires the wrong view.
     */
    protected OrderCartBaseBinding(
            Object _bindingComponent, View _root, int _localFieldCount,

            Chip chipProductBrand,
            Chip chipProductGroup,
            Chip chipProductLine,
            Chip chipOffer,
            Chip chipProductType,
            ImageView addOrderImage,
            LinearLayout offerLayout,
            RecyclerView recyclerView,
            Spinner spinnerProductBrand,
            Spinner spinnerProductGroup,
            Spinner spinnerProductLine,
            Spinner spinnerProductType,
            TextView tvItemCount,
            TextView tvTotal
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.chipProductBrand = chipProductBrand;
        this.chipProductGroup = chipProductGroup;
        this.chipProductLine = chipProductLine;
        this.chipOffer = chipOffer;
        this.chipProductType = chipProductType;
        this.addOrderImage = addOrderImage;
        this.offerLayout = offerLayout;
        this.recyclerView = recyclerView;
        this.spinnerProductBrand = spinnerProductBrand;
        this.spinnerProductGroup = spinnerProductGroup;
        this.spinnerProductLine = spinnerProductLine;
        this.spinnerProductType = spinnerProductType;
        this.tvItemCount = tvItemCount;
        this.tvTotal = tvTotal;

    }

    public abstract void setVisible(boolean visible);

    public abstract void setItemCount(String itemCount);

    public abstract void setViewModel(OrderSettingsViewModel viewModel);

}
