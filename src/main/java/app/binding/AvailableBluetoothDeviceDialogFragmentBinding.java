package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds views only: two buttons, a list and a search box. No variables or setters are declared
 * here.
 */
public abstract class AvailableBluetoothDeviceDialogFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchView searchView;

    protected AvailableBluetoothDeviceDialogFragmentBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull Button applyButton, @NonNull Button resetButton, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView) {
        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

}
