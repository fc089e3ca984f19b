/*
 * Holds one guideline and four text views of a layout as public final fields, all set once by the
 * constructor. It declares no bindable variables of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineCountsBinding extends ViewDataBinding {

    @NonNull
    public final Guideline glFirstColumn;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;
    @NonNull
    public final TextView tvFourth;


    protected GuidelineCountsBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final Guideline glFirstColumn, final TextView tvFirst,
            final TextView tvSecond, final TextView tvThird, final TextView tvFourth) {
        // The local field count goes straight to the base class, which uses it to size the slots
        // for observable registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.glFirstColumn = glFirstColumn;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
    }
}
