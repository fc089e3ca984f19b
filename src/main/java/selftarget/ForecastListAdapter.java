/*
 * Builds a card for each DailyTargetRequest and opens the entry sheet from it. setItems replaces
 * the whole list and redraws. onBindViewHolder rebuilds a card's market rows from its bound day,
 * showing the sales and collection values. onItemClick wraps that day's date text and entries in a
 * request DTO and shows DailySelfVelviRenDialog as a child of the given fragment.
 */
package selftarget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.forecast.ForecastListFragment;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.DailyTargetRequest;

import app.util2.AppUtils;
import app.util2.UiHelper;

import app.binding.LinearContainerBinding;
import app.binding.PriceRangeBinding;

/**
 * One row per day of the month. Tapping a row opens DailySelfVelviRenDialog for that day's
 * targets.
 */
public class ForecastListAdapter extends RecyclerView.Adapter<ForecastListAdapter.ForecastViewHolder> {
    private Context context;
    private List<DailyTargetRequest> items = new ArrayList<>();
    /**
     * Its child fragment manager hosts the sheet, so the sheet lives inside that fragment.
     */
    private final ForecastListFragment fragment;

    public ForecastListAdapter(Context context, ForecastListFragment fragment) {
        this.context = context;
        this.fragment = fragment;

    }

    private void onItemClick(int position, DailyTargetRequest item, View view) {
        // Nothing opens unless the adapter was built with an Activity context.
        if(context instanceof Activity) {
            Bundle args = new Bundle();
            // Save current position
            args.putInt("POSITION_KEY", position);
            DailySelfVelviRenRequestDTO requestDTO = new DailySelfVelviRenRequestDTO();
            // A null day gives a DTO with no date and no entries.
            if(item != null){
                requestDTO.setDate(item.getDateText());
                requestDTO.setList(item.getItems());
            }
            DailySelfVelviRenDialog dialog;
            FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
            dialog = DailySelfVelviRenDialog.newInstance(requestDTO);
            dialog.show(ft, "Market Target");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ForecastViewHolder holder, int position) {
        DailyTargetRequest item = items.get(position);
        holder.binding.setViewModel(item);
        if(item != null) {
            List<DailySelfVelviRenRequestDTO> dailyTargets = item.getItems();
            // Cleared on every bind because holders are recycled; without this a reused card would
            // keep the previous day's rows.
            holder.binding.container.removeAllViews();
            if(AppUtils.isNotEmpty(dailyTargets)) {
                for (DailySelfVelviRenRequestDTO i : dailyTargets) {
                    if (i != null) {
                        MarketDTO marketDTO = i.getMarket();
                        // Entries without a market object are not shown.
                        if (marketDTO != null) {
                            PriceRangeBinding marketBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.market_target_with_sales_and_collection_list_item, null, false);
                            marketBinding.setLabel(UiHelper.formatResourceWithRefs(context,R.string.common_market_name_and_code_tv,marketDTO.getMarketName(),marketDTO.getMarketCode()));
                            // The price-range layout is reused: the sales target fills the max
                            // slot and the collection target fills the min slot.
                            marketBinding.setMaxPrice(i.getRetailerSalesTarget());
                            marketBinding.setMinPrice(i.getRetailerCollectionTarget());
                            holder.binding.container.addView(marketBinding.getRoot());
                        }
                    }
                }
            }
        }
        // Applies the bindings now, so the card has its content before it is measured.
        holder.binding.executePendingBindings();
        // Captures the position and item of this bind; a later rebind replaces the listener.
        holder.itemView.setOnClickListener((v) ->{
            onItemClick(position,item, v);
        });
    }

    @Override
    public ForecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final LinearContainerBinding binding = DataBindingUtil.inflate(inflater, R.layout.forecast_list_item, parent, false);
        ForecastViewHolder holder = new ForecastViewHolder(binding);
        return holder;
    }

    public void setItems(List<DailyTargetRequest> items) {
        this.items = items;
        // Null is stored as an empty list, so getItemCount never sees null.
        if(this.items == null) { this.items = new ArrayList<>(); }
        // Every card is redrawn because no finer change is known.
        notifyDataSetChanged();
    }

    public class ForecastViewHolder extends RecyclerView.ViewHolder {
        LinearContainerBinding binding;

        public ForecastViewHolder(LinearContainerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
