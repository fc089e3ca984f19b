/*
 * Abstract data-binding base for a brand volume row. It keeps final references to three
 * guidelines, four text views and a divider, and declares two bindable variables whose setters
 * subclasses implement.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderSummaryDTO;

public abstract class BrandVolumeBinding extends ViewDataBinding {

    @NonNull
    public final Guideline glTop;

    @NonNull
    public final Guideline glMiddle;

    @NonNull
    public final Guideline glBottom;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvThird;

    @NonNull
    public final TextView tvFourth;

    @NonNull
    public final View divider;

    @Bindable
    protected boolean flag;

    @Bindable
    protected OrderSummaryDTO.BrandWiseVolumeDTO brandWiseVolume;

    /**
     * Assigns each view as given, with no checks, so the arguments must follow this parameter
     * order exactly.
     */
    protected BrandVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Guideline glTop, Guideline glMiddle, Guideline glBottom,
                                 TextView tvFirst, TextView tvSecond, TextView tvThird,
                                 TextView tvFourth, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glTop = glTop;
        this.glMiddle = glMiddle;
        this.glBottom = glBottom;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.divider = divider;
    }

    public abstract void setFlag(boolean flag);

    public abstract void setBrandWiseVolume(@Nullable OrderSummaryDTO.BrandWiseVolumeDTO brandWiseVolume);

}
