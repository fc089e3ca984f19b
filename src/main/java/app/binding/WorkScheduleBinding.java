/*
 * Exposes a work schedule item's views (a root linear layout, a flexbox, an icon and title and
 * subtitle texts) and holds the work schedule DTO that the implementing subclass receives through
 * setWorkSchedule.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.google.android.flexbox.FlexboxLayout;

public abstract class WorkScheduleBinding extends ViewDataBinding {
    public final LinearLayout layoutRoot;

    /**
     * FlexboxLayout wraps its children onto new lines, so child views can be added here without
     * overflowing a single row.
     */
    public final FlexboxLayout tagsLayout;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * This is null before setWorkSchedule runs, as the constructor does not set it.
     */
    protected WorkScheduleDto workSchedule;

    protected WorkScheduleBinding(Object
                                              _bindingComponent,
                                  View _root,
                                  int _localFieldCount,
                                  LinearLayout layoutRoot,
                                  FlexboxLayout tagsLayout,
                                  ImageView iconView,
                                  TextView titleView,
                                  TextView subtitleView) {

        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.tagsLayout = tagsLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setWorkSchedule(WorkScheduleDto WorkSchedule);

}
