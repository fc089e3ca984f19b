/*
 * Shows an editable product order list in which each row has a product record, its price, an
 * optional stock figure, a sale-price input and a quantity input. The caller supplies maps keyed
 * by getOwnerId for quantities, sale prices and subtotals, plus an order-details list, through the
 * setters. Typing in either input writes its map, then rebuilds the matching order line in
 * updateOrderDetail and reports the whole list to orderListener. ProductFilter narrows allProducts
 * by name or title into the displayed products list. Sale-price edits are stored only after
 * setSalePrices has supplied a map; without it, the put throws and the catch drops the edit.
 */
package app.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;

import app.model2.WeightedGroupRecord;

import app.util2.AppUtils;
import app.util2.UiHelper;

import app.mapper.ProductMapper;

import app.binding.EditFormBinding;

import app.support.ProductUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are WeightedGroupRecord items keyed by getOwnerId. Edits in the two inputs write into the
 * quantity and sale price maps and into orderDetails, which is reported to orderListener.
 */
public class ProductOrderAdapter extends RecyclerView.Adapter<ProductOrderAdapter.ProductViewHolder> implements Filterable {
    private Context context;
    /**
     * Holds only lines whose quantity is above zero. A new list is created on the first edit if
     * none was set, and the whole list is reported after each edit.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    private OrderDetailsChangeListener orderListener;
    /**
     * The displayed rows. After filtering this is a subset, while allProducts stays the full
     * source that the filter searches.
     */
    private List<WeightedGroupRecord> products = new ArrayList<>();
    private List<WeightedGroupRecord> allProducts = new ArrayList<>();
    private ProductFilter productFilter;
    private boolean showPrice, showQuantity, showSubTotal, showOffer, showOrderPrice, showStockInfo, showImage, showRemaining;

    private List<ProductStockDTO> stockList = new ArrayList<>();
    /**
     * Written by the quantity watcher. Clearing the field stores 0.0 rather than removing the key.
     */
    private HashMap<Long, Double> quantities = new HashMap<>();
    private HashMap<Long, Double> savedOfferPrices = new HashMap<>();
    private HashMap<Long, Double> offerPriceSnapshot;
    /**
     * showStock controls the stock column when a row is bound. stockExceeded keeps only the result
     * of the latest quantity-versus-stock comparison, from whichever row was bound or edited last.
     */
    private boolean ready = false, showStock, stockExceeded;

    // Guards against re-entrant handling while a text watcher updates the fields itself.
    private boolean updating = false;

    /**
     * Both stay null until their setters run. The subtotal map is only read while binding; edits
     * write the row's subtotal text and the order detail, not this map.
     */
    private HashMap<Long, Double> salePrices;
    private HashMap<Long, Double> subTotals;

    /**
     * Looked up by getStockQuantity. Replacing it through setProductStocks redraws every row.
     */
    private List<ProductStockDTO> productStocks = new ArrayList<>();

    private OnIdSelectedListener settings;

    /**
     * Stores configuration only. The rows, maps and stock come later through the setters.
     */
    public ProductOrderAdapter(Context context, OrderDetailsChangeListener orderListener, OnIdSelectedListener settings, boolean showPrice, boolean showQuantity, boolean showSubTotal, boolean showOffer, boolean showOrderPrice, boolean showStockInfo, boolean showImage, boolean showRemaining) {
        this.context = context;
        this.orderListener = orderListener;
        this.showPrice = showPrice;
        this.showQuantity = showQuantity;
        this.showSubTotal = showSubTotal;
        this.showOffer = showOffer;
        this.showOrderPrice = showOrderPrice;
        this.showStockInfo = showStockInfo;
        this.showImage = showImage;
        this.showRemaining = showRemaining;
        this.settings = settings;
    }

