/*
 * Builds a RecyclerView list that mixes collapsible group header rows with product rows, and
 * passes header, add, plus, minus and quantity taps on to one listener. Callers hand a complete
 * flat list of ListItem values to submitItems, which diffs it against the current list and updates
 * only the rows that changed. Two rows are the same item when they share a header key or a product
 * id, and a row is rebound when its drawn fields differ. One header binding serves both the header
 * rows and, through the StickyHeaderCallback methods, the header view drawn by the decoration, so
 * both show the same name, count, piece badge and chevron. A product row shows either the add
 * button or the quantity stepper, chosen only by its selected flag.
 */
package com.dalveno.generic.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

public class ProductSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements StickyHeaderDecoration.StickyHeaderCallback {

  /**
   * The adapter only forwards these taps and changes none of its own state, so the list changes
   * only when the caller submits a new list.
   */
  public interface OnProductActionListener {
    void onHeaderClick(String typeName);

    void onAddClick(ProductDTO product);

    void onPlusClick(ProductDTO product);

    void onMinusClick(ProductDTO product);

    void onQuantityClick(ProductDTO product, double currentQuantity);
  }

  /**
   * One row of the flat list, whose type decides which fields matter: headers use headerKey, name,
   * count, expanded and pcsTotal, and products use the rest.
   */
  public static class ListItem {

    int type;
    String headerKey;
    String name;
    int count;
    boolean expanded;
    double pcsTotal;
    ProductDTO product;
    /**
     * Taken from the product when the row is created, so a row keeps its identity when it later
     * gets a different ProductDTO object with the same id.
     */
    Long productId;
    String productName;
    String productCode;
    String priceText;
    boolean selected;
    double quantity;

    static ListItem createHeader(
        String headerKey, String typeName, int count, boolean expanded, double pcsTotal) {
      ListItem item = new ListItem();
      item.type = TYPE_HEADER;
      item.headerKey = headerKey;
      item.name = typeName;
      item.count = count;
      item.expanded = expanded;
      item.pcsTotal = pcsTotal;
      return item;
    }

    static ListItem createProduct(
        ProductDTO product,
        String productName,
        String productCode,
        String priceText,
        boolean selected,
        double quantity) {
      ListItem item = new ListItem();
      item.type = TYPE_PRODUCT;
      item.product = product;
      // A null product gives a null id, and two such rows count as the same item in isItemSame.
      item.productId = product != null ? product.getId() : null;
      item.productName = productName;
      item.productCode = productCode;
      item.priceText = priceText;
      item.selected = selected;
      item.quantity = quantity;
      return item;
    }

    /**
     * Compares the fields that are drawn on screen and the ProductDTO reference, so a row that
     * gets a different ProductDTO object is rebound. headerKey is left out here
     * because identity is settled by isItemSame.
     */
    boolean isContentSame(ListItem other) {
      if (other == null || type != other.type) {
        return false;
      }
      if (type == TYPE_HEADER) {
        return expanded == other.expanded
            && count == other.count
            && pcsTotal == other.pcsTotal
            && Objects.equals(name, other.name);
      }
      return selected == other.selected
          && product == other.product
          && quantity == other.quantity
          && Objects.equals(priceText, other.priceText)
          && Objects.equals(productCode, other.productCode)
          && Objects.equals(productName, other.productName);
    }

    /**
     * Identity for DiffUtil: headers match by headerKey and products by productId. Rows of
     * different types never match, so a position that changes from header to product is removed
     * and inserted rather than changed.
     */
    boolean isItemSame(ListItem other) {
      if (other == null || type != other.type) {
        return false;
      }
      if (type == TYPE_HEADER) {
        return Objects.equals(headerKey, other.headerKey);
      }
      return Objects.equals(productId, other.productId);
    }
  }

  /**
   * These values serve both as RecyclerView view types and as ListItem.type. onCreateViewHolder
   * treats any value other than TYPE_HEADER as a product row.
   */
  private static final int TYPE_HEADER = 0;
  private static final int TYPE_PRODUCT = 1;

  private final Context context;
  private final LayoutInflater inflater;
  private final OnProductActionListener listener;
  /**
   * Replaced as a whole by submitItems and never changed in place here. Every position lookup
   * reads this list, so it must match what was last dispatched.
   */
  private List<ListItem> items = new ArrayList<>();

