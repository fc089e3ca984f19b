/*
 * Abstract data binding base for one work schedule row that stores a container, a FlexboxLayout
 * for tags, an icon and four text views for name, days, time and status. It declares
 * setWorkSchedule for its single bound variable, a WorkScheduleDto, which subclasses implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.google.android.flexbox.FlexboxLayout;

public abstract class WorkScheduleItemBinding2 extends ViewDataBinding {

    public final LinearLayout layoutContainer;
    public final FlexboxLayout flexTags;
    public final ImageView imageIcon;
    /**
     * Protected so the subclass's bindings can read it, and null until assigned.
     */
    protected WorkScheduleDto workSchedule;
    public final TextView textName;
    public final TextView textDays;
    public final TextView textTime;
    public final TextView textStatus;

    /**
     * The views are stored as received, so a subclass must pass them in this parameter order.
     */
    protected WorkScheduleItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutContainer, FlexboxLayout flexTags, ImageView imageIcon, TextView textName, TextView textDays, TextView textTime, TextView textStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.flexTags = flexTags;
        this.imageIcon = imageIcon;
        this.textName = textName;
        this.textDays = textDays;
        this.textTime = textTime;
        this.textStatus = textStatus;
    }

    public abstract void setWorkSchedule(WorkScheduleDto workSchedule);
}
