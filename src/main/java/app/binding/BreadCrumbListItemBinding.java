package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the row's views. Subclasses bind title, expanded and selected through the abstract
 * setters.
 */
public abstract class BreadCrumbListItemBinding extends ViewDataBinding {

    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final ConstraintLayout layoutContainer;
    public final TextView tvSubtitle;
    protected String title;
    protected boolean expanded;
    protected boolean selected;

    protected BreadCrumbListItemBinding(Object bindingComponent, View root,
                                     int localFieldCount,
                                     ImageView ivLeft,
                                     ImageView ivArrow,
                                     ConstraintLayout layoutContainer,
                                     TextView tvSubtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivLeft = ivLeft;
        // The ivArrow argument is stored as ivRight.
        this.ivRight = ivArrow;
        this.layoutContainer = layoutContainer;
        this.tvSubtitle = tvSubtitle;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setExpanded(boolean expanded);

    public abstract void setSelected(boolean selected);
}
