/*
 * Lists fridge stock surveys in a RecyclerView with text filtering. setAllItems stores the full
 * list and shows it. The Filter searches that full list, and publishResults swaps the shown list,
 * so allItems is the source and items only the current view of it. Each row loads its image
 * through Picasso and opens an image viewer when the icon is tapped. Tapping the row navigates to
 * the survey details destination with the survey id.
 */
package app.fridge2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyListDto;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.ImageViewerLauncher;
import app.util2.AppUtils;
import app.binding.FridgeStockSurveyItemBinding;

import java.util.ArrayList;
import java.util.List;

public class StockSurveyListAdapter extends RecyclerView.Adapter<StockSurveyListAdapter.StockSurveyViewHolder> implements Filterable {

    private Context context;
    private List<FridgeStockSurveyListDto> items = new ArrayList<>();
    /**
     * The full, unfiltered list; filtering reads it but never changes it.
     */
    private List<FridgeStockSurveyListDto> allItems = new ArrayList<>();
    /**
     * Created on first use by getFilter and reused afterwards.
     */
    private StockSurveyFilter filter;

    public StockSurveyListAdapter(Context context) {
        this.context = context;
    }

    private void showImage(FridgeStockSurveyListDto item, View view) {
        ImageViewerLauncher.openImageViewer(context, item.getImageUrl());
    }



    private void onItemClick(FridgeStockSurveyListDto item, View view) {
        openDetails(item);
    }

    private void openDetails(FridgeStockSurveyListDto item) {
        if (item == null) return;
        Bundle bundle = new Bundle();
        // The details destination must read the id under this same key.
        bundle.putSerializable("DETAILS_ID_KEY", item.getId());
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_fridge_stock_survey_details, bundle);
    }



    /**
     * Private, so only publishResults and setAllItems change what is shown.
     */
    private void setItems(List<FridgeStockSurveyListDto> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new StockSurveyFilter();
        }
        return filter;
    }

    public class StockSurveyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence text) {
            FilterResults results = new FilterResults();
            // Empty or null text shows everything by handing over the allItems reference itself,
            // not a copy.
            if (null == text || text.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<FridgeStockSurveyListDto> filteredItems = new ArrayList<>();
                // The text is passed to matches exactly as typed, with no trimming.
                String filterText = text.toString();
                for (FridgeStockSurveyListDto item : allItems) {
                    if (matches(item, filterText)) {
                        filteredItems.add(item);
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            }
            return results;
        }

        /**
         * True when the text matches the retailer's or the creator's name or code, as judged by
         * AppUtils.containsIgnoreCase. A null item, retailer or creator never matches.
         */
        private boolean matches(FridgeStockSurveyListDto item, String text) {
            if (item == null) return false;
            if (item.getRetailer() != null) {
                if (AppUtils.containsIgnoreCase(item.getRetailer().getName(), text)) return true;
                if (AppUtils.containsIgnoreCase(item.getRetailer().getCode(), text)) return true;
            }
            if (item.getCreatedBy() != null) {
                if (AppUtils.containsIgnoreCase(item.getCreatedBy().getName(), text)) return true;
                if (AppUtils.containsIgnoreCase(item.getCreatedBy().getCode(), text)) return true;
            }
            return false;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores either allItems or a new
            // ArrayList in values.
            setItems((List<FridgeStockSurveyListDto>) results.values);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StockSurveyViewHolder holder, int position) {
        FridgeStockSurveyListDto item = items.get(position);
        holder.binding.executePendingBindings();
        holder.binding.setFridgeStockSurvey(item);
        // The URL is normalized before loading, and the sync-problem drawable replaces any image
        // that fails to load.
        Picasso.get()
                .load(AppUtils.normalizeText(item.getImageUrl()))
                .error(R.drawable.baseline_sync_problem_24)
                .into(holder.binding.icon);
        // The icon opens the image viewer while a tap anywhere else on the row opens details; both
        // listeners are reset on each bind to capture this row's item.
        holder.binding.icon.setOnClickListener(view -> showImage(item, view));
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

    @Override
    public StockSurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FridgeStockSurveyItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.fridge_stock_survey_list_item, parent, false);
        return new StockSurveyViewHolder(binding);
    }

    public static class StockSurveyViewHolder extends RecyclerView.ViewHolder {

        FridgeStockSurveyItemBinding binding;

        public StockSurveyViewHolder(FridgeStockSurveyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * A null list becomes empty in both fields. Any active filter text is not reapplied, so the
     * whole list is shown until the filter runs again.
     */
    public void setAllItems(List<FridgeStockSurveyListDto> allItems) {
        this.allItems = allItems;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        setItems(allItems);
    }

}
