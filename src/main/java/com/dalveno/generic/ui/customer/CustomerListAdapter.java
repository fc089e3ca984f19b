/*
 * Builds the rows of a customer list and sends taps on a row's buttons to order, order-history and
 * visit screens. Each row shows the customer's name, type and address, the last order, the today
 * and planned tags, and the distance. The host passes in the user's location, the maximum
 * distance, the distance offset, the planned and active customer ids, and the distance and
 * last-order maps through setters. getView reads those values, together with permissions and
 * boolean preferences that it reloads for every row. The button background tint carries the
 * enabled state: a light gray tint means disabled, and the click handlers compare a button's tint
 * against that color before they act. Engagement state is parsed from a stored preference each
 * time notifyDataSetChanged runs, and searching narrows the displayed list by keyword score while
 * the full list is kept.
 */
package com.dalveno.generic.ui.customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.generic.dto.microservice.RetailerLastVisitOrderDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderAddActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.model.NavDestination;
import app.model.ScoredItem;
import app.order.viewmodel.SearchStateListener;
import app.permission.ConfigSetting;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.support.ValueAccumulator;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The base ArrayAdapter is given no items, so every list access goes through the overridden
 * getCount and getItem, which read displayedCustomers.
 */
public class CustomerListAdapter extends ArrayAdapter<CustomerDTO> {

    /**
     * Holds the full, unfiltered list. Filtering scores this list, and getView compares positions
     * against its last index to decide when to ask for more items.
     */
    private List<CustomerDTO> allCustomers;
    /**
     * Holds the list the rows are drawn from. It starts as the same object as allCustomers, and
     * publishResults replaces it with the filtered result.
     */
    private List<CustomerDTO> displayedCustomers;
    private SearchStateListener loadMoreListener;
    /**
     * When true, getView stops telling loadMoreListener that the last row was reached.
     */
    private boolean endReached;
    private CustomerFilter filter;
    private OnCustomerClickListener clickListenerField;
    private OnCustomerActionListener actionListenerField;
    /**
     * Replaced by setAmountMap; a null argument becomes an empty map.
     */
    private Map<Long, Double> amountMapField = new HashMap<Long, Double>();
    /**
     * Receive the user's coordinates at the moment a visit start is reported to the action
     * listener, and are exposed through the public getters.
     */
    private double latitudeValueField, longitudeValueField;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Create-order permission flags. loadOrderPermissions refreshes them on every getView call, so
     * they read false until the first row is bound.
     */
    private boolean tpDiscountCreateOrder, tpNoDiscountCreateOrder, oldCreateOrder, sellingPriceCreateOrder;
    private boolean anyCreateOrder;
    /**
     * View-order permission flags, refreshed together with the create-order flags.
     */
    private boolean tpDiscountViewOrder, tpNoDiscountViewOrder, oldViewOrder, sellingPriceViewOrder;
    private boolean anyViewOrder;
    private boolean hideVisitCheck;
    private boolean showDistance;
    /**
     * The next six flags come from stored preferences through loadPreferences and are reread on
     * every getView call.
     */
    private boolean oneVisitPerDay;
    private boolean oneOrderPerDay;
    private boolean onlyPlannedRetailers;
    private boolean hideVisitedIndicator;
    private boolean visitSummaryWithEngagement;
    private boolean skipVisitSummaryAutoSubmit;

    /**
     * Maps customer id to that customer's last order, as supplied by setLastVisitOrders.
     */
    private Map<Long, RetailerLastVisitOrderDto> lastVisitOrders = new HashMap<>();

    /**
     * Maps customer id to its engaged state. loadEngagedCustomers rebuilds it from a single
     * preference entry, so it holds zero or one customer.
     */
    private Map<Long, Boolean> engagedCustomers = new HashMap<>();
    private boolean autoStartVisit;
    private Map<Long, Double> distances = new HashMap<>();
    /**
     * User coordinates and the allowed radius. A maximum distance of 0.0 or null turns off every
     * range check.
     */
    private Double userLatitudeValue = 0.0, userLongitudeValue = 0.0, maxDistanceValue = 0.0;
    /**
     * Subtracted from a computed distance when the distance is larger than it. For example, with
     * an offset of 20, a distance of 150 becomes 130, while a distance of 15 stays 15.
     */
    private Float distanceOffset = 0f;
    /**
     * While false and the planned-only preference is on, getView grays every start-visit button.
     */
    private boolean loadingComplete;
    /**
     * Until this is true, a start-visit tap opens the location dialog instead of checking the
     * distance.
     */
    private boolean locationReady = false;
    private AlertDialog locationDialog;
    /**
     * A per-row flag: getView resets it before calling updateDistanceView, which sets it when the
     * customer is out of range. getView then reads it to keep the take-order tint gray.
     */
    private boolean outOfRange;
    /**
     * Ids of planned customers. With the planned-only preference on, customers not in this set
     * cannot order.
     */
    private Set<Long> plannedCustomerIds = new HashSet<>();
    /**
     * Ids counted as already visited for the one-visit-per-day rule, together with each customer's
     * deleted flag.
     */
    private Set<Long> activeCustomerIds = new HashSet<>();

