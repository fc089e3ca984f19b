package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public abstract class MarketSalesAndCollectionAddListItemBinding extends ViewDataBinding {

    public final TextInputEditText startInput;
    public final TextInputEditText endInput;

    protected String text;

    protected MarketSalesAndCollectionAddListItemBinding(Object bindingComponent, View root, int localFieldCount,
                                TextInputEditText startInput,
                                TextInputEditText endInput) {

        super(bindingComponent, root, localFieldCount);

        this.startInput = startInput;
        this.endInput = endInput;
    }

    public abstract void setText(@Nullable String text);

}
