/*
 * Holds a button and a RecyclerView together with a WorkScheduleViewModel item variable. setItem
 * is abstract, so a subclass implements it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.workschedule.WorkScheduleViewModel;

public abstract class ListButtonBinding extends ViewDataBinding {
    public final Button button;

    public final RecyclerView list;

    protected WorkScheduleViewModel mItem;

    /**
     * Both views are final and are fixed when the binding is built from its layout.
     */
    protected ListButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button,
                                RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.list = list;
    }

    public abstract void setItem(WorkScheduleViewModel item);
}
