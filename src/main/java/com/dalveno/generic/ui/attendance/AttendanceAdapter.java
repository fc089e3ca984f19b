/*
 * Shows one user's attendance records as list rows, each with Forward, Approve and Reject buttons.
 * Button visibility depends on the viewer's two permissions, read once in the constructor, on a
 * role check against each record's creator, and on the record's forwarded and approved flags.
 * Clicks reach the ActionListener through notifyAction as a pair of nullable Booleans: forward
 * sends (true, null), approve sends (null, true), and reject sends (false, null) or (null, false).
 * Search keeps the full list in allItems and swaps the list in items, which getCount, getItem and
 * getView read, when the filter publishes results.
 */
package com.dalveno.generic.ui.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.ForwardDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.UserAccessChecks;
import app.support.ImageViewerLauncher;
import app.support.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import permission.ActionPermission;

import app.util2.UiHelper;
import app.util2.AppUtils;

public class AttendanceAdapter extends ArrayAdapter<UserAttendanceDTO> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * The list being displayed. Filter results replace it, so it can be a subset of allItems, or a
     * reference to allItems itself.
     */
    private List<UserAttendanceDTO> items;
    /**
     * The unfiltered source list that performFiltering always searches. The constructor points
     * items and allItems at the same list, so the two stay identical until a filter publishes.
     */
    private List<UserAttendanceDTO> allItems;
    private AttendanceFilter filter;
    /**
     * Both flags are set once by loadPermissions and are never refreshed, so a permission change
     * shows only in a new adapter.
     */
    private boolean canForward;
    private boolean canApprove;

    // model
    private UserDTO user;
    /**
     * May be null, in which case notifyAction drops every button action.
     */
    private ActionListener listener;

    public AttendanceAdapter(Context context, ActionListener listener,
                             List<UserAttendanceDTO> items,
                             UserDTO user) {
        // getCount and getItem are overridden to read items, so the list kept by the ArrayAdapter
        // base class does not drive what is displayed.
        super(context, R.layout.listitem_attendance_details, items);
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.allItems = items;
        this.user = user;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Runs after the super call, so a null argument becomes a shared empty list only for items
        // and allItems, and size() and the filter loop never see null.
        if (this.items == null) this.items = this.allItems = new ArrayList<UserAttendanceDTO>();
        // Must follow the assignment of context, because loadPermissions queries permissions
        // through it.
        loadPermissions();
    }

    /**
     * Forward is offered only to a viewer who may forward but may not approve, whose role check
     * passed, and only while the record is neither forwarded nor decided (both flags null).
     * Records are passed in as ForwardDTO, which is where these flags come from.
     */
    private boolean canForward(boolean canForward, boolean canApprove, boolean canAct, ForwardDTO f) {
        return canForward && !canApprove && canAct && f != null &&
                f.getForwarded() == null &&
                f.getIsApproved() == null ;
    }



    /**
     * Two routes lead to Approve. A viewer with both permissions sees it while the record is
     * undecided and forwarded is null or true. A viewer with approve permission alone sees it only
     * once forwarded is true. Example: forwarded=null and approved=null gives true for the first
     * viewer but false for the second, and forwarded=false gives false for both.
     */
    public static boolean canApprove(boolean canForward, boolean canApprove, boolean canAct, ForwardDTO f) {
        return canAct && (
                (canForward && canApprove && f!= null &&
                        f.getIsApproved() == null &&
                        (f.getForwarded() == null || f.getForwarded())) ||
                        (canApprove && f !=null && f.getForwarded() != null && f.getForwarded() &&
                                f.getIsApproved() == null)
        );
    }

    private void approve(UserAttendanceDTO item) {
        notifyAction(item, null, true);
    }

    private void forward(UserAttendanceDTO item) {
        notifyAction(item, true, null);
    }

    /**
     * With forwarded null, the rejection is sent as the forward step (false, null). With forwarded
     * true and no decision yet, it is sent as the approval step (null, false). When forwarded is
     * false, or the record is already decided, nothing is sent.
     */
    private void reject(UserAttendanceDTO item) {
        if (item != null) {
            if (item.getForwarded() == null) {
                notifyAction(item,false, null);
            } else if (item.getForwarded() && item.getIsApproved() == null) {
                notifyAction(item, null,false);
            }
        }
    }

    private void loadPermissions() {
        canForward = PermissionUtils.hasPermission(context, ActionPermission.FORWARD_USER_ATTENDANCE);
        canApprove = PermissionUtils.hasPermission(context, ActionPermission.APPROVE_ATTENDANCE);
    }

    private void showSelfie(UserAttendanceDTO dto, View v) {
        ImageViewerLauncher.openImageViewer(context, dto.getSelfieImage());
    }

    private void onForwardClick(UserAttendanceDTO dto, View v) {
        forward(dto);
    }

    private void onApproveClick(UserAttendanceDTO dto, View v) {
        approve(dto);
    }

    private void onRejectClick(UserAttendanceDTO dto, View v) {
        reject(dto);
    }

    /**
     * A null Boolean means that step is not part of this action; exactly one of the two is
     * non-null in each call made here.
     */
    private void notifyAction(UserAttendanceDTO dto, Boolean isForward, Boolean isApproved) {
        if (listener != null) listener.onAttendanceAction(dto, isForward, isApproved);
    }

    /**
     * Recycled rows reuse the ViewHolder stored in the view's tag, so the findViewById lookups run
     * only once per row view. Text, visibility and listeners are then set again for the current
     * position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_attendance_details, null);
            holder = new ViewHolder();

            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.codeView = convertView.findViewById(R.id.tv_code);
            holder.roleView = convertView.findViewById(R.id.tv_user_role);
            holder.timeView = convertView.findViewById(R.id.tv_time);
            holder.typeView = convertView.findViewById(R.id.tv_type);
            holder.longitudeView = convertView.findViewById(R.id.tv_longitude);
            holder.latitudeView = convertView.findViewById(R.id.tv_latitude);
            holder.noteView = convertView.findViewById(R.id.tv_attendance_note);
            holder.statusView = convertView.findViewById(R.id.tv_status);
            holder.userImageView = convertView.findViewById(R.id.iv_user);
            holder.forwardButton = convertView.findViewById(R.id.btn_forward);
            holder.approveButton = convertView.findViewById(R.id.btn_approve);
            holder.rejectButton = convertView.findViewById(R.id.btn_reject);

            // The holder is stored in the tag so that the else-branch can recover it when the view
            // is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UserAttendanceDTO item = getItem(position);

        // The header shows the adapter's single user, so every row carries the same name, code and
        // designation. Empty values are replaced by the dummy_string resource.
        if (user != null) {
            holder.nameView.setText(String.format("%s", user.getUserName()));
            String code = user.getUserCode();
            code = AppUtils.isEmpty(code) ? context.getResources().getString(R.string.dummy_string) : code;
            holder.codeView.setText(String.format(
                    context.getResources().getString(R.string.common_code_tv),
                    code));
            String role = user.getDesignation() != null ? user.getDesignation() : null;
            role = AppUtils.isEmpty(role) ? context.getResources().getString(R.string.dummy_string) : role;
            holder.roleView.setText(String.format(
                    context.getResources().getString(R.string.common_user_designation_tv),
                    role));
        }
        if (item != null) {
            String time = item.getCreatedAt();
            time = AppUtils.isEmpty(time) ? context.getResources().getString(R.string.dummy_string) : time;
            holder.timeView.setText(String.format(context.getResources().getString(
                    R.string.attendance_details_time_tv),
                    time));
            String type = item.getAttendanceType();
            type = AppUtils.isEmpty(type) ? context.getResources().getString(R.string.dummy_string) : type;
            holder.typeView.setText(String.format(context.getResources().getString(
                    R.string.attendance_details_type_tv),
                    type));
            holder.longitudeView.setText(UiHelper.formatResource(context,
                    R.string.attendance_details_longitude_tv,
                    item.getLongitude()));
            holder.latitudeView.setText(UiHelper.formatResource(context,
                    R.string.attendance_details_latitude_tv,
                    item.getLatitude()));
            holder.statusView.setText(UiHelper.styleStatus(context,
                    item.getStatus()), TextView.BufferType.SPANNABLE);
            // Only null is replaced here. An empty note prints as empty text, unlike the other
            // fields, which are checked with isEmpty.
            holder.noteView.setText(String.format(convertView.getResources()
                            .getString(R.string.comment_tv),
                    item.getNote() == null ? convertView.getResources()
                            .getString(R.string.dummy_string) : item.getNote()));
            // Picasso loads the selfie string as an image source, showing ic_user while the load
            // runs and the sync-problem drawable if it fails. A tap opens the full image viewer.
            if(AppUtils.hasNonEmptyText(item.getSelfieImage())) {
                holder.userImageView.setVisibility(View.VISIBLE);

                Picasso.get()
                        .load(item.getSelfieImage())
                        .placeholder(context.getResources().getDrawable(R.drawable.ic_user))
                        .error(context.getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
                        .into(holder.userImageView);

                // The listener is set again on each bind, so a recycled row opens the current
                // item's selfie and not the one from its previous position.
                holder.userImageView.setOnClickListener((v) -> showSelfie(item, v));

            } else {
                holder.userImageView.setVisibility(View.GONE);
            }

            // The result of the role check on the record's creator feeds all three button
            // visibility checks below.
            boolean canAct = UserAccessChecks.isUserRoleAllowed(context, item.getCreatedBy());

            UiHelper.setVisibleOrGone(holder.forwardButton,
                    canForward(canForward, canApprove, canAct, item));
            UiHelper.setVisibleOrGone(holder.approveButton,
                    canApprove(canForward, canApprove, canAct, item));
            // Reject visibility comes from UiHelper.isActionableForward with the same four inputs
            // as the other two buttons.
            UiHelper.setVisibleOrGone(holder.rejectButton,
                    UiHelper.isActionableForward(canForward, canApprove, canAct, item));

            // Listeners are attached even to hidden buttons. Re-binding them here makes a recycled
            // row act on the current item.
            holder.forwardButton.setOnClickListener((v) -> onForwardClick(item, v));
            holder.approveButton.setOnClickListener((v) -> onApproveClick(item, v));
            holder.rejectButton.setOnClickListener((v) -> onRejectClick(item, v));

        }
        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so every search goes through the same filter, which
        // reads this adapter's lists.
        if (filter == null) {
            filter = new AttendanceFilter();
        }
        return filter;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserAttendanceDTO getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The id is just the position, so ids shift whenever a filter changes which rows are
        // shown.
        return pos;
    }

    class ViewHolder {
        TextView nameView;
        TextView codeView;
        TextView roleView;
        TextView timeView;
        TextView typeView;
        TextView longitudeView;
        TextView latitudeView;
        TextView noteView;
        TextView statusView;
        ImageView userImageView;
        Button forwardButton;
        Button approveButton;
        Button rejectButton;
    }

    public interface ActionListener {
        void onAttendanceAction(UserAttendanceDTO att,
                                Boolean isForward,
                                Boolean isApproved);
    }

    /**
     * Following Android's Filter contract, performFiltering runs off the UI thread and
     * publishResults runs on it. Only publishResults replaces items.
     */
    public class AttendanceFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty constraint publishes the allItems reference itself, which restores
            // the full list.
            if (constraint != null && constraint.length() != 0) {
                List<UserAttendanceDTO> filtered = new ArrayList<>();
                for (UserAttendanceDTO item : allItems) {
                    if (matchesSearch(item, constraint.toString())) {
                        filtered.add(item);
                    }
                }
                filterResults.values = filtered;
                filterResults.count = filtered.size();
            } else {
                filterResults.values = allItems;
                filterResults.count = allItems.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null values field becomes a new empty list, so getCount never sees null.
            items = (List<UserAttendanceDTO>) results.values;
            if (items == null) items = new ArrayList<UserAttendanceDTO>();
            notifyDataSetChanged();
        }

        /**
         * Checks the user name, code and role name first, then the record's creation time and
         * attendance type, returning on the first case-insensitive substring hit. Because the user
         * fields are the same for every row, a match on any of them keeps every row. Example: with
         * the constraint "office", only records whose type or time contains that text remain.
         */
        private boolean matchesSearch(UserAttendanceDTO item, String constraint) {
            boolean verdict = false;
            if (user != null) {
                String val = user.getUserName();
                verdict = AppUtils.containsIgnoreCase(val, constraint);
                if (verdict) return true;

                val = user.getUserCode();
                verdict = AppUtils.containsIgnoreCase(val, constraint);
                if (verdict) return true;

                if (user.getUserRole() != null) {
                    val = user.getUserRole().getUserRoleName();
                    verdict = AppUtils.containsIgnoreCase(val, constraint);
                    if (verdict) return true;
                }
            }
            if (item != null) {
                String val = item.getCreatedAt();
                verdict = AppUtils.containsIgnoreCase(val, constraint);
                if (verdict) return true;

                val = item.getAttendanceType();
                verdict = AppUtils.containsIgnoreCase(val, constraint);
                if (verdict) return true;
            }
            return verdict;
        }
    }
}
