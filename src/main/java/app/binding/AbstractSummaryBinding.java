/*
 * Exposes the views of a summary block, including a nested EmptyStateBinding for the no-data
 * state, and declares setters for an enabled flag and three optional Integer values that a
 * concrete subclass implements and binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSummaryBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final LinearLayout llContainer;
    public final EmptyStateBinding noDataLayout;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvValue;
    public final TextView tvNote;

    protected AbstractSummaryBinding(
            Object component,
            View root,
            int fieldCount,
            ImageView ivIcon,
            LinearLayout llContainer,
            EmptyStateBinding noDataLayout,
            TextView tvTitle,
            TextView tvSubtitle,
            TextView tvValue,
            TextView tvNote) {
        super(component, root, fieldCount);
        this.ivIcon = ivIcon;
        this.llContainer = llContainer;
        this.noDataLayout = noDataLayout;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
        this.tvNote = tvNote;
    }

    /**
     * The Integer setters take boxed values, so null is a possible input that implementations must
     * be ready for.
     */
    public abstract void setEnabled(boolean value);

    public abstract void setMinValue(Integer value);

    public abstract void setMaxValue(Integer value);

    public abstract void setDefaultValue(Integer value);

    /**
     * These start as false or null and change only when a subclass writes them; showHeader has no
     * setter declared here.
     */
    protected boolean enabled;
    protected Integer minValue;
    protected Integer maxValue;
    protected Integer defaultValue;
    protected boolean showHeader;
}
