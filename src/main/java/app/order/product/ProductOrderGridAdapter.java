/*
 * Shows product records in a RecyclerView grid, narrows them by a text filter, and collects order
 * quantities typed into a per-card dialog. Tapping a card opens the dialog; its OK button stores
 * the quantity per owner id, converts the record to a ProductDTO and merges it into the order-line
 * list. Each line is repriced through ProductUtils and OrderNotificationHelper, then the
 * per-product amount map is refreshed and the listener gets the whole list. The full list from
 * setAllItems is the filter's source, and the displayed list is what binding reads. The quantity,
 * amount and order-line containers can be handed in through setters and are then changed in place.
 */
package app.order.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.OrderNotificationHelper;
import app.support.PermissionUtils;
import app.support.ProductUtils;

import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;

import app.permission.PackagingType;
import permission.ActionPermission;

import app.model2.WeightedGroupRecord;

import app.util2.AppUtils;
import app.util2.UiHelper;

import app.mapper.ProductMapper;

import app.binding.ProductCardBinding;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for Product List Grid
 */
public class ProductOrderGridAdapter
        extends RecyclerView.Adapter<ProductOrderGridAdapter.ProductViewHolder>
        implements Filterable {

    /**
     * Always false; passed as the last argument to ProductUtils.getOrderQuantityType when choosing
     * the dialog's input type.
     */
    private final boolean defaultFlag = false;
    private final Context context;
    private final OrderDetailsChangeListener productListener;
    private final OnIdSelectedListener selectionCallback;
    private ProductFilter productFilter;
    
    /**
     * These flags are fixed at construction and are passed unchanged to the discount,
     * order-quantity-type and line recalculation helpers.
     */
    private final boolean isDistributor;
    private final boolean discountInPercentage;
    private final boolean vatOnDeclaredPrice;
    private final boolean vatOnDiscountedPrice;
    private final boolean subTotalWithDiscount;
    private final boolean quantityNotFractional;
    private final boolean campaignEnabled;
    private final boolean productFilterHierarchy;

    /**
     * What getItemCount and onBindViewHolder read; it is replaced by showItems, either with the
     * full list or with a filter result.
     */
    private List<WeightedGroupRecord> displayedItems = new ArrayList<>();
    /**
     * Source list for filtering; filtering builds new lists and never changes this one.
     */
    private List<WeightedGroupRecord> allItems = new ArrayList<>();

    /**
     * Keyed by the record's owner id and holds the last quantity entered, including 0.
     */
    private HashMap<Long, Double> quantities = new HashMap<>();
    /**
     * Keyed by ProductDTO id and holds each order line's total amount; entries with no
     * positive-quantity line are removed.
     */
    private HashMap<Long, Double> amounts = new HashMap<>();

    /**
     * At most one line per product, matched with ProductDTO.equals; a line is dropped when its
     * quantity is set to 0 or less.
     */
    private List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
    
    public ProductOrderGridAdapter(
            Context context,
            OrderDetailsChangeListener productListener,
            OnIdSelectedListener selectionCallback,
            boolean isDistributorMode,
            boolean discountInPercentage,
            boolean vatOnDeclaredPrice,
            boolean vatOnDiscountedPrice,
            boolean subTotalWithDiscount,
            boolean quantityNotFractional,
            boolean campaignEnabled,
            boolean productFilterHierarchy) {
        this.context = context;
        this.productListener = productListener;
        this.selectionCallback = selectionCallback;
        this.isDistributor = isDistributorMode;
        this.discountInPercentage = discountInPercentage;
        this.vatOnDeclaredPrice = vatOnDeclaredPrice;
        this.vatOnDiscountedPrice = vatOnDiscountedPrice;
        this.subTotalWithDiscount = subTotalWithDiscount;
        this.quantityNotFractional = quantityNotFractional;
        this.campaignEnabled = campaignEnabled;
        this.productFilterHierarchy = productFilterHierarchy;
    }

    /**
     * Finds the existing line, then adds, updates or removes it. It refreshes the amount for this
     * product only and always notifies the listener once the product is valid. Example: entering 3
     * for a product with no line creates one with discount and totals computed; entering 0
     * afterwards removes it.
     */
    private void updateOrderDetail(ProductDTO product, double quantity) {
        // A null product or id changes nothing and sends no notification.
        if ((product == null) || (product.getId() == null)) {return;}
        if (orderDetails == null) {orderDetails = new ArrayList<>();}
        int index = -1;
        // check if the order already added
        for (int i = 0; i < orderDetails.size(); i++) {
            ProductDTO p = orderDetails.get(i).getProduct();
            // Lines are matched with equals here, while the amount refresh below matches by id.
            if (product.equals(p)) {
                index = i;
                break;
            }
        }
        // With no existing line and quantity 0 or less, nothing is added, but amounts are still
        // refreshed and the listener still fires.
        if (index == -1) {
            // put new entry
            if (quantity > 0) {
                OrderDetailsBaseDTO od = new OrderDetailsBaseDTO();
                od.setProduct(product);
                od.setQuantity(quantity);
                Double discountRate = ProductUtils
                        .getDiscount(
                                product,
                                this.isDistributor,
                                false,
                                this.discountInPercentage
                        );
                od.setDiscount(discountRate);
                // On a new line, the object returned by the recalculation is what goes into the
                // list, not od itself.
                OrderDetailsBaseDTO orderDetail = OrderNotificationHelper.recalculateOrderLine(
                        od,
                        this.isDistributor,
                        false,
                        this.discountInPercentage,
                        this.vatOnDeclaredPrice,
                        this.vatOnDiscountedPrice,
                        this.campaignEnabled,
                        this.subTotalWithDiscount);
                orderDetails.add(orderDetail);
            }
        } else {
            // A quantity of 0 or less deletes the line, so clearing a card's quantity removes the
            // product from the order.
            if (quantity <= 0) {
                // remove existing entry
                orderDetails.remove(index);
            } else {
                // update existing entry
                OrderDetailsBaseDTO od = orderDetails.get(index);
                od.setQuantity(quantity);
                Double discountRate = ProductUtils
                        .getDiscount(
                                product,
                                this.isDistributor,
                                false,
                                this.discountInPercentage
                        );
                od.setDiscount(discountRate);
                // The return value is not kept here, so the updated line is the same od object
                // that is already in the list.
                OrderNotificationHelper.recalculateOrderLine(
                        od,
                        this.isDistributor,
                        false,
                        this.discountInPercentage,
                        this.vatOnDeclaredPrice,
                        this.vatOnDiscountedPrice,
                        this.campaignEnabled,
                        this.subTotalWithDiscount);
            }
        }
        // An empty order list clears every amount. Otherwise only this product's entry is
        // rewritten: it is set to the line total when the quantity is positive, and removed when
        // there is no such line.
        if (AppUtils.isNotEmpty(orderDetails)) {
            boolean found = false;
            for (OrderDetailsBaseDTO od : orderDetails) {
                // Reads every line's product id, so each line must carry a non-null product.
                if (AppUtils.isLongEqual(od.getProduct().getId(), product.getId())) {
                    if (od.getQuantity() > 0) {
                        amounts.put(product.getId(), od.getTotalAmount());
                    } else {
                        amounts.remove(product.getId());
                    }
                    found = true;
                }
            }
            if (!found) {
                amounts.remove(product.getId());
            }
        } else {
            amounts.clear();
        }
        Double amount = amounts.get(product.getId());
        // The listener receives the adapter's own list reference, not a copy.
        if (this.productListener != null) {
            this.productListener.onDetailsChanged(this.orderDetails);
        }
    }

    /**
     * Passes only the owner id; nothing happens when no callback was given.
     */
    private void notifyProductSelected(WeightedGroupRecord owner) {
        if ((selectionCallback != null) && (owner != null)) {
            selectionCallback.onIdSelected(owner.getOwnerId());
        }
    }

    private void onCardClick(WeightedGroupRecord selectedPrd, View view) {
        notifyProductSelected(selectedPrd);
    }

    /**
     * The holder's binding is passed on so that the dialog result updates that same card.
     */
    private void onQuantityClick(WeightedGroupRecord selectedPrd, ProductViewHolder holder, View view) {
        // gird item click listener
        showQuantityDialog(selectedPrd, holder.binding);
    }

    /**
     * Empty or non-numeric text parses as 0. For example, "abc" stores 0 for this owner and
     * removes the product's order line. The card's price binding variable is set to the quantity
     * value.
     */
    private void onQuantityEntered(EditText input1, WeightedGroupRecord selectedPrd, ProductCardBinding binding, DialogInterface dialog, int id) {
        String inputText = input1.getText().toString().trim();
        double quantity = 0;
        try {
            quantity = Double.parseDouble(inputText);
        } catch (NumberFormatException ignored) {}
        // update quantities
        quantities.put(selectedPrd.getOwnerId(), quantity);
        binding.setPrice(quantity);
        // update order details
        ProductDTO product = ProductMapper.toProductDTO(selectedPrd);
        updateOrderDetail(product, quantity);
    }

    /**
     * A null list becomes empty, and the whole grid is redrawn through notifyDataSetChanged.
     */
    private void showItems(List<WeightedGroupRecord> items) {
        this.displayedItems = (items == null) ? new ArrayList<>() : items;
        this.notifyDataSetChanged();
    }

    /**
     * Builds the quantity dialog in code. It has a title with the name and an optional
     * description, plus one padded EditText that is prefilled with any stored quantity. OK hands
     * the text to onQuantityEntered, and Cancel closes the dialog without changes.
     */
    private void showQuantityDialog(WeightedGroupRecord selectedPrd, ProductCardBinding binding) {
        // set up the input
        final EditText input = new EditText(context);
        // choose input type based on preference and quantity type of product
        ProductDTO product = ProductMapper.toProductDTO(selectedPrd);
        String orderQntType = ProductUtils
                .getOrderQuantityType(
                        product,
                        this.isDistributor,
                        defaultFlag
                );
        // Comparison is case-insensitive against the UNIT packaging name.
        boolean unitFlag = AppUtils.equalsIgnoreCase(orderQntType, PackagingType.UNIT.getName());
        // Only whole numbers are allowed when fractional quantities are disabled or the product is
        // ordered by unit; otherwise a decimal point is accepted.
        input.setInputType((this.quantityNotFractional || unitFlag)
                ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Double quantity = this.quantities.get(selectedPrd.getOwnerId());
        if (quantity != null) {
            // The stored quantity is formatted through UiHelper.formatDoubleAsInt before it fills
            // the field.
            input.setText(UiHelper.formatDoubleAsInt(context, quantity));
        }
        // Selecting the prefilled text lets the first keystroke replace it.
        input.selectAll();
        // add padding to input
        LinearLayout container = new LinearLayout(context);
        // View.setPadding takes pixels, so the spacing is the same pixel count on every screen
        // density.
        container.setPadding(64, 32, 64, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        input.setLayoutParams(params);
        container.addView(input);
        // Prepare the layout for the title
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setPadding(64, 40, 64, 8);
        // --- Product name
        TextView nameTv = new TextView(context);
        nameTv.setText(selectedPrd.getNameLabel());
        nameTv.setTextColor(context.getResources().getColor(R.color.colorBlack));
        nameTv.setTextSize(18f);
        nameTv.setTypeface(null, Typeface.BOLD);
        titleLayout.addView(nameTv);
        // --- Product description
        String description = AppUtils.normalizeText(selectedPrd.getTitleText());
        // The description row is added only when normalizeText returns a non-null value.
        if (description != null) {
            TextView descriptionTv = new TextView(context);
            descriptionTv.setText(description);
            descriptionTv.setTextColor(context.getResources().getColor(R.color.colorTextGray));
            descriptionTv.setTextSize(13f);
            titleLayout.addView(descriptionTv);
        }
        // build the view with input
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setCustomTitle(titleLayout)
                .setMessage(R.string.order_product_list_grid_enter_quantity)
                .setView(container)
                .setPositiveButton(android.R.string.ok, (dialog, id) -> onQuantityEntered(input, selectedPrd, binding, dialog, id))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * One ProductFilter is created on first use and reused for later calls.
     */
    @Override
    public Filter getFilter() {if (productFilter == null) {productFilter = new ProductFilter(); }
        return productFilter;
    }

    /**
     * Filters the products by name or description
     */
    public class ProductFilter extends Filter {
        /**
         * Matches on name or description through AppUtils.containsIgnoreCase. A null item never matches.
         */
        private boolean matchesFilter(WeightedGroupRecord item, String filterString) {
            if (item == null) return false;
            // product name
            if (AppUtils.containsIgnoreCase(item.getNameLabel(), filterString)) return true;
            // product description
            return AppUtils.containsIgnoreCase(item.getTitleText(), filterString);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // If there's nothing to filter on, return the original data for your list
            if ((constraint == null) || (constraint.length() == 0)) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<WeightedGroupRecord> filteredList = new ArrayList<>();
                String filterString = constraint.toString();
                for (WeightedGroupRecord item : allItems) {
                    if (this.matchesFilter(item, filterString)) {
                        filteredList.add(item);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<WeightedGroupRecord> filteredList = (List<WeightedGroupRecord>) results.values;
            showItems(filteredList);
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {return this.displayedItems.size(); }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Position indexes the displayed list, so positions refer to the filtered view, not to
        // allItems.
        WeightedGroupRecord selectedPrd = this.displayedItems.get(position);
        holder.binding.setProduct(selectedPrd);
        // A non-recyclable holder is not reused for another item, so the background, visibility
        // and click listener set below stay with this item.
        holder.setIsRecyclable(false);
        // Applies the product binding right away, before the views below are edited by hand.
        holder.binding.executePendingBindings();

        // Flagged records get the cornered background, a visible name view and a card click that
        // reports the owner id, but only with the view-campaign permission for the current mode. A
        // flagged record without that permission leaves these views as they are.
        if (AppUtils.isTrue(selectedPrd.getFlagD())) {
            boolean hasPermission = this.isDistributor
                    ? PermissionUtils.hasPermission(this.context, ActionPermission.VIEW_DISTRIBUTOR_CAMPAIGN)
                    : PermissionUtils.hasPermission(this.context, ActionPermission.VIEW_CUSTOMER_CAMPAIGN);
            if (hasPermission) {
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.color_cornered_background);
                holder.binding.container.setBackground(drawable);
                holder.binding.nameView.setVisibility(View.VISIBLE);
                holder.binding.container.setOnClickListener(view -> onCardClick(selectedPrd, view));
            }
        } else {
            holder.binding.container.setBackground(null);
            holder.binding.nameView.setVisibility(View.GONE);
        }
        // Distributor mode shows offset B, otherwise offset F; String.valueOf keeps the decimal,
        // so 12 shows as "12.0".
        double code = this.isDistributor ? selectedPrd.getOffsetB() : selectedPrd.getOffsetF();
        holder.binding.setCode(String.valueOf(code));
        // update image
        String imageUrl = ProductUtils.getFirstImageUrl(selectedPrd);
        imageUrl = AppUtils.normalizeText(imageUrl);
        // Picasso shows the placeholder while loading and the sync-problem drawable on failure. It
        // rounds every corner with radius 4 and margin 0.
        Picasso.get()
                .load(imageUrl).placeholder(R.drawable.ic_product_order)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.binding.image);
        // ui events
        Double quantity = this.quantities.get(selectedPrd.getOwnerId());
        holder.binding.setPrice(quantity);

        // Set a click listener for the item
        holder.binding.getRoot().setOnClickListener(view -> onQuantityClick(selectedPrd, holder, view));
    }

    /**
     * Called when RecyclerView needs a new {@link ProductViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items of the
     * given type. You can either create a new View manually or inflate it from an XML layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ProductViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of the
     * View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ProductViewHolder, int)
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ProductCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.product_order_list_grid_item, parent, false);
        return new ProductViewHolder(binding);
    }

    /**
     * Holds the data binding so that bind code reaches views without lookups.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        ProductCardBinding binding;

        public ProductViewHolder(ProductCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A null list becomes empty. Showing the full list drops whatever filter result was displayed
     * before.
     */
    public void setAllItems(List<WeightedGroupRecord> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.allItems = items;
        showItems(this.allItems);
    }

    /**
     * Keeps the caller's list, which updateOrderDetail then changes in place. It does not redraw
     * the grid or recompute amounts.
     */
    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = ((orderDetails == null) ? new ArrayList<>() : orderDetails);
    }

    /**
     * The caller's map is kept and written to on every dialog OK, so the caller sees the new
     * quantities.
     */
    public void setQuantities(HashMap<Long, Double> quantities) {
        this.quantities = ((quantities == null) ? new HashMap<>() : quantities);
    }

    /**
     * The caller's map is kept; updateOrderDetail puts, removes or clears entries in it.
     */
    public void setAmounts(HashMap<Long, Double> amounts) {
        this.amounts = ((amounts == null) ? new HashMap<>() : amounts);
    }
}