    /**
     * The list passed in is kept by reference and is not copied. A null list is replaced by one
     * empty list that both fields share.
     */
    public CustomerListAdapter(Context context, List<CustomerDTO> customers, boolean endReached, boolean showDistance, boolean autoStartVisit, boolean hideVisitCheck, boolean hideVisitedIndicator) {
        super(context, R.layout.listitem_customer);
        this.context = context;
        this.displayedCustomers = customers;
        this.allCustomers = customers;
        this.endReached = endReached;
        this.showDistance = showDistance;
        this.hideVisitCheck = hideVisitCheck;
        this.hideVisitedIndicator = hideVisitedIndicator;
        this.autoStartVisit = autoStartVisit;
        // The inflater is fetched once and reused for every new row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.displayedCustomers == null) {
            this.allCustomers = new ArrayList<>();
            this.displayedCustomers = this.allCustomers;
        }
        // getContext() is already set by the super call, so the engaged customer can be read from
        // preferences right away.
        loadEngagedCustomers();
    }

    /**
     * Returns true only when the customer has an id and the engaged map holds a value for it that
     * AppUtils.isTrue accepts. A null customer or a null id gives false.
     */
    private boolean isEngaged(CustomerDTO customer) {
        if (customer == null || customer.getId() == null) return false;
        return AppUtils.isTrue(engagedCustomers.get(customer.getId()));
    }

    /**
     * Caches the row's child views in the view tag so a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder {
        LinearLayout cardLayout;
        ImageView customerImage;
        TextView nameText;
        TextView retailerTypeText;
        TextView addressText;

        TextView lastOrderText;
        TextView lastOrderAmountText;

        TextView todayText;
        TextView plannedText;
        TextView visitedText;
        LinearLayout tagLayout;
        LinearLayout distanceLayout;
        TextView distanceText;
        ImageView addOrderButton;
        TextView takeOrderText;
        ImageView historyButton;
        ImageView startVisitButton;
        ImageView stopVisitButton;
    }

    /**
     * Called when the stop-visit button is tapped on an engaged row.
     */
    public interface OnCustomerClickListener {
        void onCustomerClick(CustomerDTO customer);
    }

    /**
     * notifyActionListener fills the boolean argument with its startOrderAfter value, which tells
     * the host whether the order flow should follow the visit start.
     */
    public interface OnCustomerActionListener {
        void onCustomerAction(CustomerDTO customer, boolean isStartVisit);
    }

    public class CustomerFilter extends Filter {
        /**
         * Passes name, code and mobile to a ValueAccumulator built from the search keywords, and
         * returns its total as the customer's match score.
         */
        private double scoreCustomer(CustomerDTO customer, String[] keywords) {
            ValueAccumulator accumulator = new ValueAccumulator(keywords);
            if (customer != null) {
                accumulator.add(
                        customer.getCustomerName(),
                        customer.getCustomerCode(),
                        customer.getMobile()
                );
            }
            return accumulator.getTotal();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<CustomerDTO> matchedCustomers;
            // A null or empty query returns the full list object itself, with no scoring.
            if (constraint == null || constraint.length() == 0) {
                results.values = allCustomers;
                matchedCustomers = allCustomers;
            } else {
                List<ScoredItem<CustomerDTO>> scoredCustomers = new ArrayList<>();
                // The query is split on single spaces, and every keyword is scored against each
                // customer in the full list.
                String[] keywords = constraint.toString().split(" ");
                for (CustomerDTO customer : allCustomers) {
                    double score = scoreCustomer(customer, keywords);
                    // Customers whose score is not different from zero are left out of the result.
                    if (AppUtils.isDoubleNotEqual(score, 0D)) {
                        scoredCustomers.add(new ScoredItem<>(customer, score));
                    }
                }
                // Sorts by ScoredItem's natural order, then strips the scores so a plain customer
                // list is returned.
                Collections.sort(scoredCustomers);
                matchedCustomers = ValueAccumulator.extractValues(scoredCustomers);
                results.values = matchedCustomers;
            }
            results.count = matchedCustomers.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces only the displayed list; allCustomers is unchanged. A null result becomes
            // an empty list so getCount does not fail.
            displayedCustomers = (List<CustomerDTO>) results.values;
            if (displayedCustomers == null) {
                displayedCustomers = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return displayedCustomers.size();
    }

    @Override
    public CustomerDTO getItem(int location) {
        return displayedCustomers.get(location);
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first request and reused afterward, so all searches share one
        // instance.
        if (filter == null) {
            filter = new CustomerFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_customer, null);
            viewHolder = new ViewHolder();
            viewHolder.cardLayout = view.findViewById(R.id.ll_customer_card);
            viewHolder.customerImage = view.findViewById(R.id.iv_customer);
            viewHolder.nameText = view.findViewById(R.id.tv_customer_name);
            viewHolder.retailerTypeText = view.findViewById(R.id.tv_retailer_type_name);
            viewHolder.addressText = view.findViewById(R.id.tv_customer_address);
            viewHolder.lastOrderText = view.findViewById(R.id.tv_customer_last_order);
            viewHolder.lastOrderAmountText = view.findViewById(R.id.tv_customer_last_order_amount);
            viewHolder.plannedText = view.findViewById(R.id.tv_planned);
            viewHolder.todayText = view.findViewById(R.id.tv_today);
            viewHolder.visitedText = view.findViewById(R.id.tv_visited);
            viewHolder.tagLayout = view.findViewById(R.id.ll_tag);
            viewHolder.distanceLayout = view.findViewById(R.id.ll_distance);
            viewHolder.distanceText = view.findViewById(R.id.tv_distance);
            viewHolder.addOrderButton = view.findViewById(R.id.iv_order_add);
            viewHolder.takeOrderText = view.findViewById(R.id.tv_take_order);
            viewHolder.historyButton = view.findViewById(R.id.iv_customer_history);
            viewHolder.startVisitButton = view.findViewById(R.id.iv_start_visit);
            viewHolder.stopVisitButton = view.findViewById(R.id.iv_visit_stop);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ViewHolder holder = viewHolder;
        // Permissions and preferences are reread for every row, so a change shows up on the next
        // redraw with no extra call.
        loadOrderPermissions(context);
        loadPreferences(context);

        // The take-order label and the last-order texts are shown only when at least one of the
        // four create-order permissions is held.
        boolean isTakeOrderManadatoryPermissionFound = PermissionUtils.hasAnyOfPermissions(context,
                ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER,
                ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER,
                ActionPermission.SECONDARY_ORDER_OLD_CREATE_ORDER,
                ActionPermission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER);

        // Rows are recycled, so visibilities are reset to visible before the permission checks
        // hide them again.
        holder.takeOrderText.setVisibility(View.VISIBLE);
        holder.historyButton.setVisibility(View.VISIBLE);

        if(!isTakeOrderManadatoryPermissionFound)
        {
            holder.takeOrderText.setVisibility(View.GONE);
        }

        if(!isViewOrderEnabled())
        {
            holder.historyButton.setVisibility(View.GONE);
        }

        boolean isStartVisitPermissionFound = PermissionUtils.hasPermission(context, ActionPermission.CREATE_CUSTOMER_ENGAGEMENT);

        if (!isStartVisitPermissionFound) {
            holder.startVisitButton.setVisibility(View.GONE);
        }

        CustomerDTO item = getItem(position);
        // Clears the name, type and tag views of a recycled row. Later steps show them only when
        // this item has data for them.
        holder.nameText.setVisibility(View.GONE);
        holder.retailerTypeText.setVisibility(View.GONE);
        holder.customerImage.setImageResource(R.drawable.ic_customer);

        holder.lastOrderText.setVisibility(isTakeOrderManadatoryPermissionFound ? View.VISIBLE : View.GONE);
        holder.lastOrderAmountText.setVisibility(isTakeOrderManadatoryPermissionFound ? View.VISIBLE : View.GONE);

        holder.todayText.setVisibility(View.GONE);
        holder.plannedText.setVisibility(View.GONE);
        holder.visitedText.setVisibility(View.GONE);

        // Applies the enabled tints for start-visit and take-order first. Every later rule can
        // only switch them to the gray disabled look.
        ViewCompat.setBackgroundTintList(
                holder.startVisitButton,
                ColorStateList.valueOf(context.getColor(R.color.colorCustomerListButtonBackground))
        );

        ImageViewCompat.setImageTintList(
                holder.startVisitButton,
                ColorStateList.valueOf(context.getColor(R.color.colorPrimary))
        );

        holder.takeOrderText.setTextColor(context.getColor(R.color.colorPrimary));

        ViewCompat.setBackgroundTintList(
                holder.takeOrderText,
                ColorStateList.valueOf(context.getColor(R.color.colorLightGray))
        );

        // Only makes the distance area visible here. updateDistanceView also makes it visible
        // whenever it can compute a distance.
        if (showDistance) {
            holder.distanceLayout.setVisibility(View.VISIBLE);
        }

        if (item != null) {
            if (AppUtils.hasNonEmptyText(item.getCustomerName())) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(UiHelper.blankToResourceString(context, item.getCustomerName()));
            }

            if (item.getCustomerType() != null) {
                CustomerTypeDTO customerType = item.getCustomerType();
                if (AppUtils.hasText(item.getCustomerType().getCustomerTypeName())) {
                    holder.retailerTypeText.setVisibility(View.VISIBLE);
                    holder.retailerTypeText.setText(String.format("%s", customerType.getCustomerTypeName()));
                }
            }

            // The location icon is sized to the address text size. mutate() keeps the tint from
            // changing other users of the same drawable.
            if (item.getAddress() != null) {
                holder.addressText.setVisibility(View.VISIBLE);
                int size = (int) holder.addressText.getTextSize();
                Drawable locationIcon = ContextCompat.getDrawable(context, R.drawable.ic_location).mutate();
                DrawableCompat.setTint(locationIcon, ContextCompat.getColor(context, R.color.colorTextGray));
                locationIcon.setBounds(0, 0, size, size);
                holder.addressText.setCompoundDrawables(locationIcon, null, null, null);
                holder.addressText.setText(item.getAddress());
            } else {
                // Removes the icon and text left over from a recycled row.
                holder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.addressText.setText("");
            }

            // Load and display last order info
            RetailerLastVisitOrderDto lastOrder = lastVisitOrders.get(item.getId());

            // Last-order details are shown only when the map has an entry for this id and its date
            // string is not empty.
            if (lastOrder != null && !AppUtils.isEmpty(lastOrder.getOrderDate())) {
                // Format date
                String formattedDate = formatLastOrderDate(lastOrder);
                holder.lastOrderText.setText(formattedDate);

                // Show amount only if available
                if (lastOrder.getOrderAmount() != null) {
                    holder.lastOrderAmountText.setText("৳ " + lastOrder.getOrderAmount());
                } else {
                    holder.lastOrderAmountText.setText("0.0");
                }
            } else {
                // No last order found
                holder.lastOrderText.setText(context.getString(R.string.customer_last_order_empty));
                holder.lastOrderAmountText.setText("");
            }

            // The today tag follows the customer-info active flag and is hidden when either hide
            // flag is set.
            if (!hideVisitedIndicator && !hideVisitCheck && item.getCustomerInfo() != null &&
                    AppUtils.isTrue(item.getCustomerInfo().getActive())) {
                holder.todayText.setVisibility(View.VISIBLE);
            }

            // The planned tag follows the customer-info verified flag under the same hide rules.
            if (!hideVisitedIndicator && !hideVisitCheck && item.getCustomerInfo() != null &&
                    AppUtils.isTrue(item.getCustomerInfo().getVerified())) {
                holder.plannedText.setVisibility(View.VISIBLE);
            }

            // A true deleted flag selects the visited card background. markEngaged sets this flag
            // after a visit starts.
            if (item.getCustomerInfo() != null &&
                    AppUtils.isTrue(item.getCustomerInfo().getDeleted())) {
                holder.cardLayout.setBackgroundResource(R.drawable.customer_list_card_background_visited);
            } else {
                holder.cardLayout.setBackgroundResource(R.drawable.customer_list_card_background);
            }

            // Resets the visit buttons and the range flag before updateDistanceView runs. Its
            // return value is true when no distance could be computed.
            holder.stopVisitButton.setVisibility(View.GONE);
            holder.startVisitButton.setVisibility(View.VISIBLE);
            outOfRange = false;
            boolean distanceMissing = updateDistanceView(holder, item);

            if (!isStartVisitPermissionFound) {
                holder.startVisitButton.setVisibility(View.GONE);
            }

            // currentlyEngaged refers to this customer, and alreadyEngaged means any customer has
            // a visit open. visitedSomeone is true when this id is in the active set or its
            // deleted flag is true.
            boolean currentlyEngaged = isEngaged(item);
            boolean alreadyEngaged = hasEngagedCustomers();
            boolean employeeVisitedToday = item.getCustomerInfo() != null &&
                    AppUtils.isTrue(item.getCustomerInfo().getDeleted());
            boolean visitedSomeone = activeCustomerIds.contains(item.getId()) || employeeVisitedToday;

            // An engaged row swaps start for stop and keeps take-order enabled.
            if (currentlyEngaged) {
                holder.startVisitButton.setVisibility(View.GONE);
                holder.stopVisitButton.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(holder.takeOrderText,
                        ColorStateList.valueOf(context.getColor(R.color.colorCustomerListButtonBackground)));
                holder.takeOrderText.setTextColor(context.getColor(R.color.colorPrimary));
            } else {
                holder.stopVisitButton.setVisibility(View.GONE);

                // While another customer is engaged, or this one was already visited under the
                // one-visit rule, the start button is grayed. tryStartVisit then ignores taps on
                // it.
                if (alreadyEngaged || (oneVisitPerDay && visitedSomeone)) {
                    ViewCompat.setBackgroundTintList(holder.startVisitButton,
                            ColorStateList.valueOf(context.getColor(R.color.colorLightGray)));
                    ImageViewCompat.setImageTintList(holder.startVisitButton,
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite)));
                }
            }

            // orderEnabled starts true, and each rule below can only turn it off. Its final value
            // picks the take-order tint.
            boolean orderEnabled = true;
            boolean orderedToday = DateUtils.isToday(DateUtils.parseIsoDate(item.getLastOrderDate()));

            // Under the planned-only preference, a customer with an id that is not in the planned
            // set cannot order, and its start button is grayed. A null id skips this rule.
            if (onlyPlannedRetailers && item.getId() != null && !plannedCustomerIds.contains(item.getId())) {
                orderEnabled = false;
                ViewCompat.setBackgroundTintList(holder.startVisitButton,
                        ColorStateList.valueOf(context.getColor(R.color.colorLightGray)));
                ImageViewCompat.setImageTintList(holder.startVisitButton,
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite)));
            }

            if (oneOrderPerDay && orderedToday) orderEnabled = false;
            if (alreadyEngaged && !currentlyEngaged) orderEnabled = false;

            // With a radius set, a customer whose distance could not be computed cannot order.
            if (maxDistanceValue != null && maxDistanceValue != 0.0d && distanceMissing) {
                orderEnabled = false;
            }

            if (oneVisitPerDay && visitedSomeone && !currentlyEngaged) orderEnabled = false;

            // When updateDistanceView marked the row out of range, the take-order tint it set
            // stays gray whatever orderEnabled is. For example, with a radius of 100 and a
            // distance of 250, the label stays gray.
            if (!outOfRange) {
                ViewCompat.setBackgroundTintList(
                        holder.takeOrderText,
                        ColorStateList.valueOf(context.getColor(
                                orderEnabled ? R.color.colorCustomerListButtonBackground : R.color.colorLightGray
                        ))
                );
                holder.takeOrderText.setTextColor(
                        context.getColor(
                                orderEnabled ? R.color.colorPrimary : R.color.colorWhite
                        )
                );
            }

            // With no image URL, the default icon is tinted gray. With a URL, any tint is cleared
            // so the photo shows in its own colors.
            if (AppUtils.hasText(item.getImage())) {
                ImageViewCompat.setImageTintList(holder.customerImage, null);
            } else {
                ImageViewCompat.setImageTintList(holder.customerImage,
                        ColorStateList.valueOf(context.getColor(R.color.colorGrayWhite)));
            }

            // The customer icon stays visible while the image loads, and it replaces the image if
            // the load fails.
            Picasso.get().load(AppUtils.normalizeText(item.getImage()))
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_customer))
                    .error(context.getResources().getDrawable(R.drawable.ic_customer))
                    .into(holder.customerImage);

            // A precomputed distance from the map replaces the text updateDistanceView wrote.
            // Values above 99 are shown in km with two decimals and the rest in whole meters, so
            // 1250 gives "1.25 km", 150 gives "0.15 km" and 85 gives "85 m".
            Double distance = distances.get(item.getId());
            if (distance != null) {
                if (distance > 99) {
                    distance = distance / 1000;
                    holder.distanceText.setText(String.format("%.2f", distance) + " km");
                } else {
                    holder.distanceText.setText(String.format("%.0f", distance) + " m");
                }
            }

            // Listeners are set again on every bind so they capture this position's item and
            // holder, not the one the recycled row last showed.
            holder.addOrderButton.setOnClickListener(v -> openAddOrderScreen(item, v));
            holder.takeOrderText.setOnClickListener(v -> onTakeOrderClick(holder, item, v));
            holder.historyButton.setOnClickListener(v -> onHistoryClick(item, v));
            holder.startVisitButton.setOnClickListener(v -> onStartVisitClick(holder, item, v));
            holder.stopVisitButton.setOnClickListener(v -> onStopVisitClick(item, v));

            if (holder.startVisitButton.getVisibility() == View.GONE &&
                    holder.stopVisitButton.getVisibility() == View.GONE) {
                holder.takeOrderText.getVisibility();
            }
        }

        // Asks for more data when the last index of the full list is bound. Each such bind calls
        // the listener again until endReached is set.
        if (position == allCustomers.size() - 1 && !endReached && loadMoreListener != null) {
            loadMoreListener.onStateChanged(true);
        }

        // Until loading completes under the planned-only preference, every start button is grayed,
        // so tryStartVisit ignores taps on it.
        if (!loadingComplete && onlyPlannedRetailers) {

            ViewCompat.setBackgroundTintList(
                    holder.startVisitButton,
                    ColorStateList.valueOf(context.getColor(R.color.colorLightGray))
            );
            ImageViewCompat.setImageTintList(
                    holder.startVisitButton,
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite))
            );

            Log.d("asdDDD", "from here");
        }
        return view;
    }

    /**
     * Acts only when the context is an Activity. The destination follows a fixed order: the
     * selling-price permission first, then TP-no-discount, and otherwise the TP-discount
     * destination.
     */
    private void openAddOrderScreen(CustomerDTO customer, View view) {
        if (context instanceof Activity) {
            int menuDestinationResourceId;
            if (PermissionUtils.hasAnyOfPermissions(context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER)) {
                menuDestinationResourceId = R.id.dest_akij_order_product_list;
            } else if (PermissionUtils.hasAnyOfPermissions(context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER)) {
                menuDestinationResourceId = R.id.dest_product_order_list_grid_view_tp_no_discount;
            } else {
                PermissionUtils.hasAnyOfPermissions(context, ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER);
                menuDestinationResourceId = R.id.dest_order_product_list_grid_view_tp_discount;
            }

            // The customer bundle is wrapped in a NavDestination. That is packed with the
            // AS_MIDDLEWARE flag into the HomeActivity intent, which receives it as its extras.
            Intent destIntent = new Intent(context, HomeActivity.class);
            Bundle customerBundle = new Bundle();
            customerBundle.putSerializable("CUSTOMER_DETAILS_KEY", customer);
            customerBundle.putBoolean("IS_PRIMARY", false);

            NavDestination navDestination = new NavDestination(
                    R.string.customer_menu_add_order,
                    R.drawable.ic_order_add,
                    menuDestinationResourceId,
                    customerBundle
            );

            Bundle middlewareBundle = new Bundle();
            middlewareBundle.putBoolean("AS_MIDDLEWARE", true);
            middlewareBundle.putSerializable("MIDDLEWARE_BUNDLE", navDestination);
            destIntent.putExtras(middlewareBundle);
            context.startActivity(destIntent);
        }
    }

    /**
     * Reads the label's current background tint. A light gray tint counts as disabled, so tints
     * that getView and tryStartVisit set decide whether the tap does anything.
     */
    private void onTakeOrderClick(ViewHolder holder, CustomerDTO customer, View v) {
        ColorStateList currentTint =
                ViewCompat.getBackgroundTintList(holder.takeOrderText);

        boolean isDisabled =
                currentTint != null &&
                        currentTint.getDefaultColor() ==
                                context.getColor(R.color.colorLightGray);

        if (isDisabled) return;

        boolean currentlyEngaged = isEngaged(customer);

        // With auto-start on and no visit open for this customer, the tap starts a visit with
        // startOrderAfter set. The order flow then runs when the host calls markEngaged.
        if (!currentlyEngaged && autoStartVisit) {
            tryStartVisit(holder, customer, true);
            return;
        }

        startOrderFlow(customer);
    }

    private void onHistoryClick(CustomerDTO item, View v) {
        openOrderHistory(item);
    }

    private void onStartVisitClick(ViewHolder holder, CustomerDTO item, View v) {
        tryStartVisit(holder, item, false);
    }


    /**
     * Stopping a visit is handed to the click listener with no checks in this adapter.
     */
    private void onStopVisitClick(CustomerDTO item, View v) {
        clickListenerField.onCustomerClick(item);
    }


    /**
     * The checks run in a fixed order: a gray start button, then location readiness, then the
     * user's coordinates, then the range check. Only when all pass is the action listener told. A
     * gray tint set here lasts until the next bind applies the tints again.
     */
    private void tryStartVisit(ViewHolder holder, CustomerDTO customer, boolean startOrderAfter) {

        ColorStateList currentTint =
                ViewCompat.getBackgroundTintList(holder.startVisitButton);
        boolean isDisabled =
                currentTint != null &&
                        currentTint.getDefaultColor() == context.getColor(R.color.colorLightGray);
        if (isDisabled) return;
        if (!locationReady) {
            showLocationDialog();
            return;
        }

        // Invalid user coordinates gray both the start button and the take-order label, so later
        // taps on either are ignored until a redraw.
        if (AppUtils.isInvalidLatLng(userLatitudeValue, userLongitudeValue)) {
            ViewCompat.setBackgroundTintList(
                    holder.startVisitButton,
                    ColorStateList.valueOf(context.getColor(R.color.colorLightGray))
            );
            ImageViewCompat.setImageTintList(
                    holder.startVisitButton,
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite))
            );
            ViewCompat.setBackgroundTintList(
                    holder.takeOrderText,
                    ColorStateList.valueOf(context.getColor(R.color.colorLightGray))
            );
            holder.takeOrderText.setTextColor(context.getColor(R.color.colorWhite));
            return;
        }

        if (!validateLocation(customer)) {
            ViewCompat.setBackgroundTintList(
                    holder.startVisitButton,
                    ColorStateList.valueOf(context.getColor(R.color.colorLightGray))
            );
            ImageViewCompat.setImageTintList(
                    holder.startVisitButton,
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite))
            );
            return;
        }

        notifyActionListener(customer, true, startOrderAfter);
    }

    /**
     * Unless the skip-summary preference is on, the customer details screen is opened first, and
     * then the first order screen the permissions allow. Both activities can be started, and the
     * one started last ends up on top.
     */
    private void startOrderFlow(CustomerDTO customer) {
        if (!skipVisitSummaryAutoSubmit) {
            openCustomerDetails(customer);
        }
        if (isCreateOrderEnabled()) {
            openOrderScreen(customer);
        } else if (PermissionUtils.hasPermission(context, ActionPermission.CREATE_RETAILER_TO_DEALER_ORDER)) {
            openDealerOrder(customer);
        } else if (PermissionUtils.hasPermission(context, ActionPermission.CREATE_CUSTOMER_PRODUCT_DELIVERY_BY_ORDER)) {
            openSerialOrder(customer);
        }
    }

    /**
     * Writes a green placeholder and then computes the haversine distance. Missing retailer
     * coordinates are sent as 0,0, and the arguments are passed as retailer latitude, user
     * latitude, retailer longitude, user longitude.
     */
    private boolean updateDistanceView(ViewHolder holder, CustomerDTO customer) {

        holder.distanceText.setText("...");
        holder.distanceText.setTextColor(context.getResources().getColor(R.color.colorGreen));

        Double retailerLatitude = 0d;
        Double retailerLongitude = 0d;

        if (customer != null &&
                customer.getLatitude() != null &&
                customer.getLongitude() != null) {

            retailerLatitude = customer.getLatitude();
            retailerLongitude = customer.getLongitude();
        }

        Double distance = AppUtils.haversineDistance(
                retailerLatitude,
                userLatitudeValue,
                retailerLongitude,
                userLongitudeValue
        );

        if (distance != null &&
                distanceOffset < distance) {

            distance = distance - distanceOffset;
        }

        boolean engaged = isEngaged(customer);

        if (distance != null) {

            // Out of range means a radius is set that is neither 0 nor Double.MAX_VALUE, and the
            // retailer coordinates are either invalid or farther away than the radius. For
            // example, a radius of 100 and a distance of 130 marks the row out of range.
            boolean invalidLocation =
                    maxDistanceValue != null &&
                            maxDistanceValue != Double.MAX_VALUE &&
                            maxDistanceValue != 0.0d &&
                            ((!AppUtils.isInvalidLatLng(retailerLatitude, retailerLongitude)
                                    && distance > maxDistanceValue) ||
                                    AppUtils.isInvalidLatLng(retailerLatitude, retailerLongitude));

            holder.distanceLayout.setVisibility(View.VISIBLE);

            if (invalidLocation) {

                outOfRange = true;

                holder.distanceText.setTextColor(context.getResources().getColor(R.color.colorRed));

                // The start button of an engaged row is not grayed, so the visit can still be
                // stopped.
                if (!engaged) {

                    ViewCompat.setBackgroundTintList(
                            holder.startVisitButton,
                            ColorStateList.valueOf(context.getColor(R.color.colorLightGray))
                    );

                    ImageViewCompat.setImageTintList(
                            holder.startVisitButton,
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite))
                    );
                }

                ViewCompat.setBackgroundTintList(
                        holder.takeOrderText,
                        ColorStateList.valueOf(context.getColor(R.color.colorLightGray))
                );

                holder.takeOrderText.setTextColor(context.getColor(R.color.colorWhite));

            } else {

                holder.distanceText.setTextColor(context.getResources().getColor(R.color.colorGreen));

                if (!engaged) {

                    ViewCompat.setBackgroundTintList(
                            holder.startVisitButton,
                            ColorStateList.valueOf(context.getColor(R.color.colorCustomerListButtonBackground))
                    );

                    ImageViewCompat.setImageTintList(
                            holder.startVisitButton,
                            ColorStateList.valueOf(context.getColor(R.color.colorPrimary))
                    );
                }

                ViewCompat.setBackgroundTintList(
                        holder.takeOrderText,
                        ColorStateList.valueOf(context.getColor(R.color.colorCustomerListButtonBackground))
                );

                holder.takeOrderText.setTextColor(context.getColor(R.color.colorPrimary));
            }

            try {

                // Above 1000 the text shows whole kilometres, cut down after rounding to two
                // decimals, so 1874 becomes 1.87 and is shown as 1. Otherwise the meters are
                // rounded, so 999.6 shows as 1000.
                if (distance > 1000) {

                    double distanceInKm = distance / 1000;
                    distanceInKm = Math.round(distanceInKm * 100) / 100.0;

                    int kmWhole = Integer.valueOf((int) distanceInKm);

                    holder.distanceText.setText(
                            UiHelper.formatResourceWithRef(
                                    context,
                                    R.string.distance_in_km,
                                    String.valueOf(kmWhole)
                            )
                    );

                } else {

                    long meterWhole =
                            Math.round(distance);

                    holder.distanceText.setText(
                            UiHelper.formatResourceWithRef(
                                    context,
                                    R.string.distance_in_meter,
                                    String.valueOf(meterWhole)
                            )
                    );
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns false when a distance was computed, even if it was out of range.
            return false;
        }

        // No distance could be computed. With a radius set, the start button (unless engaged) and
        // the take-order label are grayed before returning true.
        if (maxDistanceValue != null && maxDistanceValue != 0.0d) {

            if (!engaged) {

                ViewCompat.setBackgroundTintList(
                        holder.startVisitButton,
                        ColorStateList.valueOf(context.getColor(R.color.colorLightGray))
                );

                ImageViewCompat.setImageTintList(
                        holder.startVisitButton,
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite))
                );
            }

            ViewCompat.setBackgroundTintList(
                    holder.takeOrderText,
                    ColorStateList.valueOf(context.getColor(R.color.colorLightGray))
            );

            holder.takeOrderText.setTextColor(context.getColor(R.color.colorWhite));
        }

        return true;
    }

    /**
     * The two checks are independent, so both history screens are started when both permissions
     * are held.
     */
    private void openOrderHistory(CustomerDTO customer) {
        if (isViewOrderEnabled()) {
            openCustomerOrderHistory(customer);
        }

        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_RETAILER_TO_DEALER_ORDER)) {
            openDealerOrderHistory(customer);
        }
    }

    /**
     * Opens the older secondary order screen with this customer locked in.
     */
    private void openOrderAddActivity(CustomerDTO customer) {
        Intent intent = new Intent(context, OrderAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        intent.putExtra("LOCK_CUSTOMER", true);
        context.startActivity(intent);
    }

    /**
     * The old create-order permission takes priority over the navigation-based order page.
     */
    private void openOrderScreen(CustomerDTO customer) {
        if (isOldCreateOrder()) {
            openOrderAddActivity(customer);
        } else {
            openVisitOrderPage(customer);
        }
    }

    /**
     * Invalid user coordinates always block, with a toast. A distance beyond the radius blocks
     * only when the visit-summary-with-engagement preference is on; otherwise it passes.
     */
    private boolean validateLocation(CustomerDTO customer) {
        if (AppUtils.isInvalidLatLng(userLatitudeValue, userLongitudeValue)) {
            Toast.makeText(getContext(), R.string.user_attendance_location_validation, Toast.LENGTH_LONG).show();
            return false;
        }
        Double distance = AppUtils.haversineDistance(customer.getLatitude(), userLatitudeValue, customer.getLongitude(), userLongitudeValue);
        // Applies the same offset rule as updateDistanceView. For example, with a radius of 100
        // and an offset of 10, a distance of 125 becomes 115 and is rejected when the preference
        // is on.
        if (distance != null)
            if (distanceOffset < distance)
                distance = distance - distanceOffset;
        if (distance != null && maxDistanceValue != null && maxDistanceValue > 0 && distance > maxDistanceValue) {
            if (visitSummaryWithEngagement) {
                UiHelper.showLongToast(context, UiHelper.formatResource(
                        context, R.string.max_allowed_distance_validation, maxDistanceValue.intValue()));
                return false;
            }

        }
        return true;
    }

    /**
     * Opens the order screen in serial-order mode for a locked customer.
     */
    private void openSerialOrder(CustomerDTO customer) {
        Intent intent = new Intent(context, OrderAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("ORDER_TYPE", "ORDER_BY_SERIAL");
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        intent.putExtra("LOCK_CUSTOMER", true);
        context.startActivity(intent);
    }

    private void openCustomerDetails(CustomerDTO customer) {
        Intent intent = new Intent(this.context, CustomerDetailsActivity.class);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        this.context.startActivity(intent);
    }

    /**
     * Opens the order screen in dealer-order mode for a locked customer.
     */
    private void openDealerOrder(CustomerDTO customer) {
        Intent intent = new Intent(context, OrderAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("FOR_DEALER_ORDER", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        intent.putExtra("LOCK_CUSTOMER", true);
        context.startActivity(intent);
    }

    /**
     * Opens the order list filtered to this customer's dealer orders.
     */
    private void openDealerOrderHistory(CustomerDTO customer) {
        Intent intent = new Intent(this.context, OrderListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("FOR_DEALER_ORDER", true);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_CUSTOMER");
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        this.context.startActivity(intent);
    }

    /**
     * The selling-price view permission picks its own order list screen, and any other view
     * permission picks the standard one. With none of them held, nothing is opened.
     */
    private void openCustomerOrderHistory(CustomerDTO customer) {

        Intent intent = null;
        if (isSellingPriceViewOrder()) {
            intent = new Intent(this.context, com.dalveno.generic.akijFlour.ui.order.OrderListActivity.class);
        } else if (isTpNoDiscountViewOrder() || isOldViewOrder() || isTpDiscountViewOrder()) {
            intent = new Intent(this.context, OrderListActivity.class);
        } else {
            return;
        }

        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_CUSTOMER");
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        this.context.startActivity(intent);
    }

    /**
     * Follows the same pattern as openAddOrderScreen, but picks the destination from the cached
     * create-order flags and uses a different icon.
     */
    private void openVisitOrderPage(CustomerDTO item) {

        Intent intent = new Intent(this.context, HomeActivity.class);

        Bundle customerBundle = new Bundle();
        customerBundle.putSerializable("CUSTOMER_DETAILS_KEY", item);
        customerBundle.putBoolean("IS_PRIMARY", false);

        int usedDestination;
        if (isSellingPriceCreateOrder()) {
            usedDestination = R.id.dest_akij_flour_order_product_list;
        } else if (isTpNoDiscountCreateOrder()) {
            usedDestination = R.id.dest_product_order_list_grid_view_tp_no_discount;
        } else {
            isTpDiscountCreateOrder();
            usedDestination = R.id.dest_order_product_list_grid_view_tp_discount;
        }

        NavDestination navDestination = new NavDestination(R.string.customer_menu_add_order, R.drawable.ic_order_add_icon_new,
                usedDestination,
                customerBundle);

        Bundle middlewareBundle = new Bundle();
        middlewareBundle.putBoolean("AS_MIDDLEWARE", true);
        middlewareBundle.putSerializable("MIDDLEWARE_BUNDLE", navDestination);
        intent.putExtras(middlewareBundle);
        this.context.startActivity(intent);
    }

    /**
     * Stores each permission check in a field. The any-flags are ORs of the four checks in each
     * group.
     */
    private void loadOrderPermissions(Context context) {
        this.oldCreateOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_OLD_CREATE_ORDER);
        this.tpDiscountCreateOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER);
        this.tpNoDiscountCreateOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER);
        this.sellingPriceCreateOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER);
        this.anyCreateOrder = this.oldCreateOrder || this.tpDiscountCreateOrder || this.tpNoDiscountCreateOrder || this.sellingPriceCreateOrder;

        this.oldViewOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER);
        this.sellingPriceViewOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER);
        this.tpDiscountViewOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER);
        this.tpNoDiscountViewOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER);
        this.anyViewOrder = this.oldViewOrder || this.sellingPriceViewOrder || this.tpDiscountViewOrder || this.tpNoDiscountViewOrder;
    }

    /**
     * Reads the five boolean preferences that drive the visit and order rules in getView,
     * tryStartVisit, validateLocation and startOrderFlow.
     */
    private void loadPreferences(Context context) {
        this.oneVisitPerDay = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ONE_RETAILER_CAN_BE_VISITED_ONLY_ONCE_A_DAY);
        this.oneOrderPerDay = PreferenceAccessor.getBooleanPref(context, ConfigSetting.EACH_RETAILER_IS_ALLOWED_ONLY_ONE_ORDER_PER_DAY);
        this.onlyPlannedRetailers = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ONLY_PLANNED_RETAILERS_CAN_BE_VISITED);
        this.visitSummaryWithEngagement = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT);
        this.skipVisitSummaryAutoSubmit = PreferenceAccessor.getBooleanPref(context, ConfigSetting.SKIP_VISIT_SUMMARY_AND_AUTO_SUBMIT_VISIT_IF_ORDER_PLACED_DURING_VISIT);
    }

    /**
     * True when loadEngagedCustomers found an engaged id, that is, when a visit is open for some
     * customer.
     */
    private boolean hasEngagedCustomers() {
        return !engagedCustomers.isEmpty();
    }

    /**
     * Returns the value cached by the last loadOrderPermissions call, as do the getters below.
     */
    public boolean isCreateOrderEnabled() {
        return anyCreateOrder;
    }

    public boolean isViewOrderEnabled() {
        return anyViewOrder;
    }

    public boolean isTpDiscountCreateOrder() {
        return tpDiscountCreateOrder;
    }

    public boolean isTpDiscountViewOrder() {
        return tpDiscountViewOrder;
    }

    public boolean isTpNoDiscountCreateOrder() {
        return tpNoDiscountCreateOrder;
    }

    public boolean isTpNoDiscountViewOrder() {
        return tpNoDiscountViewOrder;
    }

    public boolean isOldCreateOrder() {
        return oldCreateOrder;
    }

    public boolean isOldViewOrder() {
        return oldViewOrder;
    }

    public boolean isSellingPriceCreateOrder() {
        return sellingPriceCreateOrder;
    }

    public boolean isSellingPriceViewOrder() {
        return sellingPriceViewOrder;
    }

    /**
     * Stored as given and not redrawn. It takes effect at the next bind or range check.
     */
    public void setDistanceOffset(Float offset) {
        this.distanceOffset = offset;
    }

    /**
     * A null argument becomes an empty set. The caller must trigger a redraw for the change to
     * show.
     */
    public void setPlannedCustomerIds(Set<Long> ids) {
        this.plannedCustomerIds = ids;
        if (ids == null) this.plannedCustomerIds = new HashSet<>();
    }

    /**
     * Becoming ready closes the fetching dialog if it is open. Either value triggers a redraw,
     * which also reloads the engaged state.
     */
    public void setLocationReady(boolean ready) {
        this.locationReady = ready;

        if (ready) {
            if (locationDialog != null && locationDialog.isShowing()) {
                locationDialog.dismiss();
                locationDialog = null;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * A null argument becomes an empty map. Entries replace the distance text that
     * updateDistanceView writes.
     */
    public void setDistances(Map<Long, Double> distances) {
        this.distances = distances;
        if (distances == null)
            this.distances = new HashMap<>();
    }

    /**
     * Takes effect only at the next redraw.
     */
    public void setLoadingComplete(boolean b) {
        this.loadingComplete = b;
    }

    /**
     * Set last visit orders map
     * Key: customer id
     * Value: last order
     */
    public void setLastVisitOrders(Map<Long, RetailerLastVisitOrderDto> orders) {
        // A null argument becomes an empty map, so getView's lookup needs no null check.
        this.lastVisitOrders = orders;
        if (orders == null) {
            this.lastVisitOrders = new HashMap<>();
        }
    }

    /**
     * The user coordinates are read at bind time and at tap time. Setting them does not redraw.
     */
    public void setUserLatitude(Double latitude) {
        this.userLatitudeValue = latitude;
    }

    public void setUserLongitude(Double longitude) {
        this.userLongitudeValue = longitude;
    }

    /**
     * Null or 0.0 turns off the range rules. Double.MAX_VALUE skips only the red out-of-range
     * marking in updateDistanceView.
     */
    public void setMaxDistance(Double distance) {
        this.maxDistanceValue = distance;
    }

    /**
     * Receives true when the last row of the full list is bound and the list is not yet complete.
     */
    public void setLoadMoreListener(SearchStateListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setClickListener(OnCustomerClickListener clickListener) {
        this.clickListenerField = clickListener;
    }

    public void setActionListener(
            OnCustomerActionListener actionListener) {
        this.actionListenerField = actionListener;
    }

    public void setAmountMap(Map<Long, Double> amountMap) {
        this.amountMapField = amountMap;
        if (amountMap == null) {
            this.amountMapField = new HashMap<>();
        }
    }

    /**
     * Returns the user latitude captured at the last reported visit start, or 0 before one.
     */
    public double getLatitudeValue() {
        return latitudeValueField;
    }

    public void setLatitudeValue(double latitudeValue) {
        this.latitudeValueField = latitudeValue;
    }

    public double getLongitudeValue() {
        return longitudeValueField;
    }

    public void setLongitudeValue(double longitudeValue) {
        this.longitudeValueField = longitudeValue;
    }


    /**
     * A null argument becomes an empty set.
     */
    public void setActiveCustomerIds(Set<Long> customerIds) {
        this.activeCustomerIds = customerIds == null ? new HashSet<>() : customerIds;
    }

    /**
     * The dialog cannot be cancelled by the user. It is kept in a field so setLocationReady(true)
     * can dismiss it, and a second call replaces the stored reference.
     */
    public void showLocationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage("Fetching location...");
        builder.setCancelable(false);
        locationDialog = builder.create();
        locationDialog.show();
    }

    /* =======================================================
       FORMAT LAST ORDER DATE
       ======================================================= */

    /**
     * Format last order date to a user-friendly string
     * Examples: "today", "1 day ago", "5 days ago", or the formatted date when older than 30 days
     */
    private String formatLastOrderDate(RetailerLastVisitOrderDto lastOrder) {
        Calendar orderDate = DateUtils.parseCalendar("yyyy-MM-dd", lastOrder.getOrderDate());

        if (orderDate == null) {
            return lastOrder.getOrderDate(); // Return raw date if parsing fails
        }

        Calendar nowCal = Calendar.getInstance();
        long diffMillis = nowCal.getTimeInMillis() - orderDate.getTimeInMillis();

        long diffDays = TimeUnit.MILLISECONDS.toDays(diffMillis);

        if (diffDays < 0) {
            return "today"; // Future dates count as today
        }

        // Format based on how long ago
        if (diffDays == 0) {
            return "today";
        }

        if (diffDays == 1) {
            return "1 day ago";
        }

        if (diffDays <= 30) {
            return String.format(Locale.US, "%d days ago", diffDays);
        }

        // If more than 30 days, show the actual date
        return DateUtils.formatShortDayMonthYear(orderDate);
    }

    /**
     * Copies the user's coordinates into the exposed latitude and longitude fields before calling
     * the listener, so the host can read where the visit started. The listener is skipped when it
     * is null.
     */
    private void notifyActionListener(CustomerDTO customer,
                                      boolean isStartVisit,
                                      boolean startOrderAfter) {
        setLatitudeValue(userLatitudeValue );
        setLongitudeValue(userLongitudeValue);

        if (actionListenerField != null && isStartVisit) {
            actionListenerField.onCustomerAction(customer, startOrderAfter);
        }
    }

    /**
     * Sets the deleted flag that drives the visited background and the one-visit rule, then
     * redraws, which reloads engagement. The order flow runs afterward when requested. A customer
     * with no info is redrawn without being marked.
     */
    public void markEngaged(CustomerDTO customer, boolean startOrderAfter) {
        if (customer == null) return;
        if (customer.getCustomerInfo() != null) {
            customer.getCustomerInfo().setDeleted(Boolean.TRUE);
        }
        notifyDataSetChanged();
        if (startOrderAfter) {
            startOrderFlow(customer);
        }
    }

    /**
     * The stored value is split on commas, and its second field is parsed as the engaged
     * customer's id. For example, a value whose second field is 42 yields the map {42: true}. A
     * value that is missing, too short or not numeric leaves the map empty.
     */
    public void loadEngagedCustomers() {

        Context context = getContext();

        Long engagedId = null;

        String engagementDto =
                PrefStore.getString(
                        context,
                        "PREF_ENGAGEMENT",
                        null
                );

        if (engagementDto != null &&
                !engagementDto.isEmpty()) {

            String[] data = engagementDto.split(",");

            if (data.length > 1) {

                try {

                    engagedId =
                            Long.parseLong(data[1]);

                } catch (NumberFormatException e) {

                    e.printStackTrace();
                }
            }
        }

        // Clearing before the put keeps the map at one entry at most, so a visit that has ended
        // stops counting once the preference changes.
        engagedCustomers.clear();

        if (engagedId != null) {

            engagedCustomers.put(
                    engagedId,
                    Boolean.TRUE
            );
        }
    }

    /**
     * Every redraw reloads engagement first, including ones from filter results, setLocationReady
     * and markEngaged, so rows always reflect the stored visit.
     */
    @Override
    public void notifyDataSetChanged() {
        loadEngagedCustomers();
        super.notifyDataSetChanged();
    }
}
