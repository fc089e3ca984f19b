/*
 * Binds distributor rows in a RecyclerView list, driven by the DistributorViewModel's permissions,
 * config flags and stored visit. Each row shows a photo or placeholder, the distance from the
 * user's last known location, whether a visit was recorded today, the last order, and check-in and
 * order buttons. The host feeds data through setDistributors and setLocation, both of which redraw
 * every row, and receives select and check-in events through the two listener interfaces. A
 * check-in must pass the view model's eligibility, location and distance checks before it reaches
 * the action listener; recordVisit then persists the visit and can open the order screen. Text
 * search runs through DistributorFilter, which scores the full list and swaps only the displayed
 * one.
 */
package com.dalveno.generic.ui.distributor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.ValueAccumulator;
import app.model.ScoredItem;
import app.model.NavDestination;
import app.model2.RangeMetricRecord;
import app.mapper.DistributorMapper;
import app.util2.AppUtils;
import app.util2.UiHelper;
import app.util2.NumberFormatUtils;
import app.util2.DateUtils;
import app.binding.AvatarRowBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DistributorAdapter extends RecyclerView.Adapter<DistributorAdapter.DistributorViewHolder> implements Filterable {

    private final Context context;
    private final DistributorViewModel viewModel;

    /**
     * Rows currently shown. Filter results replace this list, while allDistributors keeps the full
     * set the filter searches.
     */
    private List<RangeMetricRecord> distributors = new ArrayList<>();
    /**
     * Full list exactly as handed to setDistributors, held by reference rather than copied. Every
     * filter pass starts from it.
     */
    private List<RangeMetricRecord> allDistributors = new ArrayList<>();

    /**
     * User position read at bind and click time for distance text, colours and check-in checks. It
     * stays 0.0 until setLocation is called, and performCheckIn checks these values with
     * AppUtils.isInvalidLatLng before allowing a check-in.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;

    /**
     * Created lazily by getFilter and reused for every later search.
     */
    private DistributorFilter filter;
    private OnDistributorSelectListener selectListener;
    private OnDistributorActionListener actionListener;

    public DistributorAdapter(Context context,
                              DistributorViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    /* -------------------------------------------------------------
     * CARD BACKGROUND AND LAST ORDER
     * ------------------------------------------------------------- */

    private void bindCardBackground(DistributorViewHolder holder,
                                    RangeMetricRecord data) {

        // A visit dated today switches the card to the visited background.
        boolean visited = isVisited(data);

        holder.binding.leftContainer.setBackgroundResource(visited
                ? R.drawable.customer_list_card_background_visited
                : R.drawable.customer_list_card_background
        );
    }

    private void bindLastOrder(DistributorViewHolder holder,
                               RangeMetricRecord data) {

        // The whole last-order block, icon included, is shown only to users who may create primary
        // orders. Otherwise it is hidden and its texts are not filled.
        boolean visible = viewModel.isPrimaryOrderAllowed();

        holder.binding.subtitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.binding.iconBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.binding.valueText.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (!visible) {
            return;
        }

        // The zone label carries the last order date as an ISO day string. With no date the row
        // shows the empty-state text and blanks the amount, so a recycled view keeps no old value.
        String lastOrderDate = data == null ? null : data.getZoneLabel();

        if (AppUtils.isEmpty(lastOrderDate)) {
            holder.binding.subtitleText
                    .setText(R.string.customer_last_order_empty);
            holder.binding.valueText.setText("");
        } else {

            String formatted =
                    DateUtils.formatShortDayMonthYear(
                            DateUtils.parseIsoDay(lastOrderDate)
                    );

            holder.binding.subtitleText.setText(formatted);

            // The amount is shown as a whole number inside the taka string resource, or left blank
            // when it is null.
            Double peakValue =
                    data.getPeakValue();

            holder.binding.valueText.setText(
                    peakValue == null
                            ? ""
                            : UiHelper.formatResource(
                            context,
                            R.string.common_taka_tv,
                            NumberFormatUtils
                                    .formatWholeNumber(peakValue)
                    )
            );
        }
    }

    /* -------------------------------------------------------------
     * RIGHT CONTAINER : DISTANCE
     * ------------------------------------------------------------- */

    private void bindDistance(DistributorViewHolder holder,
                              RangeMetricRecord data) {

        // No row data means no distance. AppUtils.haversineDistance receives the record's start
        // value with the user's latitude and its end value with the user's longitude. A null
        // result from either path hides the right container.
        Double distance =
                data == null
                        ? null
                        : AppUtils.haversineDistance(
                        data.getStartValue(),
                        latitude,
                        data.getEndValue(),
                        longitude
                );

        if (distance == null) {
            holder.binding.rightContainer.setVisibility(View.GONE);
            return;
        }

        holder.binding.rightContainer.setVisibility(View.VISIBLE);

        // Green when no limit is set, meaning null or the Double.MAX_VALUE left by
        // updateMaxAllowedDistance, or when the distance is within the limit; red otherwise. This
        // check uses the raw double, while isWithinAllowedDistance compares integer parts.
        boolean validDistance =
                viewModel.getMaxAllowedDistance() == null
                        ||
                        viewModel.getMaxAllowedDistance() == Double.MAX_VALUE
                        ||
                        distance <= viewModel.getMaxAllowedDistance();

        holder.binding.titleText.setTextColor(
                context.getResources().getColor(
                        validDistance
                                ? R.color.colorGreen
                                : R.color.colorRed
                )
        );

        // Distance is treated as metres. Above 1000 it is shown as truncated whole kilometres,
        // e.g. 2750 gives 2. Otherwise it is shown as rounded metres, e.g. 999.6 gives 1000, and
        // exactly 1000 also stays in metres.
        if (distance > 1000) {
            holder.binding.titleText.setText(
                    UiHelper.formatResource(
                            context,
                            R.string.distance_in_km,
                            String.valueOf((int) (distance / 1000.0))
                    )
            );
        } else {
            holder.binding.titleText.setText(
                    UiHelper.formatResource(
                            context,
                            R.string.distance_in_meter,
                            String.valueOf(Math.round(distance))
                    )
            );
        }
    }

    /* -------------------------------------------------------------
     * BUTTON STYLING
     * ------------------------------------------------------------- */

    private void bindButtons(DistributorViewHolder holder,
                             RangeMetricRecord data) {

        // The order history icon follows the view-primary-order permission alone.
        holder.binding.iconLeft.setVisibility(
                viewModel.canViewPrimaryOrder()
                        ? View.VISIBLE
                        : View.GONE
        );

        holder.binding.iconLeft
                .setOnClickListener(view -> onHistoryClick(data, view));

        // Checked in means the stored engagement preference names this distributor's id.
        boolean isCheckedIn =
                data != null
                        &&
                        viewModel.isStoredDistributor(data.getSecondId());

        // The check-in icon on the right and the select icon on top swap places according to
        // check-in state.
        bindCheckInButtons(holder, isCheckedIn);

        // The tint matters only while the check-in button is visible. Gray means canCheckIn
        // failed, yet a click still runs performCheckIn, which shows a toast for a bad location or
        // distance and returns silently when the distributor is ineligible.
        if (!isCheckedIn) {

            boolean validDistance =
                    viewModel.canCheckIn(data, latitude, longitude);

            tintButton(holder.binding.iconRight, validDistance);
        }

        holder.binding.iconRight
                .setOnClickListener(view -> onCheckInClick(data, view));

        holder.binding.iconTop
                .setOnClickListener(view -> onSelectClick(data, view));

        // The order action's visibility follows the create-primary-order permission. Its tint
        // follows canCreateOrder, which also passes for the distributor already checked in.
        holder.binding.actionText.setVisibility(
                viewModel.isPrimaryOrderAllowed()
                        ? View.VISIBLE
                        : View.GONE
        );

        boolean valid =
                viewModel.canCreateOrder(data, latitude, longitude);

        tintText(holder.binding.actionText, valid);

        holder.binding.actionText
                .setOnClickListener(view -> onMainClick(data, view));
    }

    private void bindCheckInButtons(DistributorViewHolder holder,
                                    boolean isCheckedIn) {

        // Without create-engagement permission the check-in icon is hidden, and the select icon's
        // visibility is not set on this path.
        if (!viewModel.isCreateEngagementAllowed()) {
            holder.binding.iconRight.setVisibility(View.GONE);
            return;
        }

        holder.binding.iconRight.setVisibility(
                isCheckedIn ? View.GONE : View.VISIBLE
        );

        holder.binding.iconTop.setVisibility(
                isCheckedIn ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Enabled state uses the button background colour with the primary icon colour; disabled uses
     * gray-white with light gray. Both the background tint and the image tint are replaced.
     */
    private void tintButton(ImageView button, boolean svgGreen) {

        ViewCompat.setBackgroundTintList(button,
                ColorStateList.valueOf(
                        context.getResources()
                                .getColor(
                                        svgGreen
                                                ? R.color
                                                .colorCustomerListButtonBackground
                                                : R.color
                                                .colorGrayWhite
                                )
                )
        );

        ImageViewCompat.setImageTintList(
                button,
                ColorStateList.valueOf(
                        context.getResources().getColor(
                                svgGreen
                                        ? R.color.colorPrimary
                                        : R.color.colorLightGray
                        )
                )
        );
    }

    /**
     * Same two-colour scheme as tintButton, applied to a text button's background tint and text
     * colour.
     */
    private void tintText(TextView button, boolean svgGreen) {

        ViewCompat.setBackgroundTintList(button,
                ColorStateList.valueOf(
                        context.getResources()
                                .getColor(
                                        svgGreen
                                                ? R.color
                                                .colorCustomerListButtonBackground
                                                : R.color
                                                .colorGrayWhite
                                )
                )
        );

        button.setTextColor(
                context.getResources().getColor(
                        svgGreen
                                ? R.color.colorPrimary
                                : R.color.colorLightGray
                )
        );
    }
    /**
     * The region label holds the last visit date as an ISO day. An empty or unparsable value
     * counts as not visited, the same rule as the view model's isVisitedToday.
     */
    private boolean isVisited(RangeMetricRecord data) {

        if (data == null ||
                AppUtils.isEmpty(data.getRegionLabel())) {
            return false;
        }

        Calendar lastVisitDate =
                DateUtils.parseIsoDay(data.getRegionLabel());

        return lastVisitDate != null
                && DateUtils.isToday(lastVisitDate);
    }

    /**
     * Navigation works only when the adapter was built with an Activity context that hosts
     * my_nav_host_fragment; otherwise the click does nothing. The distributor id travels under
     * DISTRIBUTOR_ID_KEY.
     */
    private void openDetails(RangeMetricRecord data,
                             View view) {

        if (!(context instanceof Activity) || data == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putLong("DISTRIBUTOR_ID_KEY", data.getSecondId());

        Navigation.findNavController(
                ((Activity) context)
                        .findViewById(
                                R.id.my_nav_host_fragment
                        )
        ).navigate(
                R.id.dest_distributor_details,
                args
        );
    }

    private void onHistoryClick(RangeMetricRecord data,
                                View view) {
        openOrderHistory(data);
    }

    /**
     * A check-in started from this icon never opens the order screen afterwards.
     */
    private void onCheckInClick(RangeMetricRecord data,
                                View view) {
        performCheckIn(data, false);
    }

    private void onSelectClick(RangeMetricRecord data,
                               View view) {

        // Read once into a local so the null check and the call use the same listener.
        OnDistributorSelectListener listener = selectListener;

        if (listener != null) {
            listener.onSelect(data);
        }
    }

    private void onMainClick(RangeMetricRecord data,
                             View view) {
        handleMainAction(data);
    }

    private void openOrderHistory(RangeMetricRecord distributor) {

        if (distributor == null) {
            return;
        }

        // Opens the order list in history mode for this distributor as a primary order, passing
        // the mapped DTO.
        Intent intent =
                new Intent(
                        context,
                        OrderListActivity.class
                );

        intent.putExtra(
                "IS_PRIMARY_ORDER",
                true
        );

        intent.putExtra(
                "ORDER_TYPE",
                "ORDER_HISTORY_FROM_DISTRIBUTOR"
        );

        intent.putExtra(
                "DISTRIBUTOR_DETAILS_KEY",
                DistributorMapper
                        .toDistributorDTO(distributor)
        );

        context.startActivity(intent);
    }

    /**
     * Gates run in order and each one can stop the check-in: eligibility (silently), then a valid
     * user location, then the distance limit. Only when all three pass is the action listener
     * told, with openOrder passed through unchanged.
     */
    private void performCheckIn(RangeMetricRecord distributor,
                                boolean openOrder) {

        if (distributor == null
                || !viewModel.isEligibleForVisit(distributor)) {
            return;
        }

        if (AppUtils.isInvalidLatLng(latitude, longitude)) {
            UiHelper.showLongToastRes(context,
                    R.string.user_attendance_location_validation);
            return;
        }

        if (!viewModel.isWithinAllowedDistance(
                distributor,
                latitude,
                longitude
        )) {

            // The toast shows the integer part of the limit, e.g. 150.7 shows 150, or 0 when no
            // limit is set.
            Double maxAllowed =
                    viewModel.getMaxAllowedDistance();

            UiHelper.showLongToast(
                    context,
                    UiHelper.formatResource(
                            context,
                            R.string.max_allowed_distance_validation,
                            maxAllowed == null
                                    ? 0
                                    : maxAllowed.intValue()
                    )
            );
            return;
        }

        if (actionListener != null) {
            actionListener.onAction(distributor, openOrder);
        }
    }

    private void handleMainAction(RangeMetricRecord distributor) {

        if (distributor == null
                || !viewModel.isPrimaryOrderAllowed()) {
            return;
        }

        // If the distributor is not yet checked in and the config asks for actions only after
        // check-in, the order button first checks in with openOrder true. Otherwise the order
        // screen opens directly.
        boolean saveEngagementFirst =
                !viewModel.isStoredDistributor(
                        distributor.getSecondId())
                        && viewModel.showActionsAfterCheckIn();

        if (saveEngagementFirst) {
            performCheckIn(distributor, true);
        } else {
            startOrderFlow(distributor);
        }
    }

    /**
     * Starts HomeActivity with AS_MIDDLEWARE set. Under MIDDLEWARE_BUNDLE it receives a
     * NavDestination for the product list screen, whose bundle carries the distributor DTO and the
     * primary flag.
     */
    private void startOrderFlow(RangeMetricRecord distributor) {

        DistributorDTO distributorDetails =
                DistributorMapper
                        .toDistributorDTO(distributor);

        Intent intent =
                new Intent(context, HomeActivity.class);

        Bundle bundle = new Bundle();

        bundle.putSerializable(
                "DISTRIBUTOR_DETAILS_KEY",
                distributorDetails
        );

        bundle.putBoolean(
                "IS_PRIMARY",
                true
        );

        NavDestination nevDestination =
                new NavDestination(
                        R.string.customer_menu_add_order,
                        R.drawable.ic_create_order_icon,
                        R.id.dest_order_product_list_grid_view_tp_discount,
                        bundle
                );

        Bundle extras = new Bundle();

        extras.putBoolean(
                "AS_MIDDLEWARE",
                true
        );

        extras.putSerializable(
                "MIDDLEWARE_BUNDLE",
                nevDestination
        );

        intent.putExtras(extras);

        context.startActivity(intent);
    }
    /* -------------------------------------------------------------
     * DATA OPERATIONS
     * ------------------------------------------------------------- */

    public void setDistributors(List<RangeMetricRecord> items) {

        // Null becomes an empty list, so getItemCount and the filter never see null. Calling this
        // also drops any active filter result and shows the full list.
        this.allDistributors =
                items == null ? new ArrayList<>() : items;

        setItems(this.allDistributors);
    }

    private void setItems(List<RangeMetricRecord> items) {

        this.distributors =
                items == null ? new ArrayList<>() : items;

        // Full refresh, because the whole list reference may change.
        notifyDataSetChanged();
    }

    public void setOnSelectListener(
            OnDistributorSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnActionListener(
            OnDistributorActionListener listener) {
        this.actionListener = listener;
    }

    public void setLocation(Double latitude,
                            Double longitude) {

        this.latitude = latitude;
        this.longitude = longitude;
        // Every row's distance, colour and button tint depend on the location, so all rows are
        // redrawn.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {

        if (filter == null) {
            filter = new DistributorFilter();
        }

        return filter;
    }

    @Override
    public int getItemCount() {
        return distributors.size();
    }

    /**
     * Records a check-in for this distributor. It saves the visit preference with the current
     * location and stamps today on the region label so isVisited paints the visited background. It
     * then persists the record through updateDistributorVisit, redraws, and optionally opens the
     * order flow.
     */
    public void recordVisit(RangeMetricRecord data,
                            boolean openOrder) {

        if (data == null) {
            return;
        }

        viewModel.recordVisit(
                data.getSecondId(),
                latitude,
                longitude
        );

        // The date is stamped in memory before updateDistributorVisit, which reads the zone label
        // and peak value from this same record.
        data.setRegionLabel(
                DateUtils.formatIsoDate(
                        Calendar.getInstance()
                )
        );

        viewModel.updateDistributorVisit(data);

        notifyDataSetChanged();

        if (openOrder) {
            startOrderFlow(data);
        }
    }

    @Override
    public void onBindViewHolder(
            DistributorViewHolder holder,
            int position
    ) {

        RangeMetricRecord data =
                distributors.get(position);

        // executePendingBindings applies the data-bound fields immediately rather than on the next
        // frame, before the manual view changes below.
        holder.binding.setDataModel(data);
        holder.binding.executePendingBindings();

        // The owner label holds an image location for Picasso. The placeholder's gray tint is
        // cleared first so the loaded photo is not coloured.
        if (data != null
                && AppUtils.hasText(
                data.getOwnerLabel()
        )) {

            ImageViewCompat.setImageTintList(
                    holder.binding.avatar, null
            );

            Picasso.get()
                    .load(
                            AppUtils.normalizeText(
                                    data.getOwnerLabel()
                            )
                    )
                    .error(
                            R.drawable.baseline_sync_problem_24
                    )
                    .into(holder.binding.avatar);

        } else {

            // Cancel any load still pending for this recycled view; otherwise it could replace the
            // placeholder when it finishes.
            Picasso.get().cancelRequest(holder.binding.avatar);

            holder.binding.avatar
                    .setImageResource(
                            R.drawable.ic_distributor_v4
                    );

            ImageViewCompat.setImageTintList(
                    holder.binding.avatar,
                    ColorStateList.valueOf(
                            context.getResources()
                                    .getColor(
                                            R.color
                                                    .colorGrayWhite
                                    )
                    )
            );
        }

        // Each bind step touches its own views and reads latitude and longitude at bind time.
        bindButtons(holder, data);
        bindDistance(holder, data);
        bindCardBackground(holder, data);
        bindLastOrder(holder, data);

        holder.itemView.setOnClickListener(
                view -> openDetails(data, view)
        );
    }

    @Override
    public DistributorViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {

        AvatarRowBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(
                                parent.getContext()
                        ),
                        R.layout.item_distributor_list,
                        parent,
                        false
                );

        return new DistributorViewHolder(binding);
    }

    /**
     * Holds the generated binding so the bind methods reach row views without lookups.
     */
    public static class DistributorViewHolder
            extends RecyclerView.ViewHolder {

        final AvatarRowBinding binding;

        public DistributorViewHolder(
                AvatarRowBinding binding
        ) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * As with any android.widget.Filter, performFiltering runs off the main thread and
     * publishResults on it. Only the displayed list changes; allDistributors is never modified.
     */
    public class DistributorFilter
            extends Filter {

        @Override
        protected FilterResults performFiltering(
                CharSequence constraint
        ) {

            FilterResults results = new FilterResults();

            // An empty query returns the full list unscored, in its original order.
            if (constraint == null || constraint.length() == 0) {
                results.values = allDistributors;
                results.count = allDistributors.size();
                return results;
            }

            List<ScoredItem<RangeMetricRecord>> temp =
                    new ArrayList<>();

            // Terms are split on single spaces, and every term is scored against each
            // distributor's labels.
            String[] criteria =
                    constraint.toString().split(" ");

            for (RangeMetricRecord item :
                    allDistributors) {

                double score =
                        computeScore(
                                item,
                                criteria
                        );

                // Items scoring zero are dropped. The rest are sorted by ScoredItem's natural
                // order and then unwrapped back to records.
                if (AppUtils.isDoubleNotEqual(
                        score,
                        0.0
                )) {
                    temp.add(
                            new ScoredItem<>(
                                    item,
                                    score
                            )
                    );
                }
            }

            Collections.sort(temp);
            List<RangeMetricRecord> list =
                    ValueAccumulator.extractValues(temp);

            results.values = list;
            results.count = list.size();

            return results;
        }

        private double computeScore(
                RangeMetricRecord item,
                String[] criteria
        ) {

            // Scores the criteria against the kind, type, code, name and token labels. A null item
            // adds nothing before the total is read.
            ValueAccumulator accumulator =
                    new ValueAccumulator(criteria);

            if (item != null) {
                accumulator.add(
                        item.getKindLabel(),
                        item.getTypeLabel(),
                        item.getCodeLabel(),
                        item.getNameLabel(),
                        item.getTokenLabel()
                );
            }

            return accumulator.getTotal();
        }

        @Override
        protected void publishResults(
                CharSequence constraint,
                FilterResults results
        ) {
            //noinspection unchecked
            setItems((List<RangeMetricRecord>)
                    results.values);
        }
    }

    /**
     * Fired by the select icon, which is visible only once a distributor is checked in.
     */
    public interface OnDistributorSelectListener {
        void onSelect(RangeMetricRecord distributor);
    }

    /**
     * Fired when a check-in passes every gate; openOrder is true when the check-in came from the
     * order button.
     */
    public interface OnDistributorActionListener {
        void onAction(RangeMetricRecord distributor,
                      boolean openOrder);
    }

}
