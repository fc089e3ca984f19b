/*
 * Shows a filterable list of product records as order rows in a RecyclerView. Each row has a rate
 * (discount) field and a quantity field, and when units are shown it also has three linked unit,
 * pack and volume inputs. Text and focus listeners send edits through applyQuantity,
 * updateOrderItem, validateDiscount and updateDiscountAmount into a shared list of order lines,
 * keep per-id maps of quantities and line totals in step, and hand the whole line list to a change
 * listener. setExtraAmounts must be called before any row is bound, and setTotalAmounts before any
 * quantity or discount edit, because those maps are used without null checks. A single updating
 * flag shared by all rows stops the linked inputs from re-entering each other's watchers, and
 * ProductFilter narrows the visible list from the full list kept by setProducts.
 */
package app.order6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.support.OrderNotificationHelper;
import app.support.PermissionUtils;
import app.support.ProductUtils;
import permission.ActionPermission;
import app.permission.PackagingType;
import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.binding.RegistrationFormBinding;
import app.mapper.ProductMapper;
import app.model2.WeightedGroupRecord;
import app.util2.AppUtils;
import app.util2.UiHelper;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Lists order products with discount and quantity inputs.
 */
public class OrderProductAdapter
    extends RecyclerView.Adapter<OrderProductAdapter.OrderItemViewHolder>
    implements Filterable {

    /**
     * Rows currently shown. After filtering this can be narrower than allItems, and both
     * getItemCount and onBindViewHolder read it.
     */
    private List<WeightedGroupRecord> items = new ArrayList<>();
    /**
     * Unfiltered source for ProductFilter. setProducts stores the same list object here and in
     * items, so the two share it until a filter publishes a new list.
     */
    private List<WeightedGroupRecord> allItems = new ArrayList<>();
    private ProductFilter filter;

    private Context context;
    /**
     * Quantity entered per owner id. applyQuantity and the quantity watcher write it, and it is
     * read back when a row is bound. setQuantities replaces a null argument with an empty map.
     */
    private HashMap<Long, Double> quantities;
    /**
     * Line total per Long id, mirrored from the order lines after each edit. It is written without
     * a null check, so setTotalAmounts must run before any quantity or discount edit.
     */
    private HashMap<Long, Double> totalAmounts;
    /**
     * Per-row rate. Every bind seeds it with getPrice, and the discount watcher overwrites it with
     * the typed amount.
     */
    private HashMap<Long, Double> discounts = new HashMap<>();
    /**
     * Rebuilt on each bind as a copy of discounts with extraAmounts laid over it. The rate field's
     * focus listener restores its text from here.
     */
    private HashMap<Long, Double> prices;
    /**
     * Rate overrides keyed by owner id. onBindViewHolder calls isEmpty on this map, so
     * setExtraAmounts must run before the first bind.
     */
    private HashMap<Long, Double> extraAmounts;

    /**
     * Mode flags fixed at construction. distributor and percentMode choose which record fields
     * feed the price, the discount limits and the rate. Every recalculateOrderLine call also
     * receives editable, showRate, allowDiscountEdit and allowDiscount.
     */
    private boolean distributor;
    private boolean percentMode;
    private boolean editable;
    private boolean showRate;
    private boolean allowDiscount;
    /**
     * Starts false and is passed to every ProductUtils quantity-type and discount lookup and to
     * each line recalculation.
     */
    private boolean vatIncluded = false;
    /**
     * Forces whole-number quantities: the quantity field loses its decimal flag and applyQuantity
     * warns on fractional input.
     */
    private boolean integerOnly;
    private boolean allowDiscountEdit;
    /**
     * Enables the three linked unit, pack and volume inputs, and is also bound to the layout's
     * editable variable.
     */
    private boolean showUnits;
    /**
     * Order lines, edited in place. setOrderDetails replaces null with an empty list, and
     * updateOrderItem creates one lazily if none was set.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    /**
     * Receives the full order-line list after each quantity or discount change that reaches the
     * order.
     */
    private OrderDetailsChangeListener totalsListener;
    /**
     * Told the owner id of a campaign row when that row's container is tapped.
     */
    private OnIdSelectedListener selectionListener;

    /**
     * Re-entrance guard shared by every row. The linked inputs rewrite each other through setText,
     * which fires their own watchers, and each watcher returns early while this is true.
     */
    private boolean updating = false;

    /**
     * Stores only the listeners and flags. The list and maps arrive later through the setters.
     */
    public OrderProductAdapter(
        Context context,
        OrderDetailsChangeListener totalsListener,
        OnIdSelectedListener selectionListener,
        boolean distributor,
        boolean percentMode,
        boolean editable,
        boolean showRate,
        boolean allowDiscount,
        boolean integerOnly,
        boolean allowDiscountEdit,
        boolean showUnits
    ) {
        super();
        this.context = context;
        this.totalsListener = totalsListener;

        this.distributor = distributor;
        this.percentMode = percentMode;

        this.editable = editable;
        this.showRate = showRate;
        this.allowDiscount = allowDiscount;
        this.integerOnly = integerOnly;
        this.allowDiscountEdit = allowDiscountEdit;
        this.showUnits = showUnits;

        this.selectionListener = selectionListener;
    }

    /**
     * Turns input text into a number and falls back to 1 for null, blank or unparseable text: ""
     * and "abc" both give 1, while "2.5" gives 2.5. A parse failure is only logged.
     */
    private double parseNumber(String query) {
        if (query == null || query.trim().length() <= 0) {
            return 1;
        }
        try {
            return Double.parseDouble(query);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Forwards the record's owner id, and skips the call when there is no listener or no record.
     */
    private void notifySelected(WeightedGroupRecord item) {
        if (selectionListener != null && item != null) {
            selectionListener.onIdSelected(item.getOwnerId());
        }
    }

    /**
     * Click handler for campaign rows. Only the record is used; the clicked view is ignored.
     */
    private void onItemClick(WeightedGroupRecord item, View view) {
        notifySelected(item);
    }

    /**
     * Swaps the visible list, putting an empty list in place of null, then redraws every row.
     */
    private void setItems(List<WeightedGroupRecord> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<WeightedGroupRecord>();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Writes the converted figures into whichever inputs are non-null. Callers pass null for the
     * input being typed in, so its own text is left alone. The first two figures go through
     * UiHelper.formatDoubleText and the third through OrderNotificationHelper.formatVolume.
     */
    private void showAmounts(
        EditText bx,
        EditText px,
        EditText qx,
        Double b,
        Double p,
        Double q
    ) {
        if (bx != null) {
            bx.setText(UiHelper.formatDoubleText(context, b));
        }
        if (px != null) {
            px.setText(UiHelper.formatDoubleText(context, p));
        }
        if (qx != null) {
            qx.setText(OrderNotificationHelper.formatVolume(context, q));
        }
    }

    /**
     * Applies a typed discount to the product's existing order line and refreshes that row's
     * total. With no order lines it returns at once. A product not yet in the order gets no new
     * line here, only a refreshed total and a listener call.
     */
    private void updateDiscountAmount(
        ProductDTO product,
        double discount,
        TextView detailView
    ) {
        if (product == null || product.getId() == null ||
            !AppUtils.isNotEmpty(orderDetails)) {
            return;
        }
        //------------------- check if item already in order -----------------------------------------------------------
        int itemIndex = -1;
        for (int i = 0; i < orderDetails.size(); i++) {
            OrderDetailsBaseDTO orderDetail = orderDetails.get(i);
            // The search uses ProductDTO.equals, while the totals loop below matches by product
            // id.
            if (product.equals(orderDetail.getProduct())) {
                itemIndex = i;
                break;
            }
        }
        OrderDetailsBaseDTO orderDetail = new OrderDetailsBaseDTO();
        boolean newRecord = (itemIndex == -1);
        // Only an existing line is changed. The discount is set before recalculateOrderLine so
        // that the recalculated line uses it.
        if (!newRecord) {
            orderDetail = orderDetails.get(itemIndex);
            orderDetail.setDiscount(discount);
            OrderNotificationHelper.recalculateOrderLine(
                orderDetail,
                distributor,
                vatIncluded,
                percentMode,
                editable,
                showRate,
                allowDiscountEdit,
                allowDiscount
            );
        }
        //--------------------------------------------------------------------------------------------------------------
        if (AppUtils.isNotEmpty(orderDetails)) {
            // For lines with this product id and a positive quantity, copies the line total into
            // totalAmounts. A zero or missing quantity leaves any earlier stored total in place.
            for (OrderDetailsBaseDTO od : orderDetails) {
                if (
                    AppUtils.isLongEqual(od.getProduct().getId(), product.getId()) &&
                    (od.getQuantity() != null && od.getQuantity() > 0)
                ) {
                    this.totalAmounts.put(product.getId(), od.getTotalAmount());
                }
            }
        }
        //--------------------------------------------------------------------------------------------------------------
        Double detail = null;
        // Shows the stored total for the product, or "0.0" when none is stored.
        if (this.totalAmounts != null) {
            detail = this.totalAmounts.get(product.getId());
        }
        //--------------------------------------------------------------------------------------------------------------
        detailView.setText(detail != null ? detail.toString() : "0.0");
        //--------------------------------------------------------------------------------------------------------------
        if (totalsListener != null) {
            totalsListener.onDetailsChanged(orderDetails);
        }
    }

    /**
     * Records a quantity typed in one of the linked inputs and pushes it into the order. Whole
     * numbers are required when integerOnly is set or the product's order quantity type is the
     * unit type. In that case a toast is raised for each non-zero digit after the point: "2.50"
     * raises one, "1.25" two, "3.00" none. The warning does not block the value, which is still
     * parsed and stored below.
     */
    private void applyQuantity(
        WeightedGroupRecord item,
        String query,
        TextView detailView
    ) {
        if (
            (
                integerOnly ||
                AppUtils.equalsIgnoreCase(
                    ProductUtils.getOrderQuantityType(
                        ProductMapper.toProductDTO(item),
                        distributor,
                        vatIncluded
                    ),
                    PackagingType.UNIT.getName()
                )
            ) &&
            query != null
        ) {
            int indexOfPoint = query.indexOf(".");
            if (indexOfPoint != -1) {
                for (int i = indexOfPoint + 1; i < query.length(); i++) {
                    if (query.charAt(i) != '0') {
                        UiHelper.showLongToastRes(
                            context,
                            R.string.order_quantity_can_not_be_fractional
                        );
                    }
                }
            }
        }
        // parseNumber turns blank text into 1, so an emptied input records a quantity of 1, not 0.
        // The same parsed value is stored per owner id and sent to updateOrderItem.
        quantities.put(item.getOwnerId(), parseNumber(query));
        updateOrderItem(
            ProductMapper.toProductDTO(item),
            parseNumber(query),
            detailView
        );
    }

    /**
     * Adds, updates or removes the product's order line for a new quantity, then syncs
     * totalAmounts and the row's total text and notifies the listener. For example, quantity 3 on
     * a product with no line appends a line with quantity 3 and the product's default discount.
     * Quantity 0 or below removes an existing line and creates none.
     */
    private void updateOrderItem(
        ProductDTO product,
        double quantity,
        TextView detailView
    ) {
        if (product == null || product.getId() == null) {
            return;
        }
        //------------------- check if item already in order -----------------------------------------------------------
        if (this.orderDetails == null) {
            this.orderDetails = new ArrayList<>();
        }
        int itemIndex = -1;
        for (int i = 0; i < this.orderDetails.size(); i++) {
            OrderDetailsBaseDTO orderDetail = this.orderDetails.get(i);
            if (product.equals(orderDetail.getProduct())) {
                itemIndex = i;
                break;
            }
        }
        OrderDetailsBaseDTO orderDetail = new OrderDetailsBaseDTO();
        // A new line is built only for a positive quantity. Its discount comes from
        // ProductUtils.getDiscount before recalculation, and the object returned by
        // recalculateOrderLine is the one appended.
        if (itemIndex == -1) {
            if (quantity > 0) {
                orderDetail.setProduct(product);
                orderDetail.setQuantity(quantity);
                orderDetail.setDiscount(
                    ProductUtils.getDiscount(
                        product,
                        distributor,
                        vatIncluded,
                        percentMode
                    )
                );
                orderDetail =
                    OrderNotificationHelper.recalculateOrderLine(
                        orderDetail,
                        distributor,
                        vatIncluded,
                        percentMode,
                        editable,
                        showRate,
                        allowDiscountEdit,
                        allowDiscount
                    );
                this.orderDetails.add(orderDetail);
            }
        } else {
            // An existing line is dropped at zero or below. Otherwise its quantity and default
            // discount are reset and it is recalculated in place, which replaces any discount set
            // earlier through updateDiscountAmount.
            if (quantity <= 0) {
                this.orderDetails.remove(itemIndex);
            } else {
                orderDetail = this.orderDetails.get(itemIndex);
                orderDetail.setQuantity(quantity);
                orderDetail.setDiscount(
                    ProductUtils.getDiscount(
                        product,
                        distributor,
                        vatIncluded,
                        percentMode
                    )
                );
                OrderNotificationHelper.recalculateOrderLine(
                    orderDetail,
                    distributor,
                    vatIncluded,
                    percentMode,
                    editable,
                    showRate,
                    allowDiscountEdit,
                    allowDiscount
                );
            }
        }
        //--------------------------------------------------------------------------------------------------------------
        boolean findIt = false;
        // Keeps totalAmounts in step with the lines. A line with this id and a positive quantity
        // stores its total. A non-positive quantity, or no matching line, removes the entry. An
        // empty order clears the whole map, dropping totals for every product.
        if (AppUtils.isNotEmpty(this.orderDetails)) {
            for (OrderDetailsBaseDTO od : this.orderDetails) {
                if (
                    AppUtils.isLongEqual(od.getProduct().getId(), product.getId())
                ) {
                    if (od.getQuantity() > 0) {
                        this.totalAmounts.put(
                                product.getId(),
                                od.getTotalAmount()
                            );
                    } else {
                        this.totalAmounts.remove(product.getId());
                    }
                    findIt = true;
                }
            }
            if (!findIt) {
                this.totalAmounts.remove(product.getId());
            }
        } else {
            this.totalAmounts.clear();
        }
        //--------------------------------------------------------------------------------------------------------------
        Double detail = null;
        // Shows the stored total, or "0.0" once the entry has been removed.
        if (this.totalAmounts != null) {
            detail = this.totalAmounts.get(product.getId());
        }
        //--------------------------------------------------------------------------------------------------------------
        detailView.setText(detail != null ? detail.toString() : "0.0");
        //--------------------------------------------------------------------------------------------------------------
        if (totalsListener != null) {
            totalsListener.onDetailsChanged(orderDetails);
        }
    }

    /**
     * Picks one of four record fields by mode and reads null as 0. Distributor with percentMode
     * reads getWeightH, distributor without it reads getScoreD, and otherwise getWeightC or
     * getScoreJ is used.
     */
    private double getPrice(WeightedGroupRecord item) {
        if (distributor) {
            if (percentMode) {
                if (item.getWeightH() == null) return 0;
                return item.getWeightH();
            } else {
                if (item.getScoreD() == null) return 0;
                return item.getScoreD();
            }
        } else {
            if (percentMode) {
                if (item.getWeightC() == null) return 0;
                return item.getWeightC();
            } else {
                if (item.getScoreJ() == null) return 0;
                return item.getScoreJ();
            }
        }
    }

    /**
     * Checks typed text against the min and max chosen for the current mode and returns the parsed
     * amount either way; blank or unparseable text counts as 0. An out-of-range amount only sets
     * an error on the field, built from a resource template filled with min, max and default in
     * Locale.US so the numbers format the same on any device locale. Example: with min 0 and max
     * 10, the text "12" shows the error and still returns 12.
     */
    private double validateDiscount(
        EditText inputView,
        String query,
        WeightedGroupRecord item
    ) {
        double minDiscount = 0;
        double maxDiscount = 0;
        double defaultDiscount = 0;
        if (distributor) {
            if (percentMode) {
                minDiscount = valueOrZero(item.getWeightF());
                maxDiscount = valueOrZero(item.getWeightB());
                defaultDiscount = valueOrZero(item.getWeightH());
            } else {
                minDiscount = valueOrZero(item.getWeightE());
                maxDiscount = valueOrZero(item.getWeightA());
                defaultDiscount = valueOrZero(item.getScoreD());
            }
        } else {
            if (percentMode) {
                minDiscount = valueOrZero(item.getWeightA());
                maxDiscount = valueOrZero(item.getWeightB());
                defaultDiscount = valueOrZero(item.getWeightC());
            } else {
                minDiscount = valueOrZero(item.getScoreH());
                maxDiscount = valueOrZero(item.getScoreI());
                defaultDiscount = valueOrZero(item.getScoreJ());
            }
        }
        double amount = 0;
        if (query != null && query.trim().length() > 0) {
            try {
                amount = Double.parseDouble(query);
            } catch (NumberFormatException nfe) {
                //do nothing
            }
        }
        if (amount < minDiscount || amount > maxDiscount) {
            inputView.setError(
                String.format(
                    Locale.US,
                    context
                        .getResources()
                        .getString(R.string.order_discount_min_max_default_tv),
                    minDiscount,
                    maxDiscount,
                    defaultDiscount
                )
            );
        } else {
            inputView.setError(null);
        }
        return amount;
    }

    /**
     * Unboxes a nullable Double, reading null as 0.
     */
    private double valueOrZero(Double value) {
        return value == null ? 0 : value;
    }

    /**
     * Fills one row and attaches its focus and text listeners. Values are written before this
     * bind's watchers are attached, so the initial fill does not change the order. After that,
     * quantity edits go through updateOrderItem or applyQuantity, and rate edits through
     * validateDiscount and updateDiscountAmount.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(
        OrderItemViewHolder holder,
        final int position
    ) {
        final WeightedGroupRecord item = items.get(position);
        // Bind the product to the layout binding
        holder.binding.setDateRange(item);
        // A non-recyclable holder is not reused for another position, so the listeners added
        // below, which capture this item and holder, stay tied to this row.
        holder.setIsRecyclable(false);
        // Flushes the binding now so the views hold the record's values before the code below
        // reads and overrides them.
        holder.binding.executePendingBindings();
        // ---------------------------------------- save index in the holder as tag -------------------------------------
        holder.binding.nameInput.setTag(position);
        holder.binding.setLoading(distributor);
        holder.binding.addressInput.setTag(item);
        holder.binding.emailInput.setTag(item);
        holder.binding.codeInput.setTag(item);
        holder.binding.phoneInput.setTag(position);
        holder.binding.setEditable(showUnits);
        //-----------------------------------campaign background----------------------------------------------------------
        if (AppUtils.isTrue(item.getFlagD())) {
            if (distributor) {
                if (
                    PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_DISTRIBUTOR_CAMPAIGN
                    )
                ) {
                    Drawable background = context
                        .getResources()
                        .getDrawable(R.drawable.color_cornered_background);
                    holder.binding.container.setBackground(background);
                    holder.binding.hintView.setVisibility(View.VISIBLE);
                    holder.binding.container.setOnClickListener(view ->
                        onItemClick(item, view)
                    );
                }
            } else {
                if (
                    PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_CUSTOMER_CAMPAIGN
                    )
                ) {
                    Drawable background = context
                        .getResources()
                        .getDrawable(R.drawable.color_cornered_background);
                    holder.binding.container.setBackground(background);
                    holder.binding.hintView.setVisibility(View.VISIBLE);
                    holder.binding.container.setOnClickListener(view ->
                        onItemClick(item, view)
                    );
                }
            }
        } else {
            // Non-campaign rows clear the background and hide the hint. Their container gets no
            // click listener here.
            holder.binding.container.setBackground(null);
            holder.binding.hintView.setVisibility(View.GONE);
        }
        //----------------------discount input start-------------------------------------------------------------------
        this.discounts.put(item.getOwnerId(), getPrice(item));
        // The sign beside the rate follows percentMode: a percent sign resource or a currency sign
        // resource.
        holder.binding.summaryView.setText(
            percentMode
            ? R.string.cart_percentage_sign
            : R.string.cart_taka_sing
        );
        double theRate;
        // The bound query text is the record's offset for the mode, getOffsetB for distributors
        // and getOffsetF otherwise.
        if (distributor) {
            theRate = item.getOffsetB();
        } else {
            theRate = item.getOffsetF();
        }
        holder.binding.setQuery(String.valueOf(theRate));
        //--------------------------------------------------------------------------------------------------------------
        /** Image Load start */
        Picasso.get()
            .load(AppUtils.normalizeText(ProductUtils.getFirstImageUrl(item)))
            .placeholder(R.drawable.ic_product_order)
            .error(R.drawable.baseline_sync_problem_24)
            .transform(
                new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)
            )
            .into(holder.binding.photoView);
        /** Image Load end */
        //--------------------------------------------------------------------------------------------------------------
        Double qx = null;
        // Shows the stored quantity as a whole number, or "0" when nothing has been entered for
        // this owner id.
        if (this.quantities != null) {
            qx = this.quantities.get(item.getOwnerId());
        }
        if (qx != null) {
            holder.binding.phoneInput.setText(
                UiHelper.formatDoubleAsInt(context, qx)
            );
        } else {
            holder.binding.phoneInput.setText("0");
        }
        ////--------------------------------------------------------------------------------------------------------------
        if (this.totalAmounts != null) {
            // Shows the stored line total, or "0.00" when this row has none. If no totals map was
            // set, the bound text is left as it is.
            Double ox = this.totalAmounts.get(item.getOwnerId());
            if (ox != null) {
                holder.binding.detailView.setText(ox.toString());
            } else {
                holder.binding.detailView.setText("0.00");
            }
        }
        //----------------------discount input end---------------------------------------------------------------------
        prices = new HashMap<>(discounts);

        // prices was just rebuilt as a copy of discounts, and extraAmounts entries now win per id.
        // Example: discounts {7: 5.0} and extraAmounts {7: 3.0} show 3.0 for owner id 7.
        if (!extraAmounts.isEmpty()) {
            prices.putAll(extraAmounts);
        }

        Double p = prices.get(item.getOwnerId());
        if (p != null) {
            holder.binding.nameInput.setText(p.toString());
        }
        // Allows decimal rates. The quantity field's input type is set separately further down.
        holder.binding.nameInput.setInputType(
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
        );
        //----------------------quantity input start------------------------------------------------------------------
        if (showUnits) {
            // theType is the record's packaging type for the mode. It decides which of the three
            // inputs holds the stored quantity and whose text goes to applyQuantity.
            final String theType = distributor
                ? item.getTextB()
                : item.getTextF();
            final String volumeDisplayName = PackagingType.VOLUME.getDisplayName();
            // Each label is the packaging display name, followed by the record's text in
            // parentheses when that text is non-empty, otherwise the bare display name.
            final String volumeLabel = AppUtils.hasNonEmptyText(item.getTextA())
                ? volumeDisplayName +
                " (" +
                item.getTextA() +
                ")"
                : volumeDisplayName;
            final String unitDisplayName = PackagingType.UNIT.getDisplayName();
            final String unitLabel = AppUtils.hasNonEmptyText(item.getTextI())
                ? unitDisplayName +
                " (" +
                item.getTextI() +
                ")"
                : unitDisplayName;
            final String packDisplayName = PackagingType.PACK.getDisplayName();
            final String packLabel = AppUtils.hasNonEmptyText(item.getTextH())
                ? packDisplayName +
                " (" +
                item.getTextH() +
                ")"
                : packDisplayName;

            holder.binding.remarksView.setText(unitLabel);
            holder.binding.tipView.setText(volumeLabel);
            holder.binding.noteView.setText(packLabel);
            holder.binding.addressInput.setInputType(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
            );
            holder.binding.emailInput.setInputType(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
            );
            holder.binding.codeInput.setInputType(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
            );
            ValueHolder tracker = new ValueHolder();
            if (
                AppUtils.equalsIgnoreCase(theType, PackagingType.UNIT.getName())
            ) {
                tracker.setValue(holder.binding.addressInput.getText().toString());
            } else if (
                AppUtils.equalsIgnoreCase(theType, PackagingType.PACK.getName()) ||
                AppUtils.equalsIgnoreCase(theType, PackagingType.VOLUME.getName())
            ) {
                tracker.setValue(holder.binding.emailInput.getText().toString());
            }
            //-------- quantity (b, p, q) start ---------------------------------------------------------------------
            Double value = null;
            // The stored quantity is in the record's own packaging type: it goes into the matching
            // input and the other two show conversions. With getOffsetA 12 and getScoreA 0.5, a
            // unit quantity of 24 shows 2 as pack and 12 as volume. Pack 2 or volume 12 convert
            // back to the same three figures.
            if (this.quantities != null) {
                value = this.quantities.get(item.getOwnerId());
            }
            if (
                AppUtils.equalsIgnoreCase(theType, PackagingType.UNIT.getName())
            ) {
                if (value != null) {
                    holder.binding.addressInput.setText(value.toString());
                    showAmounts(
                        null,
                        holder.binding.emailInput,
                        holder.binding.codeInput,
                        value,
                        value / item.getOffsetA(),
                        value * item.getScoreA()
                    );
                }
            } else if (
                AppUtils.equalsIgnoreCase(theType, PackagingType.PACK.getName())
            ) {
                if (value != null) {
                    holder.binding.emailInput.setText(value.toString());
                    showAmounts(
                        holder.binding.addressInput,
                        null,
                        holder.binding.codeInput,
                        value * item.getOffsetA(),
                        value,
                        value * item.getOffsetA() * item.getScoreA()
                    );
                }
            } else if (
                AppUtils.equalsIgnoreCase(theType, PackagingType.VOLUME.getName()) &&
                value != null
            ) {
                holder.binding.codeInput.setText(value.toString());
                showAmounts(
                    holder.binding.addressInput,
                    holder.binding.emailInput,
                    null,
                    value / item.getScoreA(),
                    value / (item.getScoreA() * item.getOffsetA()),
                    value
                );
            }
            //-------- quantity (b, p, q) end ---------------------------------------------------------------------
            updating = false;
            // Unit input watcher. It converts the typed unit figure into pack and volume, then
            // passes the text of the input matching theType to applyQuantity. showAmounts runs
            // first, so that input already holds the converted value when it is read.
            holder.binding.addressInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                        CharSequence s,
                        int start,
                        int count,
                        int after
                    ) {}

                    @Override
                    public void onTextChanged(
                        CharSequence s,
                        int start,
                        int before,
                        int count
                    ) {
                        // Returning while the guard is set stops the setText calls in showAmounts
                        // from bouncing back through the other two watchers.
                        if (updating) {
                            return;
                        }
                        updating = true;
                        double b = parseNumber(s.toString());
                        showAmounts(
                            null,
                            holder.binding.emailInput,
                            holder.binding.codeInput,
                            b,
                            b / item.getOffsetA(),
                            b * item.getScoreA()
                        );
                        // When theType matches none of the three names, the inputs still convert
                        // each other but no quantity is recorded.
                        if (
                            AppUtils.equalsIgnoreCase(
                                theType,
                                PackagingType.VOLUME.getName()
                            )
                        ) {
                            applyQuantity(
                                item,
                                holder.binding.codeInput.getText().toString(),
                                holder.binding.detailView
                            );
                        } else if (
                            AppUtils.equalsIgnoreCase(
                                theType,
                                PackagingType.UNIT.getName()
                            )
                        ) {
                            applyQuantity(
                                item,
                                s.toString(),
                                holder.binding.detailView
                            );
                        } else if (
                            AppUtils.equalsIgnoreCase(
                                theType,
                                PackagingType.PACK.getName()
                            )
                        ) {
                            applyQuantity(
                                item,
                                holder.binding.emailInput.getText().toString(),
                                holder.binding.detailView
                            );
                        }
                        updating = false;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                }
            );
            // Pack input watcher. It mirrors the unit watcher, deriving unit as pack times
            // getOffsetA and volume as that times getScoreA.
            holder.binding.emailInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                        CharSequence s,
                        int start,
                        int count,
                        int after
                    ) {}

                    @Override
                    public void onTextChanged(
                        CharSequence s,
                        int start,
                        int before,
                        int count
                    ) {
                        if (updating) {
                            return;
                        }
                        updating = true;
                        double p = parseNumber(s.toString());
                        showAmounts(
                            holder.binding.addressInput,
                            null,
                            holder.binding.codeInput,
                            p * item.getOffsetA(),
                            p,
                            p * item.getOffsetA() * item.getScoreA()
                        );
                        if (
                            AppUtils.equalsIgnoreCase(
                                theType,
                                PackagingType.VOLUME.getName()
                            )
                        ) {
                            applyQuantity(
                                item,
                                holder.binding.codeInput.getText().toString(),
                                holder.binding.detailView
                            );
                        } else if (
                            AppUtils.equalsIgnoreCase(
                                theType,
                                PackagingType.UNIT.getName()
                            )
                        ) {
                            applyQuantity(
                                item,
                                holder.binding.addressInput.getText().toString(),
                                holder.binding.detailView
                            );
                        } else if (
                            AppUtils.equalsIgnoreCase(
                                theType,
                                PackagingType.PACK.getName()
                            )
                        ) {
                            applyQuantity(
                                item,
                                s.toString(),
                                holder.binding.detailView
                            );
                        }
                        updating = false;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                }
            );

            // Volume input watcher. Unit is volume divided by getScoreA, and pack is volume
            // divided by getScoreA times getOffsetA.
            holder.binding.codeInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                        CharSequence s,
                        int start,
                        int count,
                        int after
                    ) {}

                    @Override
                    public void onTextChanged(
                        CharSequence s,
                        int start,
                        int before,
                        int count
                    ) {
                        if (updating) {
                            return;
                        }
                        updating = true;
                        double q = parseNumber(s.toString());
                        showAmounts(
                            holder.binding.addressInput,
                            holder.binding.emailInput,
                            null,
                            q / item.getScoreA(),
                            q / (item.getScoreA() * item.getOffsetA()),
                            q
                        );
                        if (
                            AppUtils.equalsIgnoreCase(
                                theType,
                                PackagingType.VOLUME.getName()
                            )
                        ) {
                            applyQuantity(item, s.toString(), holder.binding.detailView);
                        } else if (
                            AppUtils.equalsIgnoreCase(
                                theType,
                                PackagingType.UNIT.getName()
                            )
                        ) {
                            applyQuantity(
                                item,
                                holder.binding.addressInput.getText().toString(),
                                holder.binding.detailView
                            );
                        } else if (
                            AppUtils.equalsIgnoreCase(
                                theType,
                                PackagingType.PACK.getName()
                            )
                        ) {
                            applyQuantity(
                                item,
                                holder.binding.emailInput.getText().toString(),
                                holder.binding.detailView
                            );
                        }
                        updating = false;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                }
            );
        }
        //----------------------quantity input end-------------------------------------------------------------------
        holder.binding.nameInput.setOnFocusChangeListener(
            new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focusing clears the rate so typing starts fresh, and the discount watcher
                    // ignores that empty text. Leaving the field empty restores the value from
                    // prices; that setText does pass through the watcher and re-applies the value
                    // to the order line.
                    if (hasFocus) {
                        holder.binding.nameInput.setText("");
                    } else {
                        String inputText = holder.binding.nameInput
                            .getText()
                            .toString();
                        if (inputText.isEmpty()) {
                            Double price = prices.get(item.getOwnerId());
                            if (price != null) {
                                holder.binding.nameInput.setText(
                                    price.toString()
                                );
                            }
                        }
                    }
                }
            }
        );
        // ----------------------- discount ---------------------------------------------------------------------
        holder.binding.nameInput.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after
                ) {}

                @Override
                public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count
                ) {
                    // Empty text, as left by the focus listener, is skipped, so clearing the field
                    // changes no discount.
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    if (holder.binding.nameInput.getTag() == null) {
                        return;
                    }
                    // validateDiscount only marks an out-of-range value, so the amount is stored
                    // and applied to the order line whatever it is.
                    final double amount = validateDiscount(
                        holder.binding.nameInput,
                        s.toString(),
                        item
                    );
                    discounts.put(item.getOwnerId(), amount);
                    updateDiscountAmount(
                        ProductMapper.toProductDTO(item),
                        amount,
                        holder.binding.detailView
                    );
                }

                @Override
                public void afterTextChanged(Editable s) {}
            }
        );

        // ----------------------- quantity input ---------------------------------------------------------------------
        updating = false;
        // Whole-number input is used when integerOnly is set or the product's order quantity type
        // is the unit type, matching the check in applyQuantity.
        boolean unit = AppUtils.equalsIgnoreCase(
            ProductUtils.getOrderQuantityType(
                ProductMapper.toProductDTO(item),
                distributor,
                vatIncluded
            ),
            PackagingType.UNIT.getName()
        );
        if (AppUtils.isTrue(integerOnly || unit)) {
            holder.binding.phoneInput.setInputType(
                InputType.TYPE_CLASS_NUMBER
            );
        } else {
            holder.binding.phoneInput.setInputType(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
            );
        }
        holder.binding.phoneInput.setOnFocusChangeListener(
            new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focusing clears the quantity. Leaving it empty writes "0", which passes
                    // through the quantity watcher; with quantity 0, updateOrderItem then removes
                    // this product's order line.
                    if (hasFocus) {
                        holder.binding.phoneInput.setText("");
                    } else {
                        String inputText = holder.binding.phoneInput
                            .getText()
                            .toString();
                        if (inputText.isEmpty()) {
                            holder.binding.phoneInput.setText("0");
                        }
                    }
                }
            }
        );
        // ----------------------quantity input value change listener ---------------------------------------------------------------------
        updating = false;
        holder.binding.phoneInput.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after
                ) {}

                @Override
                public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count
                ) {
                    try {
                        // Empty text is skipped, so a field cleared on focus leaves the order
                        // unchanged until a value is typed or "0" is restored.
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        if (holder.binding.phoneInput.getTag() == null) {
                            return;
                        }
                        if (updating) {
                            return;
                        }
                        updating = true;
                        // Text such as "." makes parseDouble throw. The catch below then leaves
                        // quantities and the order untouched.
                        double quantity = Double.parseDouble(s.toString());
                        quantities.put(item.getOwnerId(), quantity);
                        // Moves the cursor to the end of the text after each change.
                        holder.binding.phoneInput.setSelection(
                            holder.binding.phoneInput.getText().length()
                        );
                        updateOrderItem(
                            ProductMapper.toProductDTO(item),
                            quantity,
                            holder.binding.detailView
                        );
                        updating = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // release the guard so later edits are not ignored
                        updating = false;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            }
        );
    }

    @Override
    public OrderProductAdapter.OrderItemViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        // Inflates the row layout through data binding without attaching it, because RecyclerView
        // adds the view to its parent itself.
        LayoutInflater layoutInflater = LayoutInflater.from(
            parent.getContext()
        );
        RegistrationFormBinding binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.order_product_item,
            parent,
            false
        );
        return new OrderItemViewHolder(binding);
    }

    /**
     * Replaces the rate overrides read during binding, using an empty map for null. It must be
     * called before the first bind.
     */
    public void setExtraAmounts(HashMap<Long, Double> extraAmounts) {
        this.extraAmounts = extraAmounts;
        if (this.extraAmounts == null) {
            this.extraAmounts = new HashMap<>();
        }
    }

    /**
     * Stores the full list for filtering and shows it. Null becomes an empty list in allItems, and
     * setItems does the same for the visible list.
     */
    public void setProducts(List<WeightedGroupRecord> items) {
        this.allItems = items;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        this.setItems(items);
    }

    /**
     * Keeps a reference to the caller's list, so lines added, changed or removed here are seen by
     * the caller and by totalsListener. Null becomes a new empty list.
     */
    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = orderDetails;
        if (orderDetails == null) {
            this.orderDetails = new ArrayList<>();
        }
    }

    /**
     * Replaces the per-owner quantity map, using an empty map for null.
     */
    public void setQuantities(HashMap<Long, Double> quantities) {
        this.quantities = quantities;
        if (this.quantities == null) {
            this.quantities = new HashMap<>();
        }
    }

    /**
     * Replaces the totals map, using an empty map for null. It must be called before any edit
     * writes a total.
     */
    public void setTotalAmounts(HashMap<Long, Double> totalAmounts) {
        this.totalAmounts = totalAmounts;
        if (this.totalAmounts == null) {
            this.totalAmounts = new HashMap<>();
        }
    }

    @Override
    public Filter getFilter() {
        // Creates one filter on first use and returns that same instance afterwards.
        if (this.filter == null) {
            this.filter = new ProductFilter();
        }
        return this.filter;
    }

    @Override
    public int getItemCount() {
        // Counts the visible list, which may be filtered.
        return items.size();
    }

    /**
     * Holds the row's data binding so the adapter can reach every view in the row.
     */
    public class OrderItemViewHolder extends RecyclerView.ViewHolder {

        RegistrationFormBinding binding;

        public OrderItemViewHolder(RegistrationFormBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }

    /** Filters the product list by the search text. */
    public class ProductFilter extends Filter {

        /**
         * A product matches when AppUtils.containsIgnoreCase accepts either its name label or its title
         * text. Null entries never match.
         */
        private boolean matches(WeightedGroupRecord item, String text) {
            if (item == null) {
                return false;
            }
            if (AppUtils.containsIgnoreCase(item.getNameLabel(), text)) return true;
            if (AppUtils.containsIgnoreCase(item.getTitleText(), text)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Under the Filter contract this runs off the main thread. A null or empty constraint
            // returns the full list object itself rather than a copy.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<WeightedGroupRecord> filtered = new ArrayList<>();
                final String text = constraint.toString();
                // Null records in the full list never match and are left out.
                for (WeightedGroupRecord item : allItems) {
                    if (matches(item, text)) {
                        filtered.add(item);
                    }
                }
                results.values = filtered;
                results.count = filtered.size();
            }
            return results;
        }

        @Override
        protected void publishResults(
            CharSequence constraint,
            FilterResults results
        ) {
            // Runs on the main thread. The cast list becomes the visible list, and setItems turns
            // a null result into an empty list before redrawing.
            List<WeightedGroupRecord> filtered = (List<
                    WeightedGroupRecord
                >) results.values;
            setItems(filtered);
        }
    }

    /**
     * Holds one string, set through setValue during binding.
     */
    class ValueHolder {

        private String value;

        public void setValue(String value) {
            this.value = value;
        }
    }
}
