/*
 * Holds the single ImageView of an image layout and the ProductOfferDetailsViewModel bound to it;
 * a concrete subclass implements setViewModel and reads the model when it writes to the view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.offer.ProductOfferDetailsViewModel;

public abstract class ImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @Bindable
    protected ProductOfferDetailsViewModel mViewModel;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setViewModel(@Nullable ProductOfferDetailsViewModel viewModel);
}
