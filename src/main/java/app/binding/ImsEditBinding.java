/*
 * Abstract data-binding base for the ims_edit_fragment layout. It holds final references to a save
 * button, the root constraint layout, an input field, four guidelines, an image, a content
 * container, a title and nine label views, plus one bindable view model. Instances come from
 * inflate, which passes the library's default component to inflateWithComponent. That method calls
 * ViewDataBinding.inflateInternal on ims_edit_fragment and casts the result, so the binding built
 * for that layout must be a subclass of this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.domain.ImsEditViewModel;

public abstract class ImsEditBinding extends ViewDataBinding {
    /**
     * The library generates a property id for this view model. It is set through setImsEdit, which
     * subclasses implement.
     */
    @Bindable
    protected ImsEditViewModel imsEdit;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final Guideline glTop;
    @NonNull
    public final Guideline glBottom;
    @NonNull
    public final Guideline glStart;
    @NonNull
    public final Guideline glEnd;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvLabelOne;
    @NonNull
    public final TextView tvLabelTwo;
    @NonNull
    public final TextView tvLabelThree;
    @NonNull
    public final TextView tvLabelFour;
    @NonNull
    public final TextView tvLabelFive;
    @NonNull
    public final TextView tvLabelSix;
    @NonNull
    public final TextView tvLabelSeven;
    @NonNull
    public final TextView tvLabelEight;
    @NonNull
    public final TextView tvLabelNine;

    /**
     * Assigns each view reference without checks. The nineteen view parameters after
     * _localFieldCount must arrive in this order from the subclass that maps them.
     */
    protected ImsEditBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull Button btnSave, @NonNull ConstraintLayout clRoot, @NonNull EditText etInput, @NonNull Guideline glTop, @NonNull Guideline glBottom, @NonNull Guideline glStart, @NonNull Guideline glEnd, @NonNull ImageView ivImage, @NonNull LinearLayout llContent, @NonNull TextView tvTitle, @NonNull TextView tvLabelOne, @NonNull TextView tvLabelTwo, @NonNull TextView tvLabelThree, @NonNull TextView tvLabelFour, @NonNull TextView tvLabelFive, @NonNull TextView tvLabelSix, @NonNull TextView tvLabelSeven, @NonNull TextView tvLabelEight, @NonNull TextView tvLabelNine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.clRoot = clRoot;
        this.etInput = etInput;
        this.glTop = glTop;
        this.glBottom = glBottom;
        this.glStart = glStart;
        this.glEnd = glEnd;
        this.ivImage = ivImage;
        this.llContent = llContent;
        this.tvTitle = tvTitle;
        this.tvLabelOne = tvLabelOne;
        this.tvLabelTwo = tvLabelTwo;
        this.tvLabelThree = tvLabelThree;
        this.tvLabelFour = tvLabelFour;
        this.tvLabelFive = tvLabelFive;
        this.tvLabelSix = tvLabelSix;
        this.tvLabelSeven = tvLabelSeven;
        this.tvLabelEight = tvLabelEight;
        this.tvLabelNine = tvLabelNine;
    }

    public abstract void setImsEdit(@Nullable ImsEditViewModel imsEdit);

    /**
     * Uses DataBindingUtil's default component, which is null unless one has been set.
     */
    @NonNull
    public static ImsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImsEditBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding built for ims_edit_fragment is not an
        // ImsEditBinding. attachToParent goes through to inflation, so passing true adds the view
        // to parent.
        return (ImsEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ims_edit_fragment, parent, attachToParent, bindingComponent);
    }
}
