package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.distributor.SelectedDistributorViewModel;

/**
 * Base binding for an item detail row bound to a SelectedDistributorViewModel. Every view field is
 * final and set once.
 */
public abstract class DistributorDetailsQrCodePdfPreviewFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFirst;
    @NonNull
    public final ImageView ivSecond;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvValue1;
    @NonNull
    public final TextView tvValue2;
    @NonNull
    public final TextView tvValue3;
    @NonNull
    public final TextView tvValue4;
    @Bindable
    protected SelectedDistributorViewModel item;

    /**
     * llRoot sits between the images and the text views. The four TextView parameters share a
     * type, so the compiler cannot catch a wrong order.
     */
    protected DistributorDetailsQrCodePdfPreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView ivFirst, ImageView ivSecond, LinearLayout llRoot, TextView tvValue1,
                                  TextView tvValue2, TextView tvValue3, TextView tvValue4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.llRoot = llRoot;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
    }

    public abstract void setItem(SelectedDistributorViewModel item);
}
