/*
 * List adapter for account rows that shows each user's name, code, role, markets and round photo,
 * and filters rows by text. It keeps its own two lists instead of ArrayAdapter's. filteredItems is
 * the full source given to the constructor, and items is what getCount, getItem and getView read.
 * SyvaNorFilter replaces items after each search. A tracking icon, visible only with the
 * team-tracking permission, opens the map activity for that user.
 */
package app.syvanor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveno.generic.ui.tracking.TrackingMapActivity;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.PermissionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import permission.ActionPermission;

import app.model2.Account;

import app.util2.AppUtils;
import app.util2.CircleTransform;

public class SyvaNorAdapter extends ArrayAdapter<Account> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Rows currently shown. The filter replaces this list and never leaves it null.
     */
    private List<Account> items;
    /**
     * Unfiltered source that the filter searches. It is the caller's list reference, so later
     * changes to that list show up in the next search.
     */
    private List<Account> filteredItems;
    private SyvaNorFilter filter;

    /**
     * A null list is replaced by one empty list that serves as both source and displayed list.
     * Every count and item lookup here reads items, not the list passed to the ArrayAdapter
     * constructor.
     */
    public SyvaNorAdapter(Context context, List<Account> list) {
        super(context, R.layout.listitem_field_force, list);
        this.context = context;
        this.items = list;
        this.filteredItems = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (items == null) {
            items = new ArrayList<>();
            filteredItems = items;
        }
    }

    /**
     * Passes the account and a Calendar for the current moment as extras, then starts the activity
     * from the adapter's stored context rather than from the clicked view's.
     */
    private void openTrackingMap(Account userDetails, View view) {
        Intent intent = new Intent(view.getContext(), TrackingMapActivity.class);
        intent.putExtra("USER_DETAILS_KEY", userDetails);
        Calendar cal = Calendar.getInstance();
        intent.putExtra("CALENDAR_KEY", cal);
        context.startActivity(intent);
    }




    /**
     * Cached child views for one row, kept in the row view's tag so recycled rows skip the
     * findViewById lookups.
     */
    class SyvaNorViewHolder {

        ImageView userImage;
        TextView nameView;
        TextView codeView;
        TextView roleView;
        TextView marketView;

        ImageView trackImage;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Account getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id follows the row's place in the current list, not
        // the account.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        SyvaNorViewHolder holder;
        if (view == null) {
            // A new row is inflated without a parent; a recycled row gets its holder back through
            // getTag.
            view = inflater.inflate(R.layout.listitem_field_force, null);
            holder = new SyvaNorViewHolder();

            holder.userImage = view.findViewById(R.id.iv_user);
            holder.nameView = view.findViewById(R.id.tv_name);
            holder.codeView = view.findViewById(R.id.tv_code);
            holder.roleView = view.findViewById(R.id.tv_user_role);
            holder.marketView = view.findViewById(R.id.tv_user_market);
            holder.trackImage = view.findViewById(R.id.iv_track_user);

            view.setTag(holder);
        } else {
            holder = (SyvaNorViewHolder) view.getTag();
        }
        final Account item = getItem(position);

        // Checked on every bind, so a permission change shows up as rows are redrawn.
        boolean canTrack = PermissionUtils.hasPermission(context, ActionPermission.MONITOR_TEAM_TRACKING);
        holder.trackImage.setVisibility(canTrack ? View.VISIBLE : View.GONE);
        if (item != null) {
            // name
            String name = item.getUserName();
            holder.nameView.setText(String.format("%s", name));
            // code
            String code = item.getUserCode();
            // An empty code shows the dummy_string resource instead, and so does an empty role
            // below; both are then formatted into their labelled strings.
            code = (AppUtils.isEmpty(code)) ? getContext().getResources().getString(R.string.dummy_string) : code;
            holder.codeView.setText(String.format(getContext().getResources().getString(R.string.common_code_tv), code));
            // role
            String role = null;
            if (item.getUserRoleName() != null) {
                role = item.getUserRoleName();
            }
            role = (AppUtils.isEmpty(role)) ? getContext().getResources().getString(R.string.dummy_string) : role;
            holder.roleView.setText(String.format(getContext().getResources().getString(R.string.common_user_role_tv), role));
            // market
            holder.marketView.setText(String.format(getContext().getResources().getString(R.string.common_market_tv), item.getMarketNames()));

            // image
            Picasso.get()
                    .load(AppUtils.normalizeText(item.getImage()))
                    .placeholder(getContext().getResources().getDrawable(R.drawable.ic_user))
                    .error(getContext().getResources().getDrawable(R.drawable.ic_user))
                    .transform(new CircleTransform())
                    .into(holder.userImage);
            // With an image URL the tint is cleared so the photo keeps its own colours; without
            // one the placeholder user icon is tinted. The tint calls exist only from Lollipop on,
            // hence the version checks.
            if (AppUtils.hasText(item.getImage())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.userImage.setImageTintList(null);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.userImage.setImageTintList(getContext().getResources().getColorStateList(R.color.colorPrimaryDark));
            }
        }
        // Reassigned on every bind, so a recycled row opens the map for the account it shows now,
        // not the one it showed first.
        holder.trackImage.setOnClickListener(v -> openTrackingMap(item, v));
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SyvaNorFilter();
        }
        return filter;
    }

    public class SyvaNorFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the source list itself. Otherwise matches are copied
            // into a new list in source order.
            if (constraint != null && constraint.length() != 0) {
                List<Account> filterList = new ArrayList<>();
                for (Account item : filteredItems) {
                    if (matchesFilter(item, constraint.toString())) {
                        filterList.add(item);
                    }
                }
                results.values = filterList;
                results.count = filterList.size();

            } else {
                results.values = filteredItems;
                results.count = filteredItems.size();
            }
            return results;
        }

        /**
         * A row matches on user name, user code or user role name. A null row never matches.
         */
        private boolean matchesFilter(Account item, String value) {
            if (item == null) {
                return false;
            }
            if (AppUtils.containsIgnoreCase(item.getUserName(), value)) {
                return true;
            }
            if (AppUtils.containsIgnoreCase(item.getUserCode(), value)) {
                return true;
            }
            return item.getUserRoleName() != null && AppUtils.containsIgnoreCase(item.getUserRoleName(), value);
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering. Null results fall back to an empty
            // list before the view is refreshed.
            items = (List<Account>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

    }
}
