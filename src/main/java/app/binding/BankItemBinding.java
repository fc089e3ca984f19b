/*
 * Holds the two text views of a bank row and the bank value they show; setBank is abstract, so a
 * subclass decides how the value reaches the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.BankDTO;

public abstract class BankItemBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView codeText;

    /**
     * Set through setBank.
     */
    protected BankDTO bank;

    /**
     * Hands the first three arguments unchanged to ViewDataBinding before keeping the two final
     * views.
     */
    protected BankItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView codeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.codeText = codeText;
    }

    public abstract void setBank(@Nullable BankDTO bank);
}
