/*
 * Gives typed access to a card layout: title and subtitle text, an icon inside a frame, a details
 * layout, eight value text views and a divider. It declares no layout variables, so callers fill
 * the views directly through these final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryCardBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final FrameLayout iconFrame;
    public final ImageView iconView;
    public final LinearLayout detailsLayout;
    /**
     * The eight value views are named by position only, so the order in which they are passed to
     * the constructor decides which view is which.
     */
    public final TextView firstValue;
    public final TextView secondValue;
    public final TextView thirdValue;
    public final TextView fourthValue;
    public final TextView fifthValue;
    public final TextView sixthValue;
    public final TextView seventhValue;
    public final TextView eighthValue;
    public final View divider;

    /**
     * Sixteen view arguments are stored in the order given, and a caller that swaps two TextViews
     * gets no compile error, only the wrong views.
     */
    protected SummaryCardBinding(Object _bindingComponent, View _root, int firstText, TextView titleView, TextView subtitleView, FrameLayout iconFrame, ImageView iconView, LinearLayout detailsLayout, TextView firstValue, TextView secondValue, TextView thirdValue, TextView fourthValue, TextView fifthValue, TextView sixthValue, TextView seventhValue, TextView eighthValue, View divider) {
        super(_bindingComponent, _root, firstText);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconFrame = iconFrame;
        this.iconView = iconView;
        this.detailsLayout = detailsLayout;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.divider = divider;
    }
}
