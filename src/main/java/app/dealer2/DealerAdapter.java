/*
 * Shows dealers in a list and narrows them by a typed search. The adapter keeps two references:
 * allDealers, the full list given at construction, and dealers, the list currently shown.
 * getCount, getItem and getView read dealers, not the base ArrayAdapter's storage. DealerFilter
 * scores each dealer in allDealers against the space-split query on name and code, keeps those
 * with a nonzero score and sorts them. publishResults then swaps that result into dealers and
 * redraws, and an empty query restores dealers to allDealers itself.
 */
package app.dealer2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.model.ScoredItem;
import app.support.ValueAccumulator;
import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DealerAdapter extends ArrayAdapter<DealerDTO> {
    private List<DealerDTO> dealers;
    /**
     * Full, unfiltered list; the filter always reads from here, so a search never narrows the
     * result of an earlier search.
     */
    private List<DealerDTO> allDealers;
    private Context context;
    private LayoutInflater inflater;
    private DealerFilter filter;


    /**
     * Both fields start as the same reference; a null list is replaced by one new empty list
     * shared by both, so later size() and get() calls never see null.
     */
    public DealerAdapter(Context context, List<DealerDTO> dealers) {
        super(context, R.layout.listitem_dealer, dealers);
        this.context = context;
        this.dealers = dealers;
        this.allDealers = dealers;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (this.dealers == null) {
            this.dealers = new ArrayList<>();
            this.allDealers = this.dealers;
        }
    }

    @Override
    public int getCount() {
        return this.dealers.size();
    }

    @Override
    public DealerDTO getItem(int position) {
        return this.dealers.get(position);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new DealerFilter();
        }
        return filter;
    }

    /**
     * The id is just the position in the shown list, so it changes whenever a filter reorders or
     * shrinks dealers.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        DealerViewHolder holder;
        if (view == null) {
            // Inflated with no parent; the holder is stored as the view's tag so recycled rows
            // skip the findViewById lookups.
            view = inflater.inflate(R.layout.listitem_dealer, null);
            holder = new DealerViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.iv_dealer);
            holder.nameView = (TextView) view.findViewById(R.id.tv_dealer_name);
            holder.codeView = (TextView) view.findViewById(R.id.tv_dealer_code);
            holder.typeView = (TextView) view.findViewById(R.id.tv_dealer_type);
            view.setTag(holder);
        } else {
            holder = (DealerViewHolder) view.getTag();
        }
        DealerDTO dealer = getItem(position);
        // Recycled rows keep old state, so name, code, type and image are reset before binding.
        holder.nameView.setVisibility(View.GONE);
        holder.codeView.setVisibility(View.GONE);
        holder.typeView.setVisibility(View.GONE);
        holder.imageView.setImageResource(R.drawable.ic_dealer);

        if (dealer != null) {
            if (AppUtils.hasNonEmptyText(dealer.getName())) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(String.format("%s", dealer.getName()));
            }
            if (AppUtils.hasNonEmptyText(dealer.getCode())) {
                holder.codeView.setVisibility(View.VISIBLE);
                // The dealer code is substituted into the dealer_code_tv format string as its one
                // argument.
                holder.codeView.setText(String.format(view.getResources().getString(R.string.dealer_code_tv), dealer.getCode()));
            }
            if (dealer.getDealerType() != null) {
                String typeName = dealer.getDealerType().getName();
                if (AppUtils.hasNonEmptyText(typeName)) {
                    holder.typeView.setVisibility(View.VISIBLE);
                    holder.typeView.setText(UiHelper.formatResourceWithRef(context, R.string.dealer_type_tv, typeName));
                }
            }

            // Picasso shows ic_dealer while loading and on failure, and crops the loaded image to
            // a circle; a null dealer keeps the ic_dealer image set above.
            String imagePath = AppUtils.normalizeText(dealer.getImage());
            Picasso.get().load(imagePath).placeholder(context.getResources().getDrawable(R.drawable.ic_dealer)).
                    error(context.getResources().
                            getDrawable(R.drawable.ic_dealer)).transform(new CircleTransform())
                    .into(holder.imageView);
        }
        return view;
    }

    class DealerViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView codeView;
        TextView typeView;
    }

    public class DealerFilter extends Filter {
        /**
         * The score is the total ValueAccumulator builds from name and code against the query
         * keys; a null dto adds nothing before the total is read.
         */
        private double score(DealerDTO dto, String[] keys) {
            ValueAccumulator accumulator = new ValueAccumulator(keys);
            if (dto != null) {
                accumulator.add(dto.getName(), dto.getCode());
            }
            double weight = accumulator.getTotal();
            return weight;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<DealerDTO> src;
            if ((constraint != null) && (constraint.length() != 0)) {
                List<ScoredItem<DealerDTO>> list = new ArrayList<>();
                String key = constraint.toString();
                // Splitting on a single space turns the query "north depot" into two keys, "north"
                // and "depot", which are scored together against each dealer.
                String[] keys = key.split(" ");
                for (DealerDTO dto : allDealers) {
                    double weight = score(dto, keys);
                    // Only dealers whose score differs from 0.0 are kept.
                    if (AppUtils.isDoubleNotEqual(weight, 0.0)) {
                        ScoredItem<DealerDTO> item = new ScoredItem<>(dto, weight);
                        list.add(item);
                    }
                }
                // The order comes from ScoredItem's own comparison; extractValues then unwraps the
                // sorted items back into plain dealers.
                Collections.sort(list);
                src = ValueAccumulator.extractValues(list);

                filterResults.values = src;
            } else {
                // A null or empty query returns the allDealers reference itself, not a copy.
                src = allDealers;
                filterResults.values = src;
            }
            filterResults.count = src.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering; a null values list becomes an empty
            // list, so getCount never reads null.
            dealers = (List<DealerDTO>) results.values;
            if (dealers == null) {
                dealers = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
