/*
 * Abstract data binding base for a dashboard filter screen. It holds final references to eight
 * buttons, eight linear-layout panels, a guideline and a set of text views, plus protected
 * variable fields that concrete subclasses are left to fill and read. The constructor hands the
 * component, root view and local field count to ViewDataBinding and only stores the view
 * references. All binding logic lives in subclasses, which must implement every abstract setter
 * declared here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.order6.FenroBexViewModel2;

public abstract class DashboardFilterBinding extends ViewDataBinding {

    /**
     * Button references are final and annotated non-null, so whoever builds a subclass must pass a
     * real view for each one; the constructor itself does no null check.
     */
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final Button fourthButton;
    @NonNull
    public final Button fifthButton;
    @NonNull
    public final Button sixthButton;
    @NonNull
    public final Button seventhButton;
    @NonNull
    public final Button eighthButton;
    @NonNull
    public final TextView summaryText;
    /**
     * Kept alongside the views so subclasses can reach it; nothing in this class reads it.
     */
    @NonNull
    public final Guideline midGuideline;
    /**
     * Panel containers; nothing in this class ties a particular showXPanel flag to a particular
     * panel.
     */
    @NonNull
    public final LinearLayout firstPanel;
    @NonNull
    public final LinearLayout secondPanel;
    @NonNull
    public final LinearLayout thirdPanel;
    @NonNull
    public final LinearLayout fourthPanel;
    @NonNull
    public final LinearLayout fifthPanel;
    @NonNull
    public final LinearLayout sixthPanel;
    @NonNull
    public final LinearLayout seventhPanel;
    @NonNull
    public final LinearLayout eighthPanel;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView captionView;
    /**
     * The fifteen detail text views are stored in constructor order. A subclass must pass them in
     * that same order, because the parameters share one type and a swap would still compile.
     */
    @NonNull
    public final TextView detailOne;
    @NonNull
    public final TextView detailTwo;
    @NonNull
    public final TextView detailThree;
    @NonNull
    public final TextView detailFour;
    @NonNull
    public final TextView detailFive;
    @NonNull
    public final TextView detailSix;
    @NonNull
    public final TextView detailSeven;
    @NonNull
    public final TextView detailEight;
    @NonNull
    public final TextView detailNine;
    @NonNull
    public final TextView detailTen;
    @NonNull
    public final TextView detailEleven;
    @NonNull
    public final TextView detailTwelve;
    @NonNull
    public final TextView detailThirteen;
    @NonNull
    public final TextView detailFourteen;
    @NonNull
    public final TextView detailFifteen;

    /**
     * Protected binding variables start as null or false, by Java defaults, and are left for
     * subclasses to assign and read; this class never touches them after construction.
     */
    protected String firstLabel;

    protected String secondLabel;

    protected String thirdLabel;

    protected String fourthLabel;
    protected String fifthLabel;

    protected boolean isFirstEnabled;
    protected boolean isSecondEnabled;

    /**
     * setOrderSummary accepts null, so any subclass that reads this field must allow for it being
     * absent.
     */
    protected FenroBexViewModel2 orderSummary;
    protected boolean showFirstPanel;

    protected boolean showSecondPanel;

    protected boolean showThirdPanel;
    protected boolean showFourthPanel;
    protected boolean showFifthPanel;

    protected boolean showSixthPanel;

    protected boolean showSeventhPanel;

    protected boolean showEighthPanel;

    protected boolean showNinthPanel;

    protected String headerTitle;
    /**
     * Arguments are stored exactly in parameter order. super must run first so that
     * ViewDataBinding sets up the root view and sizes its observer slots from localFieldCount
     * before any view reference is stored.
     */
    protected DashboardFilterBinding(Object component, View view, int localFieldCount, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, Button sixthButton, Button seventhButton, Button eighthButton, TextView summaryText, Guideline midGuideline, LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel, LinearLayout fourthPanel, LinearLayout fifthPanel, LinearLayout sixthPanel, LinearLayout seventhPanel, LinearLayout eighthPanel, TextView titleView, TextView valueView, TextView captionView, TextView detailOne, TextView detailTwo, TextView detailThree, TextView detailFour, TextView detailFive, TextView detailSix, TextView detailSeven, TextView detailEight, TextView detailNine, TextView detailTen, TextView detailEleven, TextView detailTwelve, TextView detailThirteen, TextView detailFourteen, TextView detailFifteen) {
        super(component, view, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.summaryText = summaryText;
        this.midGuideline = midGuideline;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.sixthPanel = sixthPanel;
        this.seventhPanel = seventhPanel;
        this.eighthPanel = eighthPanel;
        this.titleView = titleView;
        this.valueView = valueView;
        this.captionView = captionView;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.detailFour = detailFour;
        this.detailFive = detailFive;
        this.detailSix = detailSix;
        this.detailSeven = detailSeven;
        this.detailEight = detailEight;
        this.detailNine = detailNine;
        this.detailTen = detailTen;
        this.detailEleven = detailEleven;
        this.detailTwelve = detailTwelve;
        this.detailThirteen = detailThirteen;
        this.detailFourteen = detailFourteen;
        this.detailFifteen = detailFifteen;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDescription(String description);

    /**
     * Each visibility setter takes a primitive boolean, so it cannot receive null; the tenth and
     * eleventh are declared further down among the text setters.
     */
    public abstract void setFirstVisible(boolean visible);

    public abstract void setSecondVisible(boolean visible);

    public abstract void setThirdVisible(boolean visible);

    public abstract void setFourthVisible(boolean visible);

    public abstract void setFifthVisible(boolean visible);

    public abstract void setSixthVisible(boolean visible);

    public abstract void setSeventhVisible(boolean visible);

    public abstract void setEighthVisible(boolean visible);

    public abstract void setNinthVisible(boolean visible);

    public abstract void setFirstText(@Nullable String text);

    public abstract void setSecondText(@Nullable String text);

    public abstract void setTenthVisible(boolean visible);

    public abstract void setEleventhVisible(boolean visible);

    public abstract void setThirdText(@Nullable String text);

    /**
     * Accepts null, letting callers clear the order summary, so implementations must handle a null
     * model when binding.
     */
    public abstract void setOrderSummary(@Nullable FenroBexViewModel2 fenroBexViewModel2);



}
