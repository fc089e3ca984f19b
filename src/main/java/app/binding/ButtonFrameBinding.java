/*
 * Holds the views of a layout with one button, its frame container and an included
 * ImageActionsBinding stored as progressView. The constructor only forwards the component, root
 * and local field count to ViewDataBinding and keeps the three references.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonFrameBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final ImageActionsBinding progressView;

    protected ButtonFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , FrameLayout containerLayout
        , ImageActionsBinding progressView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.progressView = progressView;
    }
}
