/*
 * Feeds WeightedGroupRecord rows into a RecyclerView through data binding, loads each row's image
 * with Picasso and opens product details on a tap. setAllItems stores the full list and shows it.
 * ProductRecyclerFilter searches that full list by name label and title and hands its result to
 * updateItems, which replaces the shown list and refreshes all rows. Taps navigate through the
 * activity's navigation host only when the adapter was built with an Activity context.
 */
package app.productselection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.ProductUtils;
import app.model2.WeightedGroupRecord;
import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.binding.ProductListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles product lists
 */
public class ProductRecyclerAdapter extends RecyclerView.Adapter<ProductRecyclerAdapter.ProductItemViewHolder> implements Filterable {

    /**
     * Rows shown now; replaced whole by updateItems and never left null.
     */
    private List<WeightedGroupRecord> items = new ArrayList<>();
    /**
     * Full list from setAllItems that every filter pass searches.
     */
    private List<WeightedGroupRecord> allItems = new ArrayList<>();
    private ProductRecyclerFilter filter;

    private Context context;

    public ProductRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Show product details fo a selected item
     *
     * @param product Selected product
     * @param view    The view that was clicked
     */
    private void openDetails(WeightedGroupRecord product, View view) {
        // With a context that is not an Activity there are no activity views to find the
        // navigation host in, so the tap does nothing.
        if (context instanceof Activity) {
            Bundle inputBundle = new Bundle();
            // Only the record's owner id is passed to the details destination, under the
            // PRODUCT_ID key.
            inputBundle.putSerializable("PRODUCT_ID", product.getOwnerId());
            Activity activity = (Activity) context;
            NavController navController = Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_product_details, inputBundle);
        }
    }

    /**
     * Update the product that are viewing
     *
     * @param items Products to show
     */
    private void updateItems(List<WeightedGroupRecord> items) {
        // The given list is kept by reference, not copied; a null list becomes empty so
        // getItemCount never meets null.
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Every row is refreshed, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ProductRecyclerFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductItemViewHolder holder, int position) {
        // The click listener is set again on each bind, so a recycled row opens the record now
        // bound to it.
        WeightedGroupRecord product = items.get(position);
        holder.binding.setProduct(product);
        // executePendingBindings applies the new record right away, so the row holds its data
        // before it is laid out.
        holder.binding.executePendingBindings();
        // image
        String imagePath = AppUtils.normalizeText(ProductUtils.getFirstImageUrl(product));
        // Picasso shows ic_product while loading and the sync problem icon if the load fails,
        // cropping the image to a circle.
        Picasso.get()
                .load(imagePath)
                .placeholder(R.drawable.ic_product)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new CircleTransform())
                .into(holder.binding.imageView);
        // click
        holder.itemView.setOnClickListener(view -> openDetails(product, view));
    }

    @NonNull
    @Override
    public ProductItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ProductListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.product_list_item, parent, false);
        return new ProductItemViewHolder(binding);
    }

    /**
     * set the total product to view
     *
     * @param products All products
     */
    public void setAllItems(List<WeightedGroupRecord> products) {
        // After this, allItems and items are the same list, so an empty search shows exactly what
        // was set.
        this.allItems = products;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        this.updateItems(products);
    }

    /**
     * Product item view holder
     */
    public class ProductItemViewHolder extends RecyclerView.ViewHolder {
        ProductListItemBinding binding;

        public ProductItemViewHolder(@NonNull ProductListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Product Recycler Filter
     */
    public class ProductRecyclerFilter extends Filter {
        /**
         * check it the product match with name and title
         *
         * @param product Product to check
         * @param search  Search text
         * @return true if the product matches
         */
        private boolean matchesProduct(WeightedGroupRecord product, String search) {
            // A product matches when its name label or its title text matches the search, as
            // AppUtils.containsIgnoreCase decides.
            if (product == null) {
                // A null entry never matches, whatever the search text.
                return false;
            }
            if (AppUtils.containsIgnoreCase(product.getNameLabel(), search)) {
                return true;
            }
            if (AppUtils.containsIgnoreCase(product.getTitleText(), search)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence textSearch) {
            FilterResults filterResults = new FilterResults();
            int total = 0;
            // A null or empty search returns allItems itself with its full size.
            if (textSearch != null && textSearch.length() != 0) {
                List<Object> filteredItems = new ArrayList<>();
                final String searchText = textSearch.toString();
                // Each pass starts from allItems rather than the shown list, so both longer and
                // shorter search text give the right result.
                for (WeightedGroupRecord item : allItems) {
                    if (matchesProduct(item, searchText)) {
                        filteredItems.add(item);
                    }
                }
                filterResults.values = filteredItems;
                total = filteredItems.size();
            } else {
                filterResults.values = allItems;
                total = allItems.size();
            }
            filterResults.count = total;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence textSearch, FilterResults filterResults) {
            //noinspection unchecked
            List<WeightedGroupRecord> products = (List<WeightedGroupRecord>) filterResults.values;
            // Runs on the UI thread; a null result is turned into an empty list by updateItems.
            updateItems(products);
        }
    }
}
