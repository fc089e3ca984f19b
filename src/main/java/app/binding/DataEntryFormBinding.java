/*
 * Exposes the views of a data-entry form as public final fields and keeps the form's bindable
 * state (title, loading, editable, header flag and an order view model) for a subclass to apply.
 * The subclass locates each view and passes it to the constructor, which stores it once; callers
 * then reach the buttons, spinners, radio group, list and labels directly. The form state changes
 * through the abstract setters, so any new bindable variable needs a field here and a setter that
 * the subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderConfigViewModel;

public abstract class DataEntryFormBinding extends ViewDataBinding {
    /**
     * These are four action buttons; being final, each reference is fixed for the life of the
     * binding and cannot be swapped after construction.
     */
    public final Button submitButton;

    public final Button cancelButton;

    public final Button addButton;

    public final Button deleteButton;

    public final CardView headerCard;

    public final EditText searchEditText;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final CardView footerCard;

    public final LinearLayout bottomLayout;

    public final LinearLayout bottomContainer;

    /**
     * maleRadio and femaleRadio are passed separately from genderGroup, so code can read or check
     * either button directly without looking it up inside the group.
     */
    public final RadioButton maleRadio;

    public final RadioButton femaleRadio;

    public final RadioGroup genderGroup;

    /**
     * No adapter is attached to this list here; whoever owns the binding must set one before it
     * shows items.
     */
    public final RecyclerView itemList;

    /**
     * These are three separate spinners, each with its own reference, so each needs its own
     * adapter and selection handling.
     */
    public final Spinner typeSpinner;

    public final Spinner categorySpinner;

    public final Spinner regionSpinner;

    /**
     * titleText is separate from the eleven numbered labels, labelOne through labelEleven; nothing
     * else tells the labels apart in this class, so the layout decides what each one shows.
     */
    public final TextView titleText;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    public final TextView labelSix;

    public final TextView labelSeven;

    public final TextView labelEight;

    public final TextView labelNine;

    public final TextView labelTen;

    public final TextView labelEleven;

    /**
     * This is bindable state written through the setters below; the fields are protected so the
     * implementing subclass can read them when it binds.
     */
    protected String title;

    protected boolean isLoading;

    protected boolean isEditable;

    protected boolean isVisible;

    /**
     * The view model is null at construction, since the constructor does not assign it.
     */
    protected OrderConfigViewModel viewModel;

    /**
     * Takes the binding component, root view and local field count for ViewDataBinding, then one
     * argument per view field in declaration order. A subclass must pass the views in exactly this
     * order, because arguments of the same type, such as the eleven TextView labels, are accepted
     * without error if swapped.
     */
    protected DataEntryFormBinding(Object
                                               _bindingComponent,
                                   View _root,
                                   int _localFieldCount,
                                   Button submitButton,
                                   Button cancelButton,
                                   Button addButton,
                                   Button deleteButton,
                                   CardView headerCard,
                                   EditText searchEditText,
                                   ImageView iconLeft,
                                   ImageView iconRight,
                                   LinearLayout contentLayout,
                                   LinearLayout footerLayout,
                                   CardView footerCard,
                                   LinearLayout bottomLayout,
                                   LinearLayout bottomContainer,
                                   RadioButton maleRadio,
                                   RadioButton femaleRadio,
                                   RadioGroup genderGroup,
                                   RecyclerView itemList,
                                   Spinner typeSpinner,
                                   Spinner categorySpinner,
                                   Spinner regionSpinner,
                                   TextView titleText,
                                   TextView labelOne,
                                   TextView labelTwo,
                                   TextView labelThree,
                                   TextView labelFour,
                                   TextView labelFive,
                                   TextView labelSix,
                                   TextView labelSeven,
                                   TextView labelEight,
                                   TextView labelNine,
                                   TextView labelTen,
                                   TextView labelEleven) {

        // The superclass has to be initialized first, and each final field must be assigned
        // exactly once here for the class to compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.addButton = addButton;
        this.deleteButton = deleteButton;
        this.headerCard = headerCard;
        this.searchEditText = searchEditText;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.footerCard = footerCard;
        this.bottomLayout = bottomLayout;
        this.bottomContainer = bottomContainer;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.genderGroup = genderGroup;
        this.itemList = itemList;
        this.typeSpinner = typeSpinner;
        this.categorySpinner = categorySpinner;
        this.regionSpinner = regionSpinner;
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
    }
    /**
     * The concrete binding implements these setters; callers use them rather than the protected
     * fields to change form state.
     */
    public abstract void setTitle(String Title);

    public abstract void setLoading(boolean Loading);

    public abstract void setEditable(boolean Editable);

    /**
     * No field named for the header exists here, so which state setShowHeader updates is decided
     * by the implementing subclass.
     */
    public abstract void setShowHeader(boolean ShowHeader);

    public abstract void setViewModel(OrderConfigViewModel ViewModel);

}
