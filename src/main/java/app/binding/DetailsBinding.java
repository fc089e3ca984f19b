/*
 * Holds typed references to a details screen's views and nested include bindings, plus a
 * ProjectViewModel slot. A concrete subclass looks up the views and passes them up through the
 * constructor, which only stores them. The subclass also implements setViewModel, which is where a
 * model gets attached. Callers reach the button, the containers and the nested text input,
 * spinner, date filter, expandable row and image action bindings directly through the public final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.project.viewmodel.ProjectViewModel;

public abstract class DetailsBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected ProjectViewModel viewModel;

    public final Button button;
    public final DateFilterBinding dateFilter;
    public final DateFilterBinding dateFilter2;
    public final ExpandableRowBinding expandableRow;
    public final ExpandableRowBinding expandableRow2;
    public final FrameLayout flContainer;
    public final ImageActionsBinding imageActions;
    public final LinearLayout llContainer;
    public final SpinnerItemBinding spinnerItem1;
    public final SpinnerItemBinding spinnerItem2;
    public final SpinnerItemBinding spinnerItem3;
    public final SpinnerItemBinding spinnerItem4;
    public final TextInputBinding textInput1;
    public final TextInputBinding textInput2;
    public final TextInputBinding textInput3;
    public final TextInputBinding textInput4;
    public final TextInputBinding textInput5;
    public final TextInputBinding textInput6;
    public final TextInputBinding textInput7;
    public final TextInputBinding textInput8;
    public final TextInputBinding textInput9;
    public final TextInputBinding textInput10;
    public final TextInputBinding textInput11;
    public final TextInputBinding textInput12;

    /**
     * Arguments arrive in a different order from the field declarations: textInput1, button,
     * textInput2 and so on, with textInput12 last. A subclass must pass views in exactly this
     * sequence or fields end up holding the wrong view, and swaps between two arguments of the
     * same type still compile.
     */
    protected DetailsBinding(Object bindingComponent, View root, int localFieldCount
            , TextInputBinding textInput1
            , Button button
            , TextInputBinding textInput2
            , TextInputBinding textInput3
            , ExpandableRowBinding expandableRow
            , TextInputBinding textInput4
            , DateFilterBinding dateFilter
            , ImageActionsBinding imageActions
            , LinearLayout llContainer
            , FrameLayout flContainer
            , TextInputBinding textInput5
            , TextInputBinding textInput6
            , TextInputBinding textInput7
            , TextInputBinding textInput8
            , TextInputBinding textInput9
            , TextInputBinding textInput10
            , TextInputBinding textInput11
            , ExpandableRowBinding expandableRow2
            , SpinnerItemBinding spinnerItem1
            , SpinnerItemBinding spinnerItem2
            , SpinnerItemBinding spinnerItem3
            , DateFilterBinding dateFilter2
            , SpinnerItemBinding spinnerItem4
            , TextInputBinding textInput12) {
        // localFieldCount goes to ViewDataBinding unchanged and sets how many observable slots the
        // subclass can register.
        super(bindingComponent, root, localFieldCount);
        this.textInput1 = textInput1;
        this.button = button;
        this.textInput2 = textInput2;
        this.textInput3 = textInput3;
        this.expandableRow = expandableRow;
        this.textInput4 = textInput4;
        this.dateFilter = dateFilter;
        this.imageActions = imageActions;
        this.llContainer = llContainer;
        this.flContainer = flContainer;
        this.textInput5 = textInput5;
        this.textInput6 = textInput6;
        this.textInput7 = textInput7;
        this.textInput8 = textInput8;
        this.textInput9 = textInput9;
        this.textInput10 = textInput10;
        this.textInput11 = textInput11;
        this.expandableRow2 = expandableRow2;
        this.spinnerItem1 = spinnerItem1;
        this.spinnerItem2 = spinnerItem2;
        this.spinnerItem3 = spinnerItem3;
        this.dateFilter2 = dateFilter2;
        this.spinnerItem4 = spinnerItem4;
        this.textInput12 = textInput12;
    }

    /**
     * Implemented by the subclass, which decides how the model reaches the views.
     */
    public abstract void setViewModel(ProjectViewModel viewModel);

}
