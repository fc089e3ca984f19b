/*
 * Holds the images, containers and label of a layout bound to one UserPoiFormViewModel item. The
 * views are fixed once in the constructor, and only the abstract setItem is left for a concrete
 * binding to implement.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.attendance2.UserPoiFormViewModel;

public abstract class ProductImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView primaryImage;
    @NonNull
    public final ImageView secondaryImage;
    @NonNull
    public final ImageView tertiaryImage;
    @NonNull
    public final TextView label;
    @NonNull
    public final LinearLayout firstContainer;
    @NonNull
    public final LinearLayout secondContainer;

    /**
     * Protected so that a concrete setItem can store the item it receives.
     */
    @Bindable
    protected UserPoiFormViewModel item;
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Arguments run the images first, then the two LinearLayouts, the FrameLayout and finally the
     * label, which differs from the field order. _localFieldCount is handed unchanged to
     * ViewDataBinding.
     */
    protected ProductImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView primaryImage, ImageView secondaryImage, ImageView tertiaryImage, LinearLayout firstContainer, LinearLayout secondContainer, FrameLayout frameContainer, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.frameContainer = frameContainer;
        this.label = label;
    }

    public abstract void setItem(@Nullable UserPoiFormViewModel Item);
}
