/*
 * Binds one MelveNorDetailsDto into a row whose visibility depends on its in time, out time and
 * leave state. setDetails and invalidateAll set dirty bits and request a rebind. executeBindings
 * copies and clears the bits, reads the four details values, derives visibility flags through
 * AppUtils, and writes every view on each pass that has bit 1 or 2. No observables are registered,
 * so onFieldChange always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.microservice.MelveNorDetailsDto;

/**
 * Binds a MelveNorDetailsDto into the row. Dirty bit 1 means details changed and bit 2 means a
 * full invalidate. executeBindings also sets 4 or 8 on its local copy to record which leave branch
 * it took.
 */
public class MelveNorDetailsBindingImpl extends MelveNorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with IDs take slots 7 to 11, and slots 0 to 6 hold the other bound views cast in
        // the constructor.
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_user, 7);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_name, 8);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_role, 9);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_user_role, 10);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_in_time, 11);
    }

    private final LinearLayout containerOne;
    private final LinearLayout containerTwo;
    private final LinearLayout containerThree;
    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public MelveNorDetailsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 12 is the number of slots, 0 through 11, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MelveNorDetailsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never handles a registration.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[0], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[10]);

        avatarImage.setTag(null);
        container.setTag(null);

        containerOne = (LinearLayout) bindings[1];
        containerOne.setTag(null);

        containerTwo = (LinearLayout) bindings[2];
        containerTwo.setTag(null);

        containerThree = (LinearLayout) bindings[4];
        containerThree.setTag(null);

        roleText.setTag(null);
        timeText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setDetails(MelveNorDetailsDto details) {
        // Bit 1 alone satisfies mask 3, so a new details object, or null, rebinds every view in
        // the row.
        this.details = details;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot is cleared under the lock, so a setDetails call during binding sets bit
            // 1 again for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MelveNorDetailsDto details = this.details;

        String inTime = null;
        String providedInTime = null;
        boolean canShowInTime;
        boolean isOnLeave;
        boolean isNotOnLeave = false;

        boolean canShowContainerOne = false;
        boolean isLeaveType;
        boolean canShowContainerTwo;
        String leaveType = null;
        String outTime = null;
        String formattedOutTime = null;

        if ((dirtyFlags & 3L) != 0) {
            if (details != null) {
                // read MelveNorDetailsDto.inTime
                inTime = details.getInTime();
                // read MelveNorDetailsDto.isOnLeave
                isOnLeave = details.isOnLeave();
                // read MelveNorDetailsDto.leaveType
                leaveType = details.getLeaveType();
                // read MelveNorDetailsDto.outTime
                outTime = details.getOutTime();

                // providedInTime is only assigned here, so with null details canShowInTime is
                // checked against null.
                providedInTime = inTime;
            } else {
                // With null details every read value stays null and isOnLeave is false, so the row
                // shows an absent record rather than values from a previous one.
                isOnLeave = false;
            }

            // The flags come from AppUtils helpers: in time and out time need text, and the leave
            // flag is tested in both directions for the avatar and containerThree.
            canShowInTime = AppUtils.hasText(providedInTime);
            isNotOnLeave = AppUtils.isFalse(isOnLeave);
            isLeaveType = AppUtils.isTrue(isOnLeave);
            canShowContainerTwo = AppUtils.hasText(outTime);
            formattedOutTime = DateUtils.formatTime12hFromTimeString(outTime);

            if ((dirtyFlags & 3L) != 0) {
                // The leave branch is recorded only on the local copy, because this.dirtyFlags is
                // already cleared, so bits 4 and 8 never become pending.
                if (isNotOnLeave) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            canShowInTime = false;
            isOnLeave = false;
            isLeaveType = false;
            canShowContainerTwo = false;
            inTime = null;
        }

        // avatarImage follows the in time only when not on leave. For example, with inTime 09:00
        // and isOnLeave true, containerOne shows but the avatar keeps the false default and is
        // hidden.
        if ((dirtyFlags & 8L) != 0L) {
            canShowContainerOne = canShowInTime;
        }

        // Each view is written together. roleText shows leaveType whether or not the row is on
        // leave, and containerThree shows only for leave.
        if ((dirtyFlags & 3L) != 0) {
            ViewBinder.setVisible(this.avatarImage, canShowContainerOne);
            ViewBinder.setVisible(this.containerOne, canShowInTime);
            ViewBinder.setVisible(this.containerTwo, canShowContainerTwo);
            ViewBinder.setVisible(this.containerThree, isLeaveType);
            this.roleText.setText(leaveType);
            TextViewBindingAdapter.setText(this.timeText, formattedOutTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2, which alone matches mask 3, so the next pass rebinds every view from the
            // current details.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
