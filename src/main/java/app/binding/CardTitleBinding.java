/*
 * Data binding base for a titled card layout: it keeps final references to the root
 * ConstraintLayout, the CardView, a content LinearLayout and the title TextView, and leaves
 * applying the title string to subclasses through setTitle.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardTitleBinding extends ViewDataBinding {


    public final CardView cardView;
    public final LinearLayout layoutContent;
    public final ConstraintLayout layoutRoot;
    public final TextView tvTitle;

    /**
     * The constructor never sets this, so it starts null.
     */
    protected String title;

    /**
     * The root layout comes first here, unlike the field order, so callers must pass the views in
     * this sequence.
     */
    protected CardTitleBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutRoot,
            CardView cardView,

            LinearLayout layoutContent,
            TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.layoutRoot = layoutRoot;
        this.cardView = cardView;
        this.layoutContent = layoutContent;
        this.tvTitle = tvTitle;

    }

    public abstract void setTitle(String title);

}
