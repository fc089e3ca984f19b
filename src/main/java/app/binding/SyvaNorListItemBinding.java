/*
 * Abstract base for a list row that stores a guideline, a container and four text views, holds a
 * MarketWithSyvaNorDto for a subclass to bind, and offers static inflate methods. The
 * three-argument inflate supplies the default binding component and delegates to the four-argument
 * one. That method inflates the field_force_list_item layout through
 * ViewDataBinding.inflateInternal and returns the binding created for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.MarketWithSyvaNorDto;
import com.dalveno.robiSfa.R;

/**
 * Base for one list row describing a MarketWithSyvaNorDto, with name, code, status and count
 * texts laid out against a guideline.
 */
public abstract class SyvaNorListItemBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView countText;
    /**
     * Nothing in this base reads the field; a subclass's setMarket and binding code decide how it
     * reaches the texts.
     */
    protected MarketWithSyvaNorDto mMarket;

    protected SyvaNorListItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull Guideline guideline, @NonNull LinearLayout container, @NonNull TextView nameText, @NonNull TextView codeText, @NonNull TextView statusText, @NonNull TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.container = container;
        this.nameText = nameText;
        this.codeText = codeText;
        this.statusText = statusText;
        this.countText = countText;
    }

    @NonNull
    public static SyvaNorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when no default component has been set, and the
        // nullable bindingComponent parameter accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @NonNull
    @Deprecated
    public static SyvaNorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root is used to work out the row's layout params even when attachToRoot is false. Only
        // when attachToRoot is true is the row also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.field_force_list_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Accepts a null market; what null does to the texts is up to the subclass.
     */
    public abstract void setMarket(@Nullable MarketWithSyvaNorDto market);

}
