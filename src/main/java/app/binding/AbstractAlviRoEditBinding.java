/*
 * Holds public references to the views of the retailer_return_edit_fragment layout and a protected
 * slot for an AlviRoEditViewModel, while a concrete subclass supplies setViewModel and the binding
 * logic. inflate passes the default binding component to inflateWithComponent, which has
 * ViewDataBinding.inflateInternal build the view tree and returns the result cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.retailer.returns.AlviRoEditViewModel;

public abstract class AbstractAlviRoEditBinding extends ViewDataBinding {

    public final Button btnSave;
    public final CardView cardView;
    public final EditText etComment;
    public final EditText etReference;
    public final ImageView ivAddProduct;
    public final ImageView ivCalendar;
    public final ImageView ivCampaignRef;
    public final LinearLayout llMarket;
    public final Spinner spinnerMarket;
    public final TextView tvAddMoreProduct;
    public final TextView tvSubTotal;
    public final TextView tvDiscountTotal;
    public final TextView tvTotal;
    public final TextView tvDateTitle;
    public final TextView tvDeliveryDate;
    public final TextView tvTotalProducts;
    public final TextView tvCampaignTitle;
    public final TextView tvComment;

    /**
     * A concrete subclass calls this with views it has already located in the inflated tree.
     * fieldCount goes unchanged to ViewDataBinding as the number of fields it tracks for
     * observation, and each view argument is stored as given, so a null argument leaves that
     * public field null.
     */
    protected AbstractAlviRoEditBinding(
            Object component,
            View root,
            int fieldCount,
            Button btnSave,
            CardView cardView,
            EditText etComment,
            EditText etReference,
            ImageView ivAddProduct,
            ImageView ivCalendar,
            ImageView ivCampaignRef,
            LinearLayout llMarket,
            Spinner spinnerMarket,
            TextView tvAddMoreProduct,
            TextView tvSubTotal,
            TextView tvDiscountTotal,
            TextView tvTotal,
            TextView tvDateTitle,
            TextView tvDeliveryDate,
            TextView tvTotalProducts,
            TextView tvCampaignTitle,
            TextView tvComment) {
        super(component, root, fieldCount);
        this.btnSave = btnSave;
        this.cardView = cardView;
        this.etComment = etComment;
        this.etReference = etReference;
        this.ivAddProduct = ivAddProduct;
        this.ivCalendar = ivCalendar;
        this.ivCampaignRef = ivCampaignRef;
        this.llMarket = llMarket;
        this.spinnerMarket = spinnerMarket;
        this.tvAddMoreProduct = tvAddMoreProduct;
        this.tvSubTotal = tvSubTotal;
        this.tvDiscountTotal = tvDiscountTotal;
        this.tvTotal = tvTotal;
        this.tvDateTitle = tvDateTitle;
        this.tvDeliveryDate = tvDeliveryDate;
        this.tvTotalProducts = tvTotalProducts;
        this.tvCampaignTitle = tvCampaignTitle;
        this.tvComment = tvComment;
    }

    /**
     * Nothing in this class assigns it, so it stays null until a subclass's setViewModel
     * implementation writes it.
     */
    protected AlviRoEditViewModel viewModel;

    public abstract void setViewModel(
            AlviRoEditViewModel vm);

    /**
     * Takes the process-wide default component from DataBindingUtil, so a caller that needs its
     * own component has to call inflateWithComponent directly.
     */
    public static AbstractAlviRoEditBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(
                inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractAlviRoEditBinding inflateWithComponent(
            LayoutInflater layoutInflater,
            ViewGroup container,
            boolean parent,
            Object bindingComponent) {

        // The boolean named parent is the attach-to-root flag and is passed in that position to
        // inflateInternal. The cast only succeeds if the binding class the library registers for
        // this layout extends this type; otherwise a ClassCastException is thrown here.
        return (AbstractAlviRoEditBinding)
                ViewDataBinding.inflateInternal(
                        layoutInflater,
                        com.dalveno.robiSfa.R.layout.retailer_return_edit_fragment,
                        container,
                        parent,
                        bindingComponent);
    }
}
