/*
 * Shows one row per CalendarDay in a RecyclerView, listing each day's market entries as styled
 * lines inside the row and passing taps and long presses to listeners that the host sets. The two
 * route-plan permissions are read once in the constructor, and either one makes every row expanded
 * and clickable. Taps reach DateClickListener through notifyDateClicked, and long presses on a
 * market line reach MarketLongClickListener; both happen only when the adapter was built with an
 * Activity context and the listener has been set. setItems replaces the whole list and redraws
 * every row.
 */
package com.dalveno.generic.ui.zaltaRo.routePlan;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.robiSfa.R;

import app.binding.RoutePlanMonthlyListItemBinding;
import app.binding.TextPanelBinding;
import app.model.CalendarDay;
import app.model.FormField;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.AppUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanMonthlyAdapter extends RecyclerView.Adapter<RoutePlanMonthlyAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is zero before setItems is called; setItems also turns null
     * into a new empty list, so this field is never null.
     */
    private List<CalendarDay> items = new ArrayList<>();
    private Context context;
    private final boolean isDayWiseEnabled;
    private final boolean isDateWiseEnabled;
    private DateClickListener dateClickListener;
    private MarketLongClickListener marketLongClickListener;

    public RoutePlanMonthlyAdapter(Context context) {
        this.context = context;
        // Permissions are checked only here, so a change while the adapter lives takes effect only
        // when a new adapter is built.
        this.isDateWiseEnabled = PermissionUtils.hasPermission(context, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN);
        this.isDayWiseEnabled = PermissionUtils.hasPermission(context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN);
    }

    public void setMarketLongClickListener(MarketLongClickListener marketLongClickListener) {
        this.marketLongClickListener = marketLongClickListener;
    }

    public void setDateClickListener(DateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    /**
     * Both conditions must hold; with a non-Activity context or no listener, the click is dropped
     * without notice.
     */
    private void notifyDateClicked(CalendarDay calendarDay) {
        if (context instanceof Activity) {
            if (this.dateClickListener != null) {
                this.dateClickListener.onDateClick(calendarDay);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoutePlanMonthlyListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.route_plan_monthly_list_item, parent, false
        );

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CalendarDay item = this.items.get(position);

        holder.binding.setViewModel(item);
        // The same flag drives the expanded state and gates both click handlers set at the end of
        // this method.
        final boolean isEnabled = this.isDateWiseEnabled || this.isDayWiseEnabled;
        holder.binding.setExpanded(isEnabled);

        // Rows are recycled, so the selection and the market lines left from a previously bound
        // day are reset before this day is drawn.
        holder.binding.setSelected(false);
        holder.binding.layoutStart.removeAllViews();
        if (item != null) {
            List<MonthlyZaltaRoDetails> details = item.getDetailsList();
            boolean isNotEmpty = AppUtils.isNotEmpty(details);
            // A day counts as selected when its details list has at least one entry, even if every
            // entry is later skipped for having no market.
            holder.binding.setSelected(isNotEmpty);
            holder.binding.layoutStart.removeAllViews();
            if (isNotEmpty) {
                for (MonthlyZaltaRoDetails detail : details) {
                    // Null entries and entries without a market get no line.
                    if (detail == null || detail.getMarket() == null)
                        continue;

                    TextPanelBinding marketLayout = DataBindingUtil.inflate(
                            LayoutInflater.from(this.context),
                        R.layout.market_level_and_market_info_layout,
                        holder.binding.layoutStart,
                        false
                    );
                    // Builds one styled line: the getSolnoTo name and a colon in gray, then the
                    // market name in bold black, then the code in parentheses in light gray. A
                    // market named Alpha with code 12 ends the line as "Alpha (12)".
                    marketLayout.titleText.setText(
                            UiHelper.concatStyled(
                                    context,
                                    new FormField(detail.getMarket().getSolnoTo().getName(), R.color.colorTextGray, false),
                                    new FormField(":", R.color.colorTextGray, false),
                                    new FormField(" "),
                                    new FormField(detail.getMarket().getName(), R.color.colorTextBlack, true),
                                    new FormField(" "),
                                    new FormField(("(" + detail.getMarket().getCode() + ")"), R.color.colorTextGrayLight, false)
                            )
                    );
                    // The lambda captures this loop's detail, so each line reports its own entry.
                    marketLayout.getRoot().setOnLongClickListener(view -> onMarketLongClick(detail, view));
                    holder.binding.layoutStart.addView(marketLayout.getRoot());
                }
            }
        }

        // Applies the binding values set above right away, so the row shows this day's state now
        // instead of on a later frame.
        holder.binding.executePendingBindings();

        // layoutEnd fires only when the day already has entries, while ivEnd fires without that
        // check; both also need item.isEnabled() and one of the permissions.
        holder.binding.layoutEnd.setOnClickListener(view -> onAddClick(item, isEnabled, view));
        holder.binding.ivEnd.setOnClickListener(view -> onCheckClick(item, isEnabled, view));
    }

    private boolean onMarketLongClick(MonthlyZaltaRoDetails detail, View view) {
        if (context instanceof Activity) {
            if (this.marketLongClickListener != null) {
                this.marketLongClickListener.onMarketLongClick(detail);
            }
        }
        // Returns true even when nothing is notified, so the long press is consumed and no
        // ordinary click follows it.
        return true;
    }

    private void onAddClick(CalendarDay item, boolean isEnabled, View view) {
        if (item != null && item.isEnabled() && isEnabled && AppUtils.isNotEmpty(item.getDetailsList())) {
            notifyDateClicked(item);
        }
    }

    private void onCheckClick(CalendarDay item, boolean isEnabled, View view) {
        if (item != null && item.isEnabled() && isEnabled)
            notifyDateClicked(item);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can reach the row's views without looking them up.
         */
        RoutePlanMonthlyListItemBinding binding;

        public ViewHolder(@NonNull RoutePlanMonthlyListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setItems(List<CalendarDay> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Every row is rebound; there is no per-item diff.
        notifyDataSetChanged();
    }

    public interface DateClickListener {
        void onDateClick(CalendarDay calendarDay);
    }

    public interface MarketLongClickListener {
        void onMarketLongClick(MonthlyZaltaRoDetails details);
    }
}
