/*
 * Holds a guideline and five text views for a layout bound to one AlviRoListDTO, which is written
 * through an abstract setter that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.AlviRoListDTO;

public abstract class ReturnListBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final TextView dateView;
    public final TextView customerView;
    public final TextView totalView;
    public final TextView statusView;
    public final TextView remarksView;

    /**
     * Null until setReturnList runs; a subclass decides which of the five text views show which of
     * its values.
     */
    protected AlviRoListDTO returnList;

    protected ReturnListBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, TextView dateView, TextView customerView, TextView totalView, TextView statusView, TextView remarksView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.dateView = dateView;
        this.customerView = customerView;
        this.totalView = totalView;
        this.statusView = statusView;
        this.remarksView = remarksView;
    }

    public abstract void setReturnList(AlviRoListDTO returnList);
}
