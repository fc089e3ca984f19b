/*
 * Shows LabelUrlRecord notices in an adapter-backed list with text search. The full list lives in
 * notices and the visible subset in filteredNotices; getCount, getItem and getView read only the
 * subset. NoticeFilter builds a new subset from the full list in performFiltering, and
 * publishResults swaps it in through updateItems, which refreshes the list. Tapping a row opens
 * NoticeDetailsActivity, but only for records that carry a parent id and an image url equal to
 * NOTICE.
 */
package notice2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.model2.LabelUrlRecord;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.ui.notice.NoticeDetailsActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeArrayAdapter extends ArrayAdapter<LabelUrlRecord> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Unfiltered source; filtering always scans this list, so clearing the query restores every
     * notice.
     */
    private List<LabelUrlRecord> notices = new ArrayList<>();
    /**
     * Visible subset, replaced wholesale by updateItems and never mutated in place.
     */
    private List<LabelUrlRecord> filteredNotices = new ArrayList<>();
    private NoticeFilter filter;

    public NoticeArrayAdapter(Context context, List<LabelUrlRecord> notices) {
        // The list is also handed to ArrayAdapter, but getCount and getItem are overridden to read
        // filteredNotices instead of the superclass's storage.
        super(context, R.layout.list_item_notification, notices);
        this.context = context;
        if (notices != null) {
            this.notices = notices;
        }
        // Initially the visible list is the same reference as notices, or an empty list when null
        // was passed.
        updateItems(notices);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void openNoticeDetails(LabelUrlRecord record, View view) {
        if (record == null) {
            return;
        }
        // The image url field serves as a type marker compared ignoring case, so "notice" also
        // qualifies; any other record is tapped without effect.
        if (record.getParentId() != null && AppUtils.hasText(record.getImageUrl()) && AppUtils.equalsIgnoreCase(record.getImageUrl(), "NOTICE")) {
            Intent intent = new Intent(context, NoticeDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The parent id travels as a Serializable extra under NOTICE_ID for the details screen
            // to read.
            bundle.putSerializable("NOTICE_ID", record.getParentId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    private void updateItems(List<LabelUrlRecord> users) {
        this.filteredNotices = users;
        if (this.filteredNotices == null) {
            this.filteredNotices = new ArrayList<>();
        }
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever filtering changes the subset.
        return position;
    }

    @Nullable
    @Override
    public LabelUrlRecord getItem(int position) {
        return filteredNotices.get(position);
    }

    @Override
    public int getCount() {
        return filteredNotices.size();
    }

    /**
     * Inner class used as filter
     */
    public class NoticeFilter extends Filter {

        private boolean matches(LabelUrlRecord notice, String searchText) {
            if (notice == null) {
                return false;
            }
            // A notice matches when either its label or its description passes AppUtils.containsIgnoreCase
            // against the query.
            if (AppUtils.containsIgnoreCase(notice.getLabel(), searchText)) {
                return true;
            } else if (AppUtils.containsIgnoreCase(notice.getDescription(), searchText)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the full list itself, not a copy, so the visible list
            // and notices become the same reference again.
            if (constraint == null || constraint.length() == 0) {
                results.values = notices;
                results.count = notices.size();
            } else {
                List<LabelUrlRecord> newNotices = new ArrayList<>();
                String searchText = constraint.toString();
                // Linear scan over every notice; null entries are dropped by matches.
                for (LabelUrlRecord notice : notices) {
                    if (matches(notice, searchText)) {
                        newNotices.add(notice);
                    }
                }
                results.values = newNotices;
                results.count = newNotices.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
            // Runs on the UI thread; values is an Object, hence the unchecked cast back to the
            // list type.
            updateItems((List<LabelUrlRecord>) filterResults.values);
        }
    }

    @Override
    public Filter getFilter() {
        // Created lazily once and reused, so successive filter calls go through the same Filter
        // instance.
        if (filter == null) {
            filter = new NoticeFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //create view holder if it hasn't
        NoticeViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_notification, null);
            holder = new NoticeViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.bodyView = convertView.findViewById(R.id.tv_body);
            holder.timestampView = convertView.findViewById(R.id.tv_timestamp);
            convertView.setTag(holder);
        } else {
            // A recycled row carries its holder in the tag, so the three view lookups happen only
            // when the row is first inflated.
            holder = (NoticeViewHolder) convertView.getTag();
        }

        // setting list item layout
        final LabelUrlRecord record = getItem(position);
        if (record != null) {
            holder.titleView.setText(String.format("%s", record.getLabel()));
            holder.bodyView.setText(String.format("%s", record.getDescription()));
            // The url field holds a timestamp string rendered by DateUtils; the "%s" formats turn
            // a null value into the text "null".
            holder.timestampView.setText(String.format("%s", DateUtils.formatLongDateTimeFromString(record.getUrl())));
        }

        // Set even when the record is null; openNoticeDetails then returns without doing anything.
        convertView.setOnClickListener(v -> openNoticeDetails(record, v));
        return convertView;
    }

    class NoticeViewHolder {
        private TextView titleView;
        private TextView bodyView;
        private TextView timestampView;
    }
}
