/*
 * Shows team presence rows in a RecyclerView and narrows them by a text query. `updateAllItems`
 * loads the full list into `allItems` and also shows it. The lazily created `PresenceFilter`
 * searches `allItems` by the user's name or code and hands its result to `setItems`, which
 * replaces the visible `items` and redraws. Each bound row fills its views and background from the
 * row, loads a circular avatar with Picasso, and opens `TrackingMapActivity` for that row's user
 * when the avatar is tapped.
 */
package dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MelveNorBinding;
import app.model2.Account;
import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.DateUtils;

import com.dalveno.generic.dto.microservice.MelveNorDetailsDto;
import com.dalveno.generic.ui.tracking.TrackingMapActivity;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MelveNorAdapter extends RecyclerView.Adapter<MelveNorAdapter.MelveNorViewHolder> implements Filterable {
    /**
     * Created on the first `getFilter` call and reused after that.
     */
    private PresenceFilter filter;
    /**
     * Rows currently shown; `setItems` replaces the reference and never leaves it null.
     */
    private List<MelveNorDetailsDto> items = new ArrayList<>();
    /**
     * Unfiltered source list. The filter always searches this list, so each new query starts from
     * all rows rather than from the previous result.
     */
    private List<MelveNorDetailsDto> allItems = new ArrayList<>();
    private Context context;
    public MelveNorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies only the row user's id and name into a new `Account`. It passes that and a `Calendar`
     * for the current moment as extras to the tracking screen.
     */
    private void openTracking(MelveNorDetailsDto melveNorDetailsDto, View view) {
        Account account = new Account();
        account.setUserId(melveNorDetailsDto.getUser().getId());
        account.setUserName(melveNorDetailsDto.getUser().getName());
        Intent intent = new Intent(view.getContext(), TrackingMapActivity.class);
        intent.putExtra("USER_DETAILS_KEY", account);
        intent.putExtra("CALENDAR_KEY", Calendar.getInstance());
        context.startActivity(intent);
    }

    /**
     * Keeps the given list by reference and turns null into an empty list, so `getItemCount`
     * always has a list to measure.
     */
    private void setItems(List<MelveNorDetailsDto> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new PresenceFilter();
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MelveNorViewHolder presenceViewHolder, int i) {
        MelveNorDetailsDto melveNorDetailsDto = items.get(i);
        presenceViewHolder.binding.setDetails(melveNorDetailsDto);
        presenceViewHolder.binding.executePendingBindings();
        // Shows user info as name then code in brackets; for example, name "X" and code "7" give
        // "X (7)". The role name is written only when a role exists.
        if (melveNorDetailsDto.getUser() != null) {
            String userInfo = melveNorDetailsDto.getUser().getName() + " (" + melveNorDetailsDto.getUser().getCode() + ")";
            presenceViewHolder.binding.dateText.setText(userInfo);
            if (melveNorDetailsDto.getUser().getRole() != null) {
                presenceViewHolder.binding.remarkText.setText(melveNorDetailsDto.getUser().getRole().getName());
            }
        }
        // Both times go into `nameText`, and out-time is written second, so it wins when both
        // exist. When neither has text, this code leaves `nameText` untouched.
        if (AppUtils.hasText(melveNorDetailsDto.getInTime())) {
            presenceViewHolder.binding.nameText.setText(DateUtils.formatTime12h(DateUtils.parseDateTime(melveNorDetailsDto.getInTime())));
        }
        if (AppUtils.hasText(melveNorDetailsDto.getOutTime())) {
            presenceViewHolder.binding.nameText.setText(DateUtils.formatTime12h(DateUtils.parseDateTime(melveNorDetailsDto.getOutTime())));
        }
        // Priority is leave first, then present when an in-time exists, and absent otherwise.
        int bgColor = R.color.colorAbsentBackground;
        if (melveNorDetailsDto.isOnLeave()) {
            bgColor = R.color.colorLeaveBackground;
        } else if (AppUtils.hasText(melveNorDetailsDto.getInTime())) {
            bgColor = R.color.colorPresentBackground;
        }
        presenceViewHolder.binding.container.setBackgroundColor(context.getResources().getColor(bgColor));
        // With no user, the URL is null; the user icon serves as both placeholder and error image,
        // cropped to a circle.
        String imageUrl = melveNorDetailsDto.getUser() != null ? melveNorDetailsDto.getUser().getImageUrl() : null;
        Picasso.get().load(AppUtils.normalizeText(imageUrl)).placeholder(context.getResources().getDrawable(R.drawable.ic_user)).error(context.getResources().getDrawable(R.drawable.ic_user)).transform(new CircleTransform()).into(presenceViewHolder.binding.statusImage);
        // A real photo has its tint cleared so its colours show, and the fallback icon is tinted
        // instead. `setImageTintList` needs Lollipop or later.
        if (AppUtils.hasText(imageUrl)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                presenceViewHolder.binding.statusImage.setImageTintList(null);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            presenceViewHolder.binding.statusImage.setImageTintList(context.getResources().getColorStateList(R.color.colorPrimaryDark));
        }
        // The lambda captures this row's item; rebinding the holder replaces the listener.
        presenceViewHolder.binding.avatarImage.setOnClickListener(v -> openTracking(melveNorDetailsDto, v));
    }

    @Override
    public MelveNorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated without attaching to the parent, because the RecyclerView adds the view itself.
        MelveNorBinding binding = DataBindingUtil.inflate(inflater, R.layout.team_presence_summary_item, viewGroup, false);
        return new MelveNorViewHolder(binding);
    }

    public static class MelveNorViewHolder extends RecyclerView.ViewHolder {
        MelveNorBinding binding;

        public MelveNorViewHolder(MelveNorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Resets the shown list to the full list, so any earlier query result is dropped until the
     * filter runs again. A null argument leaves both lists empty.
     */
    public void updateAllItems(List<MelveNorDetailsDto> items) {
        this.allItems = items;
        if (this.allItems == null) this.allItems = new ArrayList<>();
        setItems(items);
    }

    public class PresenceFilter extends Filter {
        /**
         * Compares the query with the user's name first and then the code, using
         * AppUtils.containsIgnoreCase. Rows that are null or have no user never match.
         */
        private boolean matches(MelveNorDetailsDto item, String query) {

            if (item == null) return false;
            if (item.getUser() != null) {
                if (AppUtils.containsIgnoreCase(item.getUser().getName(), query)) {
                    return true;
                } else if (AppUtils.containsIgnoreCase(item.getUser().getCode(), query)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query returns `allItems` itself, so `items` and `allItems` then hold
            // the same list.
            if (query == null || query.length() == 0) {
                filterResults.values = allItems;
                filterResults.count = allItems.size();
            } else {
                // Keeps `allItems` order; for example, the query "12" keeps a row whose code is
                // "E125".
                List<MelveNorDetailsDto> results = new ArrayList<>();
                String text = query.toString();
                for (MelveNorDetailsDto i : allItems) {
                    if (matches(i, text)) results.add(i);
                }
                /* store results */
                filterResults.values = results;
                filterResults.count = results.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The values are always a `List` built by `performFiltering`, so the cast holds.
            setItems((List<MelveNorDetailsDto>) results.values);
        }
    }
}
