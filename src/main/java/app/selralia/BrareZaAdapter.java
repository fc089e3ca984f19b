/*
 * Shows a list of BrareZaDTO rows in a RecyclerView through a data-bound layout and narrows them
 * with a text filter. setAllItems stores the full list in filteredItems as the filter's source and
 * displays it through showItems. The filter searches that source and hands its matches back to
 * showItems, so items holds what is on screen. Tapping a row navigates from the hosting activity's
 * nav host to the demand management destination, passing the row's position and mapped project.
 */
package app.selralia;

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

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

import app.mapper.ProjectMapper;

import app.binding.BrareZaBinding;

public class BrareZaAdapter extends RecyclerView.Adapter<BrareZaAdapter.BrareZaViewHolder> implements Filterable {

    /**
     * Rows currently displayed and counted by getItemCount. They are replaced by showItems, which
     * never leaves this null.
     */
    private List<BrareZaDTO> items = new ArrayList<>();
    /**
     * Full unfiltered list set by setAllItems. The filter searches this list, not items, so
     * clearing the query brings every row back.
     */
    private List<BrareZaDTO> filteredItems = new ArrayList<>();
    /**
     * Created lazily by getFilter and reused on later calls.
     */
    private BrareZaFilter filter;

    private Context context;

    public BrareZaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Works only when the adapter was built with an Activity context, because the nav host view is
     * looked up in that activity; with any other context a tap does nothing. The bundle carries
     * the adapter position under "POSITION_KEY" and the project converted by ProjectMapper.toModel
     * under "site".
     */
    private void openDemandDetail(int position, BrareZaDTO item, View view) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION_KEY", position);
            bundle.putSerializable("site", ProjectMapper.toModel(item.getProject()));
            View rootView = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
            NavController navController = Navigation.findNavController(rootView);
            navController.navigate(R.id.dest_project_demand_manage, bundle);
        }
    }

    /**
     * A null list becomes an empty one, so getItemCount and onBindViewHolder can rely on items
     * being non-null.
     */
    private void showItems(List<BrareZaDTO> list) {
        this.items = list;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public BrareZaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BrareZaBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.project_demand_list_item,
                parent,
                false
        );
        return new BrareZaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BrareZaViewHolder holder, int position) {
        // bind
        BrareZaDTO item = items.get(position);
        holder.binding.setBrareZa(item);
        // Forces the binding to apply now, so a recycled view shows this row before it is drawn
        // rather than on the next frame.
        holder.binding.executePendingBindings();

        // link listeners
        holder.itemView.setOnClickListener(view -> openDemandDetail(position, item, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new BrareZaAdapter.BrareZaFilter();
        }
        return filter;
    }

    /**
     * Both fields start as the same reference. A null argument is replaced by a separate empty
     * list in each field.
     */
    public void setAllItems(List<BrareZaDTO> items) {
        this.filteredItems = items;
        if (this.filteredItems == null) {
            filteredItems = new ArrayList<>();
        }
        showItems(items);
    }

    public static class BrareZaViewHolder extends RecyclerView.ViewHolder {

        BrareZaBinding binding;

        public BrareZaViewHolder(BrareZaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class BrareZaFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the whole source list. Otherwise the source is scanned
            // in order, and matches keep their original order.
            if (constraint != null && constraint.length() != 0) {
                List<BrareZaDTO> filterList = new ArrayList<>();
                String value = constraint.toString();
                for (BrareZaDTO item : filteredItems) {
                    if (matchesFilter(item, value)) {
                        filterList.add(item);
                    }
                }
                results.values = filterList;
                results.count = filterList.size();

            } else {
                results.values = filteredItems;
                results.count = filteredItems.size();
            }
            return results;
        }

        /**
         * Checks project name, then project code, then the creator's user name, and stops at the
         * first hit. A null item never matches, and a null project or creator just skips those
         * checks. For example, an item with no project still matches when its creator's user name
         * contains the query.
         */
        private boolean matchesFilter(BrareZaDTO item, String query) {
            if (item == null) {
                return false;
            }
            if (item.getProject() != null) {
                if (AppUtils.containsIgnoreCase(item.getProject().getName(), query)) {
                    return true;
                }
                if (AppUtils.containsIgnoreCase(item.getProject().getCode(), query)) {
                    return true;
                }
            }
            if (item.getCreatedBy() != null && AppUtils.containsIgnoreCase(item.getCreatedBy().getUserName(), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering. The cast is unchecked, and a null
            // value is turned into an empty list by showItems.
            List<BrareZaDTO> filteredList = (List<BrareZaDTO>) results.values;
            showItems(filteredList);
        }

    }
}
