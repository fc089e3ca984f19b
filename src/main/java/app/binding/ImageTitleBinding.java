/*
 * Exposes the four views of an image-with-title layout: an image, a LinearLayout container, and
 * title and subtitle TextViews. The constructor passes the binding setup to ViewDataBinding and
 * keeps each view. It declares no variables or setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * titleView and subtitleView are both TextView, so swapping those two arguments compiles but
     * swaps which field points at which view.
     */
    protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView image, LinearLayout container, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
