/*
 * Shows plan entries in a RecyclerView, one data-bound row each. Binding picks a row title from
 * holiday and weekend flags; ordinary days show the market and 12-hour start and end times, with
 * edit and expand allowed only to users lacking both secondary route plan view permissions.
 * Clicking a row either opens the market's customer list or reaches the task details, directly
 * when a nav host is on screen and otherwise through HomeActivity.
 */
package app.zaltaro;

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

import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.robiSfa.R;

import app.model.NavDestination;
import app.support.MarketDtoUtils;
import app.support.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import permission.ActionPermission;

import app.util2.DateUtils;

import app.binding.TodaysTaskTourPlanItemBinding;

public class ZaltaRoAdapter extends RecyclerView.Adapter<ZaltaRoAdapter.ZaltaRoViewHolder> {



    private Context context;
    private List<ZaltaRoDetailDTO> items;

    /**
     * context serves strings, permission checks and activity starts.
     */
    public ZaltaRoAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ZaltaRoViewHolder holder, int position) {
        ZaltaRoDetailDTO item = items.get(position);
        TodaysTaskTourPlanItemBinding itemBinding = holder.binding;
        // Recycled holders keep the previous row's state, so all three flags are reset before the
        // branches below set them.
        itemBinding.setEditable(false);
        itemBinding.setSelected(false);
        itemBinding.setExpanded(false);
        String title;
        // A null flag counts as false. Both true gives the two labels joined as holiday text,
        // comma, weekend text; either alone gives that label; neither makes an ordinary day, the
        // only case that is selected and shows times.
        if ((item.getIsHoliday() != null && item.getIsHoliday()) &&
                (item.getIsWeekend() != null && item.getIsWeekend())) {
            title = String.format(
                    "%s, %s",
                    context.getString(R.string.tour_plan_holiday),
                    context.getString(R.string.tour_plan_weekend)
            );
        } else if (item.getIsHoliday() != null && item.getIsHoliday()) {
            title = context.getString(R.string.tour_plan_holiday);
        } else if (item.getIsWeekend() != null && item.getIsWeekend()) {
            title = context.getString(R.string.tour_plan_weekend);
        } else {
            itemBinding.setSelected(true);
            // Editable and expanded share one rule: true only when the user holds neither
            // secondary route plan view permission; holding either makes the row read-only and
            // collapsed.
            itemBinding.setEditable(
                    !PermissionUtils.hasPermission(context, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN) &&
                    !PermissionUtils.hasPermission(context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN));
            itemBinding.setExpanded(
                    !PermissionUtils.hasPermission(context, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN) &&
                        !PermissionUtils.hasPermission(context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN));
            title = MarketDtoUtils.formatSolnoToAndName(item.getMarket());
            String startTime = null;
            // A missing time leaves the value null, which is passed to the binding as is.
            if (item.getStartTime() != null) {
                startTime = DateUtils.formatTime12hNullSafe(DateUtils.parseTime(item.getStartTime()));
            }

            String endTime = null;
            if (item.getEndTime() != null) {
                endTime = DateUtils.formatTime12hNullSafe(DateUtils.parseTime(item.getEndTime()));
            }
            // The start time goes into the planDate slot and the end time into planName.
            itemBinding.setPlanDate(startTime);
            itemBinding.setPlanName(endTime);

        }
        itemBinding.setPlanCode(
                title
        );
        itemBinding.setZaltaRo(item);
        // Applies the values now instead of on the next frame, so the row is measured with this
        // item's data rather than the recycled one's.
        itemBinding.executePendingBindings();
        // The listener is replaced on every bind so it captures the item now shown at this
        // position.
        holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
    }

    // With a secondary route plan view permission the market's customer list opens, otherwise the task details.
    private void onItemClicked(ZaltaRoDetailDTO item, View view) {
        // Every branch needs an Activity: two start an activity, and the other looks up the nav
        // host view.
        if (!(context instanceof Activity)) return;

        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN) ||
        PermissionUtils.hasPermission(context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN)) {
            Intent intent = new Intent(context, CustomerListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("MARKET_KEY", item.getMarket());
            bundle.putBoolean("FROM_TODAYS_TASK", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (((Activity) context).findViewById(R.id.my_nav_host_fragment) == null) {
            // A screen outside Home reaches the task details through Home's middleware bundle.
            Bundle data = new Bundle();
            data.putSerializable("FRAGMENT_DATA_HOLDER", item);
            Bundle bundle = new Bundle();
            bundle.putBoolean("AS_MIDDLEWARE", true);
            bundle.putSerializable("MIDDLEWARE_BUNDLE", new NavDestination(R.string.dashboard_menu_tour_plan, 0, R.id.dest_todays_task_details, data));
            context.startActivity(new Intent(context, HomeActivity.class).putExtras(bundle));
        } else {
            // The nav host is in this activity, so navigation happens in place with the same data
            // bundle.
            Bundle data = new Bundle();
            data.putSerializable("FRAGMENT_DATA_HOLDER", item);
            NavController navigation = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navigation.navigate(R.id.dest_todays_task_details, data);
        }
    }

    @NonNull
    @Override
    public ZaltaRoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TodaysTaskTourPlanItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.todays_task_tour_plan_item, parent,
                false);
        ZaltaRoViewHolder holder = new ZaltaRoViewHolder(binding);

        return holder;
    }

    /**
     * The list is kept as passed, not copied; null becomes an empty list so getItemCount never
     * meets null, and notifyDataSetChanged rebinds every visible row.
     */
    public void setItems(List<ZaltaRoDetailDTO> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public class ZaltaRoViewHolder extends RecyclerView.ViewHolder {

        TodaysTaskTourPlanItemBinding binding;

        public ZaltaRoViewHolder(TodaysTaskTourPlanItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
