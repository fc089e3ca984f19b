/*
 * Exposes an action button, two images and a title text view of an item layout. The layout is
 * bound to a nullable EngagementSelectionViewModel, and setViewModel is left abstract for a
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.engagement2.EngagementSelectionViewModel;

public abstract class ItemActionBinding extends ViewDataBinding {

    /**
     * Protected and bindable, so a subclass can read it during binding and report changes to it as
     * a property.
     */
    @Bindable
    protected EngagementSelectionViewModel viewModel;

    @NonNull
    public final Button btnAction;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final TextView tvTitle;

    /**
     * Views arrive in the order button, left image, right image, title, and each is kept in a
     * public final field.
     */
    protected ItemActionBinding(final Object _bindingComponent,
            final View _root, final int _localFieldCount, final Button btnAction,
            final ImageView ivLeft, final ImageView ivRight, final TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable EngagementSelectionViewModel viewModel);

}
