/*
 * Shows visits in a list, with optional checkboxes for selecting several rows and a text filter.
 * It keeps two lists: allVisits is the full set given to the constructor, and visits is what is
 * currently shown. VisitFilter searches allVisits and publishResults swaps visits, while getItem
 * and getCount read only visits. Checked rows are tracked by visit id in checkedIds, and getView
 * restores each checkbox from that set, so checks survive filtering and view recycling. selectAll
 * works on the currently shown visits.
 */
package app.visit2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.permission.ApprovalStatus;
import app.permission.VisitType;

import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * Adapter for visit list
 */
public class VisitListAdapter extends ArrayAdapter<VisitDTO> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Fixed at construction, and used only when a row is first inflated, to decide whether its
     * checkbox is visible.
     */
    private Boolean checkable = false;

    private VisitFilter filter;
    /**
     * Replaced by each filter result. At first it is the same list object the caller passed in,
     * not a copy.
     */
    private List<? extends VisitDTO> visits;
    /**
     * Keeps the constructor's list, and every filter pass searches it.
     */
    private List<? extends VisitDTO> allVisits;
    /**
     * Null until the first check or selectAll(true); selectAll(false) resets it to null, so
     * getCheckedIds can return null.
     */
    private Set<Long> checkedIds;

    public VisitListAdapter(Context context, List<? extends VisitDTO> visits, Boolean checkable) {
        // Only the layout goes to the base class; getItem and getCount are overridden to read
        // visits, so ArrayAdapter's own list is not used for display.
        super(context, R.layout.listitem_visit);
        this.visits = visits;
        this.allVisits = visits;
        this.context = context;
        this.checkable = checkable;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one shared empty list, so getCount, filtering and selectAll never
        // iterate a null list.
        if (this.visits == null) this.visits = this.allVisits = new ArrayList<>();
    }

    private void setItemChecked(Long visitId, boolean value) {
        // set checked item
        if (checkedIds == null) checkedIds = new HashSet<>();
        // A visit without an id cannot be tracked, so its checkbox changes are ignored.
        if (visitId == null) return;
        if (value) {
            checkedIds.add(visitId);
        } else {
            checkedIds.remove(visitId);
        }
    }

    @Override
    public VisitDTO getItem(int position) {
        return this.visits.get(position);
    }

    public Set<Long> getCheckedIds() {
        return checkedIds;
    }

    @Override
    public int getCount() {
        return this.visits.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new VisitFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the currently shown list, so the same visit can get a different id
        // after filtering.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // reuse views
        VisitViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once; the holder is stored as
        // the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_visit, null);

            // configure view holder
            viewHolder = new VisitViewHolder();
            viewHolder.checkBox = convertView.findViewById(R.id.cb_visit);
            viewHolder.name = convertView.findViewById(R.id.tv_name);
            viewHolder.checkInTime = convertView.findViewById(R.id.tv_check_in_time);
            viewHolder.checkOutTime = convertView.findViewById(R.id.tv_check_out_time);
            viewHolder.visitType = convertView.findViewById(R.id.tv_visit_type);
            viewHolder.visitStatus = convertView.findViewById(R.id.tv_visit_status);
            viewHolder.status = convertView.findViewById(R.id.tv_status);
            viewHolder.user = convertView.findViewById(R.id.tv_visit_user);

            // Checkbox visibility is set only on new rows. Recycled rows keep the same visibility,
            // which stays correct because checkable never changes.
            if (checkable) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VisitViewHolder) convertView.getTag();
        }

        final VisitDTO visit = getItem(position);
        if (visit != null) {

            // view name
            viewHolder.name.setText("");
            if (AppUtils.equalsIgnoreCase(visit.getVisitFor(), VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
               if(visit.getDistributor()!=null){
                   viewHolder.name.setText(UiHelper.blankToResourceString(context, visit.getDistributor().getName()));
               }
            }
            else if (AppUtils.equalsIgnoreCase(visit.getVisitFor(), VisitType.VISIT_FOR_CUSTOMER.getName())) {
               if(visit.getCustomer()!=null)
                   viewHolder.name.setText(UiHelper.blankToResourceString(context, visit.getCustomer().getCustomerName()));
            }
            else if (AppUtils.equalsIgnoreCase(visit.getVisitFor(), VisitType.VISIT_FOR_PROJECT.getName())) {
               if(visit.getProject()!=null)
                   viewHolder.name.setText(UiHelper.blankToResourceString(context, visit.getProject().getName()));
            }


            // set other details
            viewHolder.checkInTime.setText(UiHelper.formatResourceWithRef(context, R.string.tv_format_visit_check_in_time, visit.getCheckInTime()));
            viewHolder.checkOutTime.setText(UiHelper.formatResourceWithRef(context, R.string.tv_format_visit_check_out_time, visit.getCheckOutTime()));

            // These fields are cleared for the same reason, so a row whose visit has a null user,
            // status or type shows nothing instead of stale text.
            viewHolder.user.setText("");
            viewHolder.visitStatus.setText("");
            viewHolder.visitType.setText("");
            if(visit.getUser()!=null)
               viewHolder.user.setText(UiHelper.formatResourceWithRef(context, R.string.tv_format_visit_user, visit.getUser().getUserName()));
            if(visit.getVisitStatus()!=null)
               viewHolder.visitStatus.setText(UiHelper.formatResourceWithRef(context, R.string.tv_format_visit_status, visit.getVisitStatus().getName()));
            if(visit.getVisitType()!=null)
               viewHolder.visitType.setText(UiHelper.formatResourceWithRef(context, R.string.tv_format_visit_type, visit.getVisitType().getName()));

            // add status information
            if (visit.getIsApproved() == null) {
                viewHolder.status.setText(UiHelper.styleStatus(context, ApprovalStatus.PENDING.getDisplayName()), TextView.BufferType.SPANNABLE);
            } else if (visit.getIsApproved()) {
                viewHolder.status.setText(UiHelper.styleStatus(context, ApprovalStatus.APPROVED.getDisplayName()), TextView.BufferType.SPANNABLE);
            } else if (!visit.getIsApproved()) {
                viewHolder.status.setText(UiHelper.styleStatus(context, ApprovalStatus.REJECTED.getDisplayName()), TextView.BufferType.SPANNABLE);
            }

            // The checkbox state is rebuilt from checkedIds on every bind, so ticks follow the
            // visit id rather than the recycled view.
            if (checkedIds != null && checkedIds.contains(visit.getId())) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }

            // A new listener is attached on each bind so that it captures this row's visit.
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed is true only for a user touch. The setChecked calls above run
                    // while the previous visit's listener is still attached to a recycled row, and
                    // this guard stops them from changing checkedIds.
                    if (buttonView.isPressed()) {
                        setItemChecked(visit.getId(), isChecked);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * View holder for a visit row
     */
    class VisitViewHolder {
        CheckBox checkBox;
        TextView name;
        TextView checkInTime;
        TextView checkOutTime;
        TextView visitType;
        TextView visitStatus;
        TextView status;
        TextView user;
    }

    /**
     * Implementation for filtering visits
     */
    public class VisitFilter extends Filter {
        /**
         * Check if visit matches necessary criteria
         *
         * @param visit DTO
         * @param term search term
         * @return true if visit matches the criteria, otherwise false
         */
        private boolean matches(VisitDTO visit, String term) {
            // Distributor and customer names are searched only when visitFor names that type, and
            // project names are not searched. Every visit then has its check-in time, check-out
            // time, user name, visit type name and status name tested with
            // AppUtils.containsIgnoreCase. The first field that matches returns true.
            if (visit == null) return false;
            if (visit.getVisitFor().equalsIgnoreCase(VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
                if (visit.getDistributor() != null && AppUtils.containsIgnoreCase(visit.getDistributor().getName(), term))
                    return true;
            } else if (visit.getVisitFor().equalsIgnoreCase(VisitType.VISIT_FOR_CUSTOMER.getName())) {
                if (visit.getCustomer() != null && AppUtils.containsIgnoreCase(visit.getCustomer().getCustomerName(), term))
                    return true;
            }

            if (AppUtils.containsIgnoreCase(visit.getCheckInTime(), term)) return true;
            if (AppUtils.containsIgnoreCase(visit.getCheckOutTime(), term)) return true;
            if (visit.getUser() != null && AppUtils.containsIgnoreCase(visit.getUser().getUserName(), term))
                return true;
            if (visit.getVisitType() != null && AppUtils.containsIgnoreCase(visit.getVisitType().getName(), term))
                return true;
            return visit.getVisitStatus() != null && AppUtils.containsIgnoreCase(visit.getVisitStatus().getName(), term);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // A null or empty constraint returns allVisits itself, the same object and not a copy.
            // Any other constraint builds a new list that keeps the original order.
            if (constraint != null && constraint.length() != 0) {
                List<VisitDTO> filterableVisits = new ArrayList<>();
                // Filter calls performFiltering on a worker thread and publishResults on the UI
                // thread, so allVisits is read off the main thread here.
                for (VisitDTO visit : allVisits) {
                    if (matches(visit, constraint.toString())) filterableVisits.add(visit);
                }

                result.values = filterableVisits;
                result.count = filterableVisits.size();
            } else {
                result.values = allVisits;
                result.count = allVisits.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is always a List set by performFiltering. The null guard keeps
            // getCount and getItem from dereferencing null.
            visits = (List<VisitDTO>) results.values;
            if (visits == null) visits = new ArrayList<>();
            // Redraws the rows from the new visits list; checkbox states come back from checkedIds
            // in getView.
            notifyDataSetChanged();
        }
    }

    /**
     * true adds the ids of the currently shown visits to any ids already checked, and rows hidden
     * by the filter are not added. false drops every id, including ids of hidden rows, by setting
     * the set to null.
     */
    public void selectAll(boolean value) {
        if (value) {
            if (this.checkedIds == null) this.checkedIds = new HashSet<>();
            for (VisitDTO visit : visits) {
                if (visit != null) setItemChecked(visit.getId(), value);
            }
        } else {
            this.checkedIds = null;
        }
        // No checkbox is set directly here, so this refresh is what makes the visible rows show
        // the new selection.
        notifyDataSetChanged();
    }

}
