/*
 * Holds two RecyclerViews and a title text view for one layout; it declares no bound value or
 * setter, so it only gives typed access to these views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPairBinding extends ViewDataBinding {
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final TextView titleView;

    /**
     * Passes the root view and field count straight to ViewDataBinding.
     */
    protected RecyclerPairBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView firstList, RecyclerView secondList, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstList = firstList;
        this.secondList = secondList;
        this.titleView = titleView;
    }
}
