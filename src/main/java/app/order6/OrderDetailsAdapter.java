/*
 * Binds a list of order lines to RecyclerView rows, where each row shows the product's price, unit
 * label and line total, and lets the user edit the ordered quantity or delete the line. A typed
 * quantity goes from a text watcher into updateQuantity or applyQuantity. Either one stores the
 * quantity on the item, recalculates the line through OrderNotificationHelper and passes the
 * result and its position to the quantity listener. When showMeasurements is set, three more
 * fields show the same amount as units, packs and volume, converted with the product's pack size
 * and unit volume, and editing any one of them rewrites the other two. One isUpdatingText flag,
 * shared by every watcher in every row, stops those rewrites from firing the watchers again.
 * Deleting goes from the row's image, through a yes/no dialog, to removeItem, which reports the
 * shortened list to the items listener.
 */
package app.order6;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.robiSfa.R;

import app.support.OrderNotificationHelper;
import app.support.PermissionUtils;
import app.support.ProductUtils;

import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.OrderDetailsQuantityListener;
import app.offer.OrderDetailsSubmitListener;

import app.permission.PackagingType;
import permission.ActionPermission;

import app.util2.AppUtils;
import app.util2.UiHelper;

import app.binding.OrderDetailsBinding4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.DetailsViewHolder> {

    /**
     * Holds the data binding of one row so that onBindViewHolder can reach every view in it; the
     * binding's root view becomes the holder's item view.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {

        public OrderDetailsBinding4 binding;

        public DetailsViewHolder(OrderDetailsBinding4 b) {
            super(b.getRoot());
            binding = b;
        }
    }

    /**
     * Backing list. setItems stores the caller's list object here, so removeItem also shortens the
     * caller's list. It is never null, because refreshItems swaps null for an empty list.
     */
    private List<OrderDetailsBaseDTO> items = new ArrayList<>();
    private HashMap<Integer, Double> quantityByPosition = new HashMap<Integer, Double>();
    private HashMap<Integer, Double> amountByPosition = new HashMap<Integer, Double>();
    private Context context;
    private List<OrderDetailsBaseDTO> pendingItems = new ArrayList<>();
    private OnIdSelectedListener deleteListener;
    private OrderDetailsSubmitListener itemsChangedListener;
    private OrderDetailsQuantityListener quantityChangedListener;
    private boolean isDistributor;
    private boolean hasDiscount;
    /**
     * Starts false and is not a constructor parameter. It picks which product quantity type and
     * measurement unit apply to a row.
     */
    private boolean isDealerOrder = false;
    private boolean hasVat;
    private boolean hasSpecialOffer;
    private boolean hasAdditionalCharge;
    private boolean isIntegerOnly;
    private boolean hasTaxExemption;
    private boolean showMeasurements;
    private OrderDetailsChangeListener adapterListener;
    /**
     * Re-entrancy guard shared by all watchers of all rows. Each watcher sets it before it calls
     * setText on fields that have watchers of their own. Those watchers then see it and return at
     * once.
     */
    private boolean isUpdatingText = false;

    public OrderDetailsAdapter(
            Context context,
            OrderDetailsSubmitListener itemsChangedListener, OrderDetailsQuantityListener quantityChangedListener,
            OrderDetailsChangeListener listener, boolean isDistributor, boolean hasDiscount, boolean hasVat, boolean hasSpecialOffer,
            boolean hasAdditionalCharge, boolean isIntegerOnly, boolean hasTaxExemption, boolean showMeasurements,
            OnIdSelectedListener deleteListener
    ) {
        this.context = context;
        this.itemsChangedListener = itemsChangedListener;
        this.quantityChangedListener = quantityChangedListener;
        this.isDistributor = isDistributor;
        this.hasAdditionalCharge = hasAdditionalCharge;
        this.hasVat = hasVat;
        this.hasSpecialOffer = hasSpecialOffer;
        this.hasDiscount = hasDiscount;
        this.isIntegerOnly = isIntegerOnly;
        this.hasTaxExemption = hasTaxExemption;
        this.showMeasurements = showMeasurements;
        this.adapterListener = listener;
        this.deleteListener = deleteListener;
    }


    /**
     * Replaces the data and redraws every row. A null list becomes empty so that getItemCount can
     * call size safely.
     */
    private void refreshItems(List<OrderDetailsBaseDTO> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        OrderDetailsBinding4 b = DataBindingUtil.inflate(inflater, R.layout.order_details_item, parent, false);
        return new DetailsViewHolder(b);
    }

    @Override
    public void onBindViewHolder(final DetailsViewHolder holder, final int position) {

        final OrderDetailsBaseDTO item = this.items.get(position);
        // Keeps this holder from being reused for other positions. The watchers added below
        // capture this item and position and are never removed.
        holder.setIsRecyclable(false);
        holder.binding.setDetails(item);
        holder.binding.executePendingBindings();
        // The tag is only a marker: each watcher returns early while its field's tag is null.
        holder.binding.priceInput.setTag(position);
        holder.binding.discountInput.setTag(position);
        holder.binding.quantityInput.setTag(position);
        holder.binding.remarkInput.setTag(position);
        // Hides the separator on the last row only. Nothing in the shown code sets it back to
        // visible.
        if (position == getItemCount() - 1 || getItemCount() == 1) {
            holder.binding.divider.setVisibility(View.GONE);

        }
        // Distributors see the trade price and everyone else the retailer price, for example "Tk
        // 120.0".
        String tradePrice = "Tk " + (isDistributor ? item.getProduct().getTradePrice() : item.getProduct().getRetailerPrice());
        holder.binding.totalText.setText(tradePrice);
        // A row is highlighted only when the product is flagged with an offer and the user holds
        // the campaign view permission that matches the distributor or customer mode.
        boolean hasOffer = AppUtils.isTrue(item.getProduct().isHasOffer())
                && (isDistributor ? PermissionUtils.hasPermission(context, ActionPermission.VIEW_DISTRIBUTOR_CAMPAIGN)
                : PermissionUtils.hasPermission(context, ActionPermission.VIEW_CUSTOMER_CAMPAIGN));
        if (hasOffer) {
            holder.binding.getRoot().setBackground(context.getResources().getDrawable(R.drawable.color_cornered_background));
        }
        holder.binding.setEditable(showMeasurements);
        // Starts with the stored total amount. Later edits overwrite it: updateQuantity writes the
        // total amount and applyQuantity writes the subtotal.
        holder.binding.labelText.setText(UiHelper.formatDoubleText(context, item.getTotalAmount()));
        holder.binding.titleText.setText(UiHelper.orEmpty(context,
                ProductUtils.getMeasurementUnit(item.getProduct(), isDistributor, isDealerOrder)));
        holder.binding.imageView.setOnClickListener(
                (v) -> onDeleteClicked(position, v));
        isUpdatingText = false;

        // Whole numbers only, when integer mode is on or the product's order quantity type is UNIT
        // (case is ignored). Otherwise decimals are allowed too.
        boolean showOnlyEditableText = isIntegerOnly ||
                AppUtils.equalsIgnoreCase(ProductUtils.getOrderQuantityType(item.getProduct(), isDistributor, isDealerOrder), PackagingType.UNIT.getName());
        if (showOnlyEditableText) {
            holder.binding.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            holder.binding.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        holder.binding.priceInput.addTextChangedListener(
                new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    // Empty text is ignored, so clearing the field leaves the item's quantity
                    // unchanged. Text that fails to parse, such as a lone ".", lands in the catch,
                    // which clears the flag.
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (TextUtils.isEmpty(s) || holder.binding.priceInput.getTag() == null) { return; }
                            if (isUpdatingText) { return; }
                            // Set before updateQuantity because it may call setText on this same
                            // field, which would otherwise call this watcher again.
                            isUpdatingText = true;
                            double quantity = Double.parseDouble(s.toString());
                            updateQuantity(item, quantity, holder.binding.labelText,
                                    holder.binding.priceInput, position);
                            // Moves the cursor to the end, because updateQuantity may have
                            // replaced the text while the user was typing.
                            holder.binding.priceInput.setSelection(holder.binding.priceInput.getText().length());
                            isUpdatingText = false;
                        } catch (Exception ex) {
                            isUpdatingText = false;
                            ex.printStackTrace();
                        }
                    }
                });
        // Adds the three linked fields. discountInput holds units, quantityInput holds packs and
        // remarkInput holds volume.
        if (showMeasurements && item.getProduct() != null) {
            // The packaging the quantity is ordered in depends on the order and customer kind
            String orderQuantityType;
            // Dealer orders use the dealer type for distributors. Other orders use the distributor
            // type. All other cases use the retailer type.
            if (isDealerOrder) {
                if (isDistributor) {
                    orderQuantityType = item.getProduct().getDealerOrderQuantityType();
                } else {
                    orderQuantityType = item.getProduct().getRetailerOrderQuantity();
                }
            } else if (isDistributor) {
                orderQuantityType = item.getProduct().getDistributorOrderQuantity();
            } else {
                orderQuantityType = item.getProduct().getRetailerOrderQuantity();
            }
            // Each label is the packaging's display name, followed by the product's unit in
            // parentheses when that unit has text.
            String volumeText = PackagingType.VOLUME.getDisplayName();
            if (AppUtils.hasNonEmptyText(item.getProduct().getMeasurementUnit())) {
                volumeText += " (" + item.getProduct().getMeasurementUnit() + ")";
            }
            String unitText = PackagingType.UNIT.getDisplayName();
            if (AppUtils.hasNonEmptyText(item.getProduct().getMeasurementUnitForUnit())) {
                unitText += " (" + item.getProduct().getMeasurementUnitForUnit() + ")";
            }
            String packText = PackagingType.PACK.getDisplayName();
            if (AppUtils.hasNonEmptyText(item.getProduct().getMeasurementUnitForPack())) {
                packText += " (" + item.getProduct().getMeasurementUnitForPack() + ")";
            }
            holder.binding.dateText.setText(unitText);
            holder.binding.dividerText.setText(volumeText);
            holder.binding.subtitleText.setText(packText);
            // All three fields accept decimals. A fractional unit count is rejected later, in
            // applyQuantity, not by the keyboard.
            holder.binding.discountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.binding.quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.binding.remarkInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The field that matches the order type shows the stored quantity, and the other two
            // are derived from it. With pack size 6 and unit volume 0.5, a UNIT quantity of 12
            // gives 2 packs and a volume of 6. A PACK quantity of 2 gives 12 units and a volume of
            // 6.
            if (AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.UNIT.getName())) {
                holder.binding.discountInput.setText(UiHelper.formatDoubleAsInt(context, item.getQuantity()));
                setQuantityTexts(null, holder.binding.quantityInput, holder.binding.remarkInput,
                        item.getQuantity(), item.getQuantity() / item.getProduct().getPackSize(),
                        item.getQuantity() * item.getProduct().getUnitVolume());
            } else if (AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.PACK.getName())) {
                holder.binding.quantityInput.setText(UiHelper.formatDoubleText(context, item.getQuantity()));
                setQuantityTexts(holder.binding.discountInput, null, holder.binding.remarkInput,
                        item.getQuantity() * item.getProduct().getPackSize(), item.getQuantity(),
                        item.getQuantity() * item.getProduct().getPackSize() * item.getProduct().getUnitVolume());
            } else {
                holder.binding.remarkInput.setText(UiHelper.formatDoubleText(context, item.getQuantity()));
                setQuantityTexts(holder.binding.discountInput, holder.binding.quantityInput, null,
                        item.getQuantity() / item.getProduct().getUnitVolume(),
                        item.getQuantity() / (item.getProduct().getUnitVolume() * item.getProduct().getPackSize()),
                        item.getQuantity());
            }
            // Cleared again after the initial setText calls, so that the watchers added next
            // respond to the user.
            isUpdatingText = false;
            holder.binding.discountInput.addTextChangedListener(
                    new TextWatcher() {
                        public void afterTextChanged(Editable s) {
                        }

                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        // A unit count is turned into packs by dividing by pack size, and into
                        // volume by multiplying by unit volume. With pack size 6, unit volume 0.5
                        // and a PACK order, typing 12 shows 2 packs and a volume of 6, and stores
                        // 2 on the item.
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (holder.binding.discountInput.getTag() == null) return;
                            if (isUpdatingText) { return; }
                            isUpdatingText = true;
                            // Empty or unparsable text counts as 1 here, not 0.
                            double quantity = parseDoubleOrDefault(s.toString());
                            setQuantityTexts(null, holder.binding.quantityInput, holder.binding.remarkInput,
                                    quantity, quantity / item.getProduct().getPackSize(),
                                    quantity * item.getProduct().getUnitVolume());
                            if (AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.UNIT.getName())) {
                                applyQuantity(item, quantity, holder.binding.labelText, position);
                            } else if (AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.PACK.getName())) {
                                applyQuantity(item, quantity / item.getProduct().getPackSize(), holder.binding.labelText, position);
                            } else if (AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.VOLUME.getName())) {
                                applyQuantity(item, quantity * item.getProduct().getUnitVolume(), holder.binding.labelText, position);
                            }
                            isUpdatingText = false;
                        }
                    });
            holder.binding.quantityInput.addTextChangedListener(
                    new TextWatcher() {
                        public void afterTextChanged(Editable s) {
                        }

                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        // A pack count times pack size gives units, and also times unit volume
                        // gives volume. With pack size 6 and unit volume 0.5, typing 3 shows 18
                        // units and a volume of 9.
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (holder.binding.quantityInput.getTag() == null) return;
                            if (isUpdatingText) { return; }
                            isUpdatingText = true;
                            double quantity = parseDoubleOrDefault(s.toString());
                            setQuantityTexts(holder.binding.discountInput, null, holder.binding.remarkInput,
                                    quantity * item.getProduct().getPackSize(), quantity,
                                    quantity * item.getProduct().getPackSize() * item.getProduct().getUnitVolume());
                            if (AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.PACK.getName())) {
                                applyQuantity(item, quantity, holder.binding.labelText, position);
                            } else if (AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.UNIT.getName())) {
                                applyQuantity(item, quantity * item.getProduct().getPackSize(), holder.binding.labelText, position);
                            } else if (AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.VOLUME.getName())) {
                                applyQuantity(item, quantity * item.getProduct().getPackSize() * item.getProduct().getUnitVolume(),
                                        holder.binding.labelText, position);
                            }
                            isUpdatingText = false;
                        }
                    });
            holder.binding.remarkInput.addTextChangedListener(
                    new TextWatcher() {
                        public void afterTextChanged(Editable s) {
                        }

                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        // A volume divided by unit volume gives units, and also divided by pack
                        // size gives packs. With pack size 6 and unit volume 0.5, typing 3 shows 6
                        // units and 1 pack, and stores 6 on a UNIT order.
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (holder.binding.remarkInput.getTag() == null) return;
                            if (isUpdatingText) { return; }
                            isUpdatingText = true;
                            double quantity = parseDoubleOrDefault(s.toString());
                            setQuantityTexts(holder.binding.discountInput, holder.binding.quantityInput, null,
                                    quantity / item.getProduct().getUnitVolume(),
                                    quantity / (item.getProduct().getUnitVolume() * item.getProduct().getPackSize()),
                                    quantity);
                            if (AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.VOLUME.getName())) {
                                applyQuantity(item, quantity, holder.binding.labelText, position);
                            } else if (AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.UNIT.getName())) {
                                applyQuantity(item, quantity / item.getProduct().getUnitVolume(), holder.binding.labelText, position);
                            } else if (AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.PACK.getName())) {
                                applyQuantity(item, quantity / (item.getProduct().getUnitVolume() * item.getProduct().getPackSize()),
                                        holder.binding.labelText, position);
                            }
                            isUpdatingText = false;
                        }
                    });
        }
    }

    /**
     * Returns 1.0 for null, blank or unparsable text, and prints the parse error instead of
     * throwing it.
     */
    private double parseDoubleOrDefault(String value) {
        double result = 1.0d;
        try {
            if (value != null && value.trim().length() > 0) {
                result = Double.parseDouble(value);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return result;
    }

    /**
     * Path for the plain quantity field. It does nothing for a null item. Otherwise it stores the
     * quantity, recalculates the line, writes the recalculated total amount to the label and
     * notifies the listener with that line and its row position.
     */
    private void updateQuantity(OrderDetailsBaseDTO item, Double quantity, TextView totalAmountText, final EditText quantityText, int position) {
        if (item == null) {
            return;
        }
        item.setQuantity(quantity);
        boolean integerOnly = isIntegerOnly || AppUtils.equalsIgnoreCase(
                ProductUtils.getOrderQuantityType(item.getProduct(), isDistributor, isDealerOrder), PackagingType.UNIT.getName());
        // In whole-number mode the field is rewritten as an integer. Its own watcher fires again,
        // but returns because isUpdatingText is already true.
        if (integerOnly) {
            quantityText.setText(UiHelper.formatDoubleAsInt(this.context, quantity));
        }
        OrderDetailsBaseDTO orderDetailsBaseDTO = OrderNotificationHelper.recalculateOrderLine(item, isDistributor, isDealerOrder, hasDiscount, hasVat, hasSpecialOffer, hasTaxExemption, hasAdditionalCharge);
        totalAmountText.setText(String.valueOf(orderDetailsBaseDTO.getTotalAmount()));
        if (integerOnly) {
            quantityText.setText(UiHelper.formatDoubleAsInt(this.context, quantity));
        }
        if (quantityChangedListener != null) {
            quantityChangedListener.onQuantityChanged(orderDetailsBaseDTO, position);
        }
    }

    /**
     * Asks for confirmation with the product name put into the warning message. Only the yes
     * button has an action; it removes the line.
     */
    private void confirmDelete(int position) {
        UiHelper.showYesNoMessageDialog(context, R.string.dialog_title_warning,
                String.format(context.getString(R.string.order_add_product_delete_message),
                        items.get(position).getProduct().getName()),
                (dialog, which) -> removeItem(position, dialog, which), null);
    }

    /**
     * Path for the linked measurement fields. It receives the quantity already converted to the
     * order's packaging type. Unlike updateQuantity, it shows the subtotal rather than the total
     * amount.
     */
    private void applyQuantity(OrderDetailsBaseDTO orderDetailsBaseDTO, double quantity, TextView labelText, int position) {
        boolean showMessage = (isIntegerOnly || AppUtils.equalsIgnoreCase(
                ProductUtils.getOrderQuantityType(orderDetailsBaseDTO.getProduct(), isDistributor, isDealerOrder),
                PackagingType.UNIT.getName()));
        if (showMessage) {
            // Finds fractions through the decimal string. 2.5 becomes "2.5", and its fraction part
            // "5" holds a non-zero digit, so a toast is shown and the item is left unchanged. 3.0
            // leaves "0" and is accepted.
            String val = Double.toString(quantity);
            int pos = val.indexOf(".");
            if (pos >= 0) {
                val = val.substring(pos + 1);
                if (val.matches(".*[1-9].*")) {
                    UiHelper.showLongToastRes(context, R.string.order_quantity_can_not_be_fractional);
                    return;
                }
            }
        }
        orderDetailsBaseDTO.setQuantity(quantity);
        OrderDetailsBaseDTO orderDetailsDTO = OrderNotificationHelper
                .recalculateOrderLine(orderDetailsBaseDTO, isDistributor, isDealerOrder, hasDiscount, hasVat,
                        hasSpecialOffer, hasTaxExemption, hasAdditionalCharge);
        labelText.setText(String.valueOf(orderDetailsDTO.getSubTotal()));
        if (quantityChangedListener != null) {
            quantityChangedListener.onQuantityChanged(orderDetailsDTO, position);
        }
    }

    /**
     * Counts the backing list, which refreshItems keeps non-null.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Removes the line from the shared list and passes the shortened list to the items listener.
     * It then tells RecyclerView about the removal. The range change makes later rows bind again,
     * so their watchers and delete clicks capture the new, lower positions.
     */
    private void removeItem(int position, DialogInterface dialog, int which) {
        this.items.remove(position);
        if (this.itemsChangedListener != null) {
            this.itemsChangedListener.onDetailsSelected(items);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, this.items.size());
    }

    /**
     * The clicked view is not used. Only the position bound with the row counts.
     */
    private void onDeleteClicked(int position, final View v) {
        confirmDelete(position);

    }

    /**
     * Public entry for new data. The same list becomes the pending list and, through refreshItems,
     * the displayed list. A null list becomes empty in both places.
     */
    public void setItems(List<OrderDetailsBaseDTO> items) {
        this.pendingItems = items;
        if (this.pendingItems == null) {
            this.pendingItems = new ArrayList<>();
        }

        this.refreshItems(items);

    }

    /**
     * Writes only the fields that are not null, so the caller passes null for the field the user
     * is typing in. Units and packs use the general number format, and volume uses the helper's
     * volume format.
     */
    private void setQuantityTexts(EditText discountText, EditText quantityText, EditText remarkText, Double discountValue, Double quantityValue, Double remarkValue){
        if(discountText!=null){ discountText.setText(UiHelper.formatDoubleText(context, discountValue)); }
        if(quantityText!=null){ quantityText.setText(UiHelper.formatDoubleText(context, quantityValue)); }
        if(remarkText!=null){ remarkText.setText(OrderNotificationHelper.formatVolume(context, remarkValue)); }
    }

}
