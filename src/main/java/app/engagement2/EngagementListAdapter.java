/*
 * Shows engagements in a list, with text filtering and optional multi-selection by checkbox. items
 * is the list on screen and allItems is the full list from the constructor. The filter always
 * searches allItems and replaces items, so getCount, getItem and selectAll act on the filtered
 * view. Selection is kept as entity ids rather than row positions, so it survives filtering.
 * projectFlag and distributorFlag decide which name a row shows and which names are searched.
 */
package app.engagement2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.TextView;

import app.permission.ApprovalStatus;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class EngagementListAdapter extends ArrayAdapter<EngagementDTO> {
    private Context context;
    private Boolean visitEnabled;
    private LayoutInflater inflater;
    private List<EngagementDTO> items;
    /**
     * Refers to the caller's list itself, not a copy. It stays the source for every filter pass,
     * while items is swapped out.
     */
    private List<EngagementDTO> allItems;
    private EngagementFilter filter;

    /**
     * A null value means nothing is selected. clearSelection and selectAll(false) reset it to
     * null, and updateSelection creates it again when needed.
     */
    private List<Long> selectedIds;

    public EngagementListAdapter(
            Context context,
            List<EngagementDTO> items, boolean visitEnabled,
            Boolean showCheckBoxes) {
        super(context, R.layout.listitem_engagement);
        this.items = items;
        this.allItems = this.items;
        this.context = context;
        // Field initializers run before the constructor body, so this value replaces the false
        // given where the field is declared.
        this.showCheckBoxes = showCheckBoxes;
        this.visitEnabled = visitEnabled;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes an empty one, so getCount and the filter never see null.
        if (this.items == null) {
            this.items = new ArrayList<EngagementDTO>();
            this.allItems = this.items;
        }
    }

    /**
     * The list is created before the null-id check, so a null id still leaves an empty, non-null
     * list. remove takes a Long here, so it removes by value, not by index.
     */
    private void updateSelection(Long itemId, boolean selected) {
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }
        if (itemId == null) {
            return;
        }
        if (selected) {
            if (!selectedIds.contains(itemId)) {
                selectedIds.add(itemId);
            }
        } else {
            selectedIds.remove(itemId);
        }
    }

    public void clearSelection() {
        selectedIds = null;
    }

    public class EngagementFilter extends Filter {

        /**
         * Distributor mode (true) searches only the distributor name. False searches the customer
         * and project names. Any other flag value searches no name. Check-in time, check-out time
         * and user name are searched in every case.
         */
        private boolean matchesFilter(EngagementDTO item, String pattern) {
            if (item == null) {
                return false;
            }
            if (AppUtils.isTrue(distributorFlag)) {
                if (item.getDistributor() != null && AppUtils.containsIgnoreCase(item.getDistributor().getName(), pattern)) {
                    return true;
                }
            } else if (AppUtils.isFalse(distributorFlag)) {
                if (item.getCustomer() != null && AppUtils.containsIgnoreCase(item.getCustomer().getCustomerName(), pattern)) {
                    return true;
                }
                if (item.getProject() != null && AppUtils.containsIgnoreCase(item.getProject().getName(), pattern)) {
                    return true;
                }
            }
            if (AppUtils.containsIgnoreCase(item.getCheckInTime(), pattern)) {
                return true;
            }
            if (AppUtils.containsIgnoreCase(item.getCheckOutTime(), pattern)) {
                return true;
            }
            if (item.getUser() != null && AppUtils.containsIgnoreCase(item.getUser().getUserName(), pattern)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // if the given constraint is empty then return the complete list
            if (constraint == null || constraint.length() == 0) {
                // An empty constraint returns allItems itself, so clearing the filter restores the
                // full list.
                results.values = allItems;
                results.count = allItems.size();
            }
            // else return the items that match the given constraint
            else {
                List<EngagementDTO> matchList = new ArrayList<>();
                for (EngagementDTO item : allItems) {
                    if (matchesFilter(item, constraint.toString())) {
                        matchList.add(item);
                    }
                }
                results.values = matchList;
                results.count = matchList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            List<EngagementDTO> filteredList =
                    (List<EngagementDTO>) filterResults.values;
            items = filteredList;
            if (items == null) {
                items = new ArrayList<EngagementDTO>();
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public EngagementDTO getItem(int index) {
        return items.get(index);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new EngagementFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views in its tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        CheckBox checkBox;
        TextView nameView;
        TextView checkInView;
        TextView checkOutView;
        TextView statusView;
        TextView visitStatusView;
        TextView visitTypeView;
        TextView userView;
    }

    private Boolean showCheckBoxes = false;
    private Boolean projectFlag;
    private Boolean distributorFlag;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_engagement, null);
            viewHolder = new ViewHolder();
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_engagement);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.checkInView = (TextView) view.findViewById(R.id.tv_check_in_time);
            viewHolder.checkOutView = (TextView) view.findViewById(R.id.tv_check_out_time);
            viewHolder.statusView = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.userView = view.findViewById(R.id.tv_visit_user);
            viewHolder.visitTypeView = view.findViewById(R.id.tv_visit_type);
            viewHolder.visitStatusView = view.findViewById(R.id.tv_visit_status);

            // Visibility is set only when a row is inflated. Because showCheckBoxes is fixed at
            // construction, recycled rows still match.
            if (showCheckBoxes) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }

            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final EngagementDTO item = getItem(position);
        if (item != null) {
            // Rows are recycled, so the name is cleared first. The distributor or customer name,
            // set after the project name, wins. For example, projectFlag true, distributorFlag
            // false and a customer present shows the customer name.
            viewHolder.nameView.setText("");
            if (AppUtils.isTrue(projectFlag) && item.getProject() != null) {
                viewHolder.nameView.setText(UiHelper.blankToResourceString(context, item.getProject().getName()));
            }
            if (AppUtils.isTrue(distributorFlag)) {
                if (item.getDistributor() != null) {
                    viewHolder.nameView.setText(UiHelper.blankToResourceString(context, item.getDistributor().getName()));
                }
            } else if (AppUtils.isFalse(distributorFlag) && item.getCustomer() != null) {
                viewHolder.nameView.setText(UiHelper.blankToResourceString(context, item.getCustomer().getCustomerName()));
            }
            viewHolder.checkInView.setText(UiHelper.formatResourceWithRef(context, R.string.tv_format_visit_check_in_time, item.getCheckInTime()));
            viewHolder.checkOutView.setText(UiHelper.formatResourceWithRef(context, R.string.tv_format_visit_check_out_time, item.getCheckOutTime()));

            if (item.getUser() != null) {
                viewHolder.userView.setText(UiHelper.formatResourceWithRef(context, R.string.tv_format_visit_user, item.getUser().getUserName()));
            } else {
                viewHolder.userView.setText(UiHelper.formatResourceWithRef(context, R.string.tv_format_visit_user, ""));
            }
            VisitDTO visit = item.getVisitInfo();
            String visitStatusName = "";
            String visitTypeName = "";
            // The status and type labels are made visible only when the visit has that value and
            // visitEnabled is true. Their text is set in every case, empty when there is no value.
            if (visit != null) {
                if (visit.getVisitStatus() != null && visitEnabled) {
                    viewHolder.visitStatusView.setVisibility(View.VISIBLE);
                    visitStatusName = visit.getVisitStatus().getName();
                }
                if (visit.getVisitType() != null && visitEnabled) {
                    viewHolder.visitTypeView.setVisibility(View.VISIBLE);
                    visitTypeName = visit.getVisitType().getName();
                }

            }
            viewHolder.visitStatusView.setText(UiHelper.formatResourceWithRef(context, R.string.tv_format_visit_status, visitStatusName));
            viewHolder.visitTypeView.setText(UiHelper.formatResourceWithRef(context, R.string.tv_format_visit_type, visitTypeName));
            // A null approval shows pending, true shows approved and false shows rejected.
            if (item.getIsApproved() == null) {
                viewHolder.statusView.setText(
                        UiHelper.styleStatus(context, ApprovalStatus.PENDING.getDisplayName()),
                        TextView.BufferType.SPANNABLE);
            } else if (item.getIsApproved()) {
                viewHolder.statusView.setText(
                        UiHelper.styleStatus(context, ApprovalStatus.APPROVED.getDisplayName()),
                        TextView.BufferType.SPANNABLE);
            } else if (!item.getIsApproved()) {
                viewHolder.statusView.setText(
                        UiHelper.styleStatus(context, ApprovalStatus.REJECTED.getDisplayName()),
                        TextView.BufferType.SPANNABLE);
            }

            // The old listener is still attached when setChecked runs. The isPressed guard keeps
            // these programmatic changes out of selectedIds, so only user taps change the
            // selection.
            viewHolder.checkBox.setChecked(selectedIds != null && selectedIds.contains(item.getId()));
            viewHolder.checkBox.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                            if (view.isPressed()) {
                                updateSelection(item.getId(), isChecked);
                            }
                        }
                    });
        }
        return view;
    }

    /**
     * Returns the adapter's own list, or null when nothing is selected.
     */
    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    public int getSelectedCount() {
        return selectedIds == null ? 0 : selectedIds.size();
    }

    /**
     * true adds the ids of the currently filtered items only. false clears every id, including
     * those hidden by the filter. The refresh redraws the checkboxes.
     */
    public void selectAll(boolean flag) {
        if (flag) {
            if (selectedIds == null) {
                selectedIds = new ArrayList<>();
            }
            BaseEntityDTO entityDTO;
            for (EngagementDTO item : items) {
                entityDTO = item;
                if (entityDTO != null) {
                    updateSelection(entityDTO.getId(), flag);
                }
            }
        } else {
            selectedIds = null;
        }
        notifyDataSetChanged();
    }

    public void setProjectFlag(Boolean projectFlag) {
        this.projectFlag = projectFlag;
    }

    public void setDistributorFlag(Boolean distributorFlag) {
        this.distributorFlag = distributorFlag;
    }
}
