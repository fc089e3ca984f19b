/*
 * Holds two image views, a progress bar and a message text view for one layout, with no layout
 * variables; every field is final and is set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageProgressBinding extends ViewDataBinding {
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final ProgressBar loadingBar;
    public final TextView messageView;

    /**
     * View arguments are stored in order; the third argument goes to ViewDataBinding unchanged.
     */
    protected ImageProgressBinding(Object _bindingComponent, View _root, int firstText, ImageView leftImage, ImageView rightImage, ProgressBar loadingBar, TextView messageView) {
        super(_bindingComponent, _root, firstText);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.loadingBar = loadingBar;
        this.messageView = messageView;
    }
}
