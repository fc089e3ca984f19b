/*
 * Abstract data binding base that pairs a label view with a value view and gives subclasses
 * protected titleText and valueText fields. It declares no setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    public final TextView labelView;
    public final TextView valueView;
    protected String titleText;
    protected String valueText;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelView, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
    }
}
