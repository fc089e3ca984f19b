package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for a list layout: header and footer rows around a RecyclerView, plus five text
 * views. Subclasses pass the views in constructor order; no layout variables are declared here.
 */
public abstract class TeamPresenceSummaryDetailsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView actionText;

    protected TeamPresenceSummaryDetailsFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout, LinearLayout footerLayout, RecyclerView recyclerView, TextView titleText, TextView emptyText, TextView countText, TextView statusText, TextView actionText) {
        // localFieldCount is the number of observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.countText = countText;
        this.statusText = statusText;
        this.actionText = actionText;
    }

}
