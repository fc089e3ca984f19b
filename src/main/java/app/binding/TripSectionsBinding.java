package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout split into three LinearLayout sections. It has no bindable variables, so the
 * sections are filled from code.
 */
public abstract class TripSectionsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout firstSection;
    @NonNull
    public final LinearLayout secondSection;
    @NonNull
    public final LinearLayout thirdSection;

    protected TripSectionsBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout firstSection
            , LinearLayout secondSection
            , LinearLayout thirdSection
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
    }

}
