/*
 * Shows trainings in a RecyclerView through data binding, narrows them by a title search and opens
 * a training's details on a tap. setAllItems stores the full list and shows it. TrainingFilter
 * searches that full list off the UI thread, and its result reaches updateItems, which swaps the
 * shown list and refreshes. A tap navigates to the details destination through the activity's
 * navigation host, carrying the whole training object.
 */
package training;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.robiSfa.R;

import app.binding.TrainingItemBinding;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Training list adapter
 */
public class TrainingAdapter extends RecyclerView.Adapter<TrainingAdapter.TrainingViewHolder>
        implements Filterable {

    private List<TrainingDTO> items = new ArrayList<>();
    private List<TrainingDTO> allItems = new ArrayList<>();
    private Context context;
    private TrainingFilter filter;

    public TrainingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Nothing happens unless the adapter was built with an Activity, because the navigation host
     * is looked up in that activity's views.
     */
    private void openDetails(TrainingDTO training, View view) {
        if (context instanceof Activity) {
            Bundle inputBundle = new Bundle();
            // The whole TrainingDTO goes into the bundle as a Serializable under the TRAINING key,
            // for the details screen to read back.
            inputBundle.putSerializable("TRAINING", training);
            Activity activity = (Activity) context;
            NavController navController =
                    Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_training_details, inputBundle);
        }
    }

    /**
     * Get items for rendering views
     *
     * @param trainings Trainings
     */
    private void updateItems(List<TrainingDTO> trainings) {
        // The list is kept by reference; a null list becomes empty so getItemCount never meets
        // null.
        this.items = trainings;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new TrainingFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TrainingViewHolder holder, int position) {
        TrainingDTO training = items.get(position);
        holder.binding.setTraining(training);
        holder.binding.executePendingBindings();
        // The listener is set again on each bind so a recycled row opens the training now shown in
        // it.
        holder.itemView.setOnClickListener(view -> openDetails(training, view));
    }

    @NonNull
    @Override
    public TrainingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TrainingItemBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.training_list_item, parent, false);
        return new TrainingViewHolder(binding);
    }

    public void setAllItems(List<TrainingDTO> trainings) {
        // After this, items and allItems are the same list, so an empty search shows exactly what
        // was set.
        this.allItems = trainings;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        this.updateItems(trainings);
    }

    /**
     * Training item view holder
     */
    public static class TrainingViewHolder extends RecyclerView.ViewHolder {
        TrainingItemBinding binding;

        public TrainingViewHolder(@NonNull TrainingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Training filter
     */
    public class TrainingFilter extends Filter {

        /**
         * A training matches when AppUtils.containsIgnoreCase finds the search in its title; a
         * null entry never matches.
         */
        private boolean matches(TrainingDTO detail, String search) {
            if (detail == null) {
                return false;
            }
            if (AppUtils.containsIgnoreCase(detail.getTitle(), search)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence textSearch) {
            FilterResults filterResults = new FilterResults();
            int total = 0;
            // A null or empty search returns allItems itself with its full size.
            if (textSearch != null && textSearch.length() != 0) {
                List<TrainingDTO> filteredItems = new ArrayList<>();
                final String searchText = textSearch.toString();
                // Each pass searches allItems, so deleting characters widens the result again.
                for (TrainingDTO item : allItems) {
                    if (matches(item, searchText)) {
                        filteredItems.add(item);
                    }
                }
                filterResults.values = filteredItems;
                total = filteredItems.size();
            } else {
                filterResults.values = allItems;
                total = allItems.size();
            }
            filterResults.count = total;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence textSearch, FilterResults filterResults) {
            // performFiltering stores only TrainingDTO lists in values; a null value becomes an
            // empty list in updateItems.
            List<TrainingDTO> filteredList = (List<TrainingDTO>) filterResults.values;
            updateItems(filteredList);
        }
    }
}
