/*
 * Shows products in a list whose row text depends on how far a ProductFilter selection has gone,
 * and narrows the list by keyword score. The adapter keeps two lists: allItems, the full set given
 * to the constructor, and items, which getCount, getItem and getView read. ProductArrayFilter
 * scores allItems against the search words on a worker thread, sorts the scored matches, and
 * publishResults swaps items and refreshes. setDisplayOptions does not refresh the list, so a new
 * selection shows only as rows are next bound.
 */
package app.productselection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.dashboard.filter.ProductFilter;
import app.model.ScoredItem;
import app.support.ProductUtils;
import app.support.ValueAccumulator;
import app.util2.AppUtils;
import app.util2.CircleTransform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductArrayAdapter extends ArrayAdapter<ProductDTO> {
    private Context context;
    /**
     * Rows shown now. It starts as the same list as allItems and is replaced whole by each
     * published filter result.
     */
    private List<ProductDTO> items;
    private ProductArrayFilter filter;
    /**
     * Full unfiltered list that every filter pass searches; an empty search publishes this same
     * list back.
     */
    private List<ProductDTO> allItems;
    private LayoutInflater inflater;
    /**
     * Selection levels used by getView; while null, rows show product line names.
     */
    private ProductFilter displayOptions;

    public ProductArrayAdapter(Context context, List<ProductDTO> items) {
        super(context, R.layout.listitem_product, items);
        this.context = context;
        this.items = items;
        this.allItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null input list is replaced by one empty list shared by items and allItems, so
        // getCount and filtering never meet null.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.allItems = this.items;
        }
    }

    @Override
    public ProductDTO getItem(int index) {
        // Reads the filtered list rather than ArrayAdapter's own copy, so positions agree with
        // getCount after filtering.
        return items.get(index);
    }

    /**
     * Set product options that need to be shown
     *
     * @param displayOptions display option
     */
    public void setDisplayOptions(ProductFilter displayOptions) {
        this.displayOptions = displayOptions;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused, so every getFilter call returns the same filter.
        if (filter == null) {
            filter = new ProductArrayFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so a product's id changes when filtering
        // moves it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProductRowHolder holder;
        View row = view;
        // A new row is inflated only when no recycled view is given; a recycled row keeps its
        // holder in its tag, so its child views are not looked up again.
        if (row == null) {
            row = inflater.inflate(R.layout.listitem_product, null);
            holder = new ProductRowHolder();
            holder.imageView = row.findViewById(R.id.iv_product);
            holder.nameView = row.findViewById(R.id.tv_product_name);
            holder.codeView = row.findViewById(R.id.tv_product_code);
            row.setTag(holder);
        } else {
            holder = (ProductRowHolder) row.getTag();
        }
        final ProductDTO productDTO = getItem(position);

        // All three views are hidden first, because a recycled row may still show what its
        // previous product made visible.
        holder.nameView.setVisibility(View.GONE);
        holder.codeView.setVisibility(View.GONE);
        holder.imageView.setVisibility(View.GONE);

        if (productDTO != null) {
            String name = null;
            String code = null;
            // The row shows the name of the first level not yet chosen in displayOptions, in the
            // order line, brand, group, type. For example, with a line and a brand chosen but no
            // group, the row shows the product's group name. Only when all four are chosen does it
            // show the product's own name, its code and the image view.
            if (displayOptions != null && displayOptions.getProductLine() != null) {
                if (displayOptions.getProductBrand() != null) {
                    if (displayOptions.getProductGroup() != null) {
                        if (displayOptions.getProductType() != null) {
                            name = productDTO.getName();
                            code = productDTO.getCode();
                            holder.imageView.setVisibility(View.VISIBLE);
                        } else {
                            // If the product lacks the level to show, name stays null and the name
                            // view stays hidden.
                            if (productDTO.getProductType() != null) {
                                name = productDTO.getProductType().getProductTypeName();
                            }
                        }
                    } else {
                        if (productDTO.getProductGroup() != null) {
                            name = productDTO.getProductGroup().getName();
                        }
                    }
                } else {
                    if (productDTO.getProductBrand() != null) {
                        name = productDTO.getProductBrand().getName();
                    }
                }
            } else {
                if (productDTO.getProductLine() != null) {
                    name = productDTO.getProductLine().getName();
                }
            }
            // name
            if (name != null && name.length() > 0) {
                // Only a non-empty name is shown; a null or empty one leaves the view hidden from
                // the reset above.
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(String.format("%s", name));
            }
            // code
            if (code != null && code.length() > 0) {
                // The code is shown only when all four levels are chosen, filled into the
                // product_code_tv resource string by String.format.
                holder.codeView.setVisibility(View.VISIBLE);
                holder.codeView.setText(
                        String.format(row.getResources().getString(R.string.product_code_tv), code));
            }
            // image
            holder.imageView.setImageResource(R.drawable.ic_product);
            // The default icon is set first so a recycled row does not keep the previous product's
            // image while Picasso loads. The image is loaded even when the image view is hidden.
            String imagePath =
                    AppUtils.normalizeText(ProductUtils.getFirstImage(productDTO));
            // Picasso loads asynchronously, crops the image to a circle, and shows the product
            // icon while loading and if the load fails.
            Picasso.get()
                    .load(imagePath)
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_product))
                    .error(context.getResources().getDrawable(R.drawable.ic_product))
                    .transform(new CircleTransform())
                    .into(holder.imageView);
        }
        return row;
    }

    static class ProductRowHolder {
        ImageView imageView;
        TextView nameView;
        TextView codeView;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so only
     * publishResults replaces items.
     */
    public class ProductArrayFilter extends Filter {

        /**
         * Get scored of a product based on list of search keywords
         *
         * @param item     Product
         * @param keywords Keywords for searching
         * @return Score
         */
        private double computeScore(ProductDTO item, String[] keywords) {
            // The accumulator is built from the search words, the product's name and code are
            // added, and getTotal is the score. For a null product nothing is added before the
            // total is read.
            ValueAccumulator accumulator = new ValueAccumulator(keywords);
            if (item != null) {
                accumulator.add(item.getName(), item.getCode());
            }
            return accumulator.getTotal();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence search, FilterResults results) {
            // A null result becomes an empty list so getCount and getItem keep working.
            items = (List<ProductDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        @Override
        protected FilterResults performFiltering(CharSequence search) {
            FilterResults filterResults = new FilterResults();
            List<?> filteredList = null;
            // A null or empty search restores the full list instead of scoring anything.
            if (search != null && search.length() != 0) {
                List<ScoredItem<ProductDTO>> scoredList = new ArrayList<>();

                final String inputKeywords = search.toString();
                // The search text is split on single spaces, so each word is scored separately.
                String[] keywords = inputKeywords.split(" ");
                for (ProductDTO item : allItems) {
                    double score = computeScore(item, keywords);
                    // Products whose score is zero by isDoubleNotEqual are dropped, so only
                    // products that scored remain.
                    if (AppUtils.isDoubleNotEqual(score, 0d)) {
                        scoredList.add(new ScoredItem<>(item, score));
                    }
                }
                // sorting based on match
                Collections.sort(scoredList);
                // extracting the items
                List<ProductDTO> list = ValueAccumulator.extractValues(scoredList);
                // The list extracted from the sorted scored items keeps the order ScoredItem's
                // comparison gave.
                filterResults.values = list;
                filteredList = list;
            } else {
                filterResults.values = allItems;
                filteredList = allItems;
            }
            // Count matches whichever list was chosen above.
            filterResults.count = filteredList.size();
            return filterResults;
        }
    }
}
