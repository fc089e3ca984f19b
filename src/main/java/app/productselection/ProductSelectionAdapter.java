/*
 * Lists products for selection in a RecyclerView, in one of two modes set at construction. With
 * selectable true, each row shows a checkbox, and pressing it adds or removes the product's owner
 * id in selectedIds and reports the whole set. With selectable false, tapping a row reports a
 * one-id set at once. allProducts holds the full list from setAllProducts, and products holds the
 * rows shown, which ProductFilter replaces with name matches.
 */
package app.productselection;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductSelectionDialogListItemBinding;
import app.model2.WeightedGroupRecord;
import app.support.ProductUtils;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import app.util2.AppUtils;

import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductSelectionAdapter extends RecyclerView.Adapter<ProductSelectionAdapter.ProductViewHolder> implements Filterable {

    private List<WeightedGroupRecord> products;
    private List<WeightedGroupRecord> allProducts;
    private Context context;

    // Track selected items
    private Set<Long> selectedIds;
    /**
     * Holds at most one id, reused for each single-mode tap; it is cleared before the new id is
     * added.
     */
    private Set<Long> tempSelectedIds;
    /**
     * Chosen once in the constructor: true shows checkboxes for multi-selection, false makes a row
     * tap a single choice.
     */
    private boolean selectable;
    private SelectionListener listener;


    private ProductFilter filter;

    public ProductSelectionAdapter(Context context, boolean selectable, SelectionListener listener) {
        this.products = new ArrayList<>();
        this.allProducts = new ArrayList<>();
        this.selectedIds=new HashSet<>();
        this.tempSelectedIds=new HashSet<>();
        this.context = context;
        this.selectable = selectable;
        this.listener=listener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ProductSelectionDialogListItemBinding binding = DataBindingUtil.inflate(inflater,R.layout.product_selection_dialog_list_item, parent, false);
        return new ProductViewHolder(binding);
    }

    /**
     * Acts only when the context is an Activity and the adapter is not selectable; the listener
     * receives false, which makes the dialog confirm right away.
     */
    private void onItemClick(WeightedGroupRecord item, View view) {
        if(context instanceof Activity){
            if(!this.selectable){
                tempSelectedIds.clear();
                tempSelectedIds.add(item.getOwnerId());
                listener.onSelectionChanged(this.selectable, tempSelectedIds);
            }
        }
    }

    private void onCheckedChanged(WeightedGroupRecord item, CompoundButton view, boolean checked) {
        // isPressed is true only for a user touch. The setChecked call in onBindViewHolder can
        // fire the previous row's listener on a recycled holder, and this check keeps that call
        // from changing the selection.
        if(view.isPressed()){
            Log.d("asdc","Checkbox clicked: "+checked);
            updateSelection(item,checked);
        }
    }

    /**
     * Builds one label from the name at full size in the title color, then a space and the title
     * text in parentheses at 70% size in the count color. For name "Soap" and title "500g" the
     * label reads "Soap (500g)". With only a title the label starts with the space; with neither
     * it is set to empty text.
     */
    private void setProductText(TextView textView,WeightedGroupRecord product) {
        if(textView!=null && product!=null){
            SpannableStringBuilder builder=new SpannableStringBuilder();
            String text=product.getNameLabel();
            SpannableString span;
            if(AppUtils.hasNonEmptyText(text)){
                span= new SpannableString(text);
                span.setSpan(
                        new RelativeSizeSpan(1f),
                        0, text.length(), 0
                );
                span.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context,R.color.colorTitleTextDarkBlack)),
                        0, text.length(), 0
                );
                builder.append(span);
            }

            text=product.getTitleText();
            if(AppUtils.hasNonEmptyText(text)){
                builder.append(" ");
                text="("+text+")";
                span= new SpannableString(text);
                span.setSpan(
                        new RelativeSizeSpan(0.7f),
                        0, text.length(), 0
                );

                span.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context,R.color.colorListTitleCountText)),
                        0, text.length(), 0
                );
                builder.append(span);
            }

            textView.setText(builder);
        }
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        WeightedGroupRecord product = products.get(position);
        holder.binding.setSelectable(product);

        holder.binding.setActive(this.selectable);
        if(this.selectable){
            // Only in multi mode is the checkbox set from selectedIds, on every bind, because
            // reused holders keep the previous row's state.
            holder.binding.checkBox.setChecked(this.selectedIds.contains(product.getOwnerId()));
        }

        Double price=product.getOffsetF();
        // A missing price shows as zero, and the double is appended as-is: 12.5 gives "Tk 12.5"
        // and null gives "Tk 0.0".
        price=price==null?0d:price;
        String priceValue="Tk "+price;

        // The first image URL is normalized before loading. ic_product shows while loading, a
        // sync-problem icon shows on failure, and the image gets rounded corners with radius 4 and
        // margin 0.
        Picasso.get().load(AppUtils.normalizeText(ProductUtils.getFirstImageUrl(product))).placeholder(R.drawable.ic_product)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new RoundedCornersTransformation(4,0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.binding.icon);
        holder.binding.setText(priceValue);

        // Pending binding updates are applied now rather than at the next frame. setProductText
        // runs after them, so its spanned text is the last write to the label.
        holder.binding.executePendingBindings();

        setProductText(holder.binding.label,product);
        holder.itemView.setOnClickListener(v->onItemClick(product,v));
        // Both listeners capture this row's product, so rebinding a recycled holder points them at
        // the new item.
        holder.binding.checkBox.setOnCheckedChangeListener((v,b)->onCheckedChanged(product,v,b));
    }

    @Override
    public int getItemCount() { return products.size(); }

    private void setProducts(List<WeightedGroupRecord> products) {
        this.products = products==null? new ArrayList<>():products;
        notifyDataSetChanged();
    }

    public void setSelectedIds(Set<Long> selectedIds) {
        // The set is stored, not copied; updateSelection later adds to and removes from this same
        // object, so the caller sees those changes.
        this.selectedIds = selectedIds==null? new HashSet<>():selectedIds;
        notifyDataSetChanged();
    }

    /**
     * Resets both lists to the same reference, so any search in effect is dropped until the filter
     * runs again.
     */
    public void setAllProducts(List<WeightedGroupRecord> products) {
        products=products==null?new ArrayList<>():products;
        this.allProducts=products;
        this.setProducts(products);
    }

    // ----------------- ViewHolder -----------------
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        ProductSelectionDialogListItemBinding binding;

        public ProductViewHolder(ProductSelectionDialogListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The multi-mode path: it changes selectedIds and always reports true with the whole set; a
     * null item changes nothing.
     */
    private void updateSelection(WeightedGroupRecord item, boolean add) {
        if (item == null) return;
        if (add) selectedIds.add(item.getOwnerId());
        else selectedIds.remove(item.getOwnerId());
        if(this.listener!=null){
            this.listener.onSelectionChanged(true,selectedIds);
        }
    }

    // ----------------- Selection Callback -----------------
    public interface SelectionListener {
        void onSelectionChanged(boolean selectable,Set<Long> ids);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ProductFilter();
        }
        return filter;
    }

    public class ProductFilter extends Filter {
        /**
         * Matches on the name label only, using containsIgnoreCase. A null product never matches.
         */
        private boolean isMatched(WeightedGroupRecord product, String key) {
            if(product==null){
                return false;
            }
            return AppUtils.containsIgnoreCase(product.getNameLabel(),key);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<WeightedGroupRecord> src;
            // For the key "so", products named "Soap" and "Lasso" both match; a null or empty
            // query returns allProducts itself.
            if ((constraint != null) && (constraint.length() != 0)) {
                src = new ArrayList<>();
                String key = constraint.toString();
                for (WeightedGroupRecord product : allProducts) {
                    if(isMatched(product,key)){
                        src.add(product);
                    }
                }

                filterResults.values = src;
            } else {
                src = allProducts;
                filterResults.values = src;
            }
            filterResults.count = src.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; setProducts turns a null result into an empty list before
            // redrawing.
            List<WeightedGroupRecord> filtered = (List<WeightedGroupRecord>) results.values;
            setProducts(filtered);
        }
    }
}
