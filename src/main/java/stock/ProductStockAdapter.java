/*
 * Lists product stock rows with quantity, an optional money value and a circular image, plus a
 * search on product name or code. For DistributorStockDTO items it also fills idle time and safe
 * stock. Those two fields are shown or hidden on every row by permission flags read once at
 * construction. As in the other adapters, items is the visible list, allItems the full one, and
 * ProductStockFilter writes its matches into items.
 */
package stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.generic.dto.DistributorStockDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductStockAdapter extends ArrayAdapter<ProductStockDTO> {

	static class ViewHolder {
		ImageView productImage;
		TextView productName;
		TextView productCode;
		TextView quantityText;
		TextView idleTimeText;
		TextView safeStockText;
		TextView valueText;
	}

	private Context context;
	/**
	 * The wildcard type lets callers pass a list of a subtype such as DistributorStockDTO; the
	 * adapter only reads these lists.
	 */
	private List<? extends ProductStockDTO> items;
	private List<? extends ProductStockDTO> allItems;
	private LayoutInflater inflater;
	private boolean showIdleTime;
	private boolean showSafeStock;
	private ProductStockFilter filter;

	public ProductStockAdapter(Context context, List<? extends ProductStockDTO> items) {
		super(context, R.layout.listitem_stock);
		this.context = context;
		this.items = items;
		this.allItems = items;
		// Permissions are read once here; a later change is not seen while this adapter exists.
		this.showIdleTime = PermissionUtils.hasPermission(context, ActionPermission.VIEW_IDLE_TIME_WITH_DISTRIBUTOR_STOCK);
		this.showSafeStock = PermissionUtils.hasPermission(context, ActionPermission.VIEW_SAFE_STOCK_WITH_DISTRIBUTOR_STOCK);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null list becomes one shared empty list for both fields.
		if (this.items == null) {
			this.items = new ArrayList<>();
			this.allItems = this.items;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ProductStockDTO getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new ProductStockFilter();
		}
		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_stock, null);
			holder = new ViewHolder();
			holder.productImage = convertView.findViewById(R.id.iv_product);
			holder.productName = convertView.findViewById(R.id.tv_product_name);
			holder.productCode = convertView.findViewById(R.id.tv_product_code);
			holder.quantityText = convertView.findViewById(R.id.tv_quantity);
			holder.idleTimeText = convertView.findViewById(R.id.tv_idle_time);
			holder.safeStockText = convertView.findViewById(R.id.tv_safe_stock);
			holder.valueText = convertView.findViewById(R.id.tvValue);
			convertView.setTag(holder);
		} else holder = (ViewHolder) convertView.getTag();
		ProductStockDTO item = getItem(position);

		// Resets a recycled row before binding. Name, code and value are hidden, and the image is
		// reset. Idle time and safe stock are shown or hidden by the permission flags alone,
		// whatever the item's type.
		holder.productName.setVisibility(View.GONE);
		holder.productCode.setVisibility(View.GONE);
		holder.valueText.setVisibility(View.GONE);
		holder.productImage.setImageResource(R.drawable.ic_product);
		UiHelper.setVisibleOrGone(holder.idleTimeText, showIdleTime);
		UiHelper.setVisibleOrGone(holder.safeStockText, showSafeStock);

		if (item != null) {
			ProductDTO product = item.getProduct();
			if (product != null) {
				String name = product.getName();
				if (AppUtils.hasNonEmptyText(name)) {
					holder.productName.setVisibility(View.VISIBLE);
					holder.productName.setText(String.format("%s", name));
				}

				String code = product.getCode();
				if (AppUtils.hasNonEmptyText(code)) {
					holder.productCode.setVisibility(View.VISIBLE);
					holder.productCode.setText(String.format(convertView.getResources().getString(R.string.product_code_tv),
							code));
				}
			}
			// "%.0f" rounds half up with no decimals, e.g. 12.5 gives "13" and 12.4 gives "12".
			// Locale.US keeps the digits ASCII. A null quantity shows empty text.
			if (item.getQuantity() != null)
				holder.quantityText.setText(String.format(Locale.US,
						"%.0f", item.getQuantity()));
			else
				holder.quantityText.setText("");

			// Only DistributorStockDTO carries idle time and safe quantity. A missing idle time
			// becomes a resource string, and the safe quantity is shown as a whole number.
			if (item instanceof DistributorStockDTO) {
				DistributorStockDTO distributorStockDTO = (DistributorStockDTO) item;
				holder.idleTimeText.setText(UiHelper.formatResourceWithRef(context,
						R.string.stock_idle_time_tv,
						UiHelper.nullToResourceString(context, distributorStockDTO.getIdleFor())));
				holder.safeStockText.setText(UiHelper.formatResourceWithRef(context,
						R.string.stock_safe_stock_tv,
						UiHelper.formatDoubleAsInt(context, distributorStockDTO.getSafeQuantity())));
			}

			// A value is shown only when above zero, formatted as currency in the common_taka_tv
			// label; otherwise it stays hidden from the reset above.
			if (item.getValue() > 0) {
				holder.valueText.setVisibility(View.VISIBLE);
				holder.valueText.setText(UiHelper.formatResourceWithRef(context,
						R.string.common_taka_tv, NumberFormatUtils.formatCurrency(item.getValue())));
			}

			// Picasso shows ic_product while loading and on error, and crops the image to a
			// circle.
			Picasso.get().load("a").placeholder(context.getResources().getDrawable(R.drawable.ic_product))
					.error(context.getResources().getDrawable(R.drawable.ic_product))
					.transform(new CircleTransform()).into(holder.productImage);
		}
		return convertView;
	}

	/**
	 * Matches on product name or code only; an item without a product can never match.
	 */
	public class ProductStockFilter extends Filter {

		private boolean matches(ProductStockDTO item, String query) {
			if (item == null) return false;
			ProductDTO product = item.getProduct();
			if (product != null) {
				if (AppUtils.containsIgnoreCase(product.getName(), query)) return true;
				if (AppUtils.containsIgnoreCase(product.getCode(), query)) return true;
			}
			return false;
		}

		@Override
		protected FilterResults performFiltering(CharSequence text) {
			FilterResults filterResults = new FilterResults();
			// A null or empty query returns allItems itself; otherwise matches are collected from
			// the full list.
			if (text != null && text.length() != 0) {
				List<ProductStockDTO> output = new ArrayList<>();
				for (ProductStockDTO item : allItems) {
					if (matches(item, text.toString())) {
						output.add(item);
					}
				}
				filterResults.values = output;
				filterResults.count = output.size();
			} else {
				filterResults.values = allItems;
				filterResults.count = allItems.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// A null result becomes an empty list before the list view is redrawn.
			items = (List<ProductStockDTO>) results.values;
			if (items == null) {
				items = new ArrayList<>();
			}
			notifyDataSetChanged();
		}
	}
}
