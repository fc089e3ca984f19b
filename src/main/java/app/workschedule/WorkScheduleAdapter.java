/*
 * Shows work schedule cards in a RecyclerView and turns each card's project, customer and
 * distributor tags into navigation. onBindViewHolder fills a card from a WorkScheduleDto using the
 * badge built by ScheduleBadgeHelper, then passes three click listeners to the tag renderer. A
 * card tap opens a PartyTypeSelectionDialog with the same three listeners in a different order. A
 * null listener means that option has nothing to open. Project and distributor lists open through
 * the activity's navigation host, which requires the context to be an Activity; the customer list
 * opens as a separate activity.
 */
package app.workschedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.robiSfa.R;

import app.binding.WorkScheduleBinding;
import app.mapper.MarketMapper;
import permission.ActionPermission;
import app.permission.PlanType;
import app.support.PermissionUtils;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkScheduleAdapter extends RecyclerView.Adapter<WorkScheduleAdapter.ViewHolder> {

    private final Context context;
    private List<WorkScheduleDto> items = new ArrayList<>();

    public WorkScheduleAdapter(Context context) {
        this.context = context;
    }

    /**
     * A follow-up plan with no distributor ids gets null; any other plan type gets a listener even
     * when its id list is empty.
     */
    private View.OnClickListener createDistributorClickListener(WorkScheduleDto item) {
        if(item == null)
            return null;
        final List<Long> dbIds = item.getDbIds();
        if(item.getWorkScheduleType().equals(PlanType.FOLLOW_UP.getValue())) {
            if(AppUtils.isEmpty(dbIds))
                return null;
        }
        return view -> openDistributorList(dbIds, view);
    }

    /**
     * Needs at least one project id and the VIEW_PROJECT permission, whatever the plan type.
     */
    private View.OnClickListener createProjectClickListener(WorkScheduleDto item) {
        final List<Long> dbIds = item.getProjectIds();
        if (AppUtils.isEmpty(dbIds) || !PermissionUtils.hasPermission(context, ActionPermission.VIEW_PROJECT)) {
            return null;
        }
        return view -> openProjectList(dbIds, view);
    }

    /**
     * Same rule as the distributor listener, applied to retailer ids: only follow-up plans without
     * retailers get null.
     */
    private View.OnClickListener createCustomerClickListener(WorkScheduleDto item) {
        if (item == null)
            return null;
        if (item.getWorkScheduleType().equals(PlanType.FOLLOW_UP.getValue())) {
            List<Long> retailerIds = item.getRetailerIds();
            if (AppUtils.isEmpty(retailerIds))
                return null;
        }
        return view -> openCustomerList(item, view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WorkScheduleBinding binding = (WorkScheduleBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.dashboard_v3_todays_work_schedule_card_item,
                parent,
                false
        );
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorkScheduleDto item = items.get(position);
        holder.binding.setWorkSchedule(item);

        // The badge supplies the background, icon, colour and fallback label used below and in the
        // tag row.
        ScheduleBadgeHelper.ScheduleBadge badge = ScheduleBadgeHelper.buildBadge(context, item);

        holder.binding.iconView.setBackgroundResource(badge.backgroundRes);
        holder.binding.iconView.setImageResource(badge.iconRes);
        holder.binding.iconView.setColorFilter(ContextCompat.getColor(context, badge.textColorRes));

        // The item's display label wins; the badge label is shown only when that label is empty.
        holder.binding.subtitleView.setText(
                AppUtils.hasNonEmptyText(item.getDisplayLabel())
                        ? item.getDisplayLabel()
                        : badge.label
        );

        // The title shows only when the name under getSolnoTo is non-empty, and is hidden
        // otherwise so a recycled row does not keep an earlier card's title.
        if (item.getMarket() != null && item.getMarket().getSolnoTo() != null
                && AppUtils.hasNonEmptyText(item.getMarket().getSolnoTo().getName())) {
            holder.binding.titleView.setVisibility(View.VISIBLE);
            holder.binding.titleView.setText(item.getMarket().getSolnoTo().getName());
            holder.binding.titleView.setBackgroundResource(badge.backgroundRes);
            holder.binding.titleView.setTextColor(ContextCompat.getColor(context, badge.textColorRes));
        } else {
            holder.binding.titleView.setVisibility(View.GONE);
        }

        ScheduleBadgeHelper.renderBadgesWithListeners(
                context,
                holder.binding.tagsLayout,
                badge,
                createProjectClickListener(item),
                createCustomerClickListener(item),
                createDistributorClickListener(item)
        );

        holder.binding.layoutRoot.setOnClickListener(v -> onCardClicked(item, v));

        // Applies pending data-binding changes at once, so the row shows this item's values
        // instead of waiting for the next frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onCardClicked(WorkScheduleDto item, View view) {
        showPartyTypeDialog(item);
    }

    private void openProjectList(List<Long> dbIds, View view) {
        // Null project ids are passed on as 0
        long[] x = new long[dbIds.size()];
        // For ids [5, null, 9] the array becomes [5, 0, 9].
        for (int i = 0; i < dbIds.size(); i++) {
            x[i] = dbIds.get(i) == null ? 0L : dbIds.get(i);
        }

        Bundle bundle = new Bundle();
        bundle.putLongArray("PROJECT_IDS", x);

        // The destination is reached through the activity's nav host view, not through the clicked
        // view.
        View host = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
        Navigation.findNavController(host).navigate(R.id.dest_site_list, bundle);
    }

    private void openDistributorList(List<Long> dbIds, View view) {
        Bundle bundle = new Bundle();
        // Distributor ids travel as one comma-joined string under DISTRIBUTOR_ID_LIST.
        String distributorIdList = AppUtils.joinComma(dbIds);
        bundle.putString("DISTRIBUTOR_ID_LIST", distributorIdList);

        View host = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
        Navigation.findNavController(host).navigate(R.id.dest_distributor_list, bundle);
    }

    private void openCustomerList(WorkScheduleDto item, View view) {
        Bundle bundle = new Bundle();
        // These flags tell the customer list it was opened from today's task, not from the
        // dashboard.
        bundle.putBoolean("FROM_DASHBOARD", Boolean.FALSE);
        bundle.putBoolean("FROM_TODAYS_TASK", Boolean.TRUE);

        MarketDTO marketDto = MarketMapper.toMarketDTO(
                MarketMapper.toMarketModelFromMicroservice(item.getMarket())
        );
        // MARKET_KEY is added only when the mapping produced a market.
        if (marketDto != null) {
            bundle.putSerializable("MARKET_KEY", marketDto);
        }

        List<Long> retailerIds = item.getRetailerIds();
        // Without retailer ids, no CUSTOMER_ID_LIST is sent.
        if (AppUtils.isNotEmpty(retailerIds)) {
            String joined = AppUtils.joinComma(retailerIds);
            bundle.putString("CUSTOMER_ID_LIST", joined);
        }

        Intent i = new Intent(context, CustomerListActivity.class);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Replaces the whole list and redraws every row; null becomes an empty list, and a non-null
     * list is kept as given.
     */
    public void setItems(List<WorkScheduleDto> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    private void showPartyTypeDialog(WorkScheduleDto item) {
        // The dialog needs a FragmentManager, so other contexts get no dialog; TOUR plans never
        // open it.
        if (!(context instanceof FragmentActivity))
            return;
        if (item.getWorkScheduleType().equals("TOUR"))
            return;

        PartyTypeSelectionDialog dialog = PartyTypeSelectionDialog.newInstance();
        // Any of the three options may receive null when its builder found nothing to open.
        dialog.setOptionListeners(
                createDistributorClickListener(item),
                createCustomerClickListener(item),
                createProjectClickListener(item)
        );

        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "PartyTypeSelectionDialogFragment");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        WorkScheduleBinding binding;

        public ViewHolder(WorkScheduleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
