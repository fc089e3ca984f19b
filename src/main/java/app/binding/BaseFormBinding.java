/*
 * Declares the abstract data-binding holder for a form screen. The screen has a header, a search
 * field, a two-option radio group, three spinners, a list, labeled rows, a card, a footer with
 * add, cancel, remove and save buttons, and a loading area. The constructor copies view references
 * passed in by a concrete subclass and hands the binding component, root and local field count to
 * ViewDataBinding. Four state values are held in protected fields and exposed only through
 * abstract setters: loading, editable, selectable, and an OrderDetailsViewModel used as the item
 * listener.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.order2.OrderDetailsViewModel;

public abstract class BaseFormBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAdd;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnRemove;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llFooter;
    @NonNull
    public final LinearLayout llLoader;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final RadioButton rbChecked;
    @NonNull
    public final RadioButton rbNotChecked;
    @NonNull
    public final RadioGroup rgOptions;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final Spinner spFirst;
    @NonNull
    public final Spinner spSecond;
    @NonNull
    public final Spinner spThird;
    @NonNull
    public final TextView tvCurrentValue;
    @NonNull
    public final TextView tvFirstLabel;
    @NonNull
    public final TextView tvFirstOptionLabel;
    @NonNull
    public final TextView tvFirstRequired;
    @NonNull
    public final TextView tvFifthLabel;
    @NonNull
    public final TextView tvFifthOptionLabel;
    @NonNull
    public final TextView tvFifthRequired;
    @NonNull
    public final TextView tvFourthLabel;
    @NonNull
    public final TextView tvFourthOptionLabel;
    @NonNull
    public final TextView tvFourthRequired;
    @NonNull
    public final CardView cvCard;
    @NonNull
    public final TextView tvTitle;
    protected boolean loading;
    protected boolean editable;
    /**
     * Typed as OrderDetailsViewModel, so only that view model can be supplied as the listener.
     */
    protected OrderDetailsViewModel itemListener;
    protected boolean selectable;

    /**
     * Parameter order differs from field declaration order: cvCard comes right after llFooter and
     * before llLoader. A subclass must pass arguments in this parameter order. Many parameters
     * share a type (four Buttons, three Spinners, many TextViews), so a misplaced argument still
     * compiles and wires the wrong view.
     */
    protected BaseFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              Button btnAdd, Button btnCancel, Button btnRemove, Button btnSave, EditText etSearch,
                              ImageView ivBack, ImageView ivClose, LinearLayout llContainer, LinearLayout llFooter,
                              CardView cvCard, LinearLayout llLoader, LinearLayout llHeader, RadioButton rbChecked,
                              RadioButton rbNotChecked, RadioGroup rgOptions, RecyclerView rvList, Spinner spFirst,
                              Spinner spSecond, Spinner spThird, TextView tvCurrentValue, TextView tvFirstLabel,
                              TextView tvFirstOptionLabel, TextView tvFirstRequired, TextView tvFifthLabel,
                              TextView tvFifthOptionLabel, TextView tvFifthRequired, TextView tvFourthLabel,
                              TextView tvFourthOptionLabel, TextView tvFourthRequired, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.btnRemove = btnRemove;
        this.btnSave = btnSave;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.llContainer = llContainer;
        this.llFooter = llFooter;
        this.cvCard = cvCard;
        this.llLoader = llLoader;
        this.llHeader = llHeader;
        this.rbChecked = rbChecked;
        this.rbNotChecked = rbNotChecked;
        this.rgOptions = rgOptions;
        this.rvList = rvList;
        this.spFirst = spFirst;
        this.spSecond = spSecond;
        this.spThird = spThird;
        this.tvCurrentValue = tvCurrentValue;
        this.tvFirstLabel = tvFirstLabel;
        this.tvFirstOptionLabel = tvFirstOptionLabel;
        this.tvFirstRequired = tvFirstRequired;
        this.tvFifthLabel = tvFifthLabel;
        this.tvFifthOptionLabel = tvFifthOptionLabel;
        this.tvFifthRequired = tvFifthRequired;
        this.tvFourthLabel = tvFourthLabel;
        this.tvFourthOptionLabel = tvFourthOptionLabel;
        this.tvFourthRequired = tvFourthRequired;
        this.tvTitle = tvTitle;
    }

    /**
     * Each setter is abstract. Storing the value, scheduling a rebind and choosing which views
     * respond are all left to the concrete subclass.
     */
    public abstract void setLoading(boolean loading);

    public abstract void setEditable(boolean editable);

    public abstract void setSelectable(boolean selectable);

    public abstract void setItemListener(OrderDetailsViewModel itemListener);
}
