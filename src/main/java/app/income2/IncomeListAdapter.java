/*
 * Shows service income records in a RecyclerView and filters them by text. setSourceItems stores
 * the full list in allItems and displays it. IncomeFilter scans allItems for the query, and
 * publishResults swaps the displayed list through showItems, which refreshes every row. Each row
 * binds its record to the item layout; when the record has an image URL, Picasso loads a rounded
 * thumbnail that opens a full image viewer on tap.
 */
package app.income2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.ServiceIncomeDto;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.binding.ServiceIncomeBinding;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import app.support.ImageViewerLauncher;
import app.util2.AppUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeListAdapter
        extends RecyclerView.Adapter<IncomeListAdapter.ItemViewHolder>
        implements Filterable {

    /**
     * Rows currently displayed, either the whole source list or the last filter result; showItems
     * replaces null with an empty list, so this is never null.
     */
    private List<ServiceIncomeDto> items = new ArrayList<>();
    /**
     * Unfiltered source that every filter pass starts from.
     */
    private List<ServiceIncomeDto> allItems = new ArrayList<>();
    private IncomeFilter incomeFilter;

    private Context context;

    public IncomeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so repeated getFilter calls share one Filter.
        if (incomeFilter == null) incomeFilter = new IncomeFilter();
        return incomeFilter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(IncomeListAdapter.ItemViewHolder holder, int position) {
        ServiceIncomeDto item = items.get(position);
        holder.binding.setServiceIncome(item);
        final ServiceIncomeDto.ImageUrlDto imageUrl = item.getImageUrl();
        // An image loads only when a URL is present and non-empty. If the load fails, Picasso
        // shows the sync-problem drawable, and the transform rounds all corners with radius 4 and
        // no margin.
        if (imageUrl != null && AppUtils.hasNonEmptyText(imageUrl.getImageUrl()))  {
            Picasso.get()
                    .load(imageUrl.getImageUrl())
                    .error(R.drawable.baseline_sync_problem_24)
                    .transform(new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.binding.iconView);
            holder.binding.iconView.setOnClickListener(view -> openImage(imageUrl, view));
        } else {
            // Rows are recycled, so a holder with no image must drop any pending load, the old
            // picture and the old tap handler; otherwise it would show or open an earlier record's
            // image.
            Picasso.get().cancelRequest(holder.binding.iconView);
            holder.binding.iconView.setImageDrawable(null);
            holder.binding.iconView.setOnClickListener(null);
        }
    }

    @Override
    public IncomeListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ServiceIncomeBinding binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.service_income_list_item, parent, false);
        return new ItemViewHolder(binding);
    }

    /**
     * Open image in big view
     * @param item
     * @param view
     */
    private void openImage(ServiceIncomeDto.ImageUrlDto item, View view) {
        ImageViewerLauncher.openImageViewer(context, item.getImageUrl());
    }

    /**
     * Show items
     *
     * @param items
     */
    private void showItems(List<ServiceIncomeDto> items) {
        this.items = items;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null;
        // notifyDataSetChanged then redraws every row.
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Set source items
     *
     * @param items
     */
    public void setSourceItems(List<ServiceIncomeDto> items) {
        // When the argument is non-null, the same list object serves as both the source and the
        // displayed rows; a later filter result replaces only the displayed list.
        this.allItems = items;
        if (this.allItems == null) this.allItems = new ArrayList<>();
        showItems(items);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ServiceIncomeBinding binding;

        public ItemViewHolder(ServiceIncomeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class IncomeFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults result = new FilterResults();
            // performFiltering runs on the Filter's worker thread and publishResults on the main
            // thread; a null or empty query returns the source list itself, which undoes any
            // earlier filter.
            if (charSequence == null || charSequence.length() == 0) {
                result.values = allItems;
                result.count = allItems.size();
            } else {
                String searchText = charSequence.toString();
                List<ServiceIncomeDto> matchedItems = new ArrayList<>();
                // Keeps source order; for example, with three records of which only the second
                // matches, the result is a one-element list holding that record.
                for (ServiceIncomeDto item : allItems) {
                    boolean matches = matches(item, searchText);
                    if (matches) matchedItems.add(item);
                }
                result.values = matchedItems;
                result.count = matchedItems.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The unchecked cast holds because both branches of performFiltering store a List of
            // ServiceIncomeDto.
            List<ServiceIncomeDto> items = (List<ServiceIncomeDto>) filterResults.values;
            showItems(items);
        }

        /**
         * A null item never matches. Otherwise an item matches if AppUtils.containsIgnoreCase holds for
         * the collector name, the distributor name or code, the raw collection date, or that date
         * formatted by DateUtils.
         */
        private boolean matches(ServiceIncomeDto item, String searchText) {
            if (item == null) return false;
            if (item.getCollector() != null) {
                if (AppUtils.containsIgnoreCase(item.getCollector().getName(), searchText)) return true;
            }
            if (item.getDistributor() != null) {
                if (AppUtils.containsIgnoreCase(item.getDistributor().getName(), searchText)) return true;
                if (AppUtils.containsIgnoreCase(item.getDistributor().getCode(), searchText)) return true;
            }
            if (AppUtils.containsIgnoreCase(item.getCollectionDate(), searchText)) return true;

            if (AppUtils.containsIgnoreCase(DateUtils.formatLongDateTimeFromIsoString(item.getCollectionDate()), searchText)) return true;
            return false;
        }
    }
}
