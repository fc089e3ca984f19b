/*
 * Holds four text views and a divider together with four boolean layout variables, each written
 * through its own abstract setter that a subclass implements. Until a setter runs, each boolean
 * keeps the Java default of false.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FlagTextBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView valueView;
    public final TextView noteView;
    public final TextView statusView;
    public final View divider;

    /**
     * Plain booleans rather than boxed values, so these variables can never be null.
     */
    protected boolean showDetails;
    protected boolean showTotal;
    protected boolean showNote;
    protected boolean showStatus;

    protected FlagTextBinding(Object _bindingComponent, View _root, int firstText, TextView titleView, TextView valueView, TextView noteView, TextView statusView, View divider) {
        super(_bindingComponent, _root, firstText);
        this.titleView = titleView;
        this.valueView = valueView;
        this.noteView = noteView;
        this.statusView = statusView;
        this.divider = divider;
    }

    public abstract void setShowDetails(boolean showDetails);

    public abstract void setShowTotal(boolean showTotal);

    public abstract void setShowNote(boolean showNote);

    public abstract void setShowStatus(boolean showStatus);
}
