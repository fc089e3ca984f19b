/*
 * Shows the chosen order lines as editable rows and keeps each line's numbers in step with what
 * the user types. setSelectedOrders hands in the list. Each bound row has a quantity field
 * (etSecond) and an offer-price field (etFirst), and their watchers call updateRow, which writes
 * quantity, offer price, subtotal and discount back into that OrderDetailsBaseDTO, refreshes the
 * row's two amount labels and reports to the quantity listener. The delete icon opens a yes/no
 * dialog that leads to removeOrder, which shrinks the list and passes what remains to the remove
 * listener. A single flagO field, shared by all rows, keeps one watcher update from running inside
 * another.
 */
package app.order2;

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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OrderDetailsEditBinding;
import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.OrderDetailsQuantityListener;
import app.offer.OrderDetailsSubmitListener;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderAddAdapter extends RecyclerView.Adapter<OrderAddAdapter.OrderAddViewHolder> {

    private Context context;
    private OrderDetailsSubmitListener removeListener;
    private OnIdSelectedListener pricingListener;
    private OrderDetailsQuantityListener changeListener;
    private OrderDetailsChangeListener callback;
    /**
     * Holds the very list passed to setSelectedOrders, not a copy, so row edits change the
     * caller's DTOs and removeOrder shrinks the caller's list.
     */
    private List<OrderDetailsBaseDTO> orders = new ArrayList<>();
    private HashMap<Integer, Double> prices = new HashMap<>();
    private HashMap<Integer, Double> discounts = new HashMap<>();
    private List<OrderDetailsBaseDTO> selectedOrders = new ArrayList<>();

    private boolean showQuantity;
    private boolean showSubTotal;
    private boolean showDiscount;
    private boolean showTotal;
    private boolean showOffer;
    private boolean showRemove;
    private boolean showEditable;
    private boolean showImage;
    private boolean flagM = false;
    /**
     * Re-entry guard for the text watchers. It is one field for the whole adapter, so while any
     * row is inside updateRow, every watcher in every row returns early.
     */
    private boolean flagO = false;

    public OrderAddAdapter(Context context
            , OrderDetailsSubmitListener removeListener,
                           OrderDetailsQuantityListener changeListener, OrderDetailsChangeListener callback,
                           boolean showQuantity, boolean showSubTotal, boolean showDiscount,
                           boolean showTotal, boolean showOffer, boolean showRemove,
                           boolean showEditable, boolean showImage, OnIdSelectedListener pricingListener) {
        super();
        this.context = context;
        this.removeListener = removeListener;
        this.changeListener = changeListener;
        this.showQuantity = showQuantity;
        this.showSubTotal = showSubTotal;
        this.showDiscount = showDiscount;
        this.showTotal = showTotal;
        this.showOffer = showOffer;
        this.showRemove = showRemove;
        this.showEditable = showEditable;
        this.showImage = showImage;
        this.callback = callback;
        this.pricingListener = pricingListener;
    }

    // calculate subtotal
    private double calculateSubTotalWithOffer(double dPPrice, double offerPrice, double quantity) {
        double basePrice = offerPrice > 0 ? offerPrice : dPPrice;
        return basePrice * quantity;
    }

    /**
     * Trade 100, offer 90, quantity 3 gives 30. An offer of 0 counts as zero here rather than as
     * the trade price, so updateRow starts the offer at the trade price to get 0 when nothing
     * replaces it.
     */
    private double calculateDiscount(double dppPrice, double offerPrice, double quantity) {
        return (dppPrice - offerPrice) * quantity;
    }

    /**
     * The message carries the product's name. Only the positive button runs removeOrder, with the
     * position captured when the row was bound; the negative button has no handler.
     */
    private void confirmDelete(int position) {
        UiHelper.showYesNoMessageDialog(
                context, R.string.dialog_title_warning,
                String.format(context.getString(R.string.order_add_product_delete_message), orders.get(position).getProduct().getName()),
                (dialog, which) -> removeOrder(position, dialog, which),
                null
        );
    }

    /**
     * Recomputes one line from the raw field texts. With trade 100, quantity "3" and offer "90"
     * store quantity 3, offer 90, subtotal 270 and discount 30. An unparsable quantity such as "x"
     * ends as 0. Nothing is written when orderDetail is null.
     */
    private void updateRow(
            OrderDetailsBaseDTO orderDetail,
            String quantityIn,
            String offerIn,
            TextView tvSubtotal,
            TextView tvDiscount,
            int position) {

        // offset starts at the trade price. It is replaced by the parsed offer only when
        // UiHelper.isBlankText returns false for offerIn.
        double offset = 0;
        if (orderDetail != null && orderDetail.getProduct() != null) {
            offset = orderDetail.getProduct().getRetailerPrice();
        }

        double quantity = 0.0;
        if (AppUtils.hasText(quantityIn)) {
            quantity = parseOrZero(quantityIn);
        }
        if (!UiHelper.isBlankText(offerIn)) {
            offset = parseOrZero(offerIn);
        }
        // Both amounts are stored on the DTO before the labels read them back, so the labels show
        // exactly what the listener receives.
        if (orderDetail != null) {
            orderDetail.setQuantity(quantity);
            orderDetail.setOfferPrice(offset);
            orderDetail.setSubTotal(calculateSubTotalWithOffer(orderDetail.getProduct().getRetailerPrice(), offset, quantity));
            orderDetail.setDiscount(calculateDiscount(orderDetail.getProduct().getRetailerPrice(), offset, quantity));
            tvSubtotal.setText(UiHelper.formatResource(context, R.string.common_taka_tv, orderDetail.getSubTotal()));
            tvDiscount.setText(UiHelper.formatResource(context, R.string.common_taka_tv, orderDetail.getDiscount()));
            // The listener gets the same, already updated DTO instance plus the position captured
            // at bind time.
            if (changeListener != null)
                changeListener.onQuantityChanged(orderDetail, position);
        }
    }

    /**
     * The item leaves the list before the listener sees the remaining lines. The range change
     * after notifyItemRemoved rebinds the following rows so their click handlers and tags take
     * their new positions. Example: deleting row 1 of 5 leaves 4 items and rebinds from position 1
     * with a count of 4.
     */
    private void removeOrder(int position, DialogInterface dialog, int which) {
        orders.remove(position);
        if (removeListener != null) removeListener.onDetailsSelected(orders);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, orders.size());
    }

    private void onDeleteClick(int position, View view) {
        confirmDelete(position);
    }

    /**
     * Blank text and text that Double.parseDouble rejects both give 0.0, so "abc" and "1.2.3"
     * count as zero.
     */
    private double parseOrZero(String value) {
        double ret = 0.0;
        if (AppUtils.isBlankText(value)) return ret;
        try {
            ret = Double.parseDouble(value);
        } catch (NumberFormatException ex) {
        }
        return ret;
    }

    /**
     * A null list is swapped for an empty one so getItemCount can always call size(). The whole
     * list is then redrawn.
     */
    private void setOrders(List<OrderDetailsBaseDTO> orders) {
        this.orders = orders;
        if (this.orders == null) this.orders = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Rejects only an offer strictly above the product's trade price, and shows both a toast and a
     * field error. With trade 100, "120" fails, while "100", "0" and unparsable text pass.
     */
    private boolean isOfferPriceValid(String price, ProductDTO product, EditText editText) {
        double offerPrice = parseOrZero(price);

        if (offerPrice > 0 && offerPrice > product.getRetailerPrice()) {

            UiHelper.showLongToastRes(context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
            String errorMessage = context.getResources().getString(R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
            editText.setError(errorMessage);
            return false;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    @Override
    public void onBindViewHolder(OrderAddViewHolder holder, int position) {
        OrderDetailsBaseDTO orderDetails = orders.get(position);

        // Watchers from this holder's previous bind are detached first. Otherwise they would keep
        // firing alongside the new ones, with the old row's DTO and position.
        if (holder.quantityWatcher != null) holder.binding.etSecond.removeTextChangedListener(holder.quantityWatcher);
        if (holder.offerWatcher != null) holder.binding.etFirst.removeTextChangedListener(holder.offerWatcher);

        // binding data
        holder.setIsRecyclable(false);
        holder.binding.setOrderDetails(orderDetails);
        // Applies the bound DTO to the layout now, while no watcher is attached, so that write
        // does not trigger updateRow.
        holder.binding.executePendingBindings();
        // Each watcher acts only when its field carries a tag, and the position tags are set on
        // every bind.
        holder.binding.etSecond.setTag(position);
        holder.binding.etFirst.setTag(position);
        holder.binding.tvFieldLabel5.setTag(position);
        holder.binding.tvFieldLabel1.setTag(position);



        // The discount label is recomputed from the stored quantity and offer rather than read
        // from getDiscount, then passed through formatDoubleAsInt.
        double discount = calculateDiscount(orderDetails.getProduct().getRetailerPrice(), orderDetails.getOfferPrice(), orderDetails.getQuantity());
        holder.binding.tvFieldLabel1.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, UiHelper.formatDoubleAsInt(context, discount)));

        int listSize = getItemCount();

        // Only the last row loses its divider; with a single row, position 0 is that last row.
        if (position == listSize - 1 || listSize == 1) {
            holder.binding.divider.setVisibility(View.GONE);
        }
        // delete button clicked
        holder.binding.ivIcon.setOnClickListener(view -> onDeleteClick(position, view));


        // Reset on every bind so the shared guard starts cleared for the watchers attached below.
        flagO = false;
        // Every bind replaces the row's watchers. An empty field becomes quantity 0, and the detail stays
        // in the list.
        holder.binding.etSecond.addTextChangedListener(holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {

                    if (holder.binding.etSecond.getTag() != null) {



                        // Set while another update runs; returning here keeps updateRow from
                        // nesting.
                        if (flagO) return;
                        flagO = true;
                        // An empty field is passed as "", which updateRow turns into quantity 0.
                        // The offer is read live from the other field.
                        updateRow(orderDetails,
                                !TextUtils.isEmpty(s) ? s.toString() : "",
                                holder.binding.etFirst.getText().toString(),
                                holder.binding.tvFieldLabel5, holder.binding.tvFieldLabel1, position);
                        holder.binding.etSecond.setSelection(holder.binding.etSecond.getText().length());
                        flagO = false;
                    }
                } catch (Exception e) {
                    // If updateRow throws, the exception is printed and flagO stays set until the
                    // next bind clears it.
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.binding.etFirst.addTextChangedListener(holder.offerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (holder.binding.etFirst.getTag() != null) {
                        // Validation runs before the guard. An offer above the trade price shows
                        // its error and leaves the DTO with its previous offer, subtotal and
                        // discount.
                        if(!isOfferPriceValid(s.toString(),orderDetails.getProduct(),holder.binding.etFirst)) return;

                        if (flagO) return;
                        flagO = true;
                        // The cursor is moved to the end of non-empty text before the line is
                        // recomputed.
                        if(!TextUtils.isEmpty(s)){

                            holder.binding.etFirst.setSelection(holder.binding.etFirst.getText().length());
                        }
                       // Quantity is read live from the quantity field, so changing only the offer
                       // still recomputes with the current quantity.
                       updateRow(orderDetails,
                               holder.binding.etSecond.getText().toString(),

                                !TextUtils.isEmpty(s) ? s.toString() : "",
                                holder.binding.tvFieldLabel5, holder.binding.tvFieldLabel1, position);


                        flagO = false;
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

    @Override
    public OrderAddViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToParent false because RecyclerView adds the row view itself.
        OrderDetailsEditBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.akij_order_add_fragment_item, parent, false);

        return new OrderAddViewHolder(binding);
    }

    /**
     * Keeps the two watchers from the last bind so the next bind can remove exactly those.
     */
    public class OrderAddViewHolder extends RecyclerView.ViewHolder {
        public OrderDetailsEditBinding binding;
        TextWatcher quantityWatcher;
        TextWatcher offerWatcher;

        public OrderAddViewHolder(OrderDetailsEditBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The same list becomes both selectedOrders and the displayed list. A null argument yields two
     * separate empty lists.
     */
    public void setSelectedOrders(List<OrderDetailsBaseDTO> pickedProducts) {
        this.selectedOrders = pickedProducts;
        if (this.selectedOrders == null) this.selectedOrders = new ArrayList<>();
        setOrders(pickedProducts);
    }
}
