/*
 * Data-binding base for one IMS list row. It holds a guideline, a name text view and six value
 * text views, all handed in by a concrete subclass's constructor. It also keeps a protected slot
 * for the list DTO, which subclasses receive through setImsList.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ImsListDTO;

public abstract class ImsListItemBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final TextView nameText;
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView valueSix;

    /**
     * Null until a subclass's setImsList assigns it.
     */
    protected ImsListDTO imsList;

    /**
     * The first three arguments go straight to ViewDataBinding; the views are stored unchanged in
     * declaration order.
     */
    protected ImsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline guideline
            , TextView nameText
            , TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour, TextView valueFive
            , TextView valueSix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.nameText = nameText;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
    }

    /**
     * Left abstract so the concrete binding controls how the DTO reaches the views.
     */
    public abstract void setImsList(ImsListDTO imsList);
}
