/*
 * Abstract data binding base for a dashboard layout that exposes its views as public final fields
 * and carries two bound variables: status, a DateFilterViewModel, and summary, a
 * SecondaryTargetViewModel. The constructor receives every view from a subclass, including three
 * included-layout bindings for the pie chart, header and toolbar, and stores each one in its
 * matching field. It does no other work. Subclasses implement setSummary and setStatus to store
 * the view models and drive binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.dashboard2.DateFilterViewModel;
import app.dashboard2.SecondaryTargetViewModel;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class DashboardFragmentBinding extends ViewDataBinding {

    /**
     * Protected so subclass bindings can read it, and null until a subclass assigns it.
     */
    protected DateFilterViewModel status;
    /**
     * Included layouts are exposed as their own binding objects, so their inner views are reached
     * through these fields rather than directly.
     */
    public final AttendancePieChartBinding attendancePieChart;
    public final ProgressBar progressOne;
    public final TextView textFive;
    public final TextView textSixteen;
    public final TextView textThree;
    public final ProgressBar progressMain;
    public final LinearProgressIndicator progressIndicator;
    public final ProgressTextBinding includedHeader;
    public final TextView textTwenty;
    public final TextView textThirteen;
    public final TextView textFourteen;
    public final ProgressBar progressTwo;
    public final ImageView imageTwo;
    public final TextView textTen;
    public final Guideline guidelineEnd;
    public final TextView textNine;
    /**
     * Like status, this is protected and stays null until a subclass assigns it.
     */
    protected SecondaryTargetViewModel summary;
    public final TextView textOne;
    public final TextView textTwo;
    public final LinearLayout layoutContent;
    public final TextView textTwentyThree;
    public final TextView textEight;
    public final TextView textNineteen;
    public final TextView textStatus;
    public final TextView textTwentyTwo;
    public final TextView textTwentyOne;
    public final TextView textTwentyFour;
    public final ImageView imageOne;
    public final TextView textFour;
    public final TextView textEleven;
    public final TextView textSeventeen;
    public final TextView textFifteen;
    public final ProgressBar progressThree;
    public final TextView textTwelve;
    public final Guideline guidelineStart;
    public final TextView textSeven;
    public final TextView textEighteen;
    public final ProgressIndicatorItemBinding includedToolbar;
    public final TextView textSix;

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass views
     * in this constructor's order. Swapping two views of the same type, such as two TextViews,
     * still compiles but binds data to the wrong view.
     */
    protected DashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressMain, TextView textStatus, Guideline guidelineStart, Guideline guidelineEnd, ImageView imageOne, ImageView imageTwo, LinearLayout layoutContent, ProgressTextBinding includedHeader, ProgressBar progressOne, ProgressBar progressTwo, ProgressBar progressThree, LinearProgressIndicator progressIndicator, AttendancePieChartBinding attendancePieChart, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight, TextView textNine, TextView textTen, TextView textEleven, TextView textTwelve, TextView textThirteen, TextView textFourteen, TextView textFifteen, TextView textSixteen, TextView textSeventeen, TextView textEighteen, TextView textNineteen, TextView textTwenty, TextView textTwentyOne, TextView textTwentyTwo, TextView textTwentyThree, TextView textTwentyFour, ProgressIndicatorItemBinding includedToolbar) {
        // _localFieldCount goes to ViewDataBinding, which sizes its observable registration slots
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.attendancePieChart = attendancePieChart;
        this.progressOne = progressOne;
        this.textFive = textFive;
        this.textSixteen = textSixteen;
        this.textThree = textThree;
        this.progressMain = progressMain;
        this.progressIndicator = progressIndicator;
        this.includedHeader = includedHeader;
        this.textTwenty = textTwenty;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.progressTwo = progressTwo;
        this.imageTwo = imageTwo;
        this.textTen = textTen;
        this.guidelineEnd = guidelineEnd;
        this.textNine = textNine;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.layoutContent = layoutContent;
        this.textTwentyThree = textTwentyThree;
        this.textEight = textEight;
        this.textNineteen = textNineteen;
        this.textStatus = textStatus;
        this.textTwentyTwo = textTwentyTwo;
        this.textTwentyOne = textTwentyOne;
        this.textTwentyFour = textTwentyFour;
        this.imageOne = imageOne;
        this.textFour = textFour;
        this.textEleven = textEleven;
        this.textSeventeen = textSeventeen;
        this.textFifteen = textFifteen;
        this.progressThree = progressThree;
        this.textTwelve = textTwelve;
        this.guidelineStart = guidelineStart;
        this.textSeven = textSeven;
        this.textEighteen = textEighteen;
        this.includedToolbar = includedToolbar;
        this.textSix = textSix;
    }

    /**
     * Abstract, so the concrete binding decides how a new summary is stored and rebound.
     */
    public abstract void setSummary(SecondaryTargetViewModel summary);

    /**
     * Abstract, so the concrete binding decides how a new status is stored and rebound.
     */
    public abstract void setStatus(DateFilterViewModel status);
}
