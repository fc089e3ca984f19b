/*
 * Abstract binding for three TextViews driven by one bindable SalesContext, mSummary, which starts
 * null. The constructor forwards the root and field count to ViewDataBinding and stores the views
 * in order. Subclasses implement setSummary, which accepts a SalesContext or null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.SalesContext;

public abstract class ThreeTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    @Bindable
    protected SalesContext mSummary;

    protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setSummary(@Nullable SalesContext summary);

}
