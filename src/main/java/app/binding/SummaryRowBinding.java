/*
 * Abstract binding that holds a LinearLayout container and three TextViews for title, value and
 * subtitle, with no bindable variables. The constructor forwards the root and field count to
 * ViewDataBinding and stores each view in a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView subtitleText;

    protected SummaryRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLayout, TextView titleText, TextView valueText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }
}
