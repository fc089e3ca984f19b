/*
 * Feeds a list view with campaign rows showing a name and a validity range, and narrows those rows
 * by text. The adapter keeps two lists. campaigns is what getCount, getItem and getView read.
 * filteredCampaigns holds the full list given to the constructor, and every filter pass searches
 * it. CampaignFilter builds a matching subset off the UI thread in performFiltering, then
 * publishResults swaps it into campaigns and refreshes the view.
 */
package app.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class CampaignAdapter extends ArrayAdapter<CampaignDTO> {

    private Context context;
    private List<CampaignDTO> campaigns;
    private List<CampaignDTO> filteredCampaigns;
    private LayoutInflater inflater;
    private CampaignFilter filter;

    public CampaignAdapter(Context context, List<CampaignDTO> data) {
        super(context, R.layout.listitem_campaign);
        this.context = context;
        this.campaigns = data;
        // Both fields point at the same list object until a filter publishes a new one; an empty
        // search later republishes this very list.
        this.filteredCampaigns = data;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null input becomes one shared empty list, so size and iteration never see null.
        if (campaigns == null) {
            campaigns = new ArrayList<>();
            filteredCampaigns = campaigns;
        }
    }

    @Override
    public CampaignDTO getItem(int position) {
        // Reads the currently shown, possibly filtered list, so positions match getCount rather
        // than the full list.
        return campaigns.get(position);
    }

    @Override
    public int getCount() {
        return campaigns.size();
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so repeated getFilter calls share one filter.
        if (filter == null) {
            filter = new CampaignFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CampaignViewHolder viewHolder;

        // Only a freshly inflated row looks up its text views; recycled rows reuse the holder
        // stored in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_campaign, null);
            viewHolder = new CampaignViewHolder();

            viewHolder.nameText = convertView.findViewById(R.id.tv_name);
            viewHolder.fromText = convertView.findViewById(R.id.tv_from);
            viewHolder.toText = convertView.findViewById(R.id.tv_to);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (CampaignViewHolder) convertView.getTag();

        CampaignDTO data = getItem(position);

        // A null entry leaves the recycled row's previous texts in place.
        if (data != null) {
            viewHolder.nameText.setText(UiHelper.blankToResourceString(context, data.getName()));
            viewHolder.fromText.setText(UiHelper.formatResourceWithRef(context, R.string.common_from_tv, data.getValidFrom()));
            viewHolder.toText.setText(UiHelper.formatResourceWithRef(context, R.string.common_to_tv, data.getValidTo()));
        }

        return convertView;
    }

    class CampaignViewHolder {
        TextView nameText;
        TextView fromText;
        TextView toText;
    }

    public class CampaignFilter extends Filter {

        /**
         * @param campaignDTO searchable object
         * @param text        filter Text
         * @return true if matches
         */
        private boolean matches(CampaignDTO campaignDTO, String text) {
            // Name, then start date, then end date are tested in that order; the first field
            // containing the text decides.
            if (campaignDTO == null) {
                return false;
            }
            if (AppUtils.containsIgnoreCase(campaignDTO.getName(), text)) {
                return true;
            }
            if (AppUtils.containsIgnoreCase(campaignDTO.getValidFrom(), text)) {
                return true;
            }
            if (AppUtils.containsIgnoreCase(campaignDTO.getValidTo(), text)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<CampaignDTO> filteredList;

            // An empty or null query restores the full list instead of testing every item.
            if (constraint == null || constraint.length() == 0) {
                results.count = filteredCampaigns.size();
                results.values = filteredCampaigns;
            } else {
                filteredList = new ArrayList<>();
                // Searches the full list, not the current subset, so a new query can widen the
                // results as well as narrow them.
                for (CampaignDTO x : filteredCampaigns) {
                    if (matches(x, constraint.toString())) {
                        filteredList.add(x);
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            campaigns = (List<CampaignDTO>) results.values;
            // Keeps campaigns non-null so getCount cannot fail after a filter pass.
            if (campaigns == null) campaigns = new ArrayList<>();
            notifyDataSetChanged();
        }
    }
}
