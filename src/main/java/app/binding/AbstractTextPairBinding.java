/*
 * Declares a data-binding base holding two strings, a primary and a secondary text, that the
 * concrete subclass receives through the abstract setters.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextPairBinding extends ViewDataBinding {
    /**
     * These hold the last values passed to the setters; they are protected so the implementing
     * subclass can read them when binding.
     */
    protected String primaryText;
    protected String secondaryText;

    protected AbstractTextPairBinding(Object
                                                      _bindingComponent,
                                              View _root,
                                              int _localFieldCount) {

        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPrimaryText(String PrimaryText);

    public abstract void setSecondaryText(String SecondaryText);

}
