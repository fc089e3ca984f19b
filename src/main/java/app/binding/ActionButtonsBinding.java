/*
 * Abstract data binding base that holds one action button and three text variables for a layout.
 * Subclasses implement the three text setters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    protected String secondText;
    protected String firstText;
    protected String thirdText;

    public final Button buttonAction;

    /**
     * The btn argument becomes the public buttonAction reference, and the three text fields stay
     * null here.
     */
    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAction = btn;
    }

    public abstract void setSecondText(String secondText);

    public abstract void setFirstText(String text);

    public abstract void setThirdText(String thirdText);
}
