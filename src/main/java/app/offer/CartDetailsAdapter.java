/*
 * Shows cart order lines in a RecyclerView and lets the user edit each line's quantity and
 * discount in place, recalculating the line through OrderNotificationHelper.recalculateOrderLine
 * and reporting each change to a listener. Each bound row gets text watchers. quantityEdit feeds a
 * discount, checked against the product's limits for the role and mode, and discountEdit sets the
 * quantity directly. When quantity inputs are shown, three linked fields show the same quantity as
 * units, packs and volume, converted through pack size and unit volume. The shared isUpdating flag
 * keeps their programmatic setText calls from triggering each other's watchers. Rows arrive
 * through setFilteredItems, and a confirmed delete removes a row and reports the remaining list.
 */
package app.offer;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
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

import app.binding.CartDetailsFragmentItemBinding;
import permission.ActionPermission;
import app.permission.PackagingType;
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
 * Adapter for showing order details in cart items
 */
public class CartDetailsAdapter  extends RecyclerView.Adapter<CartDetailsAdapter.CartItemViewHolder> {

    /**
     * Used for resources, string formatting, toasts, dialogs and permission checks.
     */
    private Context context;
    /**
     * Rows shown by the adapter; setItems swaps null for an empty list, so getItemCount and
     * onBindViewHolder never see null. applyDiscount replaces entries, and the delete dialog
     * removes them.
     */
    private List<OrderDetailsBaseDTO> items = new ArrayList<>();
    private HashMap<Integer,Double> discountCache = new HashMap<Integer,Double> ();
    private HashMap<Integer,Double> quantityCache = new HashMap<Integer,Double> ();
    /**
     * Receives the remaining list after a row is deleted.
     */
    private OrderDetailsSubmitListener itemsListener;
    /**
     * Receives the recalculated line and its row position after a quantity change, from either
     * updateQuantity or applyQuantity.
     */
    private OrderDetailsQuantityListener quantityListener;
    /**
     * Set by setFilteredItems to the same list passed to setItems, or to a fresh empty list for
     * null.
     */
    private List<OrderDetailsBaseDTO> filteredItems = new ArrayList<>();

    private OnIdSelectedListener actionListener;
    /**
     * Selects distributor rather than retailer prices, discount limits, campaign permission and
     * quantity types throughout.
     */
    private boolean isDistributor;
    private boolean includeOffer;
    private boolean isVatEnabled;
    private boolean isRoundingEnabled;
    /**
     * Chooses percentage discount limits and the percent sign in rateView; otherwise amount limits
     * are used.
     */
    private boolean isPercentage;
    // True when fractional quantities are blocked: the cart passes isFractionalQuantityBlocked().
    private boolean isFractionAllowed;
    private boolean isSpecialPrice;
    /**
     * Passed to every recalculation and quantity-type lookup; when true for a distributor, the
     * dealer order quantity type is read.
     */
    private boolean isDealerOrder = false;
    /**
     * Enables the three linked quantity fields and their watchers, and is bound as the row's
     * editable state.
     */
    private boolean showQuantityInputs;
    /**
     * Receives the whole item list after each discount change.
     */
    private OrderDetailsChangeListener discountListener;
    // Guards against re-entrant updates while the linked quantity fields rewrite each other
    private boolean isUpdating = false;

    /**
     * Configuration flags are fixed here for the adapter's life; the list starts empty until
     * setFilteredItems supplies rows.
     */
    public CartDetailsAdapter(
            Context context,
            OrderDetailsSubmitListener orderDetailsSubmitListener,
            OrderDetailsQuantityListener orderDetailsQuantityListener,
            OrderDetailsChangeListener orderDetailsChangeListener,
            boolean isDistributor,
            boolean isPercentage,
            boolean isVatEnabled,
            boolean isRoundingEnabled,
            boolean includeOffer,
            boolean isFractionAllowed,
            boolean isSpecialPrice,
            boolean showQuantityInputs,
            OnIdSelectedListener actionListener
    ) {
        this.context = context;
        this.itemsListener = orderDetailsSubmitListener;
        this.quantityListener = orderDetailsQuantityListener;
        this.isDistributor = isDistributor;
        this.includeOffer = includeOffer;
        this.isVatEnabled = isVatEnabled;
        this.isRoundingEnabled = isRoundingEnabled;
        this.isPercentage = isPercentage;
        this.isFractionAllowed = isFractionAllowed;
        this.isSpecialPrice = isSpecialPrice;
        this.showQuantityInputs = showQuantityInputs;
        this.discountListener = orderDetailsChangeListener;
        this.actionListener = actionListener;
    }

