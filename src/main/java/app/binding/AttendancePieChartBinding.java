/*
 * Wraps a layout whose root is a LinearLayout holding a pie chart and three text views for the
 * absence, leave and present counts. The static bind method looks up each child by ID and returns
 * a binding only when all four are found, so callers can use the public fields without null
 * checks.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.robiSfa.R;
import com.github.mikephil.charting.charts.PieChart;

public final class AttendancePieChartBinding {

    private final LinearLayout rootView;
    public final PieChart pieChart;
    public final TextView textAbsence;
    public final TextView textLeave;
    public final TextView textPresent;

    private AttendancePieChartBinding(LinearLayout rootView, PieChart pieChart, TextView textAbsence, TextView textLeave, TextView textPresent) {
        this.rootView = rootView;
        this.pieChart = pieChart;
        this.textAbsence = textAbsence;
        this.textLeave = textLeave;
        this.textPresent = textPresent;
    }

    /**
     * Checks the children in a fixed order: chart, absence, leave, present. The first null lookup
     * ends the chain. The root must be a LinearLayout or the cast at the end fails.
     */
    public static AttendancePieChartBinding bind(View rootView) {
        // id always holds the ID just tried, so on failure the message names the first missing
        // view, for example tv_leave when the chart and absence views exist.
        int id = R.id.pieChart;
        PieChart pieChart = (PieChart) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pieChart);
        if (pieChart != null) {
            id = R.id.tv_absence;
            TextView textAbsence = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_absence);
            if (textAbsence != null) {
                id = R.id.tv_leave;
                TextView textLeave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_leave);
                if (textLeave != null) {
                    id = R.id.tv_present;
                    TextView textPresent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_present);
                    if (textPresent != null) {
                        return new AttendancePieChartBinding((LinearLayout) rootView, pieChart, textAbsence, textLeave, textPresent);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
