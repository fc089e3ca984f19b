/*
 * Shows the editable lines of an order in a RecyclerView, one row per OrderDetailsBaseDTO, and
 * keeps each line's quantity, offer price, subtotal and discount in step with what the user types.
 * onBindViewHolder fills a row and attaches two text watchers. Each watcher reads both inputs of
 * its row and hands them to updateRow, which parses them with parseAmount, writes the results back
 * onto the item, refreshes the row's labels and reports through changeListener. The delete icon
 * opens a yes/no dialog before removeItem drops the line and passes the shortened list to
 * listListener. A non-null list given to setItems is used as is, so deleting a row also removes it
 * from the caller's list.
 */
package app.order;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;

import app.binding.OrderDetailsBinding;
import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsQuantityListener;
import app.offer.OrderDetailsSubmitListener;
import app.offer.OrderDetailsChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util2.AppUtils;
import app.util2.UiHelper;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ItemViewHolder> {

    private Context context;
    private OrderDetailsSubmitListener listListener;
    private OrderDetailsQuantityListener changeListener;
    private OrderDetailsChangeListener productListener;
    private List<OrderDetailsBaseDTO> items = new ArrayList<>();
    private HashMap<Integer, Double> quantityMap = new HashMap<>();
    private HashMap<Integer, Double> offerPriceMap = new HashMap<>();
    private List<OrderDetailsBaseDTO> filteredItems = new ArrayList<>();
    private OnIdSelectedListener stockListener;
    /**
     * Re-entry guard shared by every row. It is set while a watcher runs updateRow and moves the
     * cursor, so a text change raised by that work returns at once instead of recursing. It is
     * reset to false at every bind.
     */
    private boolean updatingText = false;

    public OrderItemAdapter(
            Context context,
            OrderDetailsSubmitListener listListener,
            OrderDetailsQuantityListener changeListener,
            OrderDetailsChangeListener productListener,
            OnIdSelectedListener stockListener) {
        this.context = context;
        this.listListener = listListener;
        this.changeListener = changeListener;
        this.productListener = productListener;
        this.stockListener = stockListener;
    }

    /**
     * Calculate discount
     *
     * @param tradePrice trade price
     * @param offerPrice offer price
     * @param quantity quantity
     * @return discount
     */
    private double calcDiscount(double tradePrice, double offerPrice, double quantity) {

        // An offer price of zero or less means no offer, so the trade price is used and the
        // discount is 0. Example: trade 100, offer 90, quantity 3 gives (100 - 90) * 3 = 30; offer
        // 0 gives (100 - 100) * 3 = 0.
        double priceToUse = offerPrice > 0 ? offerPrice : tradePrice;
        return (tradePrice - priceToUse) * quantity;
    }

    /**
     * Calculate subTotal
     *
     * @param tradePrice trade price, used when there is no offer price
     * @param offerPrice offer price
     * @param quantity quantity
     * @return subTotal
     */
    private double calcSubTotal(double tradePrice, double offerPrice, double quantity) {
        // The price is chosen by the same rule as calcDiscount. Example: trade 100, offer 90,
        // quantity 3 gives 270; with offer 0 it gives 100 * 3 = 300.
        double priceToUse = offerPrice > 0 ? offerPrice : tradePrice;
        return priceToUse * quantity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        final OrderDetailsBaseDTO item = items.get(position);

        // Rows are not recycled because text watchers are added on every bind and never removed; a
        // reused view would keep watchers tied to an earlier item and position.
        holder.setIsRecyclable(false);
        holder.binding.setOrderDetails(item);

        holder.binding.executePendingBindings();
        holder.binding.priceInput.setTag(position);
        holder.binding.quantityInput.setTag(position);
        holder.binding.subTotalText.setTag(position);
        holder.binding.nameText.setTag(position);

        // The discount label (nameText) is filled from the item's stored values, with the
        // product's retailer price as the trade price, which is the same formula updateRow applies
        // on each edit.
        double discount = calcDiscount(
                item.getProduct().getRetailerPrice(), item.getOfferPrice(), item.getQuantity());
        holder.binding.nameText.setText(
                UiHelper.formatResourceWithRef(
                        context, R.string.common_taka_tv, UiHelper.formatDoubleAsInt(context, discount)));

        int totalItems = getItemCount();
        // The last row hides its divider; with a single item, that row is position 0.
        if (position == totalItems - 1 || totalItems == 1) {
            holder.binding.divider.setVisibility(View.GONE);
        }

        // The position is captured at bind time, and confirmDelete and removeItem act on it.
        // removeItem's range notification rebinds the later rows so they capture their new
        // positions.
        holder.binding.iconImage.setOnClickListener(view -> onDeleteClicked(position, view));

        updatingText = false;
        holder.binding.priceInput.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (holder.binding.priceInput.getTag() != null) {
                                if (updatingText) {
                                    return;
                                }
                                updatingText = true;

                                // This field's text is passed as updateRow's quantity argument and
                                // quantityInput's text as its offer-price argument, matching the
                                // other watcher. An empty field becomes "", which updateRow turns
                                // into quantity 0 or, for the price, the retailer price.
                                String quantity = !TextUtils.isEmpty(s) ? (s.toString()) : "";
                                String price = holder.binding.quantityInput.getText().toString();
                                updateRow(
                                        item,
                                        quantity,
                                        price,
                                        holder.binding.subTotalText,
                                        holder.binding.nameText,
                                        position);
                                // Keeps the cursor at the end of the field after the row is
                                // updated. The guard is still set here, so any change this
                                // triggers is ignored.
                                holder.binding.priceInput.setSelection(holder.binding.priceInput.getText().length());
                                updatingText = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

        holder.binding.quantityInput.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (holder.binding.quantityInput.getTag() != null) {

                                // Validation runs before the guard check, so an offer price above
                                // the product's retailer price is rejected with a toast and a
                                // field error, and the item keeps its previous values. Example:
                                // with retailer price 50, typing 60 stops here; typing 45 or
                                // clearing the field passes, since blank parses to 0.
                                if (!validateOfferPrice(s.toString(), item.getProduct(), holder.binding.quantityInput)) {
                                    return;
                                }
                                if (updatingText) {
                                    return;
                                }
                                updatingText = true;
                                if (!TextUtils.isEmpty(s)) {
                                    holder.binding.quantityInput.setSelection(holder.binding.quantityInput.getText().length());

                                }
                                // Mirrors the first watcher: priceInput supplies the quantity and
                                // this field supplies the offer price.
                                String quantity = holder.binding.priceInput.getText().toString();
                                String price = !TextUtils.isEmpty(s) ? (s.toString()) : "";
                                updateRow(
                                        item,
                                        quantity,
                                        price,
                                        holder.binding.subTotalText,
                                        holder.binding.nameText,
                                        position);


                                updatingText = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
    }

    /**
     * Parses the text with parseAmount, so blank or unparseable input counts as 0 and passes. Only
     * a positive value above the product's retailer price fails.
     */
    private boolean validateOfferPrice(String priceStr, ProductDTO product, EditText quantityInput) {

        double offerPrice = parseAmount(priceStr);

        if (offerPrice > 0) {
            double tardPrice = product.getRetailerPrice();

            if (offerPrice > tardPrice) {
                UiHelper.showLongToastRes(context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
                quantityInput.setError(context.getResources().getString(R.string.akij_order_offer_price_can_not_be_grater_than_trade_price));
                return false;
            }
        }

        return true;

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each row is a data-binding layout, so the holder reaches its views through the generated
        // OrderDetailsBinding fields.
        OrderDetailsBinding view = DataBindingUtil.inflate(inflater, R.layout.akij_flour_order_add_fragmnet_item, parent, false);
        return new ItemViewHolder(view);
    }

    public void setItems(List<OrderDetailsBaseDTO> details) {
        // For a non-null list, both fields refer to the caller's list; a null list gives each
        // field its own empty list.
        this.filteredItems = details;
        if (this.filteredItems == null) {
            filteredItems = new ArrayList<>();
        }

        replaceItems(details);
    }

    private void replaceItems(List<OrderDetailsBaseDTO> itemList) {
        this.items = itemList;
        if (items == null) {
            items = new ArrayList<>();
        }
        // Every row is rebound, since the whole list may have changed.
        notifyDataSetChanged();
    }

    private void removeItem(int position, DialogInterface dialog, int which) {
        // Removes the entry from the shared list, then lets listListener see the new contents.
        // After that, the RecyclerView animates the removal and rebinds the rows from this
        // position onward, whose captured positions have each shifted down by one.
        items.remove(position);
        if (listListener != null) {
            listListener.onDetailsSelected(items);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    private void onDeleteClicked(int position, View v) {
        confirmDelete(position);
    }

    private void confirmDelete(final int position) {
        // The message names the product of the row being deleted. removeItem runs only on the
        // positive answer; a null handler is given for the other button.
        UiHelper.showYesNoMessageDialog(
                context,
                R.string.dialog_title_warning,
                String.format(context.getString(R.string.order_add_product_delete_message), items.get(position).getProduct().getName()),
                (dialog, which) -> removeItem(position, dialog, which),
                null);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public OrderDetailsBinding binding;

        public ItemViewHolder(OrderDetailsBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Method that updates the given item and its row with the entered quantity and offer price
     *
     * @param orderDetails item for which the UI is to be updated
     * @param quantity quantity
     * @param price offer price
     */
    private void updateRow(
            OrderDetailsBaseDTO orderDetails, String quantity, String price, TextView subTotalLabel, TextView discountLabel, int position) {
        // Quantity defaults to 0 and the offer price to the product's retailer price, so an empty
        // price field prices the line at the trade price with no discount.
        double quantityI = 0.0;
        double offerPrice = 0.0;
        if (orderDetails != null && orderDetails.getProduct() != null) {
            offerPrice = orderDetails.getProduct().getRetailerPrice();
        }

        if (AppUtils.hasText(quantity)) {
            quantityI = parseAmount(quantity);
        }

        // isBlankText is true for blank text, so only entered text is parsed.
        if (!UiHelper.isBlankText(price)) {
            offerPrice = parseAmount(price);
        }

        if (orderDetails != null) {
            orderDetails.setQuantity(quantityI);
            orderDetails.setOfferPrice(offerPrice);
            // Subtotal and discount both use the retailer price as the trade price. Example:
            // retailer 100, price text "90" and quantity text "3" store quantity 3, offer 90,
            // subtotal 270 and discount 30, and the two labels show these amounts.
            orderDetails.setSubTotal(calcSubTotal(orderDetails.getProduct().getRetailerPrice(), offerPrice, quantityI));
            orderDetails.setDiscount(calcDiscount(orderDetails.getProduct().getRetailerPrice(), offerPrice, quantityI));

            subTotalLabel.setText(
                    UiHelper.formatResource(context, R.string.common_taka_tv, orderDetails.getSubTotal()));
            discountLabel.setText(
                    UiHelper.formatResource(context, R.string.common_taka_tv, orderDetails.getDiscount()));

            // changeListener hears of every recalculation, together with the row position captured
            // at bind.
            if (changeListener != null) {
                changeListener.onQuantityChanged(orderDetails, position);
            }
        }
    }

    /**
     * Parses quantity / price amounts
     *
     * @param str amount to be parsed
     * @return parsed amount
     */
    private double parseAmount(String str) {
        // isBlankText is true for blank text, which counts as 0.
        if (AppUtils.isBlankText(str)) {
            return 0;
        }
        double amount = 0;
        try {
            // Text that is not a number, such as "1.2.3", also yields 0 because the
            // NumberFormatException is swallowed. Negative numbers pass through as parsed.
            amount = Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
        }
        return amount;
    }
}
