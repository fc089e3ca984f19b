/*
 * Holds references to the views of the ims_add_fragment layout, together with the
 * ImsOrderViewModel variable. These views include a submit button, an input field, a spinner,
 * three icons, four guidelines, a nested empty-state binding and many label and detail texts. The
 * static inflate methods build the binding from that layout. setViewModel is abstract, so a
 * subclass performs the actual binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.domain.ImsOrderViewModel;

import com.dalveno.robiSfa.R;

public abstract class ImsAddFragmentBinding extends ViewDataBinding {
    public final Button submitButton;

    public final ConstraintLayout rootLayout;

    public final EditText inputField;

    public final Guideline guideStart;

    public final Guideline guideEnd;

    public final Guideline guideTop;

    public final Guideline guideBottom;

    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final ImageView iconThird;

    /**
     * The included layout is exposed as its own binding object rather than as a view, so its views
     * are reached through loaderView.
     */
    public final EmptyStateBinding loaderView;

    public final LinearLayout container;

    public final Spinner spinner;

    public final TextView labelName;

    public final TextView labelCode;

    public final TextView labelStatus;

    public final TextView labelDate;

    public final TextView labelType;

    public final TextView labelCount;

    public final TextView labelTotal;

    public final TextView labelNote;

    public final TextView detailA;

    public final TextView detailB;

    public final TextView detailC;

    public final TextView detailD;

    public final TextView detailE;

    public final TextView detailF;

    public final TextView detailG;

    public final TextView detailH;

    /**
     * Protected so that a subclass implementing setViewModel can keep the view model here and read
     * it while binding.
     */
    protected ImsOrderViewModel mViewModel;

    /**
     * Arguments are passed positionally, so their order must match exactly. A wrong order fails on
     * a cast, or it silently swaps views of the same type, such as the many TextViews.
     */
    protected ImsAddFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton,
                                    ConstraintLayout rootLayout, EditText inputField, Guideline guideStart,
                                    Guideline guideEnd, Guideline guideTop, Guideline guideBottom, ImageView iconFirst, ImageView iconSecond,
                                    ImageView iconThird, EmptyStateBinding loaderView, LinearLayout container, Spinner spinner,
                                    TextView labelName, TextView labelCode, TextView labelStatus, TextView labelDate, TextView labelType,
                                    TextView labelCount, TextView labelTotal, TextView labelNote, TextView detailA, TextView detailB,
                                    TextView detailC, TextView detailD, TextView detailE, TextView detailF, TextView detailG,
                                    TextView detailH) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.guideStart = guideStart;
        this.guideEnd = guideEnd;
        this.guideTop = guideTop;
        this.guideBottom = guideBottom;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.loaderView = loaderView;
        this.container = container;
        this.spinner = spinner;
        this.labelName = labelName;
        this.labelCode = labelCode;
        this.labelStatus = labelStatus;
        this.labelDate = labelDate;
        this.labelType = labelType;
        this.labelCount = labelCount;
        this.labelTotal = labelTotal;
        this.labelNote = labelNote;
        this.detailA = detailA;
        this.detailB = detailB;
        this.detailC = detailC;
        this.detailD = detailD;
        this.detailE = detailE;
        this.detailF = detailF;
        this.detailG = detailG;
        this.detailH = detailH;
    }

    public abstract void setViewModel(ImsOrderViewModel viewModel);

    /**
     * Uses the default binding component registered with DataBindingUtil. When attachToRoot is
     * true, the inflated view is added to root; otherwise root only supplies layout parameters.
     */
    public static ImsAddFragmentBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This deprecated overload lets a caller pass its own binding component. The cast holds
     * because this layout is inflated to a binding of this type.
     */
    @Deprecated
    public static ImsAddFragmentBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ImsAddFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ims_add_fragment,
                root, attachToRoot, bindingComponent);
    }
}
