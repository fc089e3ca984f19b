/*
 * Abstract binding that pairs an ImageView with a ProgressBar and one bindable boolean, mLoading,
 * which starts false. The constructor stores both views, and subclasses implement setLoading.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final ProgressBar progressBar;

    @Bindable
    protected boolean mLoading;

    protected ProgressImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.progressBar = progressBar;
    }

    public abstract void setLoading(boolean loading);

}
