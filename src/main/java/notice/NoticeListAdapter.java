/*
 * Shows notices in a RecyclerView and filters them by text. It keeps two lists: allNotices, the
 * full list given to setAllNotices, and notices, the list currently bound to rows. The filter
 * always searches allNotices and hands its result to showNotices, which replaces notices and
 * redraws. Tapping a row opens the notice detail activity with that notice's id.
 */
package notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.MyNoticeListDTO;
import com.dalveno.generic.ui.notice.NoticeDetailsActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

import app.binding.NoticeListItemBinding2;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.NoticeViewHolder>
        implements Filterable {

    // region variables
    private List<MyNoticeListDTO> notices = new ArrayList<>();
    private Context context;
    /**
     * Filtering starts from this list every time, so narrowing or widening the search text never
     * depends on an earlier result.
     */
    private List<MyNoticeListDTO> allNotices = new ArrayList<>();
    // endregion

    // region constructor & initialize
    public NoticeListAdapter(Context context) {
        this.context = context;
    }
    // endregion

    // region Event Handlers
    private void openNotice(MyNoticeListDTO mNoticeListDTO, View view) {
        // Only an Activity context starts the detail screen; with any other context a tap does
        // nothing.
        if (context instanceof Activity) {
            Intent noticeDetailsIntent = new Intent(context, NoticeDetailsActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("NOTICE_ID", mNoticeListDTO.getId());
            noticeDetailsIntent.putExtras(b);
            context.startActivity(noticeDetailsIntent);
        }
    }
    // endregion

    // region internal methods
    private void showNotices(List<MyNoticeListDTO> noticesList) {
        this.notices = noticesList;
        // A null list becomes empty, so getItemCount and onBindViewHolder never see null.
        if (noticesList == null) {
            this.notices = new ArrayList<>();
        }
        // Whole-list refresh, as the new list may differ from the old one at any position.
        notifyDataSetChanged();
    }
    // endregion

    // region Getter/Setter
    public void setAllNotices(List<MyNoticeListDTO> allNotices) {
        this.allNotices = allNotices;
        if (allNotices == null) {
            this.allNotices = new ArrayList<>();
        }
        // Passing the raw argument is enough because showNotices does its own null check; any
        // active filter result is replaced by the full list.
        showNotices(allNotices);
    }
    // endregion

    // region override methods
    @NonNull
    @Override
    public NoticeListAdapter.NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                 int viewType) {
        NoticeListItemBinding2 binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.notice_list_item, parent, false);
        return new NoticeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeListAdapter.NoticeViewHolder holder, int position) {
        MyNoticeListDTO noticeDTO = notices.get(position);
        holder.binding.setNotice(noticeDTO);
        holder.binding.executePendingBindings();
        // Seen notices get the normal component background and unseen ones the light blue one;
        // both branches set a colour, so a recycled row never keeps the previous notice's
        // background.
        if (noticeDTO.isSeen()) {
            holder.binding.container
                    .setBackgroundColor(context.getResources()
                            .getColor(R.color.colorComponentBackground));
        } else {
            holder.binding.container
                    .setBackgroundColor(context.getResources()
                            .getColor(R.color.colorLightBlueBackground));

        }
        // The lambda captures this row's notice, and rebinding a recycled holder replaces the
        // listener.
        holder.itemView.setOnClickListener(view -> openNotice(noticeDTO, view));
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards.
        if (filter == null) {
            filter = new NoticeFilter();
        }
        return filter;
    }

    private NoticeFilter filter;

    public class NoticeFilter extends Filter {
        /**
         * Null items never match. A notice matches when either its title or its announcement
         * passes AppUtils.containsIgnoreCase against the typed text.
         */
        private boolean matches(MyNoticeListDTO item, String filterString) {
            if (item == null) return false;
            if (AppUtils.containsIgnoreCase(item.getTitle(), filterString)) return true;
            return AppUtils.containsIgnoreCase(item.getAnnouncement(), filterString);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Android's Filter calls this on a worker thread and publishResults on the main
            // thread, so only publishResults touches the adapter.
            FilterResults results = new FilterResults();
            // A null or empty query shows allNotices itself, not a copy.
            if (constraint == null || constraint.length() == 0) {
                results.values = allNotices;
                results.count = allNotices.size();
            } else {
                String filter = constraint.toString();
                List<MyNoticeListDTO> filteredNoticeList = new ArrayList<>();
                // Null entries are skipped through matches; the rest keep their original order.
                for (MyNoticeListDTO item : allNotices) {
                    if (matches(item, filter)) filteredNoticeList.add(item);
                }
                results.values = filteredNoticeList;
                results.count = filteredNoticeList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores a List in values.
            showNotices((List<MyNoticeListDTO>) results.values);
        }
    }
    // endregion

    public static class NoticeViewHolder extends RecyclerView.ViewHolder {
        NoticeListItemBinding2 binding;

        public NoticeViewHolder(NoticeListItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
