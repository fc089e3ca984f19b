/*
 * Wraps a layout whose only typed view is one LinearLayout, and carries a Fragment layout variable
 * that is set through an abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {
    public final LinearLayout container;

    /**
     * The third argument goes to ViewDataBinding unchanged.
     */
    protected SingleLayoutBinding(Object _bindingComponent, View _root, int firstText, LinearLayout container) {
        super(_bindingComponent, _root, firstText);
        this.container = container;
    }

    /** The hosting fragment, a layout variable that no expression reads. */
    protected androidx.fragment.app.Fragment mFragment;

    public abstract void setFragment(androidx.fragment.app.Fragment fragment);
}