    /**
     * Replaces the list and redraws every row; null becomes an empty list.
     */
    private void setItems(List<OrderDetailsBaseDTO> items) {
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the data binding for one row, so onBindViewHolder can reach its views.
     */
    public class CartItemViewHolder extends RecyclerView.ViewHolder {
        public CartDetailsFragmentItemBinding binding;

        public CartItemViewHolder(@NonNull CartDetailsFragmentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Writes converted quantities into the linked fields. A null field is skipped, which lets a
     * caller leave out the field the user is typing in, so its text is not overwritten. e3 uses
     * the volume formatter; the other two use the general number formatter.
     */
    private void updateAmountFields(
            EditText e1, EditText e2, EditText e3, Double d1, Double d2, Double d3
    ) {
        if (e1 != null) e1.setText(UiHelper.formatDoubleText(context, d1));
        if (e2 != null) e2.setText(UiHelper.formatDoubleText(context, d2));
        if (e3 != null) e3.setText(OrderNotificationHelper.formatVolume(context, d3));
    }

    /**
     * Finds the first row whose product equals the given one, sets its discount, recalculates it
     * and stores the result back at that index. If no row matches, the list is unchanged, but the
     * discount listener is still told. A null product, a null id or an empty list returns before
     * anything happens.
     */
    private void applyDiscount(ProductDTO product, double discount) {
        if (product == null || product.getId() == null || !AppUtils.isNotEmpty(items)) return;
        int position = -1;
        for (int i=0; i<items.size(); i++) {
            ProductDTO curProduct = items.get(i).getProduct();

            if (product.equals(curProduct)) {
                position = i;
                break;
            }
        }
        OrderDetailsBaseDTO dto = new OrderDetailsBaseDTO();
        if (position != -1) {
            dto = items.get(position);
            dto.setDiscount(discount);
            items.set(position,
                    OrderNotificationHelper.recalculateOrderLine(dto,
                            isDistributor, isDealerOrder, isPercentage, isVatEnabled,
                            isRoundingEnabled, isSpecialPrice,includeOffer)
            );
        }

        if (discountListener != null) {
            discountListener.onDetailsChanged(items);
        }

    }

    /**
     * Picks the limits by role and mode: distributor or retailer, percentage or amount. Blank or
     * unparsable text gives 0. The field shows an error when the value lies outside min..max, and
     * the error is cleared with null when it lies inside. The parsed value is returned either way;
     * for example, with min 0 and max 10, typing 12 shows the error and still returns 12.
     */
    private double validateDiscount(EditText editText, String s, ProductDTO product) {
        double min;
        double max;
        double def;
        if (isDistributor) {
            if (this.isPercentage) {
                min = product.getMinDiscountForDistributor();
                max = product.getMaxDiscountForDistributor();
                def = product.getDefaultDiscountForDistributor();
            } else {
                min = product.getMinDiscountAmountForDistributor();
                max = product.getMaxDiscountAmountForDistributor();
                def = product.getDefaultDiscountAmountForDistributor();
            }
        } else {
            if (this.isPercentage) {
                min = product.getMinDiscount();
                max = product.getMaxDiscount();
                def = product.getDefaultDiscount();
            } else {
                min = product.getMinDiscountAmountForRetailer();
                max = product.getMaxDiscountAmountForRetailer();
                def = product.getDefaultDiscountAmountForRetailer();
            }
        }
        double dis = 0;
        if (s != null && s.trim().length() > 0) {
            try {
                dis = Double.parseDouble(s);
            } catch (NumberFormatException e) {
                // invalid input keeps a discount of 0
            }
        }
        String msg = null;
        // Bounds are inclusive: a value equal to min or max raises no error.
        if (dis < min || dis > max) {
            msg = String.format(Locale.US, context.getResources().
                    getString(R.string.order_discount_min_max_default_tv), min, max, def);
        }
        editText.setError(msg);
        return dis;
    }

    /**
     * Blank or unparsable text counts as 1, not 0. Clearing a linked field therefore acts as if
     * one of that field's units was entered; for example, an empty unit field with pack size 12
     * shows 1/12 pack.
     */
    private double parseQuantity(String str) {
        if (str != null && str.trim().length() > 0) {
            try {
                return Double.parseDouble(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * Despite the parameter name, the value is stored as the line's quantity. The field text is
     * rewritten and the line recalculated, then totalView shows the total amount and the quantity
     * listener is told the row position. The setText calls re-enter this field's watcher, which
     * returns at once because the caller has set isUpdating.
     */
    private void updateQuantity(
            OrderDetailsBaseDTO dto,
            Double discount,
            TextView totalView,
            EditText discountEdit,int position) {
        if (dto == null) return;

        dto.setQuantity(discount);
        discountEdit.setText(UiHelper.formatDoubleAsInt(context, discount));
        dto = OrderNotificationHelper.
                recalculateOrderLine(dto, isDistributor,
                        this.isDealerOrder, this.isPercentage, this.isVatEnabled,
                        this.isRoundingEnabled, this.isSpecialPrice,this.includeOffer);
        // Shows the raw value through String.valueOf, not the formatted text used at bind time.
        totalView.setText(String.valueOf(dto.getTotalAmount()));
        discountEdit.setText(UiHelper.formatDoubleAsInt(context, discount));
        if (this.quantityListener != null) {
            this.quantityListener.onQuantityChanged(dto,position);
        }

    }

    /**
     * Inflates a row through data binding without attaching it, since RecyclerView attaches the
     * view itself.
     */
    @NonNull
    @Override
    public CartItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CartDetailsFragmentItemBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.cart_details_fragment_item, parent, false);
        return new CartItemViewHolder(binding);
    }

    /**
     * Binds the row's data and labels, then attaches every listener; the listeners capture item
     * and position from this call.
     */
    @Override
    public void onBindViewHolder(CartItemViewHolder holder, int position) {
        final OrderDetailsBaseDTO item = items.get(position);
        // A holder that cannot be recycled is not rebound to another position. The watchers added
        // below, which capture this row's item and position, therefore stay on a view showing this
        // row.
        holder.setIsRecyclable(false);
        holder.binding.setOrderDetails(item);
        holder.binding.executePendingBindings();
        // Tags mark each editable with its row; every watcher below acts only when its field's tag
        // is non-null.
        holder.binding.quantityEdit.setTag(position);
        holder.binding.discountEdit.setTag(position);
        holder.binding.taxEdit.setTag(position);
        holder.binding.priceEdit.setTag(position);
        holder.binding.remarkEdit.setTag(position);
        // Hides the divider under the last row.
        if (position == getItemCount() - 1 || getItemCount() == 1) {
            holder.binding.dividerView.setVisibility(View.GONE);
        }
        // Price label: "Tk " plus the trade price for distributors or the retailer price
        // otherwise, without formatting.
        String tradePrice = "Tk ";
        if(this.isDistributor) {
            tradePrice+= item.getProduct().getTradePrice();
        } else {
            tradePrice+= item.getProduct().getRetailerPrice();
        }

        holder.binding.codeView.setText(tradePrice);

        // Focusing this field clears it for fresh typing. Leaving it empty restores the line's
        // current discount, so an abandoned edit shows the stored value again. The restore also
        // fires the watcher below, which reapplies that discount.
        holder.binding.quantityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = holder.binding.quantityEdit;
                if (hasFocus) {
                    editText.setText( "" );
                } else if (editText.getText().toString().isEmpty()) {
                    Double quantity = item.getDiscount();
                    if (quantity != null) {
                        editText.setText(quantity.toString());
                    }
                }
            }
        });

        // Highlights rows whose product has an offer, only when the user may view campaigns for
        // the current role: the distributor campaign permission for distributors, the customer
        // campaign permission otherwise.
        if (AppUtils.isTrue(item.getProduct().isHasOffer()) &&
                (isDistributor ?PermissionUtils.hasPermission(context, ActionPermission.VIEW_DISTRIBUTOR_CAMPAIGN):PermissionUtils.hasPermission(context, ActionPermission.VIEW_CUSTOMER_CAMPAIGN))
        ) {
            holder.binding.getRoot().setBackground(context.getResources().getDrawable(R.drawable.color_cornered_background));
        }

        holder.binding.setEditable(this.showQuantityInputs);
        holder.binding.totalView.setText(UiHelper.formatDoubleText(context, item.getTotalAmount()));
        holder.binding.rateView.setText(isPercentage ? "%" : "\u09f3");
        holder.binding.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        holder.binding.subtotalView.setText(UiHelper.orEmpty(context, ProductUtils.getMeasurementUnit(
                item.getProduct(),
                isDistributor,
                isDealerOrder)
        ));
        holder.binding.iconView.setOnClickListener(v -> {

        showDeleteConfirmDialog(position);
        });
        // Clears the adapter-wide flag before attaching watchers, so this row's listeners are not
        // blocked by a flag left set elsewhere.
        isUpdating = false;
        // Integer-only keyboard for discountEdit when fractions are blocked or the order quantity
        // type is unit; decimal keyboard otherwise.
        if (AppUtils.isTrue(isFractionAllowed || AppUtils.equalsIgnoreCase(
                ProductUtils.getOrderQuantityType(item.getProduct(), isDistributor, isDealerOrder),
                PackagingType.UNIT.getName()
        ))) {
            holder.binding.discountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            holder.binding.discountEdit.setInputType(InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // Typing here sets the line quantity directly. isUpdating turns the rewrite inside
        // updateQuantity into a no-op for this watcher. Any failure, such as text
        // Double.parseDouble cannot read, is logged and clears the flag so later edits still work.
        holder.binding.discountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!TextUtils.isEmpty(s) && holder.binding.discountEdit.getTag() != null) {
                        if (isUpdating) {
                            return;
                        }
                        isUpdating = true;

                        Double discount = Double.parseDouble(s.toString());
                        updateQuantity(
                                item,
                                discount,
                                holder.binding.totalView,
                                holder.binding.discountEdit,
                                position


                        );
                        // Keeps the cursor at the end after updateQuantity rewrites the text.
                        holder.binding.discountEdit.setSelection(holder.binding.discountEdit.getText().length());
                        isUpdating = false;

                       }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    isUpdating = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Picks the packaging the stored quantity is counted in. Dealer orders use the dealer type
        // for distributors and the retailer type otherwise; other orders use the distributor or
        // retailer order quantity. The three fields then show that quantity in units (taxEdit),
        // packs (priceEdit) and volume (remarkEdit), labelled by categoryView, unitView and
        // remarkView.
        if (this.showQuantityInputs && item.getProduct() != null) {
            String quantityType;
            if(this.isDealerOrder) {
              if (isDistributor) {
                  quantityType = item.getProduct().getDealerOrderQuantityType();
              } else {
                  quantityType = item.getProduct().getRetailerOrderQuantity();
              }
            } else {
               if (this.isDistributor) {
                   quantityType = item.getProduct().getDistributorOrderQuantity();
               } else {
                   quantityType = item.getProduct().getRetailerOrderQuantity();
               }

            }

            // Each label gets the product's measurement unit in parentheses only when that unit
            // has text.
            String volumeName = PackagingType.VOLUME.getDisplayName();
            if (AppUtils.hasNonEmptyText(item.getProduct().getMeasurementUnit())) {
                volumeName += " (" + item.getProduct().getMeasurementUnit() + ")";
            }
            String unitName = PackagingType.UNIT.getDisplayName();
            if (AppUtils.hasNonEmptyText(item.getProduct().getMeasurementUnitForUnit())) {
                unitName += " (" + item.getProduct().getMeasurementUnitForUnit() + ")";
            }
            String packName = PackagingType.PACK.getDisplayName();
            if (AppUtils.hasNonEmptyText(item.getProduct().getMeasurementUnitForPack())) {
                packName += " (" + item.getProduct().getMeasurementUnitForPack() + ")";
            }

            holder.binding.categoryView.setText(unitName);
            holder.binding.remarkView.setText(volumeName);
            holder.binding.unitView.setText(packName);

            holder.binding.taxEdit.setInputType(InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.binding.priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.binding.remarkEdit.setInputType(InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The field matching the order type gets the stored quantity; updateAmountFields
            // derives and writes the other two. For example, with pack size 12, unit volume 0.5
            // and a unit-type quantity of 24, packs are 24/12 = 2 and volume is 24*0.5 = 12.
            EditText e1;
            EditText e2 = null;
            EditText e3 = null;
            Double d1 = null;
            Double d2 = null;
            Double d3 = null;

            if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.UNIT.getName())) {
                holder.binding.taxEdit.setText(UiHelper.formatDoubleAsInt(
                        context, item.getQuantity()));
                e1 = null;
                e2 = holder.binding.priceEdit;
                e3 = holder.binding.remarkEdit;

                d1 = item.getQuantity();
                d2 = (item.getQuantity() / item.getProduct().getPackSize());
                d3 = item.getQuantity() * item.getProduct().getUnitVolume();
            } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.PACK.getName())) {
                holder.binding.priceEdit.setText(UiHelper.formatDoubleText(
                        context, item.getQuantity()));
                e1 = holder.binding.taxEdit;
                e3 = holder.binding.remarkEdit;

                d1 = item.getQuantity() * item.getProduct().getPackSize();
                d2 = item.getQuantity();
                d3 = item.getQuantity() * item.getProduct().getPackSize() *
                        item.getProduct().getUnitVolume();
            } else {
                holder.binding.remarkEdit.setText(UiHelper.formatDoubleText(
                        context, item.getQuantity()));
                e1 = holder.binding.taxEdit;
                e2 = holder.binding.priceEdit;

                d1 = (item.getQuantity() / item.getProduct().getUnitVolume());
                d2 = (item.getQuantity() / (item.getProduct().getUnitVolume() *
                        item.getProduct().getPackSize()));
                d3 = item.getQuantity();
            }

            updateAmountFields(e1, e2, e3, d1, d2, d3);
            isUpdating = false;
            // Unit field: typed units are converted to packs and volume, then the quantity is
            // stored in the order's own packaging; for example, 24 units with pack size 12 store 2
            // for a pack-type order. If the type matches none of the three names, only the
            // displays change.
            holder.binding.taxEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    if (holder.binding.taxEdit.getTag() != null) {
                        if (isUpdating) {
                            return;
                        }
                        // Setting the flag first stops the setText calls in updateAmountFields
                        // from firing the other two watchers, which would convert back and
                        // overwrite this field.
                        isUpdating = true;

                        double i1 = parseQuantity(cs.toString());
                        updateAmountFields(
                                null,
                                holder.binding.priceEdit,
                                holder.binding.remarkEdit,
                                i1,
                                (i1 / item.getProduct().getPackSize()),
                                (i1 * item.getProduct().getUnitVolume())
                        );

                        if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.UNIT.getName())) {
                            applyQuantity(item, i1, holder.binding.totalView,position);
                        } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.PACK.getName())) {
                            applyQuantity(
                                    item,
                                    (i1 / item.getProduct().getPackSize()),
                                    holder.binding.totalView,position
                            );
                        } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.VOLUME.getName())) {
                            applyQuantity(item, i1 * item.getProduct().getUnitVolume(), holder.binding.totalView,position);
                        }

                       isUpdating = false;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Pack field: units = packs*packSize and volume = packs*packSize*unitVolume are shown,
            // then the value is stored in the order's packaging; for example, 1.5 packs of 12
            // store 18 for a unit-type order.
            holder.binding.priceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    if (holder.binding.priceEdit.getTag() != null) {
                        if (isUpdating) {
                            return;
                        }
                        isUpdating = true;

                        double i1 = parseQuantity(cs.toString());

                        updateAmountFields(
                                holder.binding.taxEdit,
                                null,
                                holder.binding.remarkEdit,
                                item.getProduct().getPackSize() * i1,
                                i1,
                                i1 * item.getProduct().getPackSize() * item.getProduct().getUnitVolume()
                        );

                        if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.PACK.getName())) {
                            applyQuantity(item, i1, holder.binding.totalView,position);
                        } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.UNIT.getName())) {
                            applyQuantity(item, i1 * item.getProduct().getPackSize(), holder.binding.totalView,position);
                        } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.VOLUME.getName())) {
                            applyQuantity(
                                    item,
                                    i1 * item.getProduct().getPackSize() * item.getProduct().getUnitVolume(),
                                    holder.binding.totalView,position
                            );
                        }

                       isUpdating = false;

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Volume field: dividing by unit volume gives units, and dividing by
            // unitVolume*packSize gives packs; for example, volume 12 with unit volume 0.5 and
            // pack size 12 gives 24 units and 2 packs.
            holder.binding.remarkEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    if (holder.binding.remarkEdit.getTag() != null) {

                        if (isUpdating) {
                            return;
                        }
                        isUpdating = true;

                        double i1 = parseQuantity(cs.toString());

                        updateAmountFields(
                                holder.binding.taxEdit,
                                holder.binding.priceEdit,
                                null,
                                i1 / item.getProduct().getUnitVolume(),
                                i1 / (item.getProduct().getUnitVolume() * item.getProduct().getPackSize()),
                                i1
                        );
                        if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.VOLUME.getName())) {
                            applyQuantity(item, i1, holder.binding.totalView,position);
                        } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.UNIT.getName())) {
                            applyQuantity(item,i1 / item.getProduct().getUnitVolume(), holder.binding.totalView,position);
                        } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.PACK.getName())) {
                            applyQuantity(item, (i1 / (item.getProduct().getUnitVolume() * item.getProduct().getPackSize())), holder.binding.totalView,position);
                        }

                          isUpdating = false;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // Despite the field name, the text here is a discount. It is checked against the product's
        // limits, applied to the matching line, and the row total is refreshed. Out-of-range
        // values are still applied and only flagged by the field error. This watcher does not
        // consult isUpdating.
        holder.binding.quantityEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s) && holder.binding.quantityEdit.getTag() != null) {
                        double quantity = validateDiscount(holder.binding.quantityEdit, s.toString(), item.getProduct());
                        applyDiscount(item.getProduct(), quantity);
                        holder.binding.totalView.setText(UiHelper.formatDoubleText(context, item.getTotalAmount()));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }



    /**
     * When fractions are blocked, or the order type is unit, any value with a nonzero digit after
     * the decimal point is rejected. A toast is shown and nothing is stored. For example, 2.5 is
     * rejected and 2.0 is accepted.
     */
    private void applyQuantity(
            OrderDetailsBaseDTO dto,
            double discount,
            TextView taxView,int position) {
        // The check reads the Double.toString output, and any nonzero digit after the point
        // rejects the value. For example, with fractions blocked, 5 units in a pack-type order of
        // pack size 12 give 0.41666..., which is rejected, though the other two fields already
        // show the converted values. An accepted value is recalculated, shown as subtotal in the
        // passed view, and reported to the quantity listener.
        if (this.isFractionAllowed || AppUtils.equalsIgnoreCase(
                ProductUtils.getOrderQuantityType(dto.getProduct(), this.isDistributor, isDealerOrder),
                PackagingType.UNIT.getName())) {
            String discountText = Double.toString(discount);
            final String fractionRegex = ".*[1-9].*";
            int i = discountText.indexOf(".");
            if (i >= 0 &&
                    discountText.substring(i + 1).matches(fractionRegex)) {
                UiHelper.showLongToastRes(context, R.string.order_quantity_can_not_be_fractional);
                return;
            }
        }
        dto.setQuantity(discount);
        dto =
                OrderNotificationHelper.recalculateOrderLine(dto, this.isDistributor,
                        this.isDealerOrder, this.isPercentage, this.isVatEnabled,
                        this.isRoundingEnabled, this.isSpecialPrice,this.includeOffer);
        // This path shows the subtotal, whereas updateQuantity and the bind-time text show the
        // total amount.
        taxView.setText(String.valueOf(dto.getSubTotal()));
        if (quantityListener != null) {
            this.quantityListener.onQuantityChanged(dto,position);
        }
    }

     /**
      * Entry point for rows: stores the list both as filteredItems and as items, then redraws all
      * rows.
      */
     public void setFilteredItems(List<OrderDetailsBaseDTO>items) {
        this.filteredItems = items;
        if (filteredItems == null) {
            this.filteredItems = new ArrayList<>();
        }
        setItems(items);
}

    /**
     * Row count follows items, which is never null.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Asks for confirmation and names the product. Only the confirm action removes the row, tells
     * the submit listener the remaining list and updates the view; the cancel action is null.
     */
    private void showDeleteConfirmDialog(int position) {
        UiHelper.showYesNoMessageDialog(context, R.string.dialog_title_warning,
                String.format(context.getString(R.string.order_add_product_delete_message),
                        items.get(position).getProduct().getName()), (dialog, which) ->
                {
                    items.remove(position);
                    if(this.itemsListener != null) {

                        this.itemsListener.onDetailsSelected(items);

                    }
                    // Rows after the removed one shift up, and the range change rebinds them so
                    // their captured position values and tags match their new indices.
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, items.size() - position);
                }, null);
    }

}
