/*
 * Abstract base for a form layout whose variables are an editable flag, a
 * StockSurveyFormViewModel, an amount and a count. The constructor forwards the binding component,
 * root and tracked field count to ViewDataBinding, then stores each of the twenty-two view
 * references it is given. Storing the variables and scheduling rebinds is left to a subclass
 * through the four abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.fridge2.StockSurveyFormViewModel;

public abstract class ProfileFormBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final LinearLayout actionLayout;
    public final ConstraintLayout rowLayoutOne;
    @NonNull
    public final ConstraintLayout rowLayoutTwo;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputEditText codeInput;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelSeven;
    @NonNull
    public final TextView labelEight;
    /**
     * Java defaults apply until a subclass setter runs: false for mEditable and null for the other
     * three.
     */
    protected boolean mEditable;
    protected StockSurveyFormViewModel mDetails;
    protected Double mAmount;
    protected Integer mCount;

    /**
     * Arguments must come in exactly this order because many share a type. Swapping two
     * ConstraintLayouts or two TextViews still compiles but wires the wrong view.
     */
    protected ProfileFormBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull Button submitButton, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout detailLayout, @NonNull ConstraintLayout footerLayout, @NonNull LinearLayout actionLayout, ConstraintLayout rowLayoutOne, @NonNull ConstraintLayout rowLayoutTwo, @NonNull TextInputEditText nameInput, @NonNull TextInputEditText codeInput, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ImageView closeIcon, @NonNull LinearLayout bottomLayout, @NonNull ScrollView scrollView, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull TextView labelEight) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.headerLayout = headerLayout;
        this.detailLayout = detailLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.rowLayoutOne = rowLayoutOne;
        this.rowLayoutTwo = rowLayoutTwo;
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.closeIcon = closeIcon;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
    }

    /**
     * setEditable takes a primitive, so unlike the other three setters it can never set its value
     * to null.
     */
    public abstract void setEditable(boolean Editable);

    public abstract void setAmount(@Nullable Double Amount);

    public abstract void setCount(@Nullable Integer Count);

    public abstract void setDetails(@Nullable StockSurveyFormViewModel Details);

}
