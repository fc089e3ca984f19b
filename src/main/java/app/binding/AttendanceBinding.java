/*
 * Binds the attendance screen's views to an AttendanceViewModel and two plain values, showCredit
 * and selectedPosition, using a long of dirty bits to track what must be redrawn. Setters and
 * LiveData change callbacks only set bits and request a rebind. executeBindings later takes and
 * clears the bits under the lock and touches only the views whose inputs changed. The input bits
 * are 0x1 location-checked, 0x2 attendance status, 0x4 loading, 0x8 shift status, 0x20 showCredit,
 * 0x40 the model, 0x80 selectedPosition and 0x100 a full invalidation. The four LiveData values
 * are observed through local slots 0 to 3, which are re-pointed whenever the model changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.ViewBinder;
import androidx.databinding.adapters.TextViewBindingAdapter;
import attendance.AttendanceViewModel;

import com.dalveno.robiSfa.R;

public class AttendanceBinding extends OrderSubmitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 18 are found by view id; slots 0 to 6 have no entry here and are located by
        // their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_attendance, 7);
        sViewsWithIds.put(R.id.ll_attendance, 8);
        sViewsWithIds.put(R.id.tv_last_attendance_ti, 9);
        sViewsWithIds.put(R.id.ll_attendance_distance, 10);
        sViewsWithIds.put(R.id.attendance_distance, 11);
        sViewsWithIds.put(R.id.attendance_distance_meter, 12);
        sViewsWithIds.put(R.id.spinner_shift, 13);
        sViewsWithIds.put(R.id.btn_restart_app, 14);
        sViewsWithIds.put(R.id.btn_check_map, 15);
        sViewsWithIds.put(R.id.ll_attendance_button_section, 16);
        sViewsWithIds.put(R.id.btn_attendance_in, 17);
        sViewsWithIds.put(R.id.btn_attendance_out, 18);
    }

    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView tvLastAttendance;
    @NonNull
    private final LinearLayout llDistance;
    @NonNull
    private final LinearLayout llProgress;
    @NonNull
    private final LinearLayout llAttendanceButtons;
    /**
     * Starts with every bit set so hasPendingBindings reports true before any pass; the
     * constructor's invalidateAll then narrows it to 0x100.
     */
    private long dirtyFlags = -1;

    public AttendanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-slot array, indexes 0 to 18, which the private constructor casts
        // into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private AttendanceBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // The 4 is the number of observable slots, matching local field ids 0 to 3 in
        // onFieldChange; each cast must match the view the layout places at that index, or a
        // ClassCastException follows.
        super(
                bindingComponent,
                root,
                4,
                (TextView) bindings[11],
                (TextView) bindings[12],
                (Button) bindings[17],
                (Button) bindings[18],
                (Button) bindings[15],
                (Button) bindings[14],
                (CardView) bindings[8],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[3],
                (FragmentContainerView) bindings[7],
                (Spinner) bindings[13],
                (TextView) bindings[9],
                (TextView) bindings[1]
        );
        // Tags are cleared on each bound view once it has been located, for inherited fields as
        // well as this class's own.
        this.llSubmitOrCancel.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvLastAttendance = (TextView) bindings[2];
        this.tvLastAttendance.setTag(null);
        this.llDistance = (LinearLayout) bindings[4];
        this.llDistance.setTag(null);
        this.llProgress = (LinearLayout) bindings[5];
        this.llProgress.setTag(null);
        this.llAttendanceButtons = (LinearLayout) bindings[6];
        this.llAttendanceButtons.setTag(null);
        this.tvTotalVat.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every bound view is set once from the initial values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including the initial -1, means a pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, because 0x100 alone is enough: every view-update mask
            // tested in executeBindings includes it.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // location-checked, 1 attendance status, 2 loading, 3 shift status. Returning true lets
        // the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDistanceVisible((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeStatusMessage((LiveData<String>) object, fieldId);
            case 2:
                return onChangeButtonsVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeLastAttendance((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDistanceVisible(LiveData<Boolean> distanceVisible, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit; any other id leaves the
        // flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusMessage(LiveData<String> statusMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 redraws tvTotalVat on the next pass.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonsVisible(LiveData<Boolean> buttonsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 redraws the attendance button row on the next pass.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLastAttendance(MutableLiveData<String> LastAttendance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 redraws tvLastAttendance on the next pass.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears the field under the lock, so a change arriving while views
        // are being set raises a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Plain values are read once after the snapshot; a setter racing this pass also sets its
        // bit, so the view catches up on the next pass.
        boolean showCredit = this.showCredit;
        AttendanceViewModel optionsModel = this.optionsModel;
        int selectedPosition = this.selectedPosition;
        boolean optionsModelShiftSelectable = false;
        boolean distanceVisible = false;
        java.lang.String statusMessage = null;
        boolean buttonsVisible = false;
        java.lang.String shiftStatus = null;
        // 0x1cf covers every input except showCredit, so a pass caused only by setShowCredit skips
        // all model reads.
        if ((dirtyFlags & 0x1cfL) != 0) {
            // Shift selectability is re-read when the model, selectedPosition or a full
            // invalidation is pending; with no model it stays false.
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (optionsModel != null) {
                    optionsModelShiftSelectable = optionsModel.isCanViewDailyShift();
                }
                if (optionsModelShiftSelectable) {
                    // Records the branch in the local copy only: 0x400 when selectable, 0x200
                    // otherwise, and only 0x400 is read later.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                LiveData<Boolean> optionsModelLocationChecked = null;
                if (optionsModel != null) {
                    optionsModelLocationChecked = optionsModel.getLocationChecked();
                }
                // Re-points slot 0 at the current model's LiveData so its later changes arrive
                // through onFieldChange case 0; with no model, null is passed.
                updateLiveDataRegistration(0, optionsModelLocationChecked);

                java.lang.Boolean optionsModelLocationCheckedValue = null;
                if (optionsModelLocationChecked != null) {
                    optionsModelLocationCheckedValue = optionsModelLocationChecked.getValue();
                }
                // safeUnbox turns null into false, so the distance row shows until location is
                // known to be checked: null or false gives true, true gives false.
                distanceVisible = !ViewDataBinding.safeUnbox(optionsModelLocationCheckedValue);
            }
            if ((dirtyFlags & 0x142L) != 0) {
                LiveData<String> optionsModelAttendanceStatus = null;
                if (optionsModel != null) {
                    optionsModelAttendanceStatus = optionsModel.getAttendanceStatus();
                }
                updateLiveDataRegistration(1, optionsModelAttendanceStatus);

                // statusMessage stays null when there is no model or no LiveData, which clears the
                // text.
                if (optionsModelAttendanceStatus != null) {
                    statusMessage = optionsModelAttendanceStatus.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                LiveData<Boolean> optionsModelLoading = null;
                if (optionsModel != null) {
                    optionsModelLoading = optionsModel.getLoading();
                }
                updateLiveDataRegistration(2, optionsModelLoading);

                java.lang.Boolean optionsModelLoadingValue = null;
                if (optionsModelLoading != null) {
                    optionsModelLoadingValue = optionsModelLoading.getValue();
                }
                // Buttons are the inverse of loading: loading true hides them, while false or null
                // shows them.
                buttonsVisible = !ViewDataBinding.safeUnbox(optionsModelLoadingValue);
            }
            if ((dirtyFlags & 0x148L) != 0) {
                MutableLiveData<String> optionsModelShiftStatus = null;
                if (optionsModel != null) {
                    optionsModelShiftStatus = optionsModel.getShiftStatus();
                }
                updateLiveDataRegistration(3, optionsModelShiftStatus);

                if (optionsModelShiftStatus != null) {
                    shiftStatus = optionsModelShiftStatus.getValue();
                }
            }
        }
        // Submit section is shown only when the model allows it and selectedPosition > 1
        boolean visibleSubmit = false;
        // Example: a selectable model with selectedPosition 2 shows the section, while position 1
        // or a non-selectable model leaves visibleSubmit false.
        if ((dirtyFlags & 0x1c0L) != 0 && optionsModelShiftSelectable) {
            visibleSubmit = (dirtyFlags & 0x400L) != 0 && selectedPosition > 1;
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Runs whenever the model, position or a full pass is pending, so a false result
            // actively hides the section rather than leaving it as it was.
            ViewBinder.setVisibleIfTrue(this.llSubmitOrCancel, visibleSubmit);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // tvLastAttendance shows the model's shift status text.
            TextViewBindingAdapter.setText(this.tvLastAttendance, shiftStatus);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            ViewBinder.setVisibleIfTrue(this.llDistance, distanceVisible);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // llProgress follows showCredit directly and is redrawn only on a full pass or after
            // setShowCredit.
            ViewBinder.setVisibleIfTrue(this.llProgress, showCredit);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            ViewBinder.setVisibleIfTrue(this.llAttendanceButtons, buttonsVisible);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // tvTotalVat carries the attendance status message.
            TextViewBindingAdapter.setText(this.tvTotalVat, statusMessage);
        }
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        // The field is written before the bit is set, and executeBindings reads it after taking
        // the bits, so the pass this bit schedules sees the new value.
        this.selectedPosition = selectedPosition;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setOptionsModel(@Nullable AttendanceViewModel optionsModel) {
        // 0x40 is in every model mask, so a new model re-registers all four LiveData slots to its
        // own values and recomputes the submit section.
        this.optionsModel = optionsModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    public void setShowCredit(boolean showCredit) {
        // showCredit reaches only llProgress, through mask 0x120.
        this.showCredit = showCredit;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(219);
        super.requestRebind();
    }
}
