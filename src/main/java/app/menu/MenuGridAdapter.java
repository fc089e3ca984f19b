/*
 * Binds menu entries to grid cells that show an icon, a title and a per-position tint, and turns a
 * tap into either an in-app navigation or an activity start. The destination is chosen per entry.
 * A non-zero getPosition() navigates through the nav controller of the host activity's
 * my_nav_host_fragment with getArgs(). Otherwise, a non-null getTargetClass() starts that activity
 * with getArgs() as extras.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.model.NavDestination;
import app.permission.MenuColor;

public class MenuGridAdapter extends RecyclerView.Adapter<MenuGridAdapter.MenuItemViewHolder> {

    /**
     * Must be an Activity for navigation taps, since onNavigationClick casts it to find the nav
     * host.
     */
    private Context context;
    private List<NavDestination> menuItems;

    public MenuGridAdapter(Context context, List<NavDestination> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
        if (this.menuItems == null) {
            this.menuItems = new ArrayList<>();
        }
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.layout_grid_item_menu_new;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        final NavDestination menuItem = menuItems.get(position);
        // A null entry is skipped without touching the cell.
        if (menuItem == null) return;

        // getOrder() is used as the icon's resource id. It is set directly when isEnabled() is
        // true; otherwise it is loaded through Picasso, which shows the menu drawable while
        // loading and on error.
        if (menuItem.isEnabled()) {
            holder.iconView.setImageResource(menuItem.getOrder());
        } else {
            Picasso.get()
                    .load(menuItem.getOrder())
                    .placeholder(R.drawable.baseline_menu_black_24)
                    .error(R.drawable.baseline_menu_black_24)
                    .into(holder.iconView);
        }

        // Colors repeat every MenuColor.TOTAL_COLORS positions, so position TOTAL_COLORS + 1 gets
        // the same tint as position 1. No tint is applied when findByPosition returns null.
        MenuColor menuColor = MenuColor.findByPosition(position % MenuColor.TOTAL_COLORS);
        if (menuColor != null) {
            holder.iconView.setColorFilter(ContextCompat.getColor(context, menuColor.getColorCode()),
                    PorterDuff.Mode.SRC_IN);
        }

        // A non-null getTitle() wins over getTitleResId(); with neither, the title view is left as
        // it is.
        if (menuItem.getTitleResId() != 0 || menuItem.getTitle() != null) {
            if (menuItem.getTitle() != null) {
                holder.titleView.setText(menuItem.getTitle());
            } else {
                holder.titleView.setText(menuItem.getTitleResId());
            }
        }

        View.OnClickListener clickListener;
        // getPosition() is checked first, so an entry with both a destination and a target class
        // navigates.
        if (menuItem.getPosition() != 0) {
            clickListener = view -> onNavigationClick(menuItem, view);
        } else if (menuItem.getTargetClass() != null) {
            clickListener = view -> onActivityClick(menuItem, view);
        } else {
            // When an entry has neither, any earlier click listener is cleared.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(clickListener);
    }

    private void onNavigationClick(NavDestination menu, View view) {
        // Looks up the nav host in the activity's layout, so context must be an Activity whose
        // layout contains my_nav_host_fragment.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(menu.getPosition(), menu.getArgs());
    }

    private void onActivityClick(NavDestination menu, View view) {
        startTargetActivity(menu.getTargetClass(), menu.getArgs());
    }

    private void startTargetActivity(Class<?> targetClass, Bundle args) {
        // Nothing is started without a target class; extras are added only when args is non-null.
        if (targetClass == null) return;
        Intent intent = new Intent(context, targetClass);
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public MenuItemViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_grid_item_image);
            titleView = (TextView) view.findViewById(R.id.tv_grid_item_title);
        }
    }
}
