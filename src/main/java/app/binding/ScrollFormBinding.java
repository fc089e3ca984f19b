/*
 * Abstract binding for a scrolling claim-request layout: a constraint root holding a scroll view
 * and eight text views for title, subtitle, detail, note, amount, total, date and status. The
 * constructor sets each view reference once. A concrete subclass implements setPresenter to
 * receive the TaClaimRequestViewModel held in mPresenter.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.claims.TaClaimRequestViewModel;

public abstract class ScrollFormBinding extends ViewDataBinding {
    public final TextView amountView;
    public final TextView dateView;
    public final TextView detailView;
    public final TextView noteView;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView totalView;

    protected TaClaimRequestViewModel mPresenter;

    protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ScrollView scrollView, TextView titleView, TextView subtitleView, TextView detailView, TextView noteView, TextView amountView, TextView totalView, TextView dateView, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
        this.dateView = dateView;
        this.detailView = detailView;
        this.noteView = noteView;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.statusView = statusView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.totalView = totalView;
    }

    /**
     * This is the only variable the binding declares; the subclass defines how setting it updates
     * the views.
     */
    public abstract void setPresenter(TaClaimRequestViewModel presenter);
}
