/*
 * Abstract base that keeps the filter views a subclass constructor passes in and a
 * FenroBexViewModel for subclasses to bind. The constructor forwards the binding component, root
 * and tracked field count to ViewDataBinding and then stores each view as given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import app.order2.FenroBexViewModel;

/**
 * Base for the customer filter: apply and reset buttons, two chips, four layouts and ten labels,
 * bound to a FenroBexViewModel.
 */
public abstract class CustomerFilterBinding extends ViewDataBinding {

    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button resetButton;
    public final Chip chipOne;
    public final Chip chipTwo;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final LinearLayout layoutFour;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final TextView sixthLabel;
    @NonNull
    public final TextView seventhLabel;
    @NonNull
    public final TextView eighthLabel;
    public final TextView ninthLabel;
    public final TextView tenthLabel;
    /**
     * The base never reads or writes this field; binding from it is left to subclasses.
     */
    protected FenroBexViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass can register. Many parameters share a type, so swapping two labels or two layouts
     * still compiles but wires the wrong view.
     */
    protected CustomerFilterBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull Button applyButton, @NonNull Button resetButton, Chip chipOne, Chip chipTwo, @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutFour, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull TextView sixthLabel, @NonNull TextView seventhLabel, @NonNull TextView eighthLabel, TextView ninthLabel, TextView tenthLabel) {
        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
    }

    /**
     * The parameter may be null. Whether a new model triggers a rebind is up to each
     * implementation.
     */
    public abstract void setViewModel(@Nullable FenroBexViewModel viewModel);

}
