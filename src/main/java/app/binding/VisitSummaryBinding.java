/*
 * Looks up the six child views of a visit summary layout by id and wraps them, with the root, in a
 * holder of final fields. bind is the only way to create one: it checks each view in turn and
 * either returns the filled holder or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalveno.robiSfa.R;

public final class VisitSummaryBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llOrderVisitSummary;

    @NonNull
    public final LinearLayout llVisitSummary;

    @NonNull
    public final TextView tvOrderVisitCount;

    @NonNull
    public final TextView tvOrderVolume;

    @NonNull
    public final TextView tvVisitOrderAmount;

    @NonNull
    public final TextView tvVisitOrderFrom;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private VisitSummaryBinding(@NonNull ConstraintLayout rootView,
                                @NonNull LinearLayout llOrderVisitSummary,
                                @NonNull LinearLayout llVisitSummary,
                                @NonNull TextView tvOrderVisitCount,
                                @NonNull TextView tvOrderVolume,
                                @NonNull TextView tvVisitOrderAmount,
                                @NonNull TextView tvVisitOrderFrom) {
        this.rootView = rootView;
        this.llOrderVisitSummary = llOrderVisitSummary;
        this.llVisitSummary = llVisitSummary;
        this.tvOrderVisitCount = tvOrderVisitCount;
        this.tvOrderVolume = tvOrderVolume;
        this.tvVisitOrderAmount = tvVisitOrderAmount;
        this.tvVisitOrderFrom = tvVisitOrderFrom;
    }

    @NonNull
    public static VisitSummaryBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below; id holds
        // the id just tried, so after a break it names the missing view.
        missingId:
        {
            id = R.id.llOrderVisitSummary;
            LinearLayout llOrderVisitSummary = ViewBindings.findChildViewById(rootView, id);
            if (llOrderVisitSummary == null) {
                break missingId;
            }

            id = R.id.ll_visit_summary;
            LinearLayout llVisitSummary = ViewBindings.findChildViewById(rootView, id);
            if (llVisitSummary == null) {
                break missingId;
            }

            id = R.id.tv_order_visit_count;
            TextView tvOrderVisitCount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderVisitCount == null) {
                break missingId;
            }

            id = R.id.tvOrderVolume;
            TextView tvOrderVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderVolume == null) {
                break missingId;
            }

            id = R.id.tv_visit_order_amount;
            TextView tvVisitOrderAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitOrderAmount == null) {
                break missingId;
            }

            id = R.id.tv_visit_order_from;
            TextView tvVisitOrderFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitOrderFrom == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view of another type throws
            // ClassCastException instead of returning.
            return new VisitSummaryBinding((ConstraintLayout) rootView, llOrderVisitSummary,
                    llVisitSummary, tvOrderVisitCount, tvOrderVolume, tvVisitOrderAmount,
                    tvVisitOrderFrom);
        }
        // Example: if tvOrderVolume is absent, the first three lookups succeed, id is
        // R.id.tvOrderVolume, and getResourceName gives its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
