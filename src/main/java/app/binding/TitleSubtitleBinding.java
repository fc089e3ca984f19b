/*
 * Binding that carries a title and a subtitle string for a subclass to bind. The setters are
 * abstract and accept null, and the constructor only passes the binding setup to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    protected String mTitle;
    protected String mSubtitle;

    protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);
}
