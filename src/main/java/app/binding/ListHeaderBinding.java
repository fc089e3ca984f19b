package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.order3.OrderViewModel2;

@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public abstract class ListHeaderBinding extends ViewDataBinding {

    protected OrderViewModel2 selectedItem;

    public final LinearLayout container;

    protected ListHeaderBinding(Object bindingComponent, View root, int localFieldCount,
                                LinearLayout container) {

        super(bindingComponent, root, localFieldCount);

        this.container = container;
    }

    public abstract void setSelectedItem(@Nullable OrderViewModel2 selectedItem);
}
