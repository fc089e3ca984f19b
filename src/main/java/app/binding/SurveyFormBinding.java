/*
 * Holds the view references of a survey form layout as public final fields, which a concrete
 * subclass fills once through the protected constructor. Binding the SurveyViewModel is left to
 * that subclass's setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.invoice3.SurveyViewModel;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Abstract base binding for a form layout bound to a {@link SurveyViewModel}.
 *
 * @see SurveyViewModel
 */
public abstract class SurveyFormBinding extends ViewDataBinding {
    
    /** View model bound to this layout. */
    protected SurveyViewModel viewModel;

    public final ConstraintLayout containerLayout;
    
    public final RecyclerView itemList;
    
    public final TextInputEditText commentInput;
    
    public final Button submitButton;
    
    public final LinearLayout detailsLayout;
    
    public final ImageView photoImage;

    public final CardView projectionCard;

    public final Spinner firstSpinner;
    
    public final Spinner secondSpinner;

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
     * The views are positional and partly share a type, for example two Spinners and eleven
     * TextViews, so a subclass must pass them in exactly this order. Swapping two arguments of the
     * same type compiles but wires the wrong view.
     */
    protected SurveyFormBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button submitButton,
            ConstraintLayout containerLayout,
            TextInputEditText commentInput,
            ImageView photoImage,
            CardView projectionCard,
            LinearLayout detailsLayout,
            RecyclerView itemList,
            Spinner firstSpinner,
            Spinner secondSpinner,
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
            TextView labelEleven
    ) {
        // localFieldCount is passed on so the base binding can reserve one slot for each
        // observable that the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.containerLayout = containerLayout;
        this.commentInput = commentInput;
        this.photoImage = photoImage;
        this.projectionCard = projectionCard;
        this.detailsLayout = detailsLayout;
        this.itemList = itemList;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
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
     * Sets the view model for data binding.
     *
     * @param viewModel The SurveyViewModel to be used for data binding
     */
    public abstract void setViewModel(SurveyViewModel viewModel);
}
