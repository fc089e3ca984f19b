/*
 * Abstract binding for a movement list row: a card, its content layout, two icons and four text
 * views, plus a bindable title string and a MovementListDto. The constructor forwards the root and
 * field count to ViewDataBinding and stores each view in parameter order. Subclasses implement
 * setTitle and setMovement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.MovementListDto;

public abstract class MovementItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final ImageView trailingIcon;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final TextView quaternaryText;

    /**
     * Both bindable fields start null until their setter runs, and both setters accept null.
     */
    @Bindable
    protected String mTitle;

    @Bindable
    protected MovementListDto mMovement;

    protected MovementItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ConstraintLayout contentLayout, ImageView leadingIcon, ImageView trailingIcon, TextView primaryText, TextView secondaryText, TextView tertiaryText, TextView quaternaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
    }

    /**
     * Abstract here, so how the title reaches the views is decided by the subclass.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setMovement(@Nullable MovementListDto movement);

}
