/*
 * Abstract data-binding class for a job summary layout. It holds final references to two buttons,
 * a circular progress indicator, two guidelines and ten text views, plus nine bindable variables
 * whose setters are abstract. The constructor sends the binding component, root view and
 * observed-field count to ViewDataBinding and then keeps every view reference, setting none of the
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class JobSummaryBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final CircularProgressIndicator progressIndicator;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView amountView;
    public final TextView dateView;
    public final TextView statusView;
    public final TextView nameView;
    public final TextView codeView;
    public final TextView remarksView;
    public final TextView detailView;
    public final TextView footerView;
    /**
     * Nothing in this class assigns these, so by Java defaults the strings start as null, count as
     * 0, and enabled, visible and selected as false until a setter implementation changes them.
     */
    protected String title;
    protected String subtitle;
    protected String code;
    protected int count;
    protected String status;
    protected boolean enabled;
    protected boolean visible;
    protected boolean selected;
    protected String footer;

    /**
     * Parameters run buttons, progress indicator, guidelines, then text views from title to
     * footer. Callers must follow this order exactly: all ten text views share one type, so a
     * swapped argument still compiles but binds the wrong view. References are stored without null
     * checks.
     */
    protected JobSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button primaryButton, Button secondaryButton, CircularProgressIndicator progressIndicator,
                                Guideline startGuideline, Guideline endGuideline,
                                TextView titleView, TextView subtitleView, TextView amountView, TextView dateView,
                                TextView statusView, TextView nameView, TextView codeView, TextView remarksView,
                                TextView detailView, TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressIndicator = progressIndicator;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;

        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.nameView = nameView;
        this.codeView = codeView;
        this.remarksView = remarksView;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    public abstract void setTitle(String value);

    public abstract void setSubtitle(String value);

    public abstract void setCode(String value);

    public abstract void setCount(int value);

    public abstract void setEnabled(boolean value);

    public abstract void setVisible(boolean value);

    public abstract void setSelected(boolean value);

    public abstract void setStatus(String value);

    public abstract void setFooter(String value);
}
