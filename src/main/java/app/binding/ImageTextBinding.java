/*
 * Holds a row of two images around a name text, plus a bindable title string that setTitle
 * supplies and the implementing subclass stores.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView leftImage;

    public final ImageView rightImage;

    public final TextView nameText;

    /**
     * This holds the last title passed to setTitle; it is null until then, since the constructor
     * leaves it unset.
     */
    protected String title;

    protected ImageTextBinding(Object
                                           _bindingComponent,
                               View _root,
                               int _localFieldCount,
                               ImageView leftImage,
                               ImageView rightImage,
                               TextView nameText) {

        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.nameText = nameText;
    }
    public abstract void setTitle(String Title);

}
