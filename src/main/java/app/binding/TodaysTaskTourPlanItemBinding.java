package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ZaltaRoDetailDTO;

/**
 * View references for a tour plan detail row, plus the variables its layout binds.
 */
public abstract class TodaysTaskTourPlanItemBinding extends ViewDataBinding {
    public final LinearLayout planContainer;
    public final TextView planIdText;
    public final TextView planNameText;
    public final TextView planCodeText;
    public final TextView planDateText;
    public final TextView planStatusText;

    /**
     * Each protected field pairs with the abstract setter of the same name further down, which the
     * concrete binding implements.
     */
    protected String planName;

    protected String planCode;

    protected boolean editable;

    protected boolean expanded;

    protected boolean selected;

    protected String planDate;

    protected ZaltaRoDetailDTO zaltaRo;

    /**
     * The six views are stored in the order they are passed; callers must keep that order.
     */
    protected TodaysTaskTourPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout planContainer, TextView planIdText, TextView planNameText, TextView planCodeText, TextView planDateText, TextView planStatusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planContainer = planContainer;
        this.planIdText = planIdText;
        this.planNameText = planNameText;
        this.planCodeText = planCodeText;
        this.planDateText = planDateText;
        this.planStatusText = planStatusText;
    }

    /**
     * The string and boolean setters take plain values; the DTO setter may receive null.
     */
    public abstract void setPlanName(String planName);

    public abstract void setPlanCode(String planCode);

    public abstract void setEditable(boolean editable);

    public abstract void setExpanded(boolean expanded);

    public abstract void setSelected(boolean selected);

    public abstract void setPlanDate(String planDate);

    public abstract void setZaltaRo(ZaltaRoDetailDTO zaltaRo);
}
