/*
 * Lists priced product records for ordering, with a search filter and per-row quantity and
 * offer-price fields that build a list of order lines. Typed values are kept in maps keyed by each
 * record's owner id (quantities, offerPrices) so a row shows them again when rebound. Each edit
 * goes through updateOrderDetail, which adds, updates or removes the matching OrderDetailsBaseDTO
 * and hands the whole list to the change listener. setProductList supplies the records, and the
 * other setters supply the shared maps and the order-line list; offerPrices and subTotals stay
 * null until their setters run, and the offer watcher writes into offerPrices. ProductFilter
 * narrows allProducts into the displayed products, and one updatingText flag keeps watcher updates
 * from nesting.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.content.Context;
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

import app.binding.AkijOrderProductItemBinding;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import app.mapper.ProductMapper;
import app.model2.WeightedGroupRecord;
import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.support.ProductUtils;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ProductViewHolder>
        implements Filterable {

    private Context context;
    /**
     * Rows currently shown. After a search this is a subset of allProducts; with an empty query it
     * is the allProducts list itself.
     */
    private List<WeightedGroupRecord> products = new ArrayList<>();
    private List<WeightedGroupRecord> allProducts = new ArrayList<>();
    /**
     * Offer prices typed per owner id. Null until setOfferPrices runs.
     */
    private HashMap<Long, Double> offerPrices;
    private HashMap<Long, Double> quantities = new HashMap<>();
    /**
     * Read only through quantitiesSnapshot, which each bind copies from this map to fill
     * textThree.
     */
    private HashMap<Long, Double> initialQuantities = new HashMap<>();
    private HashMap<Long, Double> subTotals;
    private HashMap<Long, Double> quantitiesSnapshot;


    private OrderDetailsChangeListener listener;
    private OnIdSelectedListener pricingListener;
    private ProductFilter filter;

    private boolean showQuantity;
    private boolean showOffer;
    private boolean showDiscount;
    private boolean showTotal;
    private boolean showSubTotal;
    private boolean showRemove;
    private boolean showEditable;
    private boolean showImage;
    /**
     * Order lines built from row edits. updateOrderDetail creates it empty on first use if no list
     * was set.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    private boolean hasChanges = false;
    /**
     * Single guard shared by every row's watchers, so while an update in one row runs, every
     * watcher in the adapter returns early.
     */
    private boolean updatingText = false;

    public OrderProductAdapter(Context context, OrderDetailsChangeListener listener, OnIdSelectedListener pricingListener, boolean showQuantity,
                               boolean showOffer, boolean showDiscount, boolean showTotal,
                               boolean showSubTotal, boolean showRemove,
                               boolean showEditable, boolean showImage) {
        super();
        this.context = context;
        this.listener = listener;
        this.showQuantity = showQuantity;
        this.showOffer = showOffer;
        this.showDiscount = showDiscount;
        this.showTotal = showTotal;
        this.showSubTotal = showSubTotal;
        this.showRemove = showRemove;
        this.showEditable = showEditable;
        this.showImage = showImage;
        this.pricingListener = pricingListener;
    }

    /**
     * Checks against getOffsetF, the same value shown as the row's price. With getOffsetF 50, "60"
     * is rejected with a toast and field error, while "50", "0" and unparsable text pass.
     */
    private boolean isOfferPriceValid(String price, WeightedGroupRecord product, EditText editText) {
        double offerPrice = parseOrZero(price);
        if (offerPrice > 0 && offerPrice > product.getOffsetF()) {
            UiHelper.showLongToastRes(context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
            String errorMessage = context.getResources().getString(R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
            editText.setError(errorMessage);
            return false;
        }
        return true;
    }

    /**
     * Uses the offer when it is positive, else the trade price. Trade 50, offer 45, quantity 2
     * gives 90; offer 0 gives 100.
     */
    private double calculateSubTotal(double dPPrice, double offerPrice, double quantity) {
        double basePrice = offerPrice > 0 ? offerPrice : dPPrice;
        return basePrice * quantity;
    }

    /**
     * Empty or non-numeric text makes Double.parseDouble throw NumberFormatException, so it comes
     * back as 0.0.
     */
    private double parseOrZero(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Swaps in the given list, or an empty one for null, and redraws every row. It serves both new
     * data and filter results.
     */
    private void updateProducts(List<WeightedGroupRecord> products) {
        this.products = products;
        if (this.products == null) this.products = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Merges one product's typed quantity and offer into orderDetails; blank offer text falls back
     * to the product's retail price. With retail 50, quantity "2" and offer "45" store offer 45
     * and subtotal 90. Offer "0" stores offer 50 and subtotal 100, because both the stored offer
     * and calculateSubTotal fall back to retail when the parsed offer is not positive.
     */
    private void updateOrderDetail(
            ProductDTO product,
            String quantityStr,
            String priceStr, TextView totaltv) {

        double quantity = 0.0;
        if (AppUtils.hasText(quantityStr)) quantity = parseOrZero(quantityStr);

        double offerPrice = 0.0;

        if (AppUtils.hasText(priceStr)) {
            offerPrice = parseOrZero(priceStr);
        } else {
            offerPrice = product.getRetailerPrice();
        }


        // A product without an id never becomes an order line, and the listener is not told.
        if (product == null || product.getId() == null) return;

        if (orderDetails == null) orderDetails = new ArrayList<>();

        int idx = -1;
        // Lines are matched with ProductDTO.equals against the mapped product, so only the first
        // equal line is updated or removed.
        for (int i = 0; i < orderDetails.size(); i++) {
            if (product.equals(orderDetails.get(i).getProduct())) {
                idx = i;
                break;
            }
        }

        OrderDetailsBaseDTO temp = new OrderDetailsBaseDTO();

        // Four cases. A new product with quantity above 0 is appended. A new product with quantity
        // 0 or less changes nothing. An existing line with quantity 0 or less is removed and its
        // label set to 0. Any other existing line is updated in place.
        if (idx == -1) {
            // Product not found in the list, add a new one if quantity > 0
            if (quantity > 0) {
                temp.setProduct(product);
                temp.setQuantity(quantity);
                temp.setOfferPrice(offerPrice > 0 ? Double.valueOf(offerPrice) : product.getRetailerPrice());
                temp.setSubTotal(
                        calculateSubTotal(
                                product.getRetailerPrice(), offerPrice, quantity));
                orderDetails.add(temp);
            }

        } else {

            if (quantity <= 0) {
                totaltv.setText(UiHelper.formatResource(context, R.string.common_taka_tv, 0.00));
                orderDetails.remove(idx);
            } else {
                // Update the existing order detail
                temp = orderDetails.get(idx);
                temp.setQuantity(quantity);
                temp.setOfferPrice(offerPrice > 0 ? Double.valueOf(offerPrice) : product.getRetailerPrice());

                temp.setSubTotal(calculateSubTotal(temp.getProduct().getRetailerPrice(), offerPrice, quantity));
            }

        }

        // Here temp is either the appended line or the updated existing one, so the label shows
        // the subtotal actually stored.
        if (quantity > 0) {
            // Update the UI to display the calculated sub-total
            totaltv.setText(UiHelper.formatResource(context, R.string.common_taka_tv, temp.getSubTotal()));
        }

        // Notify listener with updated order details
        if (listener != null) listener.onDetailsChanged(orderDetails);

    }


    @Override
    public Filter getFilter() {
        // Created once and reused for every search.
        if (filter == null) {
            filter = new ProductFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    /**
     * Fills a row from the record and the shared maps, then attaches focus and text listeners that
     * write edits back. Stored values go into the fields before the text watchers are added, so
     * those setText calls do not run this bind's watchers.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        WeightedGroupRecord product = products.get(position);

        // binding data
        holder.binding.setCustomer(product);
        holder.setIsRecyclable(false);
        holder.binding.executePendingBindings();

        holder.binding.setLoading(showQuantity);
        // Each watcher acts only while its field carries a tag, and every bind sets the tags.
        holder.binding.editFirst.setTag(position);
        holder.binding.editSecond.setTag(position);
        holder.binding.textSeven.setTag(position);
        holder.binding.textThree.setTag(position);

        holder.binding.setEnabled(showImage);
        holder.binding.setSearchText(UiHelper.formatResource(context, R.string.common_taka_tv, product.getOffsetF()));


        // A stored quantity is restored by owner id. A missing entry leaves the field empty with
        // hint 0.
        Double quantity = quantities != null ? quantities.get(product.getOwnerId()) : null;
        if (quantity != null) {
            holder.binding.editSecond.setText(UiHelper.formatDoubleAsInt(context, quantity));
            holder.binding.editSecond.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            holder.binding.editSecond.setHint("0");
        }

        // A stored offer is shown as raw double text, for example 45.0. Without one, the hint
        // shows the record's formatted price.
        Double offerPrice = offerPrices != null ? offerPrices.get(product.getOwnerId()) : null;
        if (offerPrice != null) {
            holder.binding.editFirst.setText(String.valueOf(offerPrice));
        } else {
            holder.binding.editFirst.setHint(UiHelper.formatResource(context, R.string.common_taka_tv, product.getOffsetF()));
        }

        Double subTotal = subTotals != null ? subTotals.get(product.getOwnerId()) : null;
        if (subTotal != null) {
            holder.binding.textSeven.setText(UiHelper.formatResource(context, R.string.common_taka_tv, subTotal));
        }

        // Loads the record's first image with a placeholder while loading, an error drawable on
        // failure, and corners of radius 4 on all sides.
        String imageUrl = AppUtils.normalizeText(ProductUtils.getFirstImageUrl(products.get(position)));

        Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.ic_product_order).error(R.drawable.baseline_sync_problem_24)
                .transform(new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)).into(holder.binding.imageIcon);

        // On focus, the hint is cleared only when no quantity is stored. On losing focus with an
        // empty field, a stored quantity is written back or the 0 hint returns.
        holder.binding.editSecond.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (quantities != null && quantities.get(product.getOwnerId()) != null) return;
                    holder.binding.editSecond.setHint("");
                } else if (holder.binding.editSecond.getText().toString().isEmpty()) {
                    Double quantity = null;
                    if (quantities != null && quantities.get(product.getOwnerId()) != null) {
                        quantity = quantities.get(product.getOwnerId());
                    }
                    if (quantity != null) {
                        holder.binding.editSecond.setText(String.valueOf(quantity));
                    } else {
                        holder.binding.editSecond.setHint("0");
                    }
                }
            }
        });

        // Runs after the hint set above, so an empty offer field ends with the unformatted
        // getOffsetF text as its hint.
        if (UiHelper.isBlankText(holder.binding.editFirst.getText().toString())) {
            holder.binding.editFirst.setHint(product.getOffsetF().toString());
        }
        // Same focus handling as the quantity field, using offerPrices and the record's price as
        // the fallback hint.
        holder.binding.editFirst.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (offerPrices != null && offerPrices.get(product.getOwnerId()) != null)
                        return;
                    holder.binding.editFirst.setHint("");
                } else if (holder.binding.editFirst.getText().toString().isEmpty()) {
                    Double offerPrice = null;
                    if (offerPrices != null && offerPrices.get(product.getOwnerId()) != null) {
                        offerPrice = offerPrices.get(product.getOwnerId());
                    }
                    if (offerPrice != null) {
                        holder.binding.editFirst.setText(String.valueOf(offerPrice));
                    } else {
                        holder.binding.editFirst.setHint(product.getOffsetF().toString());
                    }
                }
            }
        });

        // When subTotals is set, this replaces the formatted label written above with raw double
        // text, or with 0.00 when the owner id has no entry.
        if (subTotals != null) {
            Double subTotal1 = subTotals.get(product.getOwnerId());

            if (subTotal1 != null) {
                holder.binding.textSeven.setText(subTotal1.toString());
            } else {
                holder.binding.textSeven.setText("0.00");
            }
        }


        // A fresh copy of initialQuantities is made on every bind, and textThree shows its value
        // for this owner id when one exists.
        quantitiesSnapshot = new HashMap<>(initialQuantities);

        Double savedQuantity = quantitiesSnapshot.get(product.getOwnerId());
        if (savedQuantity != null) {
            holder.binding.textThree.setText(savedQuantity.toString());
        }

        // Cleared on each bind. The catch blocks below also clear it when an edit throws.
        updatingText =false;


        holder.binding.editSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    if (holder.binding.editSecond.getTag() != null) {
                        if (updatingText) return;


                        updatingText = true;
                        double quantity = 0.0;
                        // Parsed directly, so non-numeric text throws, is caught below, and leaves
                        // quantities and the order lines unchanged.
                        if (!TextUtils.isEmpty(s)) {
                            quantity = Double.parseDouble(s.toString());
                        }


                        // Written before updateOrderDetail so a later rebind shows the new value.
                        // An emptied field stores 0.0.
                        quantities.put(product.getOwnerId(), quantity);
                        holder.binding.editSecond.setSelection(holder.binding.editSecond.getText().length());
                        ProductDTO productDTO = ProductMapper.toProductDTO(product);
                        // Empty text is sent as "0.0", which removes an existing order line for
                        // this product.
                        updateOrderDetail(productDTO, !TextUtils.isEmpty(s) ? s.toString() : "0.0",
                                holder.binding.editFirst.getText().toString(), holder.binding.textSeven);
                        updatingText = false;

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    // The guard is cleared on failure too, so later edits are not silenced.
                    updatingText = false;


                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // This watcher works in afterTextChanged and validates before taking the guard. An offer
        // above getOffsetF leaves offerPrices and the order lines unchanged.
        holder.binding.editFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (holder.binding.editFirst.getTag() != null) {
                        if (!isOfferPriceValid(s.toString(), product, holder.binding.editFirst))
                            return;

                        if (updatingText) return;
                        updatingText = true;

                        double offerPrice = 0.0;
                        if (!TextUtils.isEmpty(s)) {
                            // Reads the field rather than s; inside afterTextChanged both hold the
                            // same text.
                            offerPrice = Double.parseDouble(holder.binding.editFirst.getText().toString());
                        }


                        // Writes into the map given to setOfferPrices, so the caller's map sees
                        // every accepted offer.
                        offerPrices.put(product.getOwnerId(), offerPrice);
                        holder.binding.editFirst.setSelection(holder.binding.editFirst.getText().length());
                        ProductDTO productDTO = ProductMapper.toProductDTO(product);


                        // Quantity comes live from the quantity field. An empty offer yields the
                        // retail price inside updateOrderDetail.
                        updateOrderDetail(
                                productDTO,
                                holder.binding.editSecond.getText().toString(),
                                !TextUtils.isEmpty(s) ? s.toString() : "",
                                holder.binding.textSeven);
                        updatingText = false;

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    updatingText = false;

                }
            }
        });


    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching because RecyclerView adds the row view itself.
        AkijOrderProductItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.akij_order_product_item, parent, false);
        return new ProductViewHolder(binding);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        AkijOrderProductItemBinding binding;

        public ProductViewHolder(AkijOrderProductItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * The unfiltered source and the shown list become this same list. A null argument leaves them
     * as separate empty lists.
     */
    public void setProductList(List<WeightedGroupRecord> pricingList) {
        this.allProducts = pricingList;
        if (this.allProducts == null) this.allProducts = new ArrayList<>();
        updateProducts(pricingList);
    }

    /**
     * Kept by reference, so offers typed in rows land in the caller's map.
     */
    public void setOfferPrices(HashMap<Long, Double> offerPrices) {
        this.offerPrices = offerPrices;
        if (this.offerPrices == null) this.offerPrices = new HashMap<>();
    }

    /**
     * The adapter edits this list in place and hands it back through onDetailsChanged.
     */
    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = orderDetails;
        if (this.orderDetails == null) this.orderDetails = new ArrayList<>();
    }

    /**
     * Kept by reference, so quantities typed in rows land in the caller's map.
     */
    public void setQuantities(HashMap<Long, Double> quantities) {
        this.quantities = quantities;
        if (this.quantities == null) this.quantities = new HashMap<>();
    }

    /**
     * Read at bind to fill textSeven. Row edits set the label directly and do not write this map.
     */
    public void setSubTotals(HashMap<Long, Double> subTotals) {
        this.subTotals = subTotals;
        if (this.subTotals == null) this.subTotals = new HashMap<>();
    }

    /**
     * Keeps a product when containsIgnoreCase holds for its name label or its title text. Null entries are
     * dropped.
     */
    public class ProductFilter extends Filter {

        /**
         * Runs on the Filter's worker thread and reads allProducts there. An empty or null query
         * returns allProducts itself rather than a copy.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // initialize result
            FilterResults results = new FilterResults();

            if (constraint == null || constraint.length() == 0) {
                // No filter, return all products
                results.values = allProducts;
                results.count = allProducts.size();
            } else {
                // Filtering based on constraint
                List<WeightedGroupRecord> filteredProducts = new ArrayList<>();
                String filterPattern = constraint.toString();
                for (WeightedGroupRecord product : allProducts) {
                    if (matchesProduct(product, filterPattern)) {
                        filteredProducts.add(product);
                    }
                }
                results.values = filteredProducts;
                results.count = filteredProducts.size();
            }
            return results;
        }

        private boolean matchesProduct(WeightedGroupRecord product, String filterPattern) {
            if (product == null) {
                return false;
            } else if (AppUtils.containsIgnoreCase(product.getNameLabel(), filterPattern)) {
                return true;
            }
            if (AppUtils.containsIgnoreCase(product.getTitleText(), filterPattern)) {
                return true;
            }
            return false;
        }

        /**
         * Runs on the main thread and replaces the shown rows. The cast holds because
         * performFiltering only stores lists of WeightedGroupRecord.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            updateProducts((List<WeightedGroupRecord>) results.values);
        }
    }

}
