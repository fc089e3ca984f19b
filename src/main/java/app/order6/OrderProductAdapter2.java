/*
 * Shows order products as editable RecyclerView rows, where a quantity field and an offer-price
 * field in each row feed one shared order-details list. Callers supply state through the setters.
 * setAllItems fills both the master list and the shown list, and quantities, offer prices, sub
 * totals and stocks are looked up by the item's owner id. Editing a row writes the value into its
 * map, then adds, updates or removes that product's OrderDetailsBaseDTO in updateOrderDetail. It
 * then writes the row's subtotal and hands the whole list to the OrderDetailsChangeListener.
 * ProductFilter narrows allItems by a search string and publishes the matches as the shown list.
 */
package app.order6;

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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.ProductUtils;

import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model2.WeightedGroupRecord;

import app.util2.AppUtils;
import app.util2.UiHelper;

import app.mapper.ProductMapper;

import app.binding.RtmOrderProductListItemForEditBinding;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class OrderProductAdapter2 extends RecyclerView.Adapter<OrderProductAdapter2.OrderItemViewHolder>
    implements Filterable {
  /**
   * Rows currently on screen; the filter replaces this list, and getItemCount and onBindViewHolder
   * read from it.
   */
  private List<WeightedGroupRecord> items = new ArrayList<>();
  /**
   * Unfiltered source that ProductFilter searches; an empty constraint restores it as the shown
   * list.
   */
  private List<WeightedGroupRecord> allItems = new ArrayList<>();
  private List<ProductStockDTO> stockCache = new ArrayList<>();
  private Context context;
  private boolean editable;
  private boolean showDiscount;
  private boolean showVat;
  private boolean showRemarks;
  private boolean showProductCode;
  private boolean showHierarchy;
  private boolean showUnit;
  private boolean showSubTotal;
  private OnIdSelectedListener hierarchy;
  private OrderDetailsChangeListener callback;
  /**
   * Quantity per owner id. The map given to setQuantities is kept by reference, so quantities
   * typed into rows are put straight into the caller's map.
   */
  private HashMap<Long, Double> quantities = new HashMap<>();
  /**
   * Offer price per owner id; null until setOfferPrices is called, and binding treats null as no
   * stored price.
   */
  private HashMap<Long, Double> offerPrices;
  private HashMap<Long, Double> initialQuantities = new HashMap<>();
  /**
   * Subtotal per owner id, read only for display while binding.
   */
  private HashMap<Long, Double> subTotals;
  private boolean overStock;
  private boolean filterActive = false;
  private ProductFilter filter;
  private boolean showStocks;
  private List<ProductStockDTO> productStocks = new ArrayList<>();
  /**
   * Order lines passed whole to the callback after every edit; a list given to setOrderDetails is
   * kept and changed in place.
   */
  private List<OrderDetailsBaseDTO> orderDetails;
  private HashMap<Long, Double> quantitySnapshot;
  /**
   * Re-entry guard shared by the watchers of every row; it is true only while one watcher runs its
   * update, and each bind resets it to false.
   */
  private boolean updating = false;

  public OrderProductAdapter2(
      Context context,
      OrderDetailsChangeListener callback,
      OnIdSelectedListener hierarchy,
      boolean editable,
      boolean showDiscount,
      boolean showVat,
      boolean showRemarks,
      boolean showProductCode,
      boolean showHierarchy,
      boolean showUnit,
      boolean showSubTotal
  ) {
    this.context = context;
    this.callback = callback;
    this.editable = editable;
    this.showDiscount = showDiscount;
    this.showVat = showVat;
    this.showRemarks = showRemarks;
    this.showProductCode = showProductCode;
    this.showHierarchy = showHierarchy;
    this.showUnit = showUnit;
    this.showSubTotal = showSubTotal;
    this.hierarchy = hierarchy;
  }

  /**
   * A null list becomes empty so getItemCount never dereferences null; the whole list is redrawn.
   */
  private void updateItems(List<WeightedGroupRecord> items) {
    this.items = items;
    if (this.items == null) this.items = new ArrayList<>();
    notifyDataSetChanged();
  }

  /**
   * Turns one row's typed quantity and offer price into an order line. Blank or non-numeric text
   * counts as 0. Four cases: new product with quantity above 0 is added; new product with 0 is
   * ignored; existing product with 0 is removed; existing product with quantity above 0 is updated
   * in place.
   */
  private void updateOrderDetail(
      ProductDTO product, String quantity, String offerPrice, TextView subTotalTv) {
    double quantityD = parseQuantity(quantity);
    double offerPriceD = parseQuantity(offerPrice);
    if (product == null || product.getId() == null) return;
    if (orderDetails == null) orderDetails = new ArrayList<>();
    int index = -1;
    for (int i = 0; i < orderDetails.size(); i++) {
      // Matching uses ProductDTO.equals, and the first matching line wins.
      if (product.equals(orderDetails.get(i).getProduct())) {
        index = i;
        break;
      }
    }
    OrderDetailsBaseDTO orderDetail = new OrderDetailsBaseDTO();
    if (index == -1) {
      if (quantityD > 0) {
        orderDetail.setProduct(product);
        orderDetail.setQuantity(quantityD);
        // An offer price of 0 or less, including blank text, falls back to the retailer price, so
        // the stored price is never 0 from this path.
        orderDetail.setOfferPrice(
            offerPriceD <= 0 ? product.getRetailerPrice() : Double.valueOf(offerPriceD));
        // Example: quantity "3" with offer "" gives 3 × retailer price; with offer "45" it gives
        // 135.
        double subTotal =
            calculateSubTotal(product.getRetailerPrice(), offerPriceD, quantityD);
        orderDetail.setSubTotal(subTotal);
        orderDetails.add(orderDetail);
      }
    } else {
      if (quantityD <= 0) {
        orderDetails.remove(index);
      } else {
        orderDetail = orderDetails.get(index);
        orderDetail.setQuantity(quantityD);
        orderDetail.setOfferPrice(
            offerPriceD <= 0 ? product.getRetailerPrice() : Double.valueOf(offerPriceD));
        double subTotal =
            calculateSubTotal(
                orderDetail.getProduct().getRetailerPrice(), offerPriceD, quantityD);
        orderDetail.setSubTotal(subTotal);
      }
    }
    // The subtotal text is written only for positive quantities; after a removal the view keeps
    // whatever it showed before.
    if (quantityD > 0)
      subTotalTv.setText(
          UiHelper.formatResource(
              context, R.string.common_taka_tv, orderDetail.getSubTotal()));
    // The callback runs on every call, even when a zero quantity left the list unchanged.
    if (callback != null) callback.onDetailsChanged(orderDetails);
  }

  /**
   * Rejects a typed price above the item's getOffsetF value, showing a toast and an error on the
   * field. Zero, blank and non-numeric text parse to 0 and pass. Example: with 50 as the limit, 55
   * fails and 50 passes.
   */
  private boolean validateOfferPrice(
      String typedText, WeightedGroupRecord item, EditText offerPriceEt) {
    boolean valid = true;
    double offerPrice = parseQuantity(typedText);
    if (offerPrice > 0 && offerPrice > item.getOffsetF()) {
      UiHelper.showLongToastRes(
          context,
          R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
      offerPriceEt.setError(
          context
              .getResources()
              .getString(
                  R.string.akij_order_offer_price_can_not_be_grater_than_trade_price));
      valid = false;
    }
    return valid;
  }

  /**
   * Quantity times offer price when the offer price is positive, otherwise times retailer price;
   * for example 4 × 25 gives 100.
   */
  private double calculateSubTotal(
      double retailerPrice, double offerPriceD, double quantityD) {
    double subTotal;
    if (offerPriceD > 0) subTotal = quantityD * offerPriceD;
    else subTotal = quantityD * retailerPrice;
    return subTotal;
  }

  /**
   * Linear scan that returns the first stock entry for the product. A product with no entry counts
   * as 0 stock, so any positive quantity for it is flagged as over stock.
   */
  private double getStockQuantity(Long productId) {
    for (ProductStockDTO item : productStocks) {
      if (AppUtils.isLongEqual(item.getProduct().getId(), productId))
        return item.getQuantity();
    }
    return 0;
  }

  /**
   * Blank or non-numeric text yields 0 instead of throwing.
   */
  private double parseQuantity(String value) {
    double d = 0;
    try {
      d = Double.parseDouble(value);
    } catch (NumberFormatException e) {
      // ignored
    }
    return d;
  }

  /**
   * Null is replaced by an empty map so the watchers can always put into it.
   */
  public void setQuantities(HashMap<Long, Double> quantities) {
    this.quantities = quantities;
    if (this.quantities == null) this.quantities = new HashMap<>();
  }

  public void setSubTotals(HashMap<Long, Double> subTotals) {
    this.subTotals = subTotals;
    if (this.subTotals == null) this.subTotals = new HashMap<>();
  }

  /**
   * Redraws all rows so stock counts and over-stock colours follow the new list.
   */
  public void setProductStocks(List<ProductStockDTO> productStocks) {
    this.productStocks = productStocks;
    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    // Created lazily, then the same instance is returned each time.
    if (filter == null) filter = new ProductFilter();
    return filter;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Does not redraw; the stock column changes on the next bind.
   */
  public void setShowStocks(boolean showStocks) {
    this.showStocks = showStocks;
  }

  @SuppressLint("ResourceAsColor")
  @Override
  public void onBindViewHolder(OrderItemViewHolder holder, int position) {
    // The stock row starts hidden and is shown only when showStocks is set.
    holder.binding.llContainer.setVisibility(View.GONE);

    final WeightedGroupRecord item = items.get(position);
    holder.binding.setGroupRecord(item);
    // Each bind adds new text watchers and focus listeners, so the holder is kept out of reuse for
    // other positions.
    holder.setIsRecyclable(false);
    holder.binding.executePendingBindings();

    // set static objects
    holder.binding.setSearchEnabled(editable);
    // Both watchers return early while their field's tag is null, so these tags mark the fields as
    // bound.
    holder.binding.etFirst.setTag(position);
    holder.binding.etSecond.setTag(position);
    holder.binding.tvEight.setTag(position);

    holder.binding.setFilterVisible(showSubTotal);

    if (showStocks) {
      holder.binding.llContainer.setVisibility(View.VISIBLE);
      holder.binding.tvSix.setText(String.valueOf(getStockQuantity(item.getOwnerId())));
    }

    // Owner id 0 is skipped. Example: quantity 12 against stock 10 turns the stock text red.
    // overStock is overwritten by every bound row, so it reflects the last one checked.
    if (item.getOwnerId() != 0
        && quantities != null
        && quantities.containsKey(item.getOwnerId())) {
      if (quantities.get(item.getOwnerId())
          > getStockQuantity(
          item.getOwnerId())) {
        holder.binding.tvSix.setTextColor(Color.RED);
        overStock = true;
      } else {
        holder.binding.tvSix.setTextColor(Color.BLACK);
        overStock = false;
      }
    }
    holder.binding.setHintText(
        UiHelper.formatResource(
            context, R.string.common_taka_tv, item.getOffsetF()));

    final Double quantity = quantities != null ? quantities.get(item.getOwnerId()) : null;
    if (quantity != null) {
      // A stored quantity is shown in integer form, for example 3.0 as "3"; without one the field
      // shows only the hint "0".
      holder.binding.etSecond.setText(UiHelper.formatDoubleAsInt(context, quantity));
      holder.binding.etSecond.setTextColor(context.getResources().getColor(R.color.colorBlack));
    } else holder.binding.etSecond.setHint("0");

    final Double offerPrice =
        offerPrices != null ? offerPrices.get(item.getOwnerId()) : null;
    if (offerPrice != null)
      holder.binding.etFirst.setText(String.valueOf(offerPrice));
    else {
      holder.binding.etFirst.setHint(
          UiHelper.formatResource(
              context, R.string.common_taka_tv, item.getOffsetF()));
    }

    // The currency-formatted subtotal set here is replaced further down whenever subTotals is set.
    Double subTot = subTotals != null ? subTotals.get(item.getOwnerId()) : null;
    if (subTot != null)
      holder.binding.tvEight.setText(
          UiHelper.formatResource(context, R.string.common_taka_tv, subTot));

    // Loads the first product image with 4-pixel rounded corners, showing one drawable while
    // loading and another on failure.
    Picasso.get()
        .load(AppUtils.normalizeText(ProductUtils.getFirstImageUrl(item)))
        .placeholder(R.drawable.ic_product_order)
        .error(R.drawable.baseline_sync_problem_24)
        .transform(
            new RoundedCornersTransformation(
                4,
                0,
                RoundedCornersTransformation.CornerType.ALL))
        .into(holder.binding.ivSearch);

    // On focus the "0" hint is cleared unless a quantity is stored. When focus leaves an empty
    // field, the stored quantity is restored in raw form (3.0 shows "3.0") or the hint returns.
    holder.binding.etSecond.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
              if (quantities != null && quantities.get(item.getOwnerId()) != null)
                return;
              holder.binding.etSecond.setHint("");
            } else {
              if (holder.binding.etSecond.getText().toString().isEmpty()) {
                Double quantity =
                    quantities != null ? quantities.get(item.getOwnerId()) : null;
                if (quantity != null)
                  holder.binding.etSecond.setText(String.valueOf(quantity));
                else holder.binding.etSecond.setHint("0");
              }
            }
          }
        });

    // An empty offer-price field gets the raw getOffsetF value as its hint, replacing the
    // formatted hint set above.
    if (UiHelper.isBlankText(holder.binding.etFirst.getText().toString()))
      holder.binding.etFirst.setHint(item.getOffsetF().toString());

    holder.binding.etFirst.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
              if (offerPrices != null && offerPrices.get(item.getOwnerId()) != null)
                return;
              holder.binding.etFirst.setHint("");
            } else {
              if (holder.binding.etFirst.getText().toString().isEmpty()) {
                Double offerPrice =
                    offerPrices != null ? offerPrices.get(item.getOwnerId()) : null;
                if (offerPrice != null)
                  holder.binding.etFirst.setText(String.valueOf(offerPrice));
                else holder.binding.etFirst.setHint(item.getOffsetF().toString());
              }
            }
          }
        });
    // When subTotals is set, the row shows the raw stored value, or "0.00" when the item has none.
    if (subTotals != null) {
      Double subTotal = subTotals.get(item.getOwnerId());
      if (subTotal != null) {
        holder.binding.tvEight.setText(subTotal.toString());
      } else {
        holder.binding.tvEight.setText("0.00");
      }
    }
    quantitySnapshot = new HashMap<>(initialQuantities);
    updating = false;
    // Quantity edits are handled in onTextChanged. Empty text is stored as 0 and sent as "0.0".
    // The stored offer price, or "" when there is none, is sent with it, and "" makes
    // updateOrderDetail fall back to the retailer price.
    holder.binding.etSecond.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
              if (holder.binding.etSecond.getTag() == null) return;
              if (updating) return;
              updating = true;

              double quantity = 0.0;
              if (!TextUtils.isEmpty(s)) {
                quantity = parseQuantity(s.toString());
              }
              quantities.put(item.getOwnerId(), quantity);

              // Keeps the cursor at the end of the text after each edit.
              holder.binding.etSecond.setSelection(holder.binding.etSecond.getText().length());
              updateOrderDetail(
                  ProductMapper.toProductDTO(item),
                  !TextUtils.isEmpty(s) ? s.toString() : "0.0",
                  offerPrices != null && offerPrices.get(item.getOwnerId()) != null
                      ? String.valueOf(offerPrices.get(item.getOwnerId()))
                      : "",
                  holder.binding.tvEight);

              updating = false;

              // Show warning if quantity exceeds stock
              if (quantities.get(item.getOwnerId())
                  > getStockQuantity(item.getOwnerId())) {
                holder.binding.tvSix.setTextColor(Color.RED);
                overStock = true;
              } else {
                holder.binding.tvSix.setTextColor(Color.BLACK);
                overStock = false;
              }

            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void afterTextChanged(Editable editable) {
          }
        });
    // Offer-price edits are handled in afterTextChanged, and validation runs before the guard, so
    // a price above the limit is neither stored nor applied.
    holder.binding.etFirst.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
          }

          @Override
          public void onTextChanged(CharSequence s, int i, int i1, int i2) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            try {
              if (holder.binding.etFirst.getTag() == null) return;
              if (!validateOfferPrice(editable.toString(), item, holder.binding.etFirst))
                return;

              if (updating) return;
              updating = true;

              double offerPrice = 0.0;
              if (!TextUtils.isEmpty(editable)) {
                offerPrice = parseQuantity(holder.binding.etFirst.getText().toString());
              }
              offerPrices.put(item.getOwnerId(), offerPrice);

              holder.binding.etFirst.setSelection(holder.binding.etFirst.getText().length());
              // The quantity comes from the row's current quantity text, so a blank field parses
              // to 0 and the order line is removed or never added.
              updateOrderDetail(
                  ProductMapper.toProductDTO(item),
                  holder.binding.etSecond.getText().toString(),
                  !TextUtils.isEmpty(editable) ? editable.toString() : "",
                  holder.binding.tvEight);

              updating = false;

            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  @Override
  public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated without attaching to the parent, since RecyclerView attaches the row itself.
    RtmOrderProductListItemForEditBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.rtm_order_product_list_item_for_edit,
            parent,
            false);
    return new OrderItemViewHolder(binding);
  }

  /**
   * The same list object becomes both the master list and the shown list until a filter publishes
   * a different list.
   */
  public void setAllItems(List<WeightedGroupRecord> items) {
    this.allItems = items;
    if (this.allItems == null) this.allItems = new ArrayList<>();
    updateItems(items);
  }

  /**
   * Null is replaced by an empty map so the offer-price watcher can always put into it.
   */
  public void setOfferPrices(HashMap<Long, Double> offerPrices) {
    this.offerPrices = offerPrices;
    if (this.offerPrices == null) this.offerPrices = new HashMap<>();
  }

  public class OrderItemViewHolder extends RecyclerView.ViewHolder {

    RtmOrderProductListItemForEditBinding binding;

    public OrderItemViewHolder(RtmOrderProductListItemForEditBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * Null becomes an empty list so updateOrderDetail can add lines straight away.
   */
  public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetailsDTOS) {
    this.orderDetails = orderDetailsDTOS;
    if (this.orderDetails == null) this.orderDetails = new ArrayList<>();
  }

  /**
   * An item matches when AppUtils.containsIgnoreCase holds for its name label or its title text.
   */
  public class ProductFilter extends Filter {
    private boolean matchesSearch(WeightedGroupRecord item, String search) {
      if (item == null) return false;
      if (AppUtils.containsIgnoreCase(item.getNameLabel(), search)) return true;
      if (AppUtils.containsIgnoreCase(item.getTitleText(), search)) return true;
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      // A null or empty constraint returns allItems itself rather than a copy.
      if (constraint == null || constraint.length() == 0) {
        results.values = allItems;
        results.count = allItems.size();
        return results;
      }
      List<WeightedGroupRecord> filteredList = new ArrayList<>();
      String search = constraint.toString();
      // Matches keep the order they have in allItems.
      for (WeightedGroupRecord item : allItems) {
        if (matchesSearch(item, search)) filteredList.add(item);
      }
      results.values = filteredList;
      results.count = filteredList.size();
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Filter runs performFiltering on a worker thread and this method on the UI thread, where
      // replacing the shown list and redrawing is allowed.
      updateItems((List<WeightedGroupRecord>) results.values);
    }
  }
}
