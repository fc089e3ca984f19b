/*
 * Abstract binding for the product-order add screen in grid form. It holds a chip group, a search
 * field with filter, clear, sort and view icons, a scroll view, a list container with its
 * RecyclerView, and an empty-state container with its text. Three variables are set through
 * abstract setters: an OrderSettingsViewModel, the search text and a loading flag. inflate builds
 * the product_order_add_grid_fragment layout, using DataBindingUtil's default component unless the
 * four-argument overload is given one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.ChipGroup;

import order.OrderSettingsViewModel;

@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public abstract class ProductOrderAddGridBinding extends ViewDataBinding {

    // Null by Java default until a subclass stores a value through setViewModel, which also
    // accepts null.
    protected OrderSettingsViewModel viewModel;

	// Nullable, and this class does not link it to the text inside searchInput.
	protected String searchText;

	// A primitive flag, so it starts false and can never be null, unlike the other two variables.
	// For the same reason setLoading takes a plain boolean.
	protected boolean loading;

    public final ChipGroup chipGroup;
    public final EditText searchInput;
    public final ImageView filterIcon;
    public final ImageView clearIcon;
    public final ImageView sortIcon;
    public final ImageView viewIcon;
	public final LinearLayout emptyContainer;
    public final LinearLayout listContainer;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
	public final TextView emptyText;

    // The subclass must pass the views in exactly this order. Four ImageViews and two
    // LinearLayouts share types, so a swapped pair would compile and silently bind the wrong view.
    protected ProductOrderAddGridBinding(Object bindingComponent, View root, int localFieldCount,
                                         ChipGroup chipGroup,
                                         EditText searchInput,
                                         ImageView filterIcon,
                                         ImageView clearIcon,
                                         ImageView sortIcon,
                                         ImageView viewIcon,
										 LinearLayout emptyContainer,
                                         LinearLayout listContainer,
                                         NestedScrollView scrollView,
                                         RecyclerView recyclerView,
										 TextView emptyText) {

        super(bindingComponent, root, localFieldCount);

	    this.chipGroup = chipGroup;
        this.searchInput = searchInput;
        this.filterIcon = filterIcon;
        this.clearIcon = clearIcon;
        this.sortIcon = sortIcon;
        this.viewIcon = viewIcon;
	    this.emptyContainer = emptyContainer;
        this.listContainer = listContainer;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
		this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable OrderSettingsViewModel viewModel);

	public abstract void setSearchText(@Nullable String searchText);

	public abstract void setLoading(boolean loading);

    // Forwards to the four-argument overload with DataBindingUtil's default component, which is
    // null if none was installed.
    @NonNull
    public static ProductOrderAddGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductOrderAddGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout, attaching it to root only when attachToRoot is true. The cast fails
        // with ClassCastException if the binding created for that layout does not extend this
        // class.
        return (ProductOrderAddGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.product_order_add_grid_fragment, root, attachToRoot, bindingComponent);
    }
}
