package salesreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.MarketDailySalesAndCollectionPerformanceDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.MarketSalesPerformanceBinding;

/**
 * Rows of the sales and collection report: one market's daily sales and collection against target.
 */
public class SalesCollectionAdapter extends RecyclerView.Adapter<SalesCollectionAdapter.SalesCollectionViewHolder> {

    private final Context context;
    private List<MarketDailySalesAndCollectionPerformanceDTO> items = new ArrayList<>();

    public SalesCollectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list shows no rows.
     */
    public void setItems(List<MarketDailySalesAndCollectionPerformanceDTO> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public SalesCollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MarketSalesPerformanceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.user_sales_and_collection_report_list_item, parent, false);
        return new SalesCollectionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesCollectionViewHolder holder, int position) {
        holder.binding.setSummary(items.get(position));
        holder.binding.executePendingBindings();
    }

    static class SalesCollectionViewHolder extends RecyclerView.ViewHolder {
        final MarketSalesPerformanceBinding binding;

        SalesCollectionViewHolder(MarketSalesPerformanceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
