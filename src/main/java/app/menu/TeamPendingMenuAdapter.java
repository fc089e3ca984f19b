/*
 * Binds NavDestination entries to rows of team_pending_menu_list_item that show an icon, a title
 * and a numeric count. As in ProfileMenuAdapter, a null list becomes empty in the constructor.
 * Each bind also picks a click action: either a nav controller destination under
 * my_nav_host_fragment or an activity started by Intent. The navigation path casts the stored
 * context to Activity, so the adapter needs an Activity context.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.model.NavDestination;

public class TeamPendingMenuAdapter extends RecyclerView.Adapter<TeamPendingMenuAdapter.TeamPendingViewHolder> {
    /**
     * Used by the click handlers: navigateTo casts it to Activity, and launchActivity creates and
     * starts the Intent with it.
     */
    private Context context;
    private List<NavDestination> items;

    public static class TeamPendingViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView count;
        public LinearLayout container;

        public TeamPendingViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_logo);
            title = itemView.findViewById(R.id.tv_name);
            count = itemView.findViewById(R.id.tv_count);
            container = itemView.findViewById(R.id.ll_full);
        }
    }

    public TeamPendingMenuAdapter(Context context, List<NavDestination> items) {
        this.context = context;
        this.items = items;
        if(this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public TeamPendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.team_pending_menu_list_item, parent, false);
        TeamPendingViewHolder vh = new TeamPendingViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(TeamPendingViewHolder holder, final int position) {
        // A null entry leaves the holder as its previous bind left it, including the old title,
        // count and click listener.
        NavDestination item = items.get(position);
        if (item != null) {
            // An enabled item sets getOrder() directly as the image resource. Otherwise Picasso
            // loads that resource id asynchronously, with the menu drawable shown while loading
            // and on error.
            if (item.isEnabled()) {
                holder.icon.setImageResource(item.getOrder());
            } else {
                Picasso.get()
                        .load(item.getOrder())
                        .placeholder(R.drawable.baseline_menu_black_24)
                        .error(R.drawable.baseline_menu_black_24)
                        .into(holder.icon);
            }
            // A title string takes precedence over a title resource id. With neither (a null title
            // and an id of 0), the title view keeps whatever text it had, which may come from a
            // recycled row.
            if (item.getTitleResId() != 0 || item.getTitle() != null) {
                if (item.getTitle() != null) {
                    holder.title.setText(item.getTitle());
                } else {
                    holder.title.setText(item.getTitleResId());
                }
            }
            // String.valueOf is needed because TextView.setText(int) would look the number up as a
            // string resource id. Here a count of 5 is shown as the text "5".
            holder.count.setText(String.valueOf(item.getCount()));
            // A non-zero getPosition() is passed with getArgs() to the nav controller. Zero means
            // the row launches getTargetClass() instead. With no target class, this bind clears the
            // click listener.
            if (item.getPosition() != 0) {
                holder.itemView.setOnClickListener(v -> navigateTo(item, v));
            } else {
                if (item.getTargetClass() == null) {
                    holder.itemView.setOnClickListener(null);
                    return;
                }
                holder.itemView.setOnClickListener(v -> openActivity(item, v));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void navigateTo(NavDestination item, View v) {
        // Throws ClassCastException if the context is not an Activity. The activity layout must
        // contain my_nav_host_fragment for the nav controller lookup to succeed.
        Activity activity = (Activity) context;
        Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment)).navigate(item.getPosition(), item.getArgs());
    }

    private void openActivity(NavDestination item, View v) {
        Bundle args = item.getArgs();
        Class<?> cls = item.getTargetClass();
        launchActivity(cls, args);
    }

    /**
     * A null class returns without starting anything. A null bundle is skipped, so the activity
     * starts with no extras.
     */
    private void launchActivity(Class<?> cls, Bundle args) {
        if(cls == null) return;
        Intent intent = new Intent(context, cls);
        if(args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }
}
