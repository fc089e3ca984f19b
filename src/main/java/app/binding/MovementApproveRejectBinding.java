/*
 * Binds a MovementListDto and two extra inputs, a selection flag and a movement type, to the views
 * of one approve/reject list row. The constructor maps the layout into a 13-slot array, passes the
 * four button-row views to the superclass and keeps the nine others itself, then marks everything
 * dirty. Each setter stores its value, sets its own bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the view
 * groups whose bit, or the full-rebind bit 32, is set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.util2.DateUtils;

import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.robiSfa.R;

/**
 * Writes to the inherited fields mSelected, mMovementType and mMovement, which the setters fill
 * and executeBindings reads.
 */
public class MovementApproveRejectBinding extends MovementListItemBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps button-row view ids to their slots in the bindings array; slots 9 to 12 are the container
   * and the three buttons handed to the superclass.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.llApproveReject, 9);
    sViewsWithIds.put(R.id.btn_approve, 10);
    sViewsWithIds.put(R.id.btn_reject, 11);
    sViewsWithIds.put(R.id.btnCancel, 12);
  }

  // views
  private final android.widget.LinearLayout rootLayout;
  private final TextView tvDestination;
  private final TextView tvNote;
  private final TextView tvRole;
  private final TextView tvDate;
  private final TextView tvTime;
  private final TextView tvReason;
  private final TextView tvCreatedAt;
  private final TextView tvApproved;
  /**
   * Bit set of pending work: 1 movement type, 4 selection, 16 movement, 32 full rebind. Starting
   * at -1 makes every bit read as dirty until invalidateAll in the constructor sets it to 32.
   */
  private long dirtyFlags = -1;

  public MovementApproveRejectBinding(
      DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 13, includes, sViewsWithIds)
    );
  }

  private MovementApproveRejectBinding(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings
  ) {
    super(bindingComponent, root, 0,
        (android.widget.Button) bindings[10],
        (android.widget.Button) bindings[12],
        (android.widget.Button) bindings[11],
        (android.widget.LinearLayout) bindings[9]
    );
    rootLayout = (android.widget.LinearLayout) bindings[0];
    rootLayout.setTag(null);
    tvDestination = (TextView) bindings[1];
    tvDestination.setTag(null);
    tvNote = (TextView) bindings[2];
    tvNote.setTag(null);
    tvRole = (TextView) bindings[3];
    tvRole.setTag(null);
    tvDate = (TextView) bindings[4];
    tvDate.setTag(null);
    tvTime = (TextView) bindings[5];
    tvTime.setTag(null);
    tvReason = (TextView) bindings[6];
    tvReason.setTag(null);
    tvCreatedAt = (TextView) bindings[7];
    tvCreatedAt.setTag(null);
    tvApproved = (TextView) bindings[8];
    tvApproved.setTag(null);

    setRootTag(root);
    // Sets the flags to 32, so the first executeBindings pass fills every view.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a field change never asks for a rebind.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing is enough because every branch of executeBindings also tests
      // bit 32.
      dirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public void setSelected(boolean Selected) {
    // The value is written outside the lock; only the flag update is synchronized.
    this.mSelected = Selected;
    synchronized (this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(81);
    super.requestRebind();
  }

  @Override
  public void setMovementType(String movementType) {
    this.mMovementType = movementType;
    synchronized (this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }

  @Override
  public void setMovement(MovementListDto movement) {
    this.mMovement = movement;
    synchronized (this) {
      dirtyFlags |= 16;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a setter called during binding sets
    // fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String movementType = mMovementType;
    boolean selected = mSelected;
    MovementListDto movement = this.mMovement;

    java.lang.String movementDate = null;
    java.lang.Boolean movementApproved = null;
    java.lang.String movementTime = null;
    java.lang.String movementDestination = null;
    java.lang.String movementCreateDate = null;
    java.lang.String movementRole = null;
    java.lang.String movementReason = null;
    java.lang.String movementFormat1 = null;
    java.lang.String movementType_movement = null;

    // 48 is 16 | 32: the movement-derived strings are computed only when the movement changed or a
    // full rebind is pending.
    if ((dirtyFlags & 48L) != 0) {
      MovementListDto.UserDto movementUser = null;
      java.lang.String movementFromTime = null;
      // With a null movement every field read below stays null, and the formatting steps still run
      // on those nulls.
      if (movement != null) {
        // read movement.toTime
        movementTime = movement.getToTime();
        // read movement.createdAt
        movementCreateDate = movement.getCreatedAt();
        // read movement.user
        movementUser = movement.getUser();
        // read movement.reason
        movementReason = movement.getReason();
        // read movement.fromTime
        movementFromTime = movement.getFromTime();
        // read movement.destination
        movementDestination = movement.getDestination();
        // read movement.approved
        movementApproved = movement.isApproved();
        // read movement.dateOfMovement
        movementDate = movement.getDateOfMovement();
      }

      // read DateUtils.formatDateTime(movement.createdAt)
      movementCreateDate = DateUtils.formatDateTime(movementCreateDate);
      // read movement.fromTime to 
      movementType_movement = movementFromTime + " to ";
      // read DateUtils.formatDate(movement.dateOfMovement)
      movementDate = DateUtils.formatDate(movementDate);

      // read (movement.user != null) ? (movement.user.role) : (null)
      MovementListDto.ItemDto movementUserRole = (movementUser != null) ? movementUser.getRole() : null;
      // Example: fromTime "09:00" and toTime "11:00" give "09:00 to 11:00".
      movementFormat1 = movementType_movement + movementTime;
      // read movement.user.role.name
      movementRole = (movementUserRole != null) ? movementUserRole.getName() : null;
    }
    // Same mask as the block above, so the views receive exactly the values just computed there.
    if ((dirtyFlags & 48L) != 0) {
      ViewBinder.bindLabeledValue(this.tvDestination, tvDestination.getResources().getString(R.string.movement_destination_tv), movementDestination);
      ViewBinder.bindLabeledText(this.tvRole, tvRole.getResources().getString(R.string.common_user_role_tv), movementRole);
      ViewBinder.bindLabeledValue(this.tvDate, tvDate.getResources().getString(R.string.movement_date_tv), movementDate);
      ViewBinder.bindLabeledText(this.tvTime, tvTime.getResources().getString(R.string.movement_time_tv), movementFormat1);
      ViewBinder.bindLabeledText(this.tvReason, tvReason.getResources().getString(R.string.movement_reason), movementReason);
      ViewBinder.bindLabeledValue(this.tvCreatedAt, tvCreatedAt.getResources().getString(R.string.movement_created_at_tv), movementCreateDate);
      // movementApproved is a boxed Boolean and stays null when the movement is null.
      ViewBinder.setApprovalStatus(this.tvApproved, movementApproved);
    }
    // 36 is 4 | 32: note and role visibility follow the selection flag.
    if ((dirtyFlags & 36L) != 0) {
      ViewBinder.setVisible(this.tvNote, selected);
      ViewBinder.setVisible(this.tvRole, selected);
    }
    // 33 is 1 | 32: the movement type reaches tvNote only when the type changed or a full rebind
    // runs; tvNote's visibility is set separately by the selection branch.
    if ((dirtyFlags & 33L) != 0) {
      ViewBinder.setMovementType(this.tvNote, movementType);
    }
  }
}
