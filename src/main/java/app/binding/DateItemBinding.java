/*
 * Binds one day entry of a date list: two labels show the day's date and its month and year, and
 * two icons mark an available, enabled day as selected or unselected. Each setter stores its
 * value, sets its bit in mDirtyFlags under a lock and requests a rebind. executeBindings later
 * takes and clears those bits and pushes only the affected values into the views. The constructor
 * maps the views, clears their tags and marks everything dirty, so the first pass fills every
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.base.ViewBinder;
import app.model.CalendarDay;

import java.util.Calendar;

public class DateItemBinding extends ItemSelectionBinding {

    /**
     * Maps ids of views without binding expressions to their slot in the array built by
     * mapBindings; slots 0 to 4 hold the root and the tagged views.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    // 0x1 selectedFlag, 0x2 enabledFlag, 0x4 selection, 0x8 invalidateAll
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(com.dalveno.robiSfa.R.id.glDate, 5);
        viewIdMap.put(com.dalveno.robiSfa.R.id.llLeft, 6);
        viewIdMap.put(com.dalveno.robiSfa.R.id.llData, 7);
    }

    /**
     * Eight slots cover indices 0 to 7, the highest used below.
     */
    public DateItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                (IncludedLayouts) null, viewIdMap));
    }

    private DateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (Guideline) bindings[5],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[6],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the initial -1L with only the invalidate-all
            // bit, which both masks tested on the raw flags (15 and 12) include.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after any setter or invalidateAll until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observed field can change.
        return false;
    }

    @Override
    public void setSelectedFlag(boolean selectedFlag) {
        this.mSelectedFlag = selectedFlag;
        synchronized (this) {
            // Bit 0x1 makes the next pass recompute icon visibility; the labels stay as they were
            // because they check only bits 0x4 and 0x8.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setEnabledFlag(boolean enabledFlag) {
        this.mEnabledFlag = enabledFlag;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setSelection(CalendarDay selection) {
        this.mSelection = selection;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during binding adds its bit for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectedFlag = this.mSelectedFlag;
        boolean imageOneVisible = false;

        Calendar dateData = null;
        boolean enabledFlag = this.mEnabledFlag;
        CalendarDay selection = this.mSelection;
        boolean selectedFlagNot = false;
        boolean selectionAvailable = false;
        boolean isEnabled = false;
        boolean imageTwoVisible = false;
        long dirtyFlag = (dirtyFlags & 15);
        boolean imageOneVisibleNot = false;

        // Any dirty input adds 512 when selected or 2048 when not. Exactly one of those two always
        // applies, so availability is read below on every pass that touches the icons.
        if (dirtyFlag != 0) {
            if (dirtyFlag != 0) {
                if (selectedFlag) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            selectedFlagNot = ! selectedFlag;
            if ((dirtyFlags & 15) != 0) {
                if (selectedFlagNot) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
        }
        // The date is read only when the selection or everything changed. A null selection leaves
        // dateData null, and that null is handed to both label setters.
        if (((dirtyFlags & 12) != 0) && selection != null) {
            dateData = selection.getDate();
        }
        if (((dirtyFlags & 2560) != 0) && selection != null) {
            selectionAvailable = selection.isAvailable();
        }
        // Example: selected true with available true gives imageOneVisible true and
        // imageOneVisibleNot false. Selected false with available true gives the reverse, and an
        // unavailable day gives false for both.
        if ((dirtyFlags & 15) != 0) {
            if (selectedFlag) {
                imageOneVisible = selectionAvailable;
            }
            imageOneVisibleNot = selectedFlagNot && selectionAvailable;
            if ((dirtyFlags & 15) != 0) {
                if (imageOneVisible) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 15) != 0) {
                if (imageOneVisibleNot) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
        }


        // Both icons also need enabledFlag, so a disabled day passes false for both. With enabled
        // true, the earlier example gives imageOne alone or imageTwo alone.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 15) != 0) {
                isEnabled = imageOneVisible && enabledFlag;
                imageTwoVisible = imageOneVisibleNot && enabledFlag;
            }
        }
        if ((dirtyFlags & 15) != 0) {
            ViewBinder.setVisibleIfTrue(this.imageOne, isEnabled);
            ViewBinder.setVisibleIfTrue(this.imageTwo, imageTwoVisible);
        }
        if ((dirtyFlags & 12) != 0) {
            ViewBinder.setShortDateText(this.labelOne, dateData);
            ViewBinder.setMonthYearText(this.labelTwo, dateData);
        }
    }
}
