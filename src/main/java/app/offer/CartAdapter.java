/*
 * Shows cart products in a RecyclerView whose rows let the user edit a quantity and a discount.
 * When unit display is on, a row also links editable unit, pack and volume amounts. Row text
 * watchers send edits through applyQuantity and updateOrderQuantity, or through
 * applyProductDiscount, which add, change or remove entries in the shared order-detail list. They
 * then recalculate the line, refresh the product's total shown in the row and pass the whole list
 * to the change listener. The caller's order list and its quantity, total-amount and custom-price
 * maps are edited in place, and the last three must be set before rows are bound or edited. A
 * Filter narrows the full item list by name or title.
 */
package app.offer;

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

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.binding.CustomerFormBinding;
import app.mapper.ProductMapper;
import app.model2.WeightedGroupRecord;
import app.permission.PackagingType;
import permission.ActionPermission;
import app.support.OrderNotificationHelper;
import app.support.PermissionUtils;
import app.support.ProductUtils;
import app.util2.AppUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Rows come from items, which is what is currently shown, while filteredItems keeps the full list
 * that every filter pass starts from.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> implements Filterable {

    private Context context;
    /**
     * Given the complete order-detail list after every quantity or discount change that reaches an
     * order line.
     */
    private OrderDetailsChangeListener callback;
    private boolean distributor;
    /**
     * Given the owner id of a point-campaign row when that row is clicked; if it is null, clicks
     * do nothing.
     */
    private OnIdSelectedListener clickListener;
    private boolean percentage;
    /**
     * tradeOffer, schemeApplied, promoEnabled and applyDiscount are only forwarded to
     * OrderNotificationHelper.recalculateOrderLine.
     */
    private boolean tradeOffer;
    private boolean schemeApplied;
    private boolean promoEnabled;
    /**
     * When true, the quantity field accepts digits only and fractional quantities raise a warning
     * toast, whatever the product's order quantity type.
     */
    private boolean wholeUnitsOnly;
    private boolean applyDiscount ;
    /**
     * When true, each row shows the linked unit, pack and volume fields and their watchers.
     */
    private boolean showUnits;

    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private CartFilter cachedFilter;

    /**
     * The list actually shown; updateItems replaces it and never leaves it null.
     */
    private List<WeightedGroupRecord> items =  new ArrayList<>();

    /**
     * The unfiltered list given to setFilteredItems; CartFilter always searches this one, so a
     * shorter query widens the results again.
     */
    private List<WeightedGroupRecord> filteredItems = new ArrayList<>();
    /**
     * Edited in place: lines are appended, changed or removed here, and the same list object goes
     * to the callback.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    /**
     * Order quantity per item owner id, written by the quantity and unit watchers and read when a
     * row is bound.
     */
    private HashMap<Long, Double> quantities;
    /**
     * Rebuilt on every bind from discounts overlaid with customPrices; the discount field's focus
     * listener reads it to restore text.
     */
    private HashMap<Long, Double> displayPrices;
    /**
     * Caller-supplied price overrides per owner id; a value here wins over the discount of the
     * same id when the field is filled in.
     */
    private HashMap<Long, Double> customPrices;
    /**
     * Line total per product id, shown in each row's status text; updateOrderQuantity removes an
     * entry when the line's quantity drops to zero or the line is gone.
     */
    private HashMap<Long, Double> totalAmounts;

    /**
     * Latest discount per owner id, set on bind and on every non-empty edit of the discount field.
     */
    private HashMap<Long, Double> discounts = new HashMap<>();
    /**
     * Passed to the product and order helpers; no code in this class changes it from false.
     */
    private boolean hasOffer = false;



    /**
     * One guard flag shared by all rows. A watcher sets it while it writes the other fields, so
     * the watchers fired by those writes return at once and a keystroke is handled only once.
     */
    private boolean updating = false;

    /**
     * Only stores the flags. The lists and maps come from the setters, which must run before
     * binding, because binding and editing read or write quantities, totalAmounts and customPrices
     * without null checks.
     */
    public CartAdapter(Context context, OrderDetailsChangeListener callback,OnIdSelectedListener clickListener,
                       boolean distributorSettlement, boolean percentageDiscount,boolean tradeOffer,
                       boolean schemeApplied, boolean promoEnabled,boolean wholeUnitsOnly,boolean applyDiscount,boolean showUnits) {
        this.context = context;
        this.callback = callback;
        this.distributor = distributorSettlement;
        this.percentage = percentageDiscount;
        this.tradeOffer = tradeOffer;
        this.schemeApplied = schemeApplied;
        this.promoEnabled = promoEnabled;
        this.wholeUnitsOnly = wholeUnitsOnly;
        this.applyDiscount = applyDiscount;
        this.showUnits = showUnits;
        this.clickListener = clickListener;
    }

    /**
     * Null, blank or unparseable text yields 1, not 0; parse failures are printed rather than
     * thrown.
     */
    private double parseNumber(String value) {
        if (value == null || value.trim().length() <= 0) return 1;
        else {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 1;
            }
        }
    }

    /**
     * Forwards only the owner id, and only when both the listener and the item are present.
     */
    private void onItemClicked(WeightedGroupRecord item) {
        if (this.clickListener != null && item != null) {
            clickListener.onIdSelected(item.getOwnerId());
        }
    }

    private void onItemViewClick(WeightedGroupRecord item, View v) {
        onItemClicked(item);
    }

    /**
     * A null list becomes an empty one so getItemCount never fails. The whole list is redrawn.
     */
    private void updateItems(List<WeightedGroupRecord> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Writes the unit, pack and volume values into a row's three linked fields. A caller passes
     * null for the field the user is typing in, so that field is left untouched. The first two
     * values use the double formatter and the third the volume formatter.
     */
    private void setPriceTexts(
            EditText priceConversionField,
            EditText priceField,
            EditText volumeField,
            Double unitPrice,
            Double priceConversion,
            Double volumeConversion) {
        if (priceConversionField != null) {
            priceConversionField.setText(UiHelper.formatDoubleText(this.context, unitPrice));
        }
        if (priceField != null) {
            priceField.setText(UiHelper.formatDoubleText(this.context, priceConversion));
        }
        if (volumeField != null) {
            volumeField.setText(OrderNotificationHelper.formatVolume(this.context, volumeConversion));
        }
    }



    /**
     * Parses the discount text and flags it on the field when it falls outside the allowed range,
     * but it still returns the parsed value, so an out-of-range discount is applied anyway.
     */
    private double validateDiscount(EditText discountTextBox, String discountText, WeightedGroupRecord item) {
        double discountMin = 0.0;
        double discountMax = 0.0;
        Double discountDefault = 0.0;
        // Settlement side and discount mode choose the min, max and default fields: distributor
        // with percentage uses WeightD, WeightE and WeightF; distributor with amount uses ScoreB,
        // ScoreC and ScoreD; the customer side uses WeightA, WeightB and WeightC or ScoreH, ScoreI
        // and ScoreJ.
        if (distributor) {
            if (percentage) {
                discountMin = item.getWeightD();
                discountMax = item.getWeightE();
                discountDefault = item.getWeightF();
            } else {
                discountMin = item.getScoreB();
                discountMax = item.getScoreC();
                discountDefault = item.getScoreD();
            }
        } else {
            if (percentage) {
                discountMin = item.getWeightA();
                discountMax = item.getWeightB();
                discountDefault = item.getWeightC();
            } else {
                discountMin = item.getScoreH();
                discountMax = item.getScoreI();
                discountDefault = item.getScoreJ();
            }
        }
        double discount = 0;
        // Unparseable text leaves the discount at 0, which is then range-checked like any other
        // value.
        if (discountText != null && discountText.trim().length() > 0) {
            try {
                discount = Double.parseDouble(discountText);
            } catch (NumberFormatException e) {
            }
        }
        String error = null;
        // For example, with min 0 and max 10, the text "12" gets the message filled with 0, 10 and
        // the default, and 12 is still returned.
        if (discount < discountMin || discount > discountMax) {
            error =
                    String.format(
                            Locale.US,
                            context
                                    .getResources()
                                    .getString(R.string.order_discount_min_max_default_tv),
                            discountMin,
                            discountMax,
                            discountDefault != null ? discountDefault : 0.0);
        }
        // A null error clears a message left by an earlier invalid entry.
        discountTextBox.setError(error);
        return discount;
    }

    /**
     * Returns the same default-discount field that validateDiscount reports for the current
     * settlement side and mode, or 0.0 when that field is null.
     */
    private double getUnitPrice(WeightedGroupRecord item) {
        double unitPrice =   0.0;
        if (distributor) {
            if (percentage) {
                if (item.getWeightF() != null) {
                    unitPrice = item.getWeightF();
                }
            } else {
                if (item.getScoreD() != null) {
                    unitPrice = item.getScoreD();
                }
            }
        } else {
            if (percentage) {
                if (item.getWeightC() != null) {
                    unitPrice = item.getWeightC();
                }
            } else {
                if (item.getScoreJ() != null) {
                    unitPrice = item.getScoreJ();
                }
            }
        }
        return unitPrice;
    }

    /**
     * Sets the discount on the product's existing order line and recalculates it. A product with
     * no line, or an empty order list, leaves the order unchanged and the callback is not called.
     */
    private void applyProductDiscount(ProductDTO product, double discount, TextView volume) {
        if (product == null || product.getId() == null) {
            return;
        }
        if (AppUtils.isNotEmpty(orderDetails)) {
            int index = -1;
            // Lines are matched with ProductDTO.equals, and only the first match is changed.
            for (int i = 0; i < orderDetails.size(); i++) {
                OrderDetailsBaseDTO dtl = orderDetails.get(i);
                if (product.equals(dtl.getProduct())) {
                    index = i;
                    break;
                }
            }
            OrderDetailsBaseDTO dto = new OrderDetailsBaseDTO();
            if (index != -1) { //edit existing object
                dto = orderDetails.get(index);
                dto.setDiscount(discount);
                OrderNotificationHelper.recalculateOrderLine(dto, distributor, hasOffer, percentage, tradeOffer, schemeApplied, applyDiscount, promoEnabled);
            }
            // Copies the recalculated total into totalAmounts for each line with this product id
            // and a positive quantity, so the row shows the discounted total.
            if(AppUtils.isNotEmpty(orderDetails)){
                for(OrderDetailsBaseDTO od: orderDetails){
                    if(AppUtils.isLongEqual(od.getProduct().getId(), product.getId())){
                        if(od.getQuantity()!=null && od.getQuantity()>0){
                            totalAmounts.put(product.getId(), od.getTotalAmount());
                        }
                    }
                }
            }
            Double val = null;
            if(this.totalAmounts!=null){
                val = totalAmounts.get(product.getId());
            }
            // Shows the stored total, or "0.0" when the product has none.
            volume.setText(val!=null?val.toString():"0.0");
            if (callback != null) {
                callback.onDetailsChanged(orderDetails);
            }
        }

    }

    /**
     * Stores the quantity text, given in the product's order quantity type, and passes it on to
     * updateOrderQuantity.
     */
    private void applyQuantity(WeightedGroupRecord item, String quantity, TextView volume) {
        // The fractional check runs only for whole-unit products, meaning wholeUnitsOnly is set or
        // the order quantity type is UNIT.
        if (wholeUnitsOnly || AppUtils.equalsIgnoreCase(
                ProductUtils.getOrderQuantityType(ProductMapper.toProductDTO(item), this.distributor, this.hasOffer),
                PackagingType.UNIT.getName())) {
            if (quantity != null) {
                // Warns when any digit after the decimal point is not zero: "2.50" shows the
                // toast, while "2.00" and "2" do not. The toast is only a warning, and the value
                // is still stored below.
                int index = quantity.indexOf(".");
                if (index != -1) {
                    for (int i = index + 1; i < quantity.length(); i++) {
                        char ch = quantity.charAt(i);
                        if (ch != '0') {
                            UiHelper.showLongToastRes(context,
                                    R.string.order_quantity_can_not_be_fractional);
                            break;
                        }
                    }
                }
            }
        }
        // Empty or unparseable text is stored as 1 because parseNumber returns 1 for it.
        quantities.put(item.getOwnerId(), parseNumber(quantity));
        updateOrderQuantity(ProductMapper.toProductDTO(item), parseNumber(quantity), volume);
    }

    /**
     * Makes the product's order line match the new quantity, refreshes totalAmounts for it, shows
     * the total in the given view and reports the list. Requires setTotalAmounts to have been
     * called.
     */
    private void updateOrderQuantity(ProductDTO product, double quantity, TextView totalAmount) {
        if (product == null || product.getId() == null) {
            return;
        }
        if (orderDetails == null) {
            orderDetails = new ArrayList<>();
        }

        // Finds the first line whose product equals this one; -1 means the product is not yet
        // ordered.
        int index = -1;
        for (int i = 0; i < orderDetails.size(); i++) {
            OrderDetailsBaseDTO dtl = orderDetails.get(i);
            if (product.equals(dtl.getProduct())) {
                index = i;
                break;
            }
        }

        OrderDetailsBaseDTO dto = new OrderDetailsBaseDTO();
        // A new line is created only for a positive quantity, starting from the product's default
        // discount; a zero or negative quantity for an unordered product changes nothing.
        if (index == -1) { //create a new object
            if (quantity > 0) {
                dto.setProduct(product);
                dto.setQuantity(quantity);
                dto.setDiscount(ProductUtils.getDiscount(product, distributor, hasOffer, percentage));
                dto = OrderNotificationHelper.recalculateOrderLine(dto, distributor, hasOffer, percentage, tradeOffer, schemeApplied, applyDiscount, promoEnabled);
                orderDetails.add(dto);
            }
        } else if (quantity <= 0) {
            orderDetails.remove(index);
        } else { //edit existing object
            dto = orderDetails.get(index);
            dto.setQuantity(quantity);
            // A quantity change keeps the line's discount; a line without one takes the product
            // default.
            Double currentDiscount = dto.getDiscount();
            if (currentDiscount == null) {
                dto.setDiscount(ProductUtils.getDiscount(product, distributor, hasOffer, percentage));
            }
            OrderNotificationHelper.recalculateOrderLine(dto, distributor, hasOffer, percentage, tradeOffer, schemeApplied, applyDiscount, promoEnabled);
        }
        // Keeps totalAmounts in step with the list: a matching line with positive quantity stores
        // its total, a zero quantity or missing line removes the entry, and an empty order list
        // clears every product's total.
        boolean added = false;
        if(AppUtils.isNotEmpty(orderDetails)){
            for(OrderDetailsBaseDTO od: orderDetails){
                if(AppUtils.isLongEqual(od.getProduct().getId(), product.getId())){
                    if(od.getQuantity()>0){
                        totalAmounts.put(product.getId(), od.getTotalAmount());
                    }else{
                        totalAmounts.remove(product.getId());
                    }
                    added = true;
                }
            }
            if(!added){
                totalAmounts.remove(product.getId());
            }
        }else{
            totalAmounts.clear();
        }
        Double val = null;
        if(this.totalAmounts!=null){
            val = totalAmounts.get(product.getId());
        }
        // Shows the product's total, or "0.0" once its line is gone.
        totalAmount.setText(val!=null?String.valueOf(val):"0.0");
        if (callback != null) {
            callback.onDetailsChanged(orderDetails);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final CartViewHolder holder, int position) {
        final WeightedGroupRecord item = items.get(position);
        holder.binding.setSelectedItem(item);
        // Keeps the holder out of the recycled pool, so its views, which carry item-specific
        // listeners, are not reused for another position.
        holder.setIsRecyclable(false);
        // Applies the bound item to the views now, before the code below sets some of the same
        // views directly.
        holder.binding.executePendingBindings();
        // The discount and quantity watchers act only when their field's tag is non-null; these
        // tags make sure they do.
        holder.binding.nameInput.setTag(position);
        // The layout receives the settlement side as its editable flag.
        holder.binding.setEditable(distributor);
        holder.binding.emailInput.setTag(item);
        holder.binding.codeInput.setTag(item);
        holder.binding.addressInput.setTag(item);
        holder.binding.phoneInput.setTag(position);
        // The layout receives showUnits as its visibility flag.
        holder.binding.setVisible(showUnits);

        // A point-campaign row is highlighted and made clickable only when the user holds the
        // campaign-view permission for the current settlement side; without it, the row is left as
        // it is.
        boolean pointCampaign = AppUtils.isTrue(
                item.getFlagD());
        if (pointCampaign) {
            boolean hasPermission = false;
            if (this.distributor) {
                hasPermission = PermissionUtils.hasPermission(this.context, ActionPermission.VIEW_DISTRIBUTOR_CAMPAIGN);
            } else {
                hasPermission = PermissionUtils.hasPermission(this.context, ActionPermission.VIEW_CUSTOMER_CAMPAIGN);
            }
            if (hasPermission) {
                Drawable background = this.context.getResources().getDrawable(R.drawable.color_cornered_background);
                holder.binding.fragmentContainer.setBackground(background);
                holder.binding.titleText.setVisibility(View.VISIBLE);
                // The click passes the item's owner id to clickListener through onItemClicked.
                holder.binding.fragmentContainer.setOnClickListener((crntView) -> {
                    onItemViewClick(item, crntView);
                });
            }
        } else {
            holder.binding.fragmentContainer.setBackground(null);
            holder.binding.titleText.setVisibility(View.GONE);
        }

        // This starts as the default discount for the current settlement and discount mode; an
        // existing order line's discount replaces it. Every bind sets the row's stored discount to
        // the result.
        double unitPrice = getUnitPrice(item);
        ProductDTO boundProduct = ProductMapper.toProductDTO(item);
        if (orderDetails != null) {
            // If the order has more than one line for the product with a discount, the last one
            // wins.
            for (OrderDetailsBaseDTO od : orderDetails) {
                Double lineDiscount = od.getDiscount();
                if (lineDiscount != null && boundProduct.equals(od.getProduct())) {
                    unitPrice = lineDiscount;
                }
            }
        }
        this.discounts.put(item.getOwnerId(), unitPrice);
        // The sign next to the discount shows percentage or currency according to the discount
        // mode.
        holder.binding.codeLabel.setText(percentage ?  R.string.cart_percentage_sign :  R.string.cart_taka_sing);
        // The price label uses OffsetB for a distributor and OffsetF otherwise.
        String priceText = "Tk " + (distributor ? item.getOffsetB() : item.getOffsetF());
        holder.binding.setText(priceText);

        String url = ProductUtils.getFirstImageUrl(item);
        // Loads the product's first image with 4-pixel rounded corners. It shows a placeholder
        // while loading and an error icon if loading fails.
        Picasso.get()
                .load(AppUtils.normalizeText(url))
                .placeholder(R.drawable.ic_product_order)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new jp.wasabeef.picasso.transformations.RoundedCornersTransformation(4, 0, jp.wasabeef.picasso.transformations.RoundedCornersTransformation.CornerType.ALL))
                .into(holder.binding.arrowIcon);

        Double quantityValue = null;
        if (quantities != null) {
            quantityValue = this.quantities.get(item.getOwnerId());
        }
        // The quantity field shows the stored quantity as a whole number, or "0" when none is
        // stored.
        if (quantityValue != null) {
            holder.binding.phoneInput.setText(UiHelper.formatDoubleAsInt(this.context, quantityValue));
        }else{
            holder.binding.phoneInput.setText("0");
        }
        // Shows the stored line total, or "0.00" when there is none; nothing is set if
        // totalAmounts was never given.
        if(this.totalAmounts!=null){
            Double totalAmount = totalAmounts.get(item.getOwnerId());
            if(totalAmount!=null) {
                holder.binding.statusText.setText(totalAmount.toString());
            }else{
                holder.binding.statusText.setText("0.00");
            }
        }

        // Custom prices override discounts for the same owner id. For example, discounts {7: 5.0}
        // and customPrices {7: 3.0} make row 7 show 3.0. setCustomPrices must have been called,
        // because isEmpty is called without a null check.
        this.displayPrices = new HashMap<>(this.discounts);
        if(!this.customPrices.isEmpty()){
            this.displayPrices.putAll(this.customPrices);
        }
        Double displayPriceValue = displayPrices.get(item.getOwnerId());
        if (displayPriceValue != null) {
            holder.binding.nameInput.setText(displayPriceValue.toString());
        }
        // The discount field accepts decimal numbers.
        holder.binding.nameInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if(this.showUnits) {
            String orderQtyType;
            // The order quantity type, which decides which of the three linked fields is stored as
            // the quantity, comes from TextB for a distributor and TextF otherwise.
            if (this.distributor) {
                orderQtyType = item.getTextB();
            } else {
                orderQtyType = item.getTextF();
            }
            // Each label is the packaging type's display name, followed by the item's own unit
            // text in parentheses when that text is present.
            String volumeTypeName = PackagingType.VOLUME.getDisplayName();
            if (AppUtils.hasNonEmptyText(item.getTextA())) {
                volumeTypeName += " (" + item.getTextA() + ")";
            }
            String unitTypeName = PackagingType.UNIT.getDisplayName();
            if (AppUtils.hasNonEmptyText(item.getTextI())) {
                unitTypeName += " (" + item.getTextI() + ")";
            }
            String packTypeName = PackagingType.PACK.getDisplayName();
            if (AppUtils.hasNonEmptyText(item.getTextH())) {
                packTypeName += " (" + item.getTextH() + ")";
            }
            holder.binding.countText.setText(unitTypeName);
            holder.binding.amountText.setText(volumeTypeName);
            holder.binding.emailLabel.setText(packTypeName);
            holder.binding.emailInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.binding.codeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.binding.addressInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            final TextHolder textHolder = new TextHolder();


            if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.UNIT.getName())) {
                textHolder.setText(holder.binding.emailInput.getText().toString());
            } else if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.PACK.getName())) {
                textHolder.setText(holder.binding.codeInput.getText().toString());
            } else if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.VOLUME.getName())) {
                textHolder.setText(holder.binding.codeInput.getText().toString());
            }


            // Shows the stored quantity in the field matching the order quantity type and fills
            // the other two by conversion, where OffsetA converts units to packs and ScoreA
            // converts units to volume.
            Double orderQuantity = quantities != null ? quantities.get(item.getOwnerId()) : null;
            // With OffsetA 12 and ScoreA 0.5, a stored 24 units shows 2 packs (24 / 12) and a
            // volume of 12.0 (24 * 0.5).
            if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.UNIT.getName())) {
                if (orderQuantity != null) {
                    holder.binding.emailInput.setText(orderQuantity.toString());
                    setPriceTexts(
                            null,
                            holder.binding.codeInput,
                            holder.binding.addressInput,
                            orderQuantity,
                            orderQuantity / item.getOffsetA(),
                            orderQuantity * item.getScoreA());
                }
            } else if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.PACK.getName())) {
                if (orderQuantity != null) {
                    holder.binding.codeInput.setText(orderQuantity.toString());
                    setPriceTexts(
                            holder.binding.emailInput,
                            null,
                            holder.binding.addressInput,
                            orderQuantity * item.getOffsetA(),
                            orderQuantity,
                            orderQuantity * item.getOffsetA() * item.getScoreA());
                }
            } else if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.VOLUME.getName())) {
                if (orderQuantity != null) {
                    holder.binding.addressInput.setText(orderQuantity.toString());
                    setPriceTexts(
                            holder.binding.emailInput,
                            holder.binding.codeInput,
                            null,
                            orderQuantity / item.getScoreA(),
                            orderQuantity / (item.getScoreA() * item.getOffsetA()),
                            orderQuantity);
                }
            }


            // Each bind resets the shared flag so a guard left set cannot block these watchers.
            updating = false;
            // Editing the unit field converts the unit value into the pack and volume fields, then
            // stores the field that matches the order quantity type. For example, typing 24 for a
            // PACK product with OffsetA 12 stores the pack field's 2.
            holder.binding.emailInput.addTextChangedListener(
                    new TextWatcher() {

                        @Override
                        public void beforeTextChanged(
                                CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence s, int start, int before, int count) {
                            // The writes below fire the other two fields' watchers, and this flag
                            // makes them return without acting.
                            if (updating) {
                                return;
                            }
                            updating = true;
                            String priceWithUnitType = s.toString();
                            double doubleValue = parseNumber(priceWithUnitType);
                            setPriceTexts(
                                    null,
                                    holder.binding.codeInput,
                                    holder.binding.addressInput,
                                    doubleValue,
                                    doubleValue / item.getOffsetA(),
                                    doubleValue * item.getScoreA());

                            // The quantity is always taken from the field of the order quantity
                            // type, so quantities stay in that type whichever field was edited.
                            if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.VOLUME.getName())) {
                                applyQuantity(item, holder.binding.addressInput.getText().toString(), holder.binding.statusText);
                            } else if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.UNIT.getName())) {
                                applyQuantity(item, s.toString(), holder.binding.statusText);
                            } else if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.PACK.getName())) {
                                applyQuantity(item, holder.binding.codeInput.getText().toString(), holder.binding.statusText);
                            }
                            updating = false;
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
            // Editing the pack field fills units as packs * OffsetA and volume as packs * OffsetA
            // * ScoreA, then stores the field of the order quantity type.
            holder.binding.codeInput.addTextChangedListener(
                    new TextWatcher() {

                        @Override
                        public void beforeTextChanged(
                                CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence s, int start, int before, int count) {
                            if (updating) {
                                return;
                            }
                            updating = true;
                            String priceWithUnitType = s.toString();
                            double doubleValue = parseNumber(priceWithUnitType);
                            setPriceTexts(
                                    holder.binding.emailInput,
                                    null,
                                    holder.binding.addressInput,
                                    doubleValue * item.getOffsetA(),
                                    doubleValue,
                                    doubleValue * item.getOffsetA() * item.getScoreA());

                            if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.VOLUME.getName())) {
                                applyQuantity(item, holder.binding.addressInput.getText().toString(), holder.binding.statusText);
                            } else if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.UNIT.getName())) {
                                applyQuantity(item, holder.binding.emailInput.getText().toString(), holder.binding.statusText);
                            } else if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.PACK.getName())) {
                                applyQuantity(item, s.toString(), holder.binding.statusText);
                            }
                            updating = false;
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
            // Editing the volume field fills units as volume / ScoreA and packs as volume /
            // (ScoreA * OffsetA), then stores the field of the order quantity type.
            holder.binding.addressInput.addTextChangedListener(
                    new TextWatcher() {

                        @Override
                        public void beforeTextChanged(
                                CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence s, int start, int before, int count) {
                            if (updating) {
                                return;
                            }
                            updating = true;
                            String priceWithUnitType = s.toString();
                            double doubleValue = parseNumber(priceWithUnitType);
                            setPriceTexts(
                                    holder.binding.emailInput,
                                    holder.binding.codeInput,
                                    null,
                                    doubleValue / item.getScoreA(),
                                    doubleValue / (item.getScoreA()*item.getOffsetA()),
                                    doubleValue);

                            if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.VOLUME.getName())) {
                                applyQuantity(item, s.toString(), holder.binding.statusText);
                            } else if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.UNIT.getName())) {
                                applyQuantity(item, holder.binding.emailInput.getText().toString(), holder.binding.statusText);
                            } else if (AppUtils.equalsIgnoreCase(orderQtyType, PackagingType.PACK.getName())) {
                                applyQuantity(item, holder.binding.codeInput.getText().toString(), holder.binding.statusText);
                            }
                            updating = false;
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
        }

        // Gaining focus empties the discount field for fresh input. Leaving it empty restores the
        // display price, so an abandoned edit does not change the discount.
        holder.binding.nameInput.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        EditText editText = holder.binding.nameInput;
                        // Clearing the field does not change the discount, because the watcher
                        // below ignores empty text.
                        if (hasFocus) {
                            editText.setText("");
                        } else {
                            String text = editText.getText().toString();
                            if (text.isEmpty()) {
                                Double priceVal = displayPrices.get(item.getOwnerId());
                                if (priceVal != null) {
                                    holder.binding.nameInput.setText(priceVal.toString());
                                }
                            }
                        }
                    }
                });
        // Every non-empty change validates the discount and applies it immediately. An
        // out-of-range value shows an error but is still stored in discounts and set on the order
        // line.
        holder.binding.nameInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(
                            CharSequence s, int start, int before, int count) {
                        if (!TextUtils.isEmpty(s)) {
                            if(holder.binding.nameInput.getTag()!=null) {
                                double discount =
                                        validateDiscount(holder.binding.nameInput, s.toString(), item);
                                discounts.put(item.getOwnerId(), discount);
                                applyProductDiscount(
                                        ProductMapper.toProductDTO(item), discount, holder.binding.statusText);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


        updating = false;

        // Gaining focus empties the quantity field. Leaving it empty writes "0", which fires the
        // quantity watcher with 0, so updateOrderQuantity removes the product's order line.
        holder.binding.phoneInput.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        EditText editText = holder.binding.phoneInput;
                        if (hasFocus) {
                            editText.setText("");
                        } else {
                            String text = editText.getText().toString();
                            if (text.isEmpty()) {
                                holder.binding.phoneInput.setText("0");
                            }
                        }
                    }
                });
        ProductDTO product = ProductMapper.toProductDTO(item);
        String oqt = ProductUtils.getOrderQuantityType(product, this.distributor, this.hasOffer);
        // Whole-unit products accept digits only; other products also accept a decimal point.
        if (AppUtils.isTrue(wholeUnitsOnly || AppUtils.equalsIgnoreCase(oqt, PackagingType.UNIT.getName()))) {
            holder.binding.phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            holder.binding.phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        updating = false;
        // Stores a typed quantity and updates the order line at once. It shares the updating flag
        // with the unit-field watchers, so their programmatic writes are not handled twice.
        holder.binding.phoneInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(
                            CharSequence s, int start, int before, int count) {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                if(holder.binding.phoneInput.getTag()!=null) {
                                    if (updating) {
                                        return;
                                    }
                                    updating = true;
                                    String quantityStr = s.toString();
                                    // Parsed directly rather than through parseNumber, so text
                                    // such as "." throws and is caught below instead of becoming
                                    // 1.
                                    double quantity = Double.parseDouble(quantityStr);
                                    quantities.put(item.getOwnerId(), quantity);
                                    // Keeps the cursor at the end of the typed number.
                                    holder.binding.phoneInput.setSelection(holder.binding.phoneInput.getText().length());
                                    updateOrderQuantity(ProductMapper.toProductDTO(item), quantity, holder.binding.statusText);
                                    updating = false;
                                }
                            }
                        } catch (Exception e) {
                            // The flag is cleared here too, because an exception thrown after it
                            // was set would otherwise block every later edit in any row.
                            e.printStackTrace();
                            updating = false;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates the cart item layout through data binding, so the holder can reach the row's
        // views as binding fields.
        CustomerFormBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()) , R.layout.cart_product_item, parent, false);
        return new CartViewHolder(binding);
    }

    /**
     * Holds the row's data binding, which onBindViewHolder uses to reach every field.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {
        CustomerFormBinding binding;

        public CartViewHolder(CustomerFormBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Searches the full filteredItems list and replaces the shown items with the matches.
     */
    public class CartFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence filterStr) {
            FilterResults results = new FilterResults();
            if (filterStr == null || filterStr.length() == 0) {
                results.values = filteredItems;
                results.count = filteredItems.size();
            } else {
                String tempStr = filterStr.toString();
                List<WeightedGroupRecord> items = new ArrayList<>();
                // Keeps the list order of filteredItems; a query of "tea" keeps every item whose
                // name label or title contains it in any letter case.
                for (WeightedGroupRecord model : filteredItems) {
                    if (matches(model, tempStr)) {
                        items.add(model);
                    }
                }
                results.values = items;
                results.count = items.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence filterStr, FilterResults results) {
            List<WeightedGroupRecord> filteredList = (List<WeightedGroupRecord>) results.values;
            updateItems(filteredList);
        }

        /**
         * Null models never match; the name label is checked first, then the title text.
         */
        private boolean matches(WeightedGroupRecord model, String filterStr) {
            if (model == null) return false;
            if (AppUtils.containsIgnoreCase(model.getNameLabel(), filterStr)) return true;
            if (AppUtils.containsIgnoreCase(model.getTitleText(), filterStr)) return true;
            return false;
        }
    }

    /**
     * Returns the same filter instance each time.
     */
    @Override
    public Filter getFilter() {
        if (cachedFilter == null) {
            cachedFilter = new CartFilter();
        }
        return cachedFilter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Must be called before the first bind; a null argument becomes an empty map.
     */
    public void setCustomPrices(HashMap<Long,Double> customPrices) {
        this.customPrices = customPrices;
        if(this.customPrices==null){
            this.customPrices = new HashMap<>();
        }
    }

    /**
     * The full list and the shown list become the same list object, and every row is redrawn.
     */
    public void setFilteredItems(List<WeightedGroupRecord> filteredItems) {
        this.filteredItems = filteredItems;
        if(this.filteredItems==null){
            this.filteredItems = new ArrayList<>();
        }
        this.updateItems(filteredItems);
    }

    /**
     * The adapter then edits this caller's list directly; null becomes an empty list.
     */
    public void setOrderDetails(List<OrderDetailsBaseDTO> orderList) {
        this.orderDetails = orderList;
        if(this.orderDetails==null){
            this.orderDetails = new ArrayList<>();
        }
    }

    /**
     * The adapter writes typed quantities into the caller's map, keyed by owner id; null becomes
     * an empty map.
     */
    public void setQuantities(HashMap<Long, Double> quantities){
        this.quantities = quantities;
        if(this.quantities==null){
            this.quantities = new HashMap<>();
        }
    }

    /**
     * The adapter writes and removes line totals in the caller's map, keyed by product id; null
     * becomes an empty map.
     */
    public void setTotalAmounts(HashMap<Long, Double> totalAmounts) {
        this.totalAmounts = totalAmounts;
        if(this.totalAmounts==null){
            this.totalAmounts = new HashMap<>();
        }
    }

    class TextHolder {

        private String text;

        public void setText(String text) {
            this.text = text;
        }

    }



}
