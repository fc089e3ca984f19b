/*
 * Abstract data-binding base for a summary row that holds three guidelines, four text views and a
 * divider handed in by a subclass constructor. It declares two setters, one for a cash flag and
 * one for a brand-volume item, which the subclass must implement.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ImsSummaryDTO;

public abstract class AbstractImsSummaryBinding extends ViewDataBinding
{
    public final View dividerView;
    public final Guideline guidelineEnd;
    public final Guideline guidelineMiddle;
    public final Guideline guidelineStart;
    /**
     * Kept here as protected state so a subclass setter can store the value and its binding pass
     * can read it.
     */
    protected boolean cashSelected;
    protected ImsSummaryDTO.BrandVolumeDto brandVolume;
    public final TextView labelView;
    public final TextView noteView;
    public final TextView titleView;
    public final TextView valueView;
    
    protected AbstractImsSummaryBinding(final Object o, final View view, final int n, final Guideline guidelineStart, final Guideline guidelineMiddle, final Guideline guidelineEnd, final TextView titleView, final TextView valueView, final TextView labelView, final TextView noteView, final View dividerView) {
        super(o, view, n);
        this.guidelineStart = guidelineStart;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineEnd = guidelineEnd;
        this.titleView = titleView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.noteView = noteView;
        this.dividerView = dividerView;
    }
    
    public abstract void setCashSelected(final boolean p0);
    
    /**
     * The brand-volume value may be null, so implementations must bind without it.
     */
    public abstract void setBrandVolume(@Nullable final ImsSummaryDTO.BrandVolumeDto p0);
}
