/*
 * Binds a list of movement DTOs into data-bound rows and decides, row by row, which action
 * controls to show. Approve and reject sit in a container shown only for undecided items when
 * canApprove and editable are both true. The cancel button shows for undecided items dated today
 * or later when not editable. Clicks go to listeners set by the owner: approve as action 1, reject
 * as action 2, and cancel with the item's id.
 */
package com.dalveno.generic.ui.movement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MovementListItemBinding;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MovementListAdapter extends RecyclerView.Adapter<MovementListAdapter.MovementViewHolder> {

  private OnMovementActionListener actionListener;
  private OnCancelListener cancelListener;
  private List<MovementListDto> items = new ArrayList<>();
  private Context context;
  private boolean showUserName;
  private Boolean editable;
  private Boolean canApprove;

  public interface OnMovementActionListener {
    void onMovementAction(Integer action, MovementListDto item);
  }

  public interface OnCancelListener {
    void onCancel(Long id);
  }

  public class MovementViewHolder extends RecyclerView.ViewHolder {
    MovementListItemBinding binding;

    public MovementViewHolder(MovementListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public MovementListAdapter(Context context) {
    this.context = context;
  }

  private void onApproveClick(MovementListDto item, View view) {
    actionListener.onMovementAction(1, item);
  }

  private void onRejectClick(MovementListDto item, View view) {
    actionListener.onMovementAction(2, item);
  }

  private void onCancelClick(MovementListDto item, View view) {
    cancelListener.onCancel(item.getId());
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(MovementViewHolder holder, int position) {
    final MovementListDto item = items.get(position);
    holder.binding.setMovement(item);
    // Row views are recycled, so each visibility is reset to GONE before the checks below turn it
    // back on; otherwise a row could keep buttons from an earlier item.
    holder.binding.secondButton.setVisibility(View.GONE);
    holder.binding.setSelected(showUserName);
    holder.binding.container.setVisibility(View.GONE);
    // A null isApproved() marks an undecided item; decided items never show the approve/reject
    // container.
    if (item.isApproved() == null && canApprove && editable) {
      holder.binding.container.setVisibility(View.VISIBLE);
    }
    if (showUserName && item.getUser() != null) {
      String name =
          UiHelper.formatResourceWithRefs(
              context, R.string.movement_user_name_and_code_tv, item.getUser().getName(), item.getUser().getCode());
      holder.binding.setMovementType(name);
    }
    Calendar dt = DateUtils.parseDayString(item.getDateOfMovement());
    // Today is formatted and parsed back through the same day-string path as the movement date, so
    // both calendars are built the same way and a movement dated today can compare equal.
    Calendar today = DateUtils.parseDayString(DateUtils.formatIsoDate(Calendar.getInstance()));
    if (item.isApproved() == null) {
      // Example: an undecided movement dated today or tomorrow, in a non-editable list, gets the
      // cancel button; one dated yesterday does not.
      if ((today.before(dt) || dt.equals(today)) && !editable) {
        holder.binding.secondButton.setVisibility(View.VISIBLE);
      }
    }
    // Listeners are reassigned on every bind so each one closes over the item now shown in this
    // row.
    holder.binding.firstButton.setOnClickListener(
        view -> {
          onApproveClick(item, view);
        });
    holder.binding.thirdButton.setOnClickListener(
        view -> {
          onRejectClick(item, view);
        });
    holder.binding.secondButton.setOnClickListener(
        view -> {
          onCancelClick(item, view);
        });
  }

  @Override
  public MovementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    MovementListItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.movement_list_item, parent, false);
    return new MovementViewHolder(binding);
  }

  public void setCanApprove(Boolean canApprove) {
    this.canApprove = canApprove;
  }

  public void setOnMovementActionListener(OnMovementActionListener listener) {
    this.actionListener = listener;
  }

  public void setOnCancelListener(OnCancelListener listener) {
    cancelListener = listener;
  }

  public void setShowUserName(boolean showUserName) {
    this.showUserName = showUserName;
  }

  /**
   * A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
   */
  public void setItems(List<MovementListDto> items) {
    this.items = items;
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  public void setEditable(Boolean editable) {
    this.editable = editable;
  }
}
