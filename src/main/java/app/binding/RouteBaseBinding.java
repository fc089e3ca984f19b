/*
 * Holds three text views for a route's name, code and volume, plus a protected SalesContext slot.
 * The constructor forwards the binding setup to ViewDataBinding and stores the views. Subclasses
 * implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.SalesContext;

public abstract class RouteBaseBinding extends ViewDataBinding {
    public final TextView routeNameText;

    public final TextView routeCodeText;

    public final TextView routeVolumeText;

    /**
     * Only declared here, so it stays null until a subclass assigns it.
     */
    protected SalesContext mViewModel;

    protected RouteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView routeNameText, TextView routeCodeText, TextView routeVolumeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.routeNameText = routeNameText;
        this.routeCodeText = routeCodeText;
        this.routeVolumeText = routeVolumeText;
    }

    public abstract void setViewModel(SalesContext viewModel);
}
