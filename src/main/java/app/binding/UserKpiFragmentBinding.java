/*
 * Abstract data binding base for a KPI layout that stores a card, a guideline, two images, a
 * progress view with an icon, a RecyclerView and six text views. It declares four bound variables
 * (code, minValue, maxValue and a KpiReportViewModel) whose setters subclasses implement. The
 * static inflate methods inflate R.layout.user_kpi_fragment without a parent and return the
 * binding the data binding library creates for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.kpi.KpiReportViewModel;

import com.dalveno.generic.ui.common.LinearProgressWithIconView;
import com.dalveno.robiSfa.R;

public abstract class UserKpiFragmentBinding extends ViewDataBinding {

    protected String code;
    public final CardView cardView;
    /**
     * Integer rather than int, so minValue and maxValue may be null until a setter assigns them.
     */
    protected Integer maxValue;
    protected Integer minValue;
    public final Guideline guideline;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final LinearProgressWithIconView progressBar;
    public final RecyclerView recyclerView;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView textValue;
    public final TextView textLabel;
    public final TextView textDetail;
    public final TextView textFooter;
    protected KpiReportViewModel viewModel;

    protected UserKpiFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, Guideline guideline, ImageView imageOne, ImageView imageTwo, LinearProgressWithIconView progressBar, RecyclerView recyclerView, TextView textTitle, TextView textSubtitle, TextView textValue, TextView textLabel, TextView textDetail, TextView textFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.guideline = guideline;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textValue = textValue;
        this.textLabel = textLabel;
        this.textDetail = textDetail;
        this.textFooter = textFooter;
    }

    public abstract void setCode(String code);

    public abstract void setMinValue(Integer minValue);

    public abstract void setMaxValue(Integer maxValue);

    public abstract void setViewModel(KpiReportViewModel viewModel);

    public static UserKpiFragmentBinding inflate(LayoutInflater inflater) {
        // Delegates with the default binding component registered on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserKpiFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToParent false, so the caller must add getRoot()
        // to its container itself. inflateInternal returns the binding typed by this method's
        // return type.
        return inflateInternal(inflater, R.layout.user_kpi_fragment, null, false, component);
    }
}
