/*
 * Lists distributors with name, code, type and image, and narrows them by text search. It keeps
 * two lists: allItems, the full set given at construction, and displayedItems, which getItem,
 * getCount and getView read and which DistributorFilter replaces after each search. The filter
 * splits the query on spaces, scores each distributor's name and code with ValueAccumulator, keeps
 * non-zero scores sorted by ScoredItem's ordering, and publishes the result; an empty query
 * restores the full list.
 */
package app.distributor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.ValueAccumulator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.ScoredItem;

import app.util2.UiHelper;
import app.util2.AppUtils;
import app.util2.CircleTransform;

public class DistributorListAdapter extends ArrayAdapter<DistributorDTO> {
    private Context context;
    private LayoutInflater inflater;
    private DistributorFilter filter;
    private List<DistributorDTO> allItems;
    private List<DistributorDTO> displayedItems;

    /**
     * Both lists start as the same object, so they are identical before any search; a null list
     * becomes one shared empty list. getItem and getCount are overridden so the rows follow
     * displayedItems.
     */
    public DistributorListAdapter(Context context, List<DistributorDTO> items) {
        super(context, R.layout.listitem_distributor, items);
        this.context = context;
        this.displayedItems = items;
        this.allItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (displayedItems == null) {
            displayedItems = new ArrayList<>();
            allItems = displayedItems;
        }
    }

    @Override
    public DistributorDTO getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever a search reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_distributor, null);
            viewHolder = new ItemViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_distributor);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_distributor_name);
            viewHolder.codeView = (TextView) convertView.findViewById(R.id.tv_distributor_code);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.tv_distributor_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        DistributorDTO distributorDTO = getItem(position);
        // Each bind hides all text and resets the image first, because a recycled row may still
        // show the previous distributor; a field is shown again only if it has text.
        viewHolder.nameView.setVisibility(View.GONE);
        viewHolder.codeView.setVisibility(View.GONE);
        viewHolder.typeView.setVisibility(View.GONE);
        viewHolder.image.setImageResource(R.drawable.ic_distributor_v4);
        if (distributorDTO != null) {
            if (AppUtils.hasText(distributorDTO.getName())) {
                viewHolder.nameView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setText(String.format("%s", distributorDTO.getName()));
            }
            if (AppUtils.hasText(distributorDTO.getCode())) {
                viewHolder.codeView.setVisibility(View.VISIBLE);
                viewHolder.codeView.setText(String.format(convertView.getResources().getString(R.string.distributor_code_tv), distributorDTO.getCode()));
            }
            // The type line appears only when the nested SoltaRex exists and has a name.
            if (distributorDTO.getSoltaRex() != null) {
                if (AppUtils.hasText(distributorDTO.getSoltaRex().getName())) {
                    viewHolder.typeView.setVisibility(View.VISIBLE);
                    String soltaRexName = distributorDTO.getSoltaRex().getName();
                    if (AppUtils.hasText(soltaRexName)) {
                        viewHolder.typeView.setText(UiHelper.formatResourceWithRef(context, R.string.distributor_type_tv, soltaRexName));
                    }
                }
            }
            // Picasso loads the normalized image path into the recycled ImageView, shows the same
            // drawable while loading and on error, and applies CircleTransform.
            Picasso.get().load(AppUtils.normalizeText(distributorDTO.getImage()))
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_distributor_v4))
                    .error(context.getResources().getDrawable(R.drawable.ic_distributor_v4))
                    .transform(new CircleTransform()).into(viewHolder.image);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so one filter instance serves every search.
        if (filter == null) {
            filter = new DistributorFilter();
        }
        return filter;
    }

    class ItemViewHolder {
        ImageView image;
        TextView nameView;
        TextView codeView;
        TextView typeView;
    }

    public class DistributorFilter extends Filter {

        // scores a distributor's name and code against the search tokens
        private double scoreDistributor(DistributorDTO distributor, String[] tokens) {
            ValueAccumulator va = new ValueAccumulator(tokens);
            if (distributor != null) {
                va.add(distributor.getName(), distributor.getCode());
            }
            return va.getTotal();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults resultsObj = new FilterResults();
            List<?> tmpValues;
            // A null or empty query returns allItems itself rather than a copy, so publishing it
            // makes displayedItems and allItems the same list again.
            if (constraint == null || constraint.length() == 0) {
                resultsObj.values = allItems;
                tmpValues = allItems;
            } else {
                String constraintStr = constraint.toString();
                // Splitting on a single space keeps empty tokens where spaces repeat; e.g. "ab
                // cd" gives ["ab", "", "cd"].
                String[] tokens = constraintStr.split(" ");
                List<ScoredItem<DistributorDTO>> items = new ArrayList<>();
                double score;
                // Runs on Filter's worker thread and reads allItems directly, without a copy.
                for (DistributorDTO distributor : allItems) {
                    score = scoreDistributor(distributor, tokens);
                    // Drops distributors whose score AppUtils treats as equal to zero, so only
                    // those with some match remain.
                    if (AppUtils.isDoubleNotEqual(score, 0.0)) {
                        items.add(new ScoredItem<>(distributor, score));
                    }
                }
                // Order comes from ScoredItem's natural ordering; extractValues then builds the
                // published list from the sorted items.
                Collections.sort(items);
                List<DistributorDTO> resultItems = ValueAccumulator.extractValues(items);
                resultsObj.values = resultItems;
                tmpValues = resultItems;
            }
            resultsObj.count = tmpValues.size();
            return resultsObj;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; both branches of performFiltering store a List of
            // DistributorDTO, and the null fallback keeps getCount from failing.
            displayedItems = (List<DistributorDTO>) results.values;
            if (displayedItems == null) {
                displayedItems = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
