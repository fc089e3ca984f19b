/*
 * Abstract data-binding holder for a layout whose one named view is a ListView, stored by the
 * constructor after ViewDataBinding setup.
 */
package app.binding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListBinding extends ViewDataBinding {
    public final ListView listView;

    protected ListBinding(
            Object _bindingComponent, View _root, int _localFieldCount, ListView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }
}