    /**
     * Null becomes an empty list so that getItemCount and onBindViewHolder never see null.
     * Otherwise the given list reference is kept as is.
     */
    private void updateProducts(List<WeightedGroupRecord> products) {
        this.products = products;
        if (this.products == null) this.products = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    /**
     * Text that is not a number counts as 0. An existing line is updated, a new line is added only
     * for a quantity above zero, and a quantity of zero or less removes the matching line. For
     * example, quantity "3" with an empty offer price and a retailer price of 50 gives an offer
     * price of 50 and a subtotal of 150, while offer "45" gives 135.
     */
    private void updateOrderDetail(ProductDTO product, String quantity, String offerPriceString, TextView subTotalText) {
        double qty = parseAmount(quantity);
        double offerPrice = parseAmount(offerPriceString);
        if (product == null || product.getId() == null) return;
        if (this.orderDetails == null) this.orderDetails = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < this.orderDetails.size(); i++) {
            OrderDetailsBaseDTO detail = this.orderDetails.get(i);
            // Each edit maps a new ProductDTO, so matching relies on ProductDTO.equals against the
            // stored product.
            if (product.equals(detail.getProduct())) {
                index = i;
                break;
            }
        }
        OrderDetailsBaseDTO detail = new OrderDetailsBaseDTO();
        if (index == -1) {
            if (qty > 0) {
                detail.setProduct(product);
                detail.setQuantity(qty);
                // A missing, zero or negative offer price falls back to the retailer price of the
                // product.
                detail.setOfferPrice(offerPrice <= 0 ? product.getRetailerPrice() : Double.valueOf(offerPrice));
                detail.setSubTotal(calculateSubTotal(product.getRetailerPrice(), offerPrice, qty));
                this.orderDetails.add(detail);
            }
        } else if (qty <= 0) {
            this.orderDetails.remove(index);
        } else {
            detail = this.orderDetails.get(index);
            detail.setQuantity(qty);
            detail.setOfferPrice(offerPrice <= 0 ? product.getRetailerPrice() : Double.valueOf(offerPrice));
            detail.setSubTotal(calculateSubTotal(detail.getProduct().getRetailerPrice(), offerPrice, qty));
        }
        // The subtotal text is written only for a positive quantity, so removing a line leaves the
        // previous text in place. The listener is called even when nothing changed, for example a
        // quantity of 0 with no existing line.
        if (qty > 0) subTotalText.setText(UiHelper.formatResource(context, R.string.common_taka_tv, detail.getSubTotal()));
        if (orderListener != null) orderListener.onDetailsChanged(this.orderDetails);
    }