  public ProductSelectionAdapter(Context context, OnProductActionListener listener) {
    this.context = context;
    this.listener = listener;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).type;
  }

  /**
   * Positions outside the list, including -1, return false instead of throwing.
   */
  @Override
  public boolean isHeaderPosition(int itemPosition) {
    return itemPosition >= 0
        && itemPosition < items.size()
        && items.get(itemPosition).type == TYPE_HEADER;
  }

  @Override
  public int getHeaderLayoutRes(int headerPosition) {
    // Uses the same layout as the header rows, so bindHeaderView finds the same view ids in the
    // sticky copy.
    return R.layout.item_product_type_header_v2;
  }

  @Override
  public void bindHeader(View header, int headerPosition) {
    if (headerPosition >= 0 && headerPosition < items.size()) {
      bindHeaderView(header, items.get(headerPosition));
    }
  }

  /**
   * Walks back from itemPosition to the nearest header at or above it. With rows [H, P, P, H, P],
   * position 4 gives 3 and position 2 gives 0. The i < size check skips indexes past the end, so a
   * position that is too large still finds the last header. Returns NO_POSITION when no header
   * comes before it.
   */
  @Override
  public int findHeaderPosition(int itemPosition) {
    for (int i = itemPosition; i >= 0; i--) {
      if (i < items.size() && items.get(i).type == TYPE_HEADER) {
        return i;
      }
    }
    return RecyclerView.NO_POSITION;
  }

  @Override
  public void onHeaderTapped(int headerPosition) {
    // A tap on the sticky header is ignored unless its position is still in range and still a
    // header.
    if (listener == null
        || headerPosition < 0
        || headerPosition >= items.size()
        || items.get(headerPosition).type != TYPE_HEADER) {
      return;
    }
    listener.onHeaderClick(items.get(headerPosition).headerKey);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_HEADER) {
      View v = inflater.inflate(R.layout.item_product_type_header_v2, parent, false);
      return new HeaderViewHolder(v);
    }
    View v = inflater.inflate(R.layout.item_product_selection_v2, parent, false);
    return new ProductViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ListItem item = items.get(position);
    if (holder instanceof HeaderViewHolder) {
      ((HeaderViewHolder) holder).bind(item);
    } else if (holder instanceof ProductViewHolder) {
      ((ProductViewHolder) holder).bind(item);
    }
  }

  /**
   * A null list is treated as empty and clears every row. The list is stored as given, not copied,
   * so the caller must not change it after submitting it.
   */
  public void submitItems(List<ListItem> newItems) {
    List<ListItem> safeNewItems = newItems != null ? newItems : new ArrayList<>();
    final List<ListItem> oldItems = items;
    final List<ListItem> newList = safeNewItems;
    // The diff runs on the calling thread, against the old and new lists captured above, before
    // items is swapped.
    DiffUtil.DiffResult diff =
        DiffUtil.calculateDiff(
            new DiffUtil.Callback() {
              @Override
              public int getOldListSize() {
                return oldItems.size();
              }

              @Override
              public int getNewListSize() {
                return newList.size();
              }

              @Override
              public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldItems
                    .get(oldItemPosition)
                    .isContentSame(newList.get(newItemPosition));
              }

              @Override
              public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return oldItems
                    .get(oldItemPosition)
                    .isItemSame(newList.get(newItemPosition));
              }
            });
    // The list is swapped before dispatch so that the rebinds triggered by dispatchUpdatesTo read
    // the new rows.
    items = safeNewItems;
    diff.dispatchUpdatesTo(this);
  }

  private void bindHeaderView(View root, ListItem item) {
    TextView tvTypeName = root.findViewById(R.id.tv_type_name);
    TextView tvTypeCount = root.findViewById(R.id.tv_type_count);
    TextView tvPcsBadge = root.findViewById(R.id.tv_pcs_badge);
    ImageView ivChevron = root.findViewById(R.id.iv_chevron);

    tvTypeName.setText(item.name);
    int count = item.count;
    // The singular string is used only for a count of exactly 1. Zero and all other counts use the
    // plural form.
    int countResId =
        (count == 1) ? R.string.op_v2_product_count : R.string.op_v2_products_count;
    tvTypeCount.setText(context.getString(countResId, count));

    // The badge is hidden when pcsTotal is zero or negative. Through the pattern, 1234.5 shows as
    // "1,234.5" and 2.0 as "2".
    if (item.pcsTotal > 0) {
      tvPcsBadge.setVisibility(View.VISIBLE);
      tvPcsBadge.setText(
          context.getString(
              R.string.op_v2_pcs_badge,
              AppUtils.formatWithPattern(item.pcsTotal, "#,##0.##")));
    } else {
      tvPcsBadge.setVisibility(View.GONE);
    }

    ivChevron.setImageResource(
        item.expanded ? R.drawable.baseline_expand_less_24 : R.drawable.baseline_expand_more_24);

  }

  /**
   * An inner class so that it can reach the adapter's listener and bindHeaderView.
   */
  class HeaderViewHolder extends RecyclerView.ViewHolder {

    HeaderViewHolder(View itemView) {
      super(itemView);
    }

    void bind(ListItem item) {
      bindHeaderView(itemView, item);
      // The click listener is set again on every bind so it captures the current item's headerKey,
      // not the key from the holder's earlier use.
      itemView
          .findViewById(R.id.ll_header_root)
          .setOnClickListener(v -> onHeaderClicked(item, v));
    }

    private void onHeaderClicked(ListItem item, View v) {
      if (listener != null) {
        listener.onHeaderClick(item.headerKey);
      }
    }
  }

  /**
   * Looks up the row's views once when the holder is created and reuses them on every bind.
   */
  class ProductViewHolder extends RecyclerView.ViewHolder {

    private final LinearLayout rootLayout;
    private final ImageView productImage;
    private final TextView nameText;
    private final TextView codeText;
    private final TextView priceText;
    private final ImageView addButton;
    private final LinearLayout stepperLayout;
    private final TextView quantityText;
    private final ImageView minusButton;
    private final ImageView plusButton;

    ProductViewHolder(View itemView) {
      super(itemView);
      rootLayout = itemView.findViewById(R.id.ll_product_root);
      productImage = itemView.findViewById(R.id.iv_product);
      nameText = itemView.findViewById(R.id.tv_product_name);
      codeText = itemView.findViewById(R.id.tv_product_code);
      priceText = itemView.findViewById(R.id.tv_price);
      addButton = itemView.findViewById(R.id.iv_add);
      stepperLayout = itemView.findViewById(R.id.ll_stepper);
      quantityText = itemView.findViewById(R.id.tv_quantity);
      minusButton = itemView.findViewById(R.id.iv_minus);
      plusButton = itemView.findViewById(R.id.iv_plus);
    }

    void bind(ListItem item) {
      ProductDTO product = item.product;
      // A null name is shown as empty text, so a recycled holder does not keep the previous row's
      // name.
      nameText.setText(item.productName != null ? item.productName : "");

      // Visibility is set in both branches because holders are recycled and may still carry the
      // state of an earlier row.
      if (AppUtils.hasNonEmptyText(item.productCode)) {
        codeText.setVisibility(View.VISIBLE);
        codeText.setText(item.productCode);
      } else {
        codeText.setVisibility(View.GONE);
      }

      if (AppUtils.hasNonEmptyText(item.priceText)) {
        priceText.setVisibility(View.VISIBLE);
        priceText.setText(item.priceText);
      } else {
        priceText.setVisibility(View.GONE);
      }

      String imagePath = ProductUtils.getFirstImage(product);
      // The same drawable is used as placeholder and as error image, so a product with no image or
      // a failed load shows the default product icon.
      Picasso.get()
          .load(AppUtils.normalizeText(imagePath))
          .placeholder(R.drawable.op_v2_ic_product)
          .error(R.drawable.op_v2_ic_product)
          .into(productImage);

      // Selected rows get the highlight background and the stepper with their quantity. Unselected
      // rows get a white background and the add button.
      if (item.selected) {
        rootLayout.setBackgroundColor(
            ContextCompat.getColor(context, R.color.op_v2_selected_row_bg));
        addButton.setVisibility(View.GONE);
        stepperLayout.setVisibility(View.VISIBLE);
        quantityText.setText(AppUtils.formatWithPattern(item.quantity, "#,##0.##"));
      } else {
        rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        addButton.setVisibility(View.VISIBLE);
        stepperLayout.setVisibility(View.GONE);
      }

      // Listeners are set again on every bind so they capture this row's product. The quantity
      // handed to onQuantityClick is the value at bind time.
      addButton.setOnClickListener(v -> onAddClicked(product, v));
      plusButton.setOnClickListener(v -> onPlusClicked(product, v));
      minusButton.setOnClickListener(v -> onMinusClicked(product, v));
      quantityText.setOnClickListener(v -> onQuantityClicked(product, item.quantity, v));
    }

    /**
     * This helper and the three below it do nothing when no listener was given.
     */
    private void onAddClicked(ProductDTO product, View v) {
      if (listener != null) {
        listener.onAddClick(product);
      }
    }

    private void onPlusClicked(ProductDTO product, View v) {
      if (listener != null) {
        listener.onPlusClick(product);
      }
    }

    private void onMinusClicked(ProductDTO product, View v) {
      if (listener != null) {
        listener.onMinusClick(product);
      }
    }

    private void onQuantityClicked(ProductDTO product, double quantity, View v) {
      if (listener != null) {
        listener.onQuantityClick(product, quantity);
      }
    }
  }
}
