/*
 * Lists the day's route entries in a RecyclerView. A tap on a row opens either a customer list or
 * a details screen. onBindViewHolder resets each row's selected, edit and delete flags, then
 * labels holiday and weekend days by text only. Working days get a market label, 12-hour start and
 * end times, and flags that depend on two view permissions. Every label is prefixed with its
 * 1-based position, and openRouteDetails picks the destination from the same two permissions.
 */
package app.pjp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DashboardV3TodaysRouteItemBinding;
import permission.ActionPermission;
import app.support.MarketDtoUtils;
import app.support.PermissionUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class TodaysRouteAdapter
    extends RecyclerView.Adapter<TodaysRouteAdapter.TodaysRouteViewHolder> {

  private List<ZaltaRoDetailDTO> items = new ArrayList<>();

  private Context context;

  public TodaysRouteAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull TodaysRouteViewHolder holder, int position) {
    ZaltaRoDetailDTO dto = items.get(position);
    // The flags are reset first because holders are recycled. Only the working-day branch turns
    // them on again.
    holder.binding.setSelected(false);
    holder.binding.setCanEdit(false);
    holder.binding.setCanDelete(false);
    // Both fields are nullable Booleans, and null counts as false.
    boolean isHoliday = dto.getIsHoliday() != null && dto.getIsHoliday();
    boolean isWeekend = dto.getIsWeekend() != null && dto.getIsWeekend();
    String solnoToAndName = "";
    // When both are true, the label is the two resource strings joined by ", ". The edit, delete
    // and selected flags stay false for such days.
    if (isHoliday && isWeekend) {
      solnoToAndName =
          String.format(
              "%s, %s",
              context.getString(R.string.tour_plan_holiday),
              context.getString(R.string.tour_plan_weekend));
    } else if (isHoliday) {
      solnoToAndName = context.getString(R.string.tour_plan_holiday);
    } else if (isWeekend) {
      solnoToAndName = context.getString(R.string.tour_plan_weekend);
    } else {
      holder.binding.setCanEdit(true);
      // Selected and delete are true only when the user has neither the date-wise nor the day-wise
      // view permission. Holding either one turns both off.
      holder.binding.setSelected(
          !PermissionUtils.hasPermission(
                  context, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN)
              && !PermissionUtils.hasPermission(
                  context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN));
      holder.binding.setCanDelete(
          !PermissionUtils.hasPermission(
                  context, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN)
              && !PermissionUtils.hasPermission(
                  context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN));

      // market name
      solnoToAndName = MarketDtoUtils.formatSolnoToAndName(dto.getMarket());
      // start time
      String startTime = null;
      // A missing time stays null. A present one is parsed and reformatted in 12-hour form.
      if (dto.getStartTime() != null)
        startTime = DateUtils.formatTime12hNullSafe(DateUtils.parseTime(dto.getStartTime()));
      // end time
      String endTime = null;
      if (dto.getEndTime() != null)
        endTime = DateUtils.formatTime12hNullSafe(DateUtils.parseTime(dto.getEndTime()));

      holder.binding.setPlanStatus(startTime);
      holder.binding.setPlanDate(endTime);
    }
    // position is 0-based, so the third row reads "3. " followed by its label.
    String planCode = (position + 1) + ". " + solnoToAndName;
    holder.binding.setPlanCode(planCode);
    holder.binding.setZaltaRo(dto);
    holder.binding.executePendingBindings();
    // The listener captures this row's dto and replaces any listener left from the holder's
    // earlier item.
    holder.itemView.setOnClickListener(
        view -> {
          this.openRouteDetails(dto, view);
        });
  }

  private void openRouteDetails(ZaltaRoDetailDTO dto, View view) {
    // Navigation needs an Activity to find the nav host view. With any other Context, a tap does
    // nothing.
    if (context instanceof Activity) {
      // check permission
      if (PermissionUtils.hasPermission(
              context, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN)
          || PermissionUtils.hasPermission(
              context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN)) {
        // open the customer list of the market
        Intent intent = new Intent(context, CustomerListActivity.class);
        Bundle bundle = new Bundle();
        // The market is sent as a Serializable, with FROM_TODAYS_TASK set to true for the customer
        // list screen.
        bundle.putSerializable("MARKET_KEY", dto.getMarket());
        bundle.putBoolean("FROM_TODAYS_TASK", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
      } else {
        // open today's task details screen
        Bundle bundle = new Bundle();
        // The whole row goes to the destination under FRAGMENT_DATA_HOLDER. my_nav_host_fragment
        // must be in the current activity's layout for findNavController to succeed.
        bundle.putSerializable("FRAGMENT_DATA_HOLDER", dto);
        NavController navController =
                Navigation.findNavController(
                    ((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_todays_task_details, bundle);
      }
    }
  }

  @NonNull
  @Override
  public TodaysRouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    DashboardV3TodaysRouteItemBinding binding =
        (DashboardV3TodaysRouteItemBinding)
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                        R.layout.dashboard_v3_todays_route_item,
                    parent,
                    false);
    return new TodaysRouteAdapter.TodaysRouteViewHolder(binding);
  }

  /**
   * A null list becomes an empty one, and every row is redrawn.
   */
  public void setItems(List<ZaltaRoDetailDTO> items) {
    this.items = items;
    if (this.items == null) this.items = new ArrayList<>();
    notifyDataSetChanged();
  }

  /**
   * As a non-static inner class, each holder keeps a reference to its adapter.
   */
  public class TodaysRouteViewHolder extends RecyclerView.ViewHolder {

    DashboardV3TodaysRouteItemBinding binding;

    public TodaysRouteViewHolder(@NonNull DashboardV3TodaysRouteItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
