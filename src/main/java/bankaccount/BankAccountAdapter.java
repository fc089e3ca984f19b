/*
 * Shows bank accounts as list rows with bank name, branch and account number, and narrows them
 * with a scored text search. The constructor stores the given list twice: items is what getCount,
 * getItem and getView read, and filteredItems is the list every search starts from.
 * BankAccountFilter scores each account against the space-separated words of the query, keeps the
 * accounts that score above zero in sorted order, and publishResults swaps that result into items
 * before asking the list to redraw. Because filteredItems is only set in the constructor, each
 * search runs over the full original list.
 */
package bankaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.robiSfa.R;

import app.model.ScoredItem;
import app.support.ValueAccumulator;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BankAccountAdapter extends ArrayAdapter<BankAccountDTO> {

    private Context context;
    private List<? extends BankAccountDTO> items;
    private LayoutInflater inflater;
    private BankAccountFilter filter;
    /**
     * Source list for every filter pass; it is assigned only in the constructor, so one search
     * never narrows the next.
     */
    private List<? extends BankAccountDTO> filteredItems;

    public BankAccountAdapter(Context context, List<? extends BankAccountDTO> items) {
        // No list goes to ArrayAdapter, so its own storage stays empty; getCount and getItem are
        // overridden to read items instead.
        super(context, R.layout.listitem_bank_account);
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one empty list shared by both fields, so getCount returns 0 and
        // filtering iterates nothing.
        if (this.items == null) {
            this.items = new ArrayList<BankAccountDTO>();
            this.filteredItems = this.items;
        }
    }


    @NonNull
    @Override
    public Filter getFilter() {
        // Built on first request and reused afterwards, so callers always get the same filter
        // instance.
        if (filter == null) {
            filter = new BankAccountFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so an account's id changes whenever a search reorders the
        // rows.
        return position;
    }

    @Override
    public BankAccountDTO getItem(int position) {
        // Reads the list currently shown, so position must be below getCount as of the last
        // publishResults.
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        // Holder pattern: a new row is inflated once and tagged with its three TextViews, and
        // recycled rows take their views from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_bank_account, null);
            holder = new ViewHolder();
            holder.bankNameView = convertView.findViewById(R.id.tv_bank_name);
            holder.branchNameView = convertView.findViewById(R.id.tv_bank_branch);
            holder.accountNoView = convertView.findViewById(R.id.tv_bank_account_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankAccountDTO dto = this.getItem(position);
        if (dto != null) {
            // Each blank field falls back to the dummy_string resource; branch and account number
            // are then placed into their own format strings.
            String defaultBankName = context.getResources().getString(R.string.dummy_string);
            String bankName = (AppUtils.hasNonEmptyText(dto.getBankName())) ? dto.getBankName() : defaultBankName;
            holder.bankNameView.setText(String.format("%s", bankName));

            String defaultBranchName = context.getResources().getString(R.string.dummy_string);
            String branchName = (AppUtils.hasNonEmptyText(dto.getBranchName())) ? dto.getBranchName() : defaultBranchName;
            holder.branchNameView.setText(String.format(context.getResources().getString(R.string.bank_branch_tv), branchName));

            String defaultAccountNo = context.getResources().getString(R.string.dummy_string);
            String accountNo = (AppUtils.hasNonEmptyText(dto.getAccountNo())) ? dto.getAccountNo() : defaultAccountNo;
            holder.accountNoView.setText(String.format(context.getResources().getString(R.string.bank_account_number_tv), accountNo));
        }

        return convertView;
    }

    public class BankAccountFilter extends Filter {
        /**
         * Adds the three displayed fields to a ValueAccumulator built from the query words and
         * returns its total; a null account adds no fields.
         */
        private double scoreMatch(BankAccountDTO dto, String[] tokens) {
            ValueAccumulator accumulator = new ValueAccumulator(tokens);
            if (dto != null) {
                accumulator.add(dto.getBankName(), dto.getBranchName(), dto.getAccountNo());
            }
            return accumulator.getTotal();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<? extends BankAccountDTO> values;
            // An empty or null query restores the full source list unchanged and unscored.
            if (constraint == null || constraint.length() == 0) {
                values = BankAccountAdapter.this.filteredItems;
                results.values = values;
            } else {
                // Keep only accounts with a non-zero match score, ordered by score
                List<ScoredItem<BankAccountDTO>> scores = new ArrayList<>();
                BankAccountDTO dto;
                // Splits on single spaces, so "city 123" gives two words, while two spaces in a
                // row also give an empty word between them.
                String[] filterStrs = constraint.toString().split(" ");
                for (Iterator<? extends BankAccountDTO> it = BankAccountAdapter.this.filteredItems.iterator(); it.hasNext(); ) {
                    dto = it.next();
                    double score = scoreMatch(dto, filterStrs);
                    // Accounts whose score is 0 are dropped; all others are kept with their score.
                    if (AppUtils.isDoubleNotEqual(score, 0d)) {
                        scores.add(new ScoredItem<>(dto, score));
                    }
                }
                // Sorting follows ScoredItem's natural order; extractValues then unwraps the
                // accounts in that order.
                Collections.sort(scores);
                values = ValueAccumulator.extractValues(scores);
                results.values = values;
            }
            results.count = values.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The results hold a list of BankAccountDTO from performFiltering; a null value is
            // replaced by an empty list so getCount stays safe to call.
            BankAccountAdapter.this.items = (List<BankAccountDTO>) results.values;
            if (BankAccountAdapter.this.items == null)
                BankAccountAdapter.this.items = new ArrayList<BankAccountDTO>();
            // Tells the attached list to call getCount and getView again with the new items.
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the three row TextViews so a recycled row needs no findViewById calls.
     */
    class ViewHolder {
        TextView bankNameView;
        TextView branchNameView;
        TextView accountNoView;
    }
}
