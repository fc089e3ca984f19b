/*
 * Holds the views of the ims_summary_fragment layout as public final fields and inflates that
 * layout into this type. The constructor only stores the references it is given and passes the
 * local field count to ViewDataBinding. The protected count and viewModel fields are left for the
 * subclass setters to fill.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.domain.ImsMarketViewModel;

import com.dalveno.robiSfa.R;

/**
 * Abstract binding for ims_summary_fragment. A subclass implements setCount and setViewModel and
 * does the actual binding. toolbarInclude holds the CircularProgressIndicatorLayoutBinding of an included layout, not a
 * plain view.
 */
public abstract class ImsSummaryFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView ivIcon;
    public final Guideline guidelineStart;
    public final ImageView ivStatus;
    public final ImageView ivArrow;
    public final CircularProgressIndicatorLayoutBinding toolbarInclude;
    public final RecyclerView recyclerView;
    public final Guideline guidelineEnd;
    public final TextView tvTitle;
    public final TextView tvValue;
    public final TextView tvLabel;
    public final TextView tvSubtitle;
    public final TextView tvDetail;
    public final TextView tvCount;
    public final TextView tvDate;
    /**
     * The constructor does not set these, so they are null until assigned.
     */
    protected Integer count;
    protected ImsMarketViewModel viewModel;

    protected ImsSummaryFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView ivIcon, Guideline guidelineStart, ImageView ivStatus, ImageView ivArrow, CircularProgressIndicatorLayoutBinding toolbarInclude, RecyclerView recyclerView, Guideline guidelineEnd, TextView tvTitle, TextView tvValue, TextView tvLabel, TextView tvSubtitle, TextView tvDetail, TextView tvCount, TextView tvDate) {
        // localFieldCount is the number of observable slots a subclass can register, and the base
        // class sizes its listener table from it.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.ivIcon = ivIcon;
        this.guidelineStart = guidelineStart;
        this.ivStatus = ivStatus;
        this.ivArrow = ivArrow;
        this.toolbarInclude = toolbarInclude;
        this.recyclerView = recyclerView;
        this.guidelineEnd = guidelineEnd;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.tvLabel = tvLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvDetail = tvDetail;
        this.tvCount = tvCount;
        this.tvDate = tvDate;
    }

    public abstract void setCount(Integer count);

    public abstract void setViewModel(ImsMarketViewModel viewModel);

    public static ImsSummaryFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This uses the app-wide default DataBindingComponent, which is null unless one was set
        // through DataBindingUtil.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImsSummaryFragmentBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. The cast throws
        // ClassCastException if the binding created for this layout does not extend this class.
        return (ImsSummaryFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ims_summary_fragment, root, attachToRoot, bindingComponent);
    }
}
