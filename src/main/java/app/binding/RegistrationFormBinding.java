/*
 * Abstract data-binding class for a registration form layout. It holds final references to five
 * text inputs, a frame container, an image view, a content layout and ten text views. Four
 * bindable variables have abstract setters: two flags, a query string and a WeightedGroupRecord.
 * The constructor passes the binding component, root view and observed-field count to
 * ViewDataBinding before storing each view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.WeightedGroupRecord;

public abstract class RegistrationFormBinding extends ViewDataBinding {

    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final EditText addressInput;
    public final EditText codeInput;
    public final FrameLayout container;
    public final ImageView photoView;
    public final LinearLayout contentLayout;
    public final TextView hintView;
    public final TextView errorView;
    public final TextView summaryView;
    public final TextView helperView;
    public final TextView captionView;
    public final TextView infoView;
    public final TextView noteView;
    public final TextView detailView;
    public final TextView remarksView;
    public final TextView tipView;
    /**
     * This class never assigns these, so under Java defaults editable and loading start false, and
     * query and dateRange start null.
     */
    protected boolean editable;
    protected boolean loading;
    protected String query;
    protected WeightedGroupRecord dateRange;

    /**
     * The five EditText parameters share one type, and so do the ten TextView parameters. A
     * swapped argument within a group compiles but binds the wrong view, so pass them in the
     * declared order. No argument is null-checked.
     */
    protected RegistrationFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      EditText nameInput, EditText emailInput, EditText phoneInput, EditText addressInput,
                                      EditText codeInput, FrameLayout container, ImageView photoView, LinearLayout contentLayout,
                                      TextView hintView, TextView errorView, TextView summaryView, TextView helperView,
                                      TextView captionView, TextView infoView, TextView noteView, TextView detailView,
                                      TextView remarksView, TextView tipView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.codeInput = codeInput;
        this.container = container;
        this.photoView = photoView;
        this.contentLayout = contentLayout;
        this.hintView = hintView;
        this.errorView = errorView;
        this.summaryView = summaryView;
        this.helperView = helperView;
        this.captionView = captionView;
        this.infoView = infoView;
        this.noteView = noteView;
        this.detailView = detailView;
        this.remarksView = remarksView;
        this.tipView = tipView;
    }

    public abstract void setEditable(boolean value);

    public abstract void setLoading(boolean value);

    public abstract void setQuery(String value);

    public abstract void setDateRange(WeightedGroupRecord dateRange);

}
