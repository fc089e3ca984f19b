package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * Filterable leave list: items is the list currently shown, and allItems is the full list that
 * filtering always starts from.
 */
public class LeaveAdapter extends ArrayAdapter<UserLeaveDTO> {
    private Context context;
    private LayoutInflater inflater;
    private List<UserLeaveDTO> items;
    private List<UserLeaveDTO> allItems;
    private LeaveFilter filter;

    public LeaveAdapter(Context context, List<UserLeaveDTO> objects) {
        super(context, R.layout.listitem_leave);
        this.context = context;
        this.items = objects;
        this.allItems = objects;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (items == null) {
            items = new ArrayList<>();
            allItems = items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserLeaveDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new LeaveFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserLeaveDTO item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_leave, null);
            viewHolder = new ViewHolder();
            viewHolder.userText = convertView.findViewById(R.id.tv_user);
            viewHolder.leaveTypeText = convertView.findViewById(R.id.tv_leave_type);
            viewHolder.dateText = convertView.findViewById(R.id.tv_date);
            viewHolder.statusText = convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            if (item.getUser() != null) {
                viewHolder.userText.setText(String.format("%s", item.getUser().getUserName()));
            } else {
                viewHolder.userText.setText("");
            }
            if (item.getLeaveType() != null) {
                viewHolder.leaveTypeText.setText(UiHelper.formatResourceWithRef(context, R.string.leave_type_tv, item.getLeaveType().getName()));
            }
            viewHolder.dateText.setText(UiHelper.formatResourceWithRefs(context, R.string.leave_date_range, item.getFromDate(), item.getToDate()));
            viewHolder.statusText.setText(UiHelper.formatResourceWithRef(context, R.string.common_status_tv, item.getStatus()));
        }
        return convertView;
    }

    class ViewHolder {
        TextView userText;
        TextView leaveTypeText;
        TextView dateText;
        TextView statusText;
    }

    public class LeaveFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() != 0) {
                List<UserLeaveDTO> matched = new ArrayList<>();
                String query = constraint.toString();
                for (UserLeaveDTO n : allItems) {
                    if (matches(n, query)) {
                        matched.add(n);
                    }
                }
                results.values = matched;
                results.count = matched.size();
            } else {
                results.values = allItems;
                results.count = allItems.size();
            }
            return results;
        }

        private boolean matches(UserLeaveDTO item, String query) {
            if (item == null) {
                return false;
            }
            return (item.getUser() != null && AppUtils.containsIgnoreCase(item.getUser().getUserName(), query))
                    || (item.getLeaveType() != null && AppUtils.containsIgnoreCase(item.getLeaveType().getName(), query))
                    || AppUtils.containsIgnoreCase(item.getStatus(), query)
                    || AppUtils.containsIgnoreCase(item.getFromDate(), query);
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            items = (List<UserLeaveDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
