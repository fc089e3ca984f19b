/*
 * Renders a flat list of rows, each either a group header (type 0) or a product (type 1), and also
 * serves as the callback that a sticky-header decoration uses to find, draw and tap the header
 * above any position. updateItems swaps in a whole new list and uses DiffUtil, with hasSameId for
 * identity and hasSameContent for visible changes, to send only the needed insert, remove, move
 * and change events. Header binding is shared through bindHeaderView by in-list header rows and
 * the pinned header. Header taps from either place, and product taps, go to the
 * ProductListListener.
 */
package com.dalveno.generic.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.ProductUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util2.AppUtils;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements StickyHeaderDecoration.StickyHeaderCallback {
    private final Context context;
    private final ProductListAdapter.ProductListListener listener;
    private final LayoutInflater inflater;
    /**
     * Replaced as a whole by updateItems and never changed in place here.
     */
    private List<ProductListAdapter.ProductListItem> items = new ArrayList<>();

    public ProductListAdapter(Context context, ProductListAdapter.ProductListListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Out-of-range positions report false instead of throwing.
        return position >= 0 && position < items.size() && items.get(position).type == 0;
    }

    @Override
    public int getHeaderLayoutRes(int position) {
        // Every header uses the same layout, whatever its position.
        return R.layout.item_product_type_header_v2;
    }

    /**
     * Handles taps on the pinned header; out-of-range positions and product rows are ignored.
     */
    @Override
    public void onHeaderTapped(int position) {
        if (listener == null || position < 0 || position >= items.size()) return;
        ProductListItem item = items.get(position);
        if (item.type == 0) {
            listener.onTypeHeaderClick(item.typeCode);
        }
    }

    @Override
    public void bindHeader(View itemView, int position) {
        if (position < 0 || position >= items.size()) return;
        bindHeaderView(itemView, items.get(position));
    }

    @Override
    public int findHeaderPosition(int itemPosition) {
        // Walks backward to the nearest header. Example: for rows [H, P, P, H, P], position 4
        // gives 3 and position 2 gives 0; when no header lies above the position, it returns -1.
        for (int i = itemPosition; i >= 0; i--) {
            if (i < items.size() && items.get(i).type == 0) return i;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type is used directly as the view type, and onCreateViewHolder treats 0 as a
        // header and any other value as a product.
        return items.get(position).type;
    }

    public void updateItems(List<ProductListItem> newItems) {
        // A null list becomes empty. The given list is kept by reference, so later changes to it
        // by the caller bypass the diff.
        List<ProductListItem> items = newItems == null ? new ArrayList<>() : newItems;
        List<ProductListItem> oldItems = this.items;
        // calculateDiff runs on the calling thread, so its cost grows with the size of both lists.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return items.size();
            }

            @Override
            public boolean areContentsTheSame(int ow, int nw) {
                return oldItems.get(ow).hasSameContent(items.get(nw));
            }

            @Override
            public boolean areItemsTheSame(int ow, int nw) {
                return oldItems.get(ow).hasSameId(items.get(nw));
            }
        });
        // The new list is stored before dispatching, so rebinds triggered by the updates read the
        // new rows.
        this.items = items;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductListItem item = items.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(item);
        } else if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType ==0 ){
            View view = inflater.inflate(R.layout.item_product_type_header_v2, parent, false);
            return new HeaderViewHolder(view);
        }else {
           View view = inflater.inflate(R.layout.item_product_browse_v2, parent, false);
            return new ProductViewHolder(view);
        }
    }

    /**
     * One class covers both row kinds: typeCode, typeName, productCount and expanded apply to
     * headers, and the product fields apply to product rows.
     */
    public static class ProductListItem {
        int type; // 0 = header, 1 = product
        String typeCode;
        String typeName;
        int productCount;
        boolean expanded;
        ProductDTO product;
        Long productId;
        String productName;
        String productCode;
        String price;

        static ProductListItem createHeader(String typeCode, String typeName, int productCount, boolean expanded) {
            ProductListItem item = new ProductListItem();
            item.type = 0;
            item.typeCode = typeCode;
            item.typeName = typeName;
            item.productCount = productCount;
            item.expanded = expanded;
            return item;
        }


        static ProductListItem createProduct(ProductDTO product, String productName, String code, String price) {

            ProductListItem item = new ProductListItem();
            item.type = 1;
            item.product = product;
            // A null product gives a null id, and Objects.equals then treats two null-id product
            // rows as the same item.
            item.productId = product != null ? product.getId() : null;
            item.productName = productName;
            item.productCode = code;
            item.price = price;
            return item;
        }

        /**
         * same displayed content → just rebind
         */
        boolean hasSameContent(ProductListAdapter.ProductListItem other) {
            // Rows of different types never match.
            if (other == null || type != other.type) {
                return false;
            }
            if (type == 0) {

                // typeCode is left out because it is the header's identity, checked in hasSameId.
                return expanded == other.expanded
                        && productCount == other.productCount
                        && Objects.equals(typeName, other.typeName);
            } else {

                // The ProductDTO and its image are not compared, so a change to the image alone
                // does not rebind the row.
                return  Objects.equals(this.price,other.price) &&
                        Objects.equals(productName, other.productName)
                        && Objects.equals(productCode, other.productCode);
            }

        }

        /**
         * same logical item by ID → view can be reused
         */
        boolean hasSameId(ProductListAdapter.ProductListItem other) {
            if (other == null || type != other.type) {
                return false;
            }
            if (type == 0) {
                return Objects.equals(this.typeCode, other.typeCode);
            } else {
                return Objects.equals(this.productId, other.productId);
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        private void onHeaderClick(ProductListAdapter.ProductListItem item, View v) {
            if (listener != null) {
                listener.onTypeHeaderClick(item.typeCode);
            }
        }

        void bind(ProductListAdapter.ProductListItem item) {
            bindHeaderView(itemView, item);
            // The click listener is set again on each bind because it captures the item being
            // bound.
            itemView.findViewById(R.id.ll_header_root)
                    .setOnClickListener(v -> onHeaderClick(item, v));
        }
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        private final ImageView productImage;
        private final TextView nameView;
        private final TextView codeView;
        private final TextView priceView;

        ProductViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_product);
            nameView = itemView.findViewById(R.id.tv_product_name);
            codeView = itemView.findViewById(R.id.tv_product_code);
            priceView = itemView.findViewById(R.id.tv_price);
        }

        private void onProductItemClick(ProductDTO product, View v) {
            if (listener != null) {
                listener.onProductClick(product);
            }
        }

        void bind(ProductListAdapter.ProductListItem item) {
            ProductDTO product = item.product;
            // A null name is shown as empty text instead of the previous row's name.
            nameView.setText(item.productName != null ? item.productName : "");
            if (AppUtils.hasNonEmptyText(item.productCode)) {
                codeView.setVisibility(View.VISIBLE);
                codeView.setText(item.productCode);
            } else {
                codeView.setVisibility(View.GONE);
            }
            if (AppUtils.hasNonEmptyText(item.price)) {
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(item.price);
            } else {
                priceView.setVisibility(View.GONE);
            }
            // The same drawable is shown while the image loads and when loading fails.
            Picasso.get().load(AppUtils.normalizeText(ProductUtils.getFirstImage(product)))
                    .placeholder(R.drawable.op_v2_ic_product)
                    .error(R.drawable.op_v2_ic_product)
                    .into(productImage);
            // The product is captured at bind time, so a tap reports the product this view
            // currently shows.
            itemView.setOnClickListener(v -> onProductItemClick(product, v));
        }
    }

    private void bindHeaderView(View itemView, ProductListAdapter.ProductListItem item) {
        TextView typeName = itemView.findViewById(R.id.tv_type_name);
        TextView typeCount = itemView.findViewById(R.id.tv_type_count);
        // The badge is always hidden, both for header rows and for the pinned header.
        TextView pcsBadge = itemView.findViewById(R.id.tv_pcs_badge);
        ImageView chevron = itemView.findViewById(R.id.iv_chevron);
        typeName.setText(item.typeName);
        int countValue = item.productCount;
        // Example: a count of 1 uses the singular string; 0 or 3 use the plural string, each
        // formatted with the number.
        int countRes = (countValue == 1) ? R.string.op_v2_product_count : R.string.op_v2_products_count;
        typeCount.setText(context.getString(countRes, countValue));
        pcsBadge.setVisibility(View.GONE);
        // The chevron points up when the group is expanded and down when it is collapsed.
        chevron.setImageResource(item.expanded ? R.drawable.baseline_expand_less_24 : R.drawable.baseline_expand_more_24);
    }

    public interface ProductListListener {
        void onTypeHeaderClick(String typeCode);

        void onProductClick(ProductDTO product);
    }
}
