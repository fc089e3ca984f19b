/*
 * Data-binding base for one fridge stock survey list row. It holds final references to a
 * guideline, an icon and eleven text views, which a concrete subclass hands to the constructor. It
 * also keeps a protected slot for the survey DTO that subclasses receive through
 * setFridgeStockSurvey.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyListDto;

public abstract class FridgeStockSurveyItemBinding extends ViewDataBinding {

    public final Guideline guideline;

    public final ImageView icon;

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
     * Starts null and stays unset here; only a subclass's setFridgeStockSurvey gives it a value.
     */
    protected FridgeStockSurveyListDto fridgeStockSurvey;

    /**
     * The superclass takes the binding component, root view and local field count; every other
     * argument is stored in the matching final field.
     */
    protected FridgeStockSurveyItemBinding(Object _bindingComponent, View _root, int _localFieldCount

            , Guideline guideline
            , ImageView guidelineIcon
            , TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive
            , TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen
            , TextView labelEleven
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        // The ImageView arrives as the parameter guidelineIcon but is exposed as the field icon.
        this.icon = guidelineIcon;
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
     * Abstract, so each concrete binding decides how the DTO is stored and pushed onto the labels.
     */
    public abstract void setFridgeStockSurvey(FridgeStockSurveyListDto fridgeStockSurvey);
}
