/*
 * Lists serial-tracked stock items as rows showing product name, code, image and two serial
 * numbers, with a text filter. items is what getCount and getItem read; allItems keeps the full
 * list from construction. SerialFilter searches allItems and publishes its matches into items,
 * then refreshes the view.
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

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductSerialInfoDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductSerialAdapter extends ArrayAdapter<ProductSerialInfoDTO> {

	/**
	 * Caches a row's child views in its tag so lookups run once per inflated row.
	 */
	static class ViewHolder {
		ImageView productImage;

		TextView productName;
		TextView productCode;

		TextView serialOneText;
		TextView serialTwoText;
	}

	private Context context;
	private List<ProductSerialInfoDTO> items;
	/**
	 * Unfiltered source; never reassigned after construction, so every search scans the complete
	 * list.
	 */
	private List<ProductSerialInfoDTO> allItems;
	private LayoutInflater inflater;
	private SerialFilter filter;

	public ProductSerialAdapter(Context context, List<ProductSerialInfoDTO> items) {
		// The list is not handed to the base class; getCount, getItem and the filter all read
		// items instead.
		super(context, R.layout.listitem_product_serial_based_stock);
		this.context = context;
		this.items = items;
		this.allItems = items;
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
	public ProductSerialInfoDTO getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new SerialFilter();
		}
		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_product_serial_based_stock, null);
			holder = new ViewHolder();
			holder.productImage = convertView.findViewById(R.id.iv_product);
			holder.productName = convertView.findViewById(R.id.tv_product_name);
			holder.productCode = convertView.findViewById(R.id.tv_product_code);
			holder.serialOneText = convertView.findViewById(R.id.tv_serial_one);
			holder.serialTwoText = convertView.findViewById(R.id.tv_serial_two);
			convertView.setTag(holder);
		} else holder = (ViewHolder) convertView.getTag();
		ProductSerialInfoDTO item = getItem(position);

		// Recycled rows may still show the previous product, so name and code are hidden and the
		// image reset before binding. Each field is shown again only if the new item has text for
		// it.
		holder.productName.setVisibility(View.GONE);
		holder.productCode.setVisibility(View.GONE);
		holder.productImage.setImageResource(R.drawable.ic_product);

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
					// Inserts the code into the product_code_tv format string from resources.
					holder.productCode.setText(String.format(convertView.getResources().getString(R.string.product_code_tv),
							code));
				}
			}
			// Each serial is placed into its own label resource through
			// UiHelper.formatResourceWithRef.
			holder.serialOneText.setText(UiHelper.formatResourceWithRef(context,
					R.string.delivery_serial_one_tv, item.getSerialOne()));
			holder.serialTwoText.setText(UiHelper.formatResourceWithRef(context,
					R.string.delivery_serial_two_tv, item.getSerialTwo()));
			// Picasso shows ic_product while loading and on error, and crops the image to a circle
			// with CircleTransform.
			Picasso.get().load("a").placeholder(context.getResources().getDrawable(R.drawable.ic_product))
					.error(context.getResources().getDrawable(R.drawable.ic_product))
					.transform(new CircleTransform()).into(holder.productImage);
		}
		return convertView;
	}

	/**
	 * Matches on product name, product code, or either serial through containsIgnoreCase. An item without
	 * a product can still match by serial.
	 */
	public class SerialFilter extends Filter {

		/**
		 * A null item never matches. Product name and code are checked only when a product is
		 * present, then both serials.
		 */
		private boolean matches(ProductSerialInfoDTO item, String query) {
			if (item == null) return false;
			ProductDTO product = item.getProduct();
			if (product != null) {
				if (AppUtils.containsIgnoreCase(product.getName(), query)) return true;
				if (AppUtils.containsIgnoreCase(product.getCode(), query)) return true;
			}
			if (AppUtils.containsIgnoreCase(item.getSerialOne(), query)) return true;
			if (AppUtils.containsIgnoreCase(item.getSerialTwo(), query)) return true;
			return false;
		}

		@Override
		protected FilterResults performFiltering(CharSequence text) {
			FilterResults filterResults = new FilterResults();
			// A null or empty query returns allItems itself, which restores the full list.
			if (text != null && text.length() != 0) {
				List<ProductSerialInfoDTO> output = new ArrayList<>();
				for (ProductSerialInfoDTO item : allItems) {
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
			// A null result becomes an empty list before the list view is told to redraw.
			items = (List<ProductSerialInfoDTO>) results.values;
			if (items == null) {
				items = new ArrayList<>();
			}
			notifyDataSetChanged();
		}
	}
}
