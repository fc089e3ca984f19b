/*
 * ArrayAdapter that lists products, optionally with checkboxes, and filters them by a typed query.
 * products is the list on screen, and allProducts is the full list that ProductFilter searches.
 * The filter splits the query on spaces and scores each product's name and code with
 * ValueAccumulator. It keeps nonzero scores, sorts them as ScoredItem values, and publishResults
 * swaps products for the result. In selection mode, ticking a checkbox edits a set of product ids
 * and reports the whole set to OnSelectionChangedListener.
 */
package com.dalveno.generic.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.model.ScoredItem;
import app.support.ProductUtils;
import app.support.ValueAccumulator;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductListAdapter2 extends ArrayAdapter<ProductDTO> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list that getItem and getCount read; publishResults replaces it after each filter pass.
     */
    private List<ProductDTO> products;
    /**
     * Kept unchanged as the search source, so narrowing the query and then widening it still
     * searches every product.
     */
    private List<ProductDTO> allProducts;

    private boolean selectionEnabled;
    private OnSelectionChangedListener selectionListener;
    private Set<Long> selectedIds;

    private ProductFilter filter;

    public ProductListAdapter2(Context context, List<ProductDTO> products) {
        super(context, R.layout.listitem_product, products);
        this.context = context;
        this.products = products;
        this.allProducts = this.products;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null argument becomes one empty list shared by both fields.
        if (this.products == null) {
            this.products = new ArrayList<>();
            this.allProducts = this.products;
        }
    }

    public ProductListAdapter2(Context context, List<ProductDTO> products,
                               OnSelectionChangedListener selectionListener,
                               Set<Long> selectedIds) {
        super(context, R.layout.listitem_product, products);
        this.context = context;
        this.products = products;
        this.allProducts = this.products;
        this.selectionListener = selectionListener;
        this.selectedIds = selectedIds;
        // Only this constructor shows checkboxes; the other leaves selectionEnabled false.
        this.selectionEnabled = true;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.products == null) {
            this.products = new ArrayList<>();
            this.allProducts = this.products;
        }
    }

    private void onProductChecked(ProductDTO item, CompoundButton buttonView, boolean isChecked) {
        // isPressed excludes the programmatic setChecked in getView, so binding a row never edits
        // the selection or notifies the listener.
        if (buttonView.isPressed()) {
            if (isChecked) {
                if (selectedIds == null) {
                    this.selectedIds = new HashSet<>();
                }
                this.selectedIds.add(item.getId());
            } else {
                if (selectedIds != null && selectedIds.contains(item.getId())) {
                    selectedIds.remove(item.getId());
                }
            }
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selectedIds);
            }
        }
    }

    @Override
    public ProductDTO getItem(int position) {
        return products.get(position);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so every search goes through the same filter
        // instance.
        if (filter == null) {
            filter = new ProductFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_product, null);
            holder = new ProductViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.codeText = (TextView) convertView.findViewById(R.id.tv_product_code);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        ProductDTO item = getItem(position);
        // Name and code start hidden and become visible only when non-empty, so a recycled row
        // does not show a stale value.
        holder.nameText.setVisibility(View.GONE);
        holder.codeText.setVisibility(View.GONE);
        holder.imageView.setImageResource(R.drawable.ic_product);
        if (selectionEnabled) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        if (item != null) {
            String name = item.getName();
            if (name != null && name.length() > 0) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(String.format("%s", name));
            }

            String code = item.getCode();
            if (code != null && code.length() > 0) {
                holder.codeText.setVisibility(View.VISIBLE);
                // The code is shown inside the product_code_tv format string rather than as raw
                // text.
                holder.codeText.setText(String.format(convertView.getResources().getString(R.string.product_code_tv), code));
            }
            String imagePath = ProductUtils.getFirstImage(item);
            imagePath = AppUtils.normalizeText(imagePath);
            Picasso.get()
                    .load(imagePath)
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_product))
                    .error(context.getResources().getDrawable(R.drawable.ic_product))
                    .into(holder.imageView);
            // Replaced before setChecked, so the change that setChecked fires refers to this row's
            // item.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onProductChecked(item, buttonView, isChecked);
            });
            holder.checkBox.setChecked(selectedIds != null && selectedIds.contains(item.getId()));
        }

        return convertView;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(Set<Long> selectedIds);
    }

    class ProductViewHolder {
        ImageView imageView;
        TextView nameText;
        TextView codeText;
        CheckBox checkBox;
    }

    public class ProductFilter extends Filter {

        /**
         * The score is whatever total ValueAccumulator reports after matching the query tokens
         * against the product's name and code; a null product adds no values.
         */
        private double scoreProduct(ProductDTO product, String[] tokens) {
            ValueAccumulator accumulator = new ValueAccumulator(tokens);
            if (product != null) {
                accumulator.add(product.getName(), product.getCode());
            }
            return accumulator.getTotal();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            List<ProductDTO> res;
            // An empty or null query returns the full list itself, unscored and in its original
            // order.
            if (constraint == null || constraint.length() == 0) {
                res = allProducts;
                filterResults.values = allProducts;
            } else {
                List<ScoredItem<ProductDTO>> scoredProducts = new ArrayList<>();
                // Splitting on a single space turns "red cap" into ["red", "cap"]; a double space
                // yields an empty token between the words, and trailing empty tokens are dropped.
                String[] tokens = constraint.toString().split(" ");
                for (ProductDTO product : allProducts) {
                    double score = scoreProduct(product, tokens);
                    // Products whose score is zero are left out of the results.
                    if (AppUtils.isDoubleNotEqual(score, 0d)) {
                        scoredProducts.add(new ScoredItem<>(product, score));
                    }
                }
                // The order comes from ScoredItem's natural ordering, and extractValues then
                // returns the products in that order.
                Collections.sort(scoredProducts);
                res = ValueAccumulator.extractValues(scoredProducts);
                filterResults.values = res;
            }
            filterResults.count = res.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Android's Filter runs performFiltering on a worker thread and delivers to this
            // method on the UI thread, so the shown list is only swapped here.
            products = (List<ProductDTO>) results.values;
            // Guards against null results, so getCount never throws.
            if (products == null) {
                products = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

    }
}
