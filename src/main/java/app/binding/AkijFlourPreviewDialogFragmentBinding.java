package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding the order form's views and its model variable; concrete subclasses do the binding.
 */
public abstract class AkijFlourPreviewDialogFragmentBinding extends ViewDataBinding {
    // fields
    public final android.widget.Button buttonFirst;
    public final android.widget.Button buttonSecond;
    public final com.google.android.material.chip.Chip chipFirst;
    public final com.google.android.material.chip.Chip chipSecond;
    public final android.widget.LinearLayout layoutFirst;
    public final android.widget.LinearLayout layoutSecond;
    public final android.widget.LinearLayout layoutThird;
    public final android.widget.LinearLayout layoutFourth;
    public final android.widget.TextView textFirst;
    public final android.widget.TextView textSecond;
    public final android.widget.TextView textThird;
    public final android.widget.TextView textFourth;
    public final android.widget.TextView textFifth;
    public final android.widget.TextView textSixth;
    public final android.widget.TextView textSeventh;
    public final android.widget.TextView textEighth;
    public final android.widget.TextView textNinth;
    public final android.widget.TextView textTenth;
    // variables
    protected app.order.FenroBexViewModel model;

    /**
     * Subclasses must pass views in exactly this parameter order. Many arguments share a type, so
     * swapping two of them still compiles but binds the wrong view. _localFieldCount is the number
     * of observed slots the subclass registers.
     */
    protected AkijFlourPreviewDialogFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , android.widget.Button buttonFirst
        , android.widget.Button buttonSecond
        , com.google.android.material.chip.Chip chipFirst
        , com.google.android.material.chip.Chip chipSecond
        , android.widget.LinearLayout layoutFirst
        , android.widget.LinearLayout layoutSecond
        , android.widget.LinearLayout layoutThird
        , android.widget.LinearLayout layoutFourth
        , android.widget.TextView textFirst
        , android.widget.TextView textSecond
        , android.widget.TextView textThird
        , android.widget.TextView textFourth
        , android.widget.TextView textFifth
        , android.widget.TextView textSixth
        , android.widget.TextView textSeventh
        , android.widget.TextView textEighth
        , android.widget.TextView textNinth
        , android.widget.TextView textTenth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.textTenth = textTenth;
    }
    /**
     * The only variable this layout declares; it is stored in the protected model field.
     */
    public abstract void setModel(app.order.FenroBexViewModel model);

}
