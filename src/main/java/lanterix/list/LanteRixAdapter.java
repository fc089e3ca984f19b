/*
 * An adapter lists expense-claim DTOs as rows and supports text filtering. It keeps two
 * references: allItems, the list given to the constructor, and items, the list the rows currently
 * show. Filtering reads allItems and replaces items, so an empty query restores the whole list.
 * getCount, getItem and getView all read items rather than ArrayAdapter's own storage. Rows reuse
 * a ViewHolder stored in the view's tag.
 */
package lanterix.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

public class LanteRixAdapter extends ArrayAdapter<LanteRixDTO> {
    private Context context;
    private LayoutInflater inflater;
    private List<LanteRixDTO> items;
    private List<LanteRixDTO> allItems;
    private LanteRixFilter filter;

    public LanteRixAdapter(Context context, List<LanteRixDTO> objects) {
        // No objects are passed to super, so ArrayAdapter's internal list stays empty, and the
        // overrides below supply all the data.
        super(context, R.layout.listitem_expense_claim);
        this.context = context;
        // Both fields point to the caller's list object until a filter runs.
        this.items = objects;
        this.allItems = objects;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // A null input becomes one empty list shared by both fields.
        if (items == null) {
            items = new ArrayList<>();
            allItems = items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LanteRixDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public Filter getFilter() {
        // Created lazily once and reused for every query.
        if (filter == null) {
            filter = new LanteRixFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids refer to the current filtered list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // get data item for this position
        LanteRixDTO item = getItem(position);
        ViewHolder viewHolder;
        // check for reused view
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_expense_claim, null);
            viewHolder = new ViewHolder();
            viewHolder.userText = convertView.findViewById(R.id.tv_user);
            viewHolder.marketText = convertView.findViewById(R.id.tv_market);
            viewHolder.dateText = convertView.findViewById(R.id.tv_date);
            viewHolder.voucherCodeText = convertView.findViewById(R.id.tv_voucher_code);
            viewHolder.statusText = convertView.findViewById(R.id.tv_status);
            viewHolder.amountText = convertView.findViewById(R.id.tv_amount);
            // The tag holds the holder, so recycled views skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // view data
        if (item != null) {
            if (item.getUser() != null) {
                // Formatting with "%s" renders a null user name as the text "null".
                viewHolder.userText.setText(String.format("%s", item.getUser().getUserName()));
            } else {
                viewHolder.userText.setText("");
            }
            if (item.getMarket() != null) {
                String text = UiHelper.formatResourceWithRef(context, R.string.common_market_tv, item.getMarket().getMarketName());
                viewHolder.marketText.setText(text);
            } else {
                viewHolder.marketText.setText("");
            }
            // Date, voucher code and status are always formatted through their resource templates,
            // with no null check.
            String text = UiHelper.formatResourceWithRef(context, R.string.expense_claim_date_tv, item.getExpenseDate());
            viewHolder.dateText.setText(text);
            text = UiHelper.formatResourceWithRef(context, R.string.expense_claim_voucher_code_tv, item.getVoucherCode());
            viewHolder.voucherCodeText.setText(text);
            text = UiHelper.formatResourceWithRef(context, R.string.common_status_tv, item.getStatus());
            viewHolder.statusText.setText(text);
            if (item.getTotalAmount() != null) {
                // A non-null total is shown through the two-decimal formatter. A null total shows
                // an empty text.
                viewHolder.amountText.setText(String.format("%s", NumberFormatUtils.formatTwoDecimals(item.getTotalAmount())));
            } else {
                viewHolder.amountText.setText("");
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView userText;
        TextView marketText;
        TextView dateText;
        TextView voucherCodeText;
        TextView statusText;
        TextView amountText;
    }

    public class LanteRixFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            int count;
            if (constraint != null && constraint.length() != 0) {
                List<LanteRixDTO> results2 = new ArrayList<>();
                for (LanteRixDTO n : allItems) {
                    String query = constraint.toString();
                    if (matches(n, query)) {
                        results2.add(n);
                    }
                }
                results.values = results2;
                count = results2.size();
            } else {
                // A null or empty query returns allItems itself.
                results.values = allItems;
                count = allItems.size();
            }
            results.count = count;
            return results;
        }

        private boolean matches(LanteRixDTO item, String query) {
            if (item == null) {
                return false;
            }
            // An item matches when the query is a case-insensitive substring of the user name, the
            // market name, the two-decimal amount text or the expense date. For example, if the
            // formatter renders 312.5 as "312.50", the query "2.5" matches. Null user or market
            // objects simply fail their clause.
            return (item.getUser() != null && AppUtils.containsIgnoreCase(item.getUser().getUserName(), query))
                    || (item.getMarket() != null && AppUtils.containsIgnoreCase(item.getMarket().getMarketName(), query))
                    || AppUtils.containsIgnoreCase(NumberFormatUtils.formatTwoDecimals(item.getTotalAmount()), query)
                    || AppUtils.containsIgnoreCase(item.getExpenseDate(), query);
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread, replaces only items and keeps allItems intact for the next
            // query. A null result becomes an empty list.
            items = (List<LanteRixDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }

}
