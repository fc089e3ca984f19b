package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveno.generic.dto.BankDTO;
import com.dalveno.robiSfa.R;

import app.model.ScoredItem;
import app.support.ValueAccumulator;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bank list with a name search. items is the list shown; allItems is the full list every filter
 * pass searches.
 */
public class BankAdapter extends ArrayAdapter<BankDTO> {

    private Context context;
    private List<BankDTO> items;
    private List<BankDTO> allItems;
    private LayoutInflater inflater;
    private BankFilter filter;

    public BankAdapter(Context context, List<BankDTO> items) {
        super(context, R.layout.listitem_bank_account);
        this.context = context;
        this.items = items != null ? items : new ArrayList<BankDTO>();
        this.allItems = this.items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new BankFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public BankDTO getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_bank_account, null);
            holder = new ViewHolder();
            holder.bankNameView = convertView.findViewById(R.id.tv_bank_name);
            convertView.findViewById(R.id.tv_bank_branch).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_bank_account_number).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankDTO dto = this.getItem(position);
        if (dto != null) {
            String bankName = AppUtils.hasNonEmptyText(dto.getName()) ? dto.getName()
                    : context.getResources().getString(R.string.dummy_string);
            holder.bankNameView.setText(bankName);
        }
        return convertView;
    }

    public class BankFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<BankDTO> values;
            if (constraint == null || constraint.length() == 0) {
                values = BankAdapter.this.allItems;
            } else {
                List<ScoredItem<BankDTO>> scores = new ArrayList<>();
                String[] filterStrs = constraint.toString().split(" ");
                for (BankDTO dto : BankAdapter.this.allItems) {
                    ValueAccumulator accumulator = new ValueAccumulator(filterStrs);
                    if (dto != null) {
                        accumulator.add(dto.getName());
                    }
                    double score = accumulator.getTotal();
                    if (AppUtils.isDoubleNotEqual(score, 0d)) {
                        scores.add(new ScoredItem<>(dto, score));
                    }
                }
                Collections.sort(scores);
                values = ValueAccumulator.extractValues(scores);
            }
            results.values = values;
            results.count = values.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            BankAdapter.this.items = (List<BankDTO>) results.values;
            if (BankAdapter.this.items == null) {
                BankAdapter.this.items = new ArrayList<BankDTO>();
            }
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        TextView bankNameView;
    }
}
