/*
 * Binds team members to summary rows showing initials, name, role, and route plan, PJP and tour
 * counts. A count view is shown only when that count is non-null and non-zero, and the role view
 * is shown only when it has text. Row taps are forwarded to an optional listener that the host
 * sets, and nothing happens when it is null.
 */
package app.workschedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SummaryRowBaseBinding;
import app.util2.AppUtils;

import com.dalveno.generic.dto.microservice.TeamScheduleMemberDto;
import com.dalveno.generic.dto.microservice.WorkScheduleUserDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class TeamScheduleMemberAdapter
    extends RecyclerView.Adapter<TeamScheduleMemberAdapter.TeamMemberViewHolder> {
  private final Context context;
  /**
   * Never null: the constructor and setMembers both replace null with an empty list.
   */
  private List<TeamScheduleMemberDto> members;
  private OnMemberClickListener listener;

  public TeamScheduleMemberAdapter(Context context) {
    this.context = context;
    this.members = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    return members.size();
  }

  @Override
  public void onBindViewHolder(TeamMemberViewHolder holder, int position) {
    TeamScheduleMemberDto item = members.get(position);
    WorkScheduleUserDto user = item.getUser();
    String userName = user != null ? user.getName() : null;
    holder.binding.firstText.setText(getInitials(userName));
    // Shows an empty string when the name is null or has no text.
    holder.binding.secondText.setText(!AppUtils.hasNonEmptyText(userName) ? "" : userName);
    String roleName = user != null && user.getRole() != null ? user.getRole().getName() : null;
    holder.binding.fourthText.setText(roleName);
    holder.binding.fourthText.setVisibility(
            AppUtils.hasNonEmptyText(roleName) ? View.VISIBLE : View.GONE);
    // Visibility and text are set separately. The text is set even when the view is hidden, with
    // null turned into 0 so the format call never unboxes null.
    holder.binding.fifthText.setVisibility(
            item.getRoutePlanCount() != null && item.getRoutePlanCount() != 0
                    ? View.VISIBLE : View.GONE);
    holder.binding.fifthText.setText(
            context.getString(R.string.work_schedule_route_count, toIntOrZero(item.getRoutePlanCount())));
    holder.binding.thirdText.setVisibility(
            item.getPjpCount() != null && item.getPjpCount() != 0
                    ? View.VISIBLE : View.GONE);
    holder.binding.thirdText.setText(
            context.getString(R.string.work_schedule_pjp_count, toIntOrZero(item.getPjpCount())));
    holder.binding.sixthText.setVisibility(
            item.getTourCount() != null && item.getTourCount() != 0
                    ? View.VISIBLE : View.GONE);
    holder.binding.sixthText.setText(
            context.getString(R.string.work_schedule_tour_count, toIntOrZero(item.getTourCount())));
    // A new listener is set on every bind so it captures the item now at this position after the
    // view is recycled.
    holder.binding.getRoot().setOnClickListener(
            view -> onItemClick(item, view));
    holder.binding.executePendingBindings();
  }

  @Override
  public TeamMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    SummaryRowBaseBinding binding =
            DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.team_schedule_member_item,
                    parent,
                    false);
    return new TeamMemberViewHolder(binding);
  }

  public static class TeamMemberViewHolder extends RecyclerView.ViewHolder {

    SummaryRowBaseBinding binding;

    public TeamMemberViewHolder(SummaryRowBaseBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public void setMembers(List<TeamScheduleMemberDto> members) {
    // Keeps the caller's list by reference and redraws every row.
    this.members = members != null ? members : new ArrayList<>();
    notifyDataSetChanged();
  }

  public void setOnMemberClickListener(OnMemberClickListener listener) {
    this.listener = listener;
  }

  private void onItemClick(TeamScheduleMemberDto item, View view) {
    if (listener != null) {
      listener.onMemberClick(item);
    }
  }

  private int toIntOrZero(Integer value) {
    return value != null ? value : 0;
  }

  private String getInitials(String name) {
    if (AppUtils.isEmpty(name)) {
      return "";
    }
    // Trims first so leading spaces do not produce an empty first part. Example: " alex de costa "
    // gives "AD", since only the first two words are used. A name made only of spaces splits to
    // one empty part, which is skipped, so the result is "".
    String[] parts = name.trim().split("\\s+");
    StringBuilder initials = new StringBuilder();
    for (int i = 0; i < Math.min(parts.length, 2); i++) {
      if (!parts[i].isEmpty()) {
        initials.append(parts[i].charAt(0));
      }
    }
    return initials.toString().toUpperCase();
  }

  public interface OnMemberClickListener {

    void onMemberClick(TeamScheduleMemberDto member);
  }
}
