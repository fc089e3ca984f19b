package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.pjp.DashboardViewModel;

import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.robiSfa.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding for the dashboard_v3 layout. Fields typed as other bindings belong to included layouts
 * and are built with this one.
 */
public abstract class DashboardV3FragmentBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ToolbarHeaderBinding headerLayout;
    public final ConstraintLayout contentLayout;
    public final CardTitleBinding summaryView;
    public final MovementItemBinding sectionOne;
    public final GuidelineCountsBinding sectionTwo;
    public final DashboardV3OrderSummaryWithVolumeLayoutBinding sectionThree;
    public final ChartOverlayBinding sectionFour;
    public final SummaryGuidelineBinding sectionFive;
    public final DashboardV3TargetAchievementLayoutBinding sectionSix;
    public final GuidelineTextBinding sectionSeven;
    public final LinearLayout filterLayout;
    public final LinearLayout optionsLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout emptyLayout;
    public final LinearLayout buttonLayout;
    public final ConstraintTextBinding loadingView;
    public final LinearProgressIndicator progressIndicator;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final SwipeRefreshLayout refreshLayout;
    public final PieChartSummaryBinding footerCard;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout bottomBar;
    public final TextView amountText;

    /**
     * viewModel, refreshing and movementList are the layout variables. movementList has no setter
     * here, so only the subclass assigns it.
     */
    protected DashboardViewModel viewModel;

    protected boolean refreshing;

    protected MovementListDto movementList;

    /**
     * Every view is stored in parameter order, so callers must pass the 26 views exactly in this
     * sequence.
     */
    protected DashboardV3FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ToolbarHeaderBinding headerLayout, ConstraintLayout contentLayout, CardTitleBinding summaryView, MovementItemBinding sectionOne, GuidelineCountsBinding sectionTwo, DashboardV3OrderSummaryWithVolumeLayoutBinding sectionThree, ChartOverlayBinding sectionFour, SummaryGuidelineBinding sectionFive, DashboardV3TargetAchievementLayoutBinding sectionSix, GuidelineTextBinding sectionSeven, LinearLayout filterLayout, LinearLayout optionsLayout, LinearLayout footerLayout, LinearLayout emptyLayout, LinearLayout buttonLayout, ConstraintTextBinding loadingView, LinearProgressIndicator progressIndicator, RecyclerView primaryList, RecyclerView secondaryList, SwipeRefreshLayout refreshLayout, PieChartSummaryBinding footerCard, TextView titleText, TextView subtitleText, LinearLayout bottomBar, TextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.summaryView = summaryView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.sectionSeven = sectionSeven;
        this.filterLayout = filterLayout;
        this.optionsLayout = optionsLayout;
        this.footerLayout = footerLayout;
        this.emptyLayout = emptyLayout;
        this.buttonLayout = buttonLayout;
        this.loadingView = loadingView;
        this.progressIndicator = progressIndicator;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.refreshLayout = refreshLayout;
        this.footerCard = footerCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomBar = bottomBar;
        this.amountText = amountText;
    }

    /**
     * Implemented by the concrete binding, which decides which views react.
     */
    public abstract void setRefreshing(boolean refreshing);

    public abstract void setViewModel(DashboardViewModel viewModel);

    /**
     * Uses the app-wide default binding component. attachToRoot follows the usual LayoutInflater
     * meaning.
     */
    public static DashboardV3FragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DashboardV3FragmentBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DashboardV3FragmentBinding) inflateInternal(inflater, R.layout.dashboard_v3_fragment, root, attachToRoot, component);
    }
}
