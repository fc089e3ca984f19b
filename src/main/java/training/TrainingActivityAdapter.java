/*
 * Lists training activities in a RecyclerView through data binding and gives every row the same
 * completed flag, set by setEditable. setAllItems keeps the full list and shows it.
 * TrainingActivityFilter builds a result from that full list on a worker thread, and
 * publishResults hands it to updateItems, which swaps the shown list and refreshes all rows.
 */
package training;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.robiSfa.R;

import app.binding.TrainingActivityItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * TrainingActivity adapter for recycler-view
 */
public class TrainingActivityAdapter extends RecyclerView.Adapter<TrainingActivityAdapter.TrainingActivityViewHolder>
        implements Filterable {

    /**
     * Rows shown now; replaced whole by updateItems and never left null.
     */
    private List<TrainingActivityDTO> items = new ArrayList<>();
    /**
     * Full list from setAllItems that each filter pass reads.
     */
    private List<TrainingActivityDTO> allItems = new ArrayList<>();
    private Context context;
    /**
     * Bound into every row as its completed variable; null until setEditable is first called.
     */
    private Boolean editable;
    private TrainingActivityFilter filter;

    public TrainingActivityAdapter(Context context) {
        this.context = context;
    }

    private void updateItems(List<TrainingActivityDTO> trainingActivities) {
        this.items = trainingActivities;
        // A null list becomes empty so getItemCount never meets null.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new TrainingActivityFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TrainingActivityViewHolder holder, int position) {
        TrainingActivityDTO trainingActivity = items.get(position);
        holder.binding.setActivity(trainingActivity);
        // Every row receives the same flag, so a change needs the full refresh that setEditable
        // does.
        holder.binding.setCompleted(editable);
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public TrainingActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TrainingActivityItemBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.training_activity_list_item, parent, false);
        return new TrainingActivityViewHolder(binding);
    }

    /**
     * Stores the full list for filtering and shows it at once; afterwards items and allItems are
     * the same list.
     */
    public void setAllItems(List<TrainingActivityDTO> trainingActivities) {
        this.allItems = trainingActivities;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        this.updateItems(trainingActivities);
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
        // All rows are redrawn because the flag is bound into each of them.
        notifyDataSetChanged();
    }

    /**
     * TrainingActivity view holder
     */
    public static class TrainingActivityViewHolder extends RecyclerView.ViewHolder {
        TrainingActivityItemBinding binding;

        public TrainingActivityViewHolder(@NonNull TrainingActivityItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * TrainingActivity filter
     */
    public class TrainingActivityFilter extends Filter {

        private boolean matches(TrainingActivityDTO detail, String search) {
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence textSearch) {
            FilterResults filterResults = new FilterResults();
            int total = 0;
            // A null or empty search gives back allItems itself; otherwise an activity is kept
            // only when matches accepts it.
            if (textSearch != null && textSearch.length() != 0) {
                List<TrainingActivityDTO> filteredItems = new ArrayList<>();
                final String searchText = textSearch.toString();
                for (TrainingActivityDTO item : allItems) {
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
            // performFiltering stores only TrainingActivityDTO lists in values, so this cast
            // holds; updateItems turns null into an empty list.
            List<TrainingActivityDTO> filteredList = (List<TrainingActivityDTO>) filterResults.values;
            updateItems(filteredList);
        }
    }
}