    /**
     * Rejects a positive price above getOffsetF, showing a toast and a field error. With an offset
     * of 100, typing 120 returns false and 80 returns true. Zero, empty or unparseable text
     * passes.
     */
    private boolean validateOfferPrice(String salePrice, WeightedGroupRecord item, EditText input) {
        double offerPrice = parseAmount(salePrice);
        if (offerPrice > 0 && offerPrice > item.getOffsetF()) {
            UiHelper.showLongToastRes(context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
            input.setError(context.getResources().getString(R.string.akij_order_offer_price_can_not_be_grater_than_trade_price));
            return false;
        } else {
            return true;
        }
    }

    /**
     * A positive offer price wins over the unit price: 4 units at an offer price of 45 give 180,
     * and 4 units with no offer at a unit price of 50 give 200.
     */
    private double calculateSubTotal(double unitPrice, double offerPrice, double quantity) {
        return quantity * (offerPrice > 0 ? offerPrice : unitPrice);
    }

    /**
     * Linear search that takes the first record whose product id matches. With no record it
     * returns 0, so any positive quantity for that product counts as above stock.
     */
    private double getStockQuantity(Long productId) {
        for (ProductStockDTO productStock : productStocks) {
            if (AppUtils.isLongEqual(productStock.getProduct().getId(), productId)) return productStock.getQuantity();
        }
        return 0;
    }

    /**
     * Unparseable text such as "" or "." gives 0 instead of an exception.
     */
    private double parseAmount(String summary) {
        try {
            return Double.parseDouble(summary);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Does not redraw, so call it before the rows are set or bound.
     */
    public void setQuantities(HashMap<Long, Double> quantities) {
        this.quantities = quantities;
        if (this.quantities == null) this.quantities = new HashMap<>();
    }

    /**
     * Also does not redraw, so the values show only on the next bind.
     */
    public void setSubTotals(HashMap<Long, Double> subTotals) {
        this.subTotals = subTotals;
        if (this.subTotals == null) this.subTotals = new HashMap<>();
    }

    /**
     * Redraws so that the stock text and colors are computed again.
     */
    public void setProductStocks(List<ProductStockDTO> productStocks) {
        this.productStocks = productStocks;
        this.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created lazily, and the same filter instance is reused for every query.
        if (productFilter == null) productFilter = new ProductFilter();
        return productFilter;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        EditFormBinding binding;

        public ProductViewHolder(EditFormBinding bind) {
            super(bind.getRoot());
            binding = bind;
        }
    }

    @Override
    public int getItemCount() {
        return products.size();

    }

    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // Hidden first so that the stock container is visible only when showStock is set.
        holder.binding.container.setVisibility(View.GONE);
        WeightedGroupRecord product = products.get(position);
        holder.binding.setOption(product);
        // RecyclerView keeps this holder out of its recycling pool while the flag is false. Each
        // bind still adds new focus and text listeners to the inputs.
        holder.setIsRecyclable(false);
        // Applies the record binding right away, before the fields below are set directly.
        holder.binding.executePendingBindings();
        holder.binding.setEnabled(showPrice);
        // The tags mark the inputs as bound; the text watchers ignore changes while the tag is
        // null.
        holder.binding.firstInput.setTag(position);
        holder.binding.secondInput.setTag(position);
        holder.binding.amountText.setTag(position);

        // showPrice enables the inputs; showRemaining sets the visible flag of the binding.
        holder.binding.setVisible(showRemaining);
        if (showStock) {
            holder.binding.container.setVisibility(View.VISIBLE);
            holder.binding.statusText.setText(String.valueOf(getStockQuantity(product.getOwnerId())));
        }

        // Owner id 0 is skipped. The stock text turns red when the stored quantity is above stock:
        // with 12 stored and 10 in stock, the text is red and stockExceeded becomes true.
        if (product.getOwnerId() != 0 && quantities != null && quantities.containsKey(product.getOwnerId())) {
            if (quantities.get(product.getOwnerId()) > getStockQuantity(product.getOwnerId())) {
                holder.binding.statusText.setTextColor(Color.RED);
                stockExceeded = true;
            } else {
                holder.binding.statusText.setTextColor(Color.BLACK);
                stockExceeded = false;
            }
        }

        holder.binding.setText(UiHelper.formatResource(context, R.string.common_taka_tv, product.getOffsetF()));
        // A stored quantity is shown as a whole number. With no stored quantity, only a "0" hint
        // is shown.
        Double quantity = quantities != null ? quantities.get(product.getOwnerId()) : null;
        if (quantity != null) {
            holder.binding.secondInput.setText(UiHelper.formatDoubleAsInt(context,quantity));
            holder.binding.secondInput.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            holder.binding.secondInput.setHint("0");
        }

        // A stored sale price is shown as raw text; otherwise the formatted price becomes the
        // hint.
        Double salePrice = salePrices != null ? salePrices.get(product.getOwnerId()) : null;
        if (salePrice != null) {
            holder.binding.firstInput.setText(String.valueOf(salePrice));
        } else {
            holder.binding.firstInput.setHint(UiHelper.formatResource(context, R.string.common_taka_tv, product.getOffsetF()));
        }

        Double subTotal = subTotals != null ? subTotals.get(product.getOwnerId()) : null;
        if (subTotal != null) {
            holder.binding.errorText.setText(UiHelper.formatResource(context, R.string.common_taka_tv, subTotal));
        }


        // Loads the first image of the product after normalizing the URL. It shows a placeholder
        // while loading and an error icon on failure, with all corners rounded at radius 4.
        Picasso.get().load(AppUtils.normalizeText(ProductUtils.getFirstImageUrl(product)))
                .placeholder(R.drawable.ic_product_order)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.binding.iconView);


        // On focus, the "0" hint is cleared when no quantity is stored. When focus leaves an empty
        // field, the stored quantity is restored as text, or else the "0" hint comes back.
        holder.binding.secondInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (quantities != null && quantities.get(product.getOwnerId()) != null) return;
                    holder.binding.secondInput.setHint("");
                    return;
                }
                if (!holder.binding.secondInput.getText().toString().isEmpty()) return;
                Double storedQuantity = quantities != null && quantities.get(product.getOwnerId()) != null ? quantities.get(product.getOwnerId()) : null;
                if (storedQuantity != null) {
                    // Setting this text fires the quantity watcher below, which stores the same
                    // value again and reruns updateOrderDetail.
                    holder.binding.secondInput.setText(String.valueOf(storedQuantity));
                } else {
                    holder.binding.secondInput.setHint("0");
                }
            }
        });
        // For a blank sale-price field, this replaces the formatted hint set above with the plain
        // price value.
        if (UiHelper.isBlankText(holder.binding.firstInput.getText().toString()))
            holder.binding.firstInput.setHint(product.getOffsetF().toString());
        // Works like the quantity focus listener, using the sale price map and the plain price as
        // the hint.
        holder.binding.firstInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (salePrices != null && salePrices.get(product.getOwnerId()) != null) return;
                    holder.binding.firstInput.setHint("");
                    return;
                }
                if (!holder.binding.firstInput.getText().toString().isEmpty()) return;
                Double priceSuggestion = salePrices != null && salePrices.get(product.getOwnerId()) != null ? salePrices.get(product.getOwnerId()) : null;
                if (priceSuggestion != null) {
                    holder.binding.firstInput.setText(String.valueOf(priceSuggestion));
                } else {
                    holder.binding.firstInput.setHint(product.getOffsetF().toString());
                }
            }
        });

        // When a subtotal map is set, this overrides the formatted text above with the plain
        // value, for example 150.0, and shows "0.00" for products without an entry.
        if (subTotals != null) {
            Double st = subTotals.get(product.getOwnerId());
            if (st != null) {
                holder.binding.errorText.setText(st.toString());
            } else {
                holder.binding.errorText.setText("0.00");
            }
        }

        offerPriceSnapshot = new HashMap<>(savedOfferPrices);
        Double offerPrice = offerPriceSnapshot.get(product.getOwnerId());

        // updating is shared by all rows. Cleared on each bind; the catch blocks below also clear
        // it when an edit throws.
        updating = false;

        holder.binding.secondInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // The updating guard stops the nested updates made inside this handler from
                    // being processed again.
                    if (holder.binding.secondInput.getTag() == null || updating) return;
                    updating = true;
                    // Clearing the field stores 0.0 rather than removing the map entry. Text such
                    // as "." throws here; the catch logs it and clears updating, and the map and
                    // orderDetails stay as they were.
                    Double quantity = !TextUtils.isEmpty(charSequence) ? Double.parseDouble(charSequence.toString()) : 0.0;
                    quantities.put(product.getOwnerId(), quantity);
                    // Keeps the cursor at the end of the text after each change.
                    holder.binding.secondInput.setSelection(holder.binding.secondInput.getText().length());
                    // Passes the current sale-price text, so the new line uses whatever price is
                    // already typed.
                    updateOrderDetail(ProductMapper.toProductDTO(product), TextUtils.isEmpty(charSequence) ? "0.0" : charSequence.toString(), holder.binding.firstInput.getText().toString(), holder.binding.errorText);
                    // The guard is cleared before the stock check, which only recolors the text
                    // and sets stockExceeded.
                    updating = false;
                    if (quantities.get(product.getOwnerId()) > getStockQuantity(product.getOwnerId())) {
                        holder.binding.statusText.setTextColor(Color.RED);
                        stockExceeded = true;
                    } else {
                        holder.binding.statusText.setTextColor(Color.BLACK);
                        stockExceeded = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    updating = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Handles the price in afterTextChanged, once the editable holds the final text.
        holder.binding.firstInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Validation runs before the updating check, so a rejected price shows its
                    // error even during an update and is never stored.
                    if (holder.binding.firstInput.getTag() == null || !validateOfferPrice(editable.toString(), product, holder.binding.firstInput))
                        return;
                    if (updating) return;
                    updating = true;
                    // An empty field stores 0.0. Passing "" below then makes the subtotal fall
                    // back to the retailer price.
                    Double salePrice = !TextUtils.isEmpty(editable) ? Double.parseDouble(holder.binding.firstInput.getText().toString()) : 0.0;
                    salePrices.put(product.getOwnerId(), salePrice);
                    holder.binding.firstInput.setSelection(holder.binding.firstInput.getText().length());
                    // Uses the quantity field text. An empty quantity parses to 0 and removes the
                    // line: with quantity "5", price "40" and a retailer price of 50, the subtotal
                    // is 200.
                    updateOrderDetail(ProductMapper.toProductDTO(product), holder.binding.secondInput.getText().toString(), TextUtils.isEmpty(editable) ? "" : editable.toString(), holder.binding.errorText);
                    updating = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    updating = false;
                }
            }
        });

    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent for layout parameters but not attached; RecyclerView
        // attaches it.
        EditFormBinding binding = DataBindingUtil.inflate(inflater, R.layout.akij_flour_order_product_list_item, parent, false);
        return new ProductViewHolder(binding);
    }

    /**
     * The full list and the displayed list start as the same reference. A null list gives two
     * separate empty lists.
     */
    public void setAllProducts(List<WeightedGroupRecord> products) {
        this.allProducts = products;
        if (this.allProducts == null) this.allProducts = new ArrayList<>();
        this.updateProducts(products);
    }

    public void setSalePrices(HashMap<Long, Double> salePrices) {
        this.salePrices = salePrices;
        if (this.salePrices == null) this.salePrices = new HashMap<>();
    }

    /**
     * The list reference is kept, so edits add and remove lines directly in the caller's list.
     */
    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = orderDetails;
        if (this.orderDetails == null) this.orderDetails = new ArrayList<>();
    }

    /**
     * Android runs performFiltering off the main thread and publishResults on the main thread.
     */
    public class ProductFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults result = new FilterResults();
            // An empty query returns the allProducts list itself, not a copy.
            if (charSequence == null || charSequence.length() == 0) {
                result.values = allProducts;
                result.count = allProducts.size();
            } else {
                List<WeightedGroupRecord> items = new ArrayList<>();
                String filterPattern = charSequence.toString();
                for (WeightedGroupRecord item : allProducts) if (matchesProduct(item, filterPattern)) items.add(item);

                result.values = items;
                result.count = items.size();
            }
            return result;
        }

        /**
         * Case-insensitive substring match on the name label first, then on the title text; a null
         * item never matches.
         */
        private boolean matchesProduct(WeightedGroupRecord item, String pattern) {
            if (item == null) return false;
            if (AppUtils.containsIgnoreCase(item.getNameLabel(), pattern)) return true;
            if (AppUtils.containsIgnoreCase(item.getTitleText(), pattern)) return true;
            return false;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the displayed rows and redraws, while allProducts stays unchanged.
            updateProducts((List<WeightedGroupRecord>) filterResults.values);
        }
    }
}
