/*
 * Gives typed, final access to three LinearLayout sections of one layout plus a
 * PartyTypeSelectionDialog handler variable. The constructor stores each section once, and a
 * concrete subclass implements setHandler.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.workschedule.PartyTypeSelectionDialog;

/**
 * Base for a layout split into three LinearLayout sections. Its only bindable variable is the
 * handler; the sections are filled from code.
 */
public abstract class TripSectionsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout firstSection;
    @NonNull
    public final LinearLayout secondSection;
    @NonNull
    public final LinearLayout thirdSection;

    /**
     * Protected so the concrete binding can read it while binding; setHandler is the way callers
     * change it.
     */
    @Bindable
    protected PartyTypeSelectionDialog mHandler;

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

    public abstract void setHandler(@Nullable PartyTypeSelectionDialog handler);

}
