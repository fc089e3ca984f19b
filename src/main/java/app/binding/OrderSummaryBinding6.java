/*
 * Holds the child views of an order summary layout. bind looks up five required child views by id
 * under a ConstraintLayout root and wraps them in an instance whose fields cannot be reassigned.
 * The lookup stops at the first view not found and throws a NullPointerException naming that
 * view's resource, so a layout missing any of them fails at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalveno.robiSfa.R;

import androidx.viewbinding.ViewBindings;

public final class OrderSummaryBinding6 {
    /**
     * The root, cast from the view passed to bind. It is private, unlike the child views.
     */
    private final ConstraintLayout rootView;

    public final ImageView syncOrderIcon;

    public final LinearLayout summaryLayout;

    public final TextView amountText;

    public final TextView fromText;

    public final TextView volumeText;

    private OrderSummaryBinding6(ConstraintLayout rootView, ImageView syncOrderIcon,
                                 LinearLayout summaryLayout, TextView amountText, TextView fromText,
                                 TextView volumeText) {
        this.rootView = rootView;
        this.syncOrderIcon = syncOrderIcon;
        this.summaryLayout = summaryLayout;
        this.amountText = amountText;
        this.fromText = fromText;
        this.volumeText = volumeText;
    }

    /**
     * The root must be a ConstraintLayout. Otherwise the cast in the final constructor call throws
     * ClassCastException, and only after all five lookups have succeeded.
     */
    public static OrderSummaryBinding6 bind(View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path. id always holds the last
        // id tried, which is the missing one.
        missingId: {
            id = R.id.iv_sync_order;
            ImageView syncOrderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (syncOrderIcon == null) {
                break missingId;
            }

            id = R.id.ll_order_summary;
            LinearLayout summaryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.tv_order_amount;
            TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.tv_order_from;
            TextView fromText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fromText == null) {
                break missingId;
            }

            id = R.id.tvOrderVolume;
            TextView volumeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (volumeText == null) {
                break missingId;
            }

            return new OrderSummaryBinding6((ConstraintLayout) rootView, syncOrderIcon, summaryLayout,
                    amountText, fromText, volumeText);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
