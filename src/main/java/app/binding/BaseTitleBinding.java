/*
 * Holds the view references and the title and subtitle values shared by title bindings; subclasses
 * implement the two setters that store these values.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBinding extends ViewDataBinding {
    public final View mDivider;
    public final LinearLayout mContainer;
    public final TextView mTvFirst;
    public final TextView mTvSecond;
    protected String mTitle;
    protected String mSubtitle;

    /**
     * The four views are assigned once here and stay final, and localFieldCount is passed
     * unchanged to ViewDataBinding, where it sets how many observable slots a subclass may
     * register.
     */
    protected BaseTitleBinding(Object bindingComponent, View root, int localFieldCount
         , View Divider
         , LinearLayout Container
         , TextView First
         , TextView Second
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mDivider = Divider;
        this.mContainer = Container;
        this.mTvFirst = First;
        this.mTvSecond = Second;
    }
    public abstract void setTitle(String Title);
    public abstract void setSubtitle(String Subtitle);
}
