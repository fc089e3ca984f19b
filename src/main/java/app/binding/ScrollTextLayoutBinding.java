/*
 * Holds references to a scrolling message layout's container, scroll view and message text.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollTextLayoutBinding extends ViewDataBinding
{
    public final LinearLayout containerLayout;
    public final TextView messageText;
    public final ScrollView scrollView;

    /**
     * The arguments come in the order container, scroll view, message, which differs from the
     * field order; each is assigned by name.
     */
    protected ScrollTextLayoutBinding(final Object o, final View view, final int n, final LinearLayout containerLayout, final ScrollView scrollView, final TextView messageText)
    {
        super(o, view, n);
        this.containerLayout = containerLayout;
        this.scrollView = scrollView;
        this.messageText = messageText;
    }
}
