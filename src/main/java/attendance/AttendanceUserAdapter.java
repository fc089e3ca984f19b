/*
 * Shows a day's attendance for team members in a searchable list, one row per UserDTO. getView
 * binds each row through a cached ViewHolder: name, initials, code, role, in and out times, a
 * status badge and a track icon. The track icon opens TrackingMapActivity for that user and the
 * adapter's calendar. items is the list that getCount and getItem read. allUsers is the unfiltered
 * list given at construction. UserFilter always searches allUsers and writes its result into
 * items, so each new query starts from the full set rather than from the previous result.
 */
package attendance;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.tracking.TrackingMapActivity;
import com.dalveno.robiSfa.R;

import app.model2.Account;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.AppUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AttendanceUserAdapter extends ArrayAdapter<UserDTO> {

	/**
	 * Holds a row's child views in the row's tag, so findViewById runs once per inflated row
	 * instead of on every bind.
	 */
	static class ViewHolder {
		TextView nameText;
		TextView codeText;
		TextView roleText;
		TextView inTimeText;

		TextView outTimeText;
		TextView statusText;
		TextView initialsText;

		ImageView inTimeIcon;

		ImageView outTimeIcon;
		ImageView trackIcon;

	}

	private Context context;
	/**
	 * The list currently on screen; the filter swaps it out, while allUsers keeps the full list.
	 */
	private List<UserDTO> items;
	private List<UserDTO> allUsers;
	private UserFilter filter;
	private LayoutInflater inflater;
	/**
	 * The day handed to the tracking screen under CALENDAR_KEY.
	 */
	private Calendar calendar;

	public AttendanceUserAdapter(Context context, List<UserDTO> items, Calendar date) {
		super(context, R.layout.listitem_attendance_user, items);
		this.context = context;
		this.items = items;
		this.allUsers = items;
		this.calendar = date;

		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null list becomes one shared empty list, so getCount and filtering never see null.
		if (this.items == null) {
			this.items = new ArrayList<>();
			this.allUsers = this.items;
		}
	}

	/**
	 * Takes the first character of at most the first two space-separated parts and upper-cases
	 * them, e.g. "ab cd ef" gives "AC". "a  b" splits into "a", "", "b"; only the first two parts
	 * are read and the empty one is skipped, so the result is "A".
	 */
	private String initials(String name) {
		if (AppUtils.isEmpty(name)) return "";
		String[] parts = name.split(" ");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < Math.min(parts.length, 2); i++) {
			if (!parts[i].isEmpty()) sb.append(parts[i].charAt(0));
		}
		return sb.toString().toUpperCase();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public UserDTO getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the filter changes items.
		return position;
	}

	@Override
	public Filter getFilter() {
		// Created on first request and reused, so every query runs through the same filter
		// instance.
		if (filter == null) {
			filter = new UserFilter();
		}
		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated with no parent; a recycled row gets its holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_attendance_user, null);
			holder = new ViewHolder();
			holder.nameText = convertView.findViewById(R.id.tv_name);
			holder.codeText = convertView.findViewById(R.id.tv_code);
			holder.roleText = convertView.findViewById(R.id.tv_user_role);
			holder.inTimeText = convertView.findViewById(R.id.tv_in_time);
			holder.outTimeText = convertView.findViewById(R.id.tv_out_time);
			holder.statusText = convertView.findViewById(R.id.tv_status);
			holder.initialsText = convertView.findViewById(R.id.tv_initials);
			holder.inTimeIcon = convertView.findViewById(R.id.iv_in_time);
			holder.outTimeIcon = convertView.findViewById(R.id.iv_out_time);
			holder.trackIcon = convertView.findViewById(R.id.iv_track_user);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserDTO item = getItem(position);
		// Binding runs only for a non-null item.
		if (item != null) {
			holder.nameText.setText(String.format("%s", item.getUserName()));
			holder.initialsText.setText(initials(item.getUserName()));

			String userCode = item.getUserCode();
			if (AppUtils.isEmpty(userCode)) userCode = context.getResources().getString(R.string.dummy_string);
			holder.codeText.setText(String.format("( %s )", userCode));

			String role;
			// Role precedence: designation first, then the user role name, then the placeholder
			// string.
			if (item.getDesignation() != null) {
				role = item.getDesignation();
			} else if (item.getUserRole() != null && item.getUserRole().getUserRoleName() != null) {
				role = item.getUserRole().getUserRoleName();
			} else {
				role = context.getResources().getString(R.string.dummy_string);
			}
			holder.roleText.setText(role);

			String inTime = item.getFirstEntryTime();
			// A non-blank time is converted to 12-hour form by DateUtils; a blank one gets the
			// placeholder.
			if (AppUtils.isEmpty(inTime)) inTime = context.getResources().getString(R.string.dummy_string);
			else inTime = DateUtils.convertTo12hTime(inTime);
			holder.inTimeText.setText(inTime);

			String outTime = item.getLastEntryTime();
			// Shows the placeholder when the last entry is blank or when equalsText matches it
			// against the first entry time, so the in time is not repeated as the out time.
			if (AppUtils.isEmpty(outTime) || AppUtils.equalsText(item.getFirstEntryTime(), outTime))
				outTime = context.getResources().getString(R.string.dummy_string);
			else outTime = DateUtils.convertTo12hTime(outTime);
			holder.outTimeText.setText(outTime);

			// The icon shows only when the user holds MONITOR_TEAM_TRACKING, isFalse holds for the
			// leave flag, and a first entry time exists.
			boolean showTrackLink = PermissionUtils.hasPermission(context,
					ActionPermission.MONITOR_TEAM_TRACKING)
					&& AppUtils.isFalse(item.getIsOnLeave())
					&& AppUtils.hasText(item.getFirstEntryTime());
			holder.trackIcon.setVisibility(showTrackLink ? View.VISIBLE : View.GONE);
			// The listener is set on every bind, even when the icon is hidden, so a recycled row
			// opens the user it currently shows.
			holder.trackIcon.setOnClickListener(v -> this.openTracking(item, v));

			bindStatus(holder, item);
		}
		return convertView;
	}

	/**
	 * Leave is checked before presence, so a user on leave with an entry time still shows as on
	 * leave. Any non-empty first entry time counts as present; otherwise the user is absent. The
	 * in icon takes the status colour, while the out icon is always gray.
	 */
	private void bindStatus(ViewHolder holder, UserDTO item) {
		int tintColor;
		if (item.getIsOnLeave() != null && item.getIsOnLeave()) {
			holder.statusText.setText(R.string.team_leave_title);
			holder.statusText.setBackgroundResource(R.drawable.bg_status_badge_leave);
			holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
			tintColor = ContextCompat.getColor(context, R.color.colorGray);
		} else if (!AppUtils.isEmpty(item.getFirstEntryTime())) {
			holder.statusText.setText(R.string.team_present_title);
			holder.statusText.setBackgroundResource(R.drawable.bg_status_badge_present);
			holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
			tintColor = ContextCompat.getColor(context, R.color.colorGreen);
		} else {
			holder.statusText.setText(R.string.team_absent_title);
			holder.statusText.setBackgroundResource(R.drawable.bg_status_badge_absent);
			holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
			tintColor = ContextCompat.getColor(context, R.color.colorRed);
		}
		holder.inTimeIcon.setColorFilter(tintColor);
		holder.outTimeIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorGray));
	}

	/**
	 * Copies id, name and code into an Account and passes it with the adapter's calendar. The
	 * intent is built from the row view's context, but the activity is started from the adapter's
	 * context.
	 */
	private void openTracking(UserDTO user, View itemView) {
		Account account = new Account();
		account.setUserId(user.getId());
		account.setUserName(user.getUserName());
		account.setUserCode(user.getUserCode());
		Intent intent = new Intent(itemView.getContext(), TrackingMapActivity.class);
		intent.putExtra("USER_DETAILS_KEY", account);
		intent.putExtra("CALENDAR_KEY", calendar);
		context.startActivity(intent);
	}

	/**
	 * Matches on user name, code or role name through containsIgnoreCase.
	 */
	public class UserFilter extends Filter {

		/**
		 * A null user never matches. Name, code and role name are searched in that order;
		 * designation is not searched.
		 */
		private boolean matches(UserDTO user, String query) {
			if (user == null) return false;
			if (AppUtils.containsIgnoreCase(user.getUserName(), query)) return true;
			if (AppUtils.containsIgnoreCase(user.getUserCode(), query)) return true;
			if (user.getUserRole() != null && AppUtils.containsIgnoreCase(user.getUserRole().getUserRoleName(), query))
				return true;
			return false;
		}

		@Override
		protected FilterResults performFiltering(CharSequence text) {
			FilterResults filterResults = new FilterResults();
			// A null or empty query returns allUsers itself, so clearing the search restores the
			// full list.
			if (text != null && text.length() != 0) {
				List<UserDTO> filteredUsers = new ArrayList<>();
				for (UserDTO user : allUsers) {
					if (matches(user, text.toString())) {
						filteredUsers.add(user);
					}
				}
				filterResults.values = filteredUsers;
				filterResults.count = filteredUsers.size();
			} else {
				filterResults.values = allUsers;
				filterResults.count = allUsers.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Filter runs this on the UI thread after performFiltering, which runs off it. A null
			// result becomes an empty list so getCount stays safe to call.
			items = (List<UserDTO>) results.values;
			if (items == null) {
				items = new ArrayList<>();
			}
			notifyDataSetChanged();
		}
	}
}
