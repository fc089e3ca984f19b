/*
 * Binds menu entries to list rows with an icon, a title and a per-position tint, and sends a tap
 * either to the host's navigation graph or to a new activity. It uses the same icon, color and
 * click rules as the grid adapter, but always sets the title from getTitle() and applies the tint
 * after the click listener.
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

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MenuListViewHolder> {

    /**
     * Cast to Activity on navigation taps, so it must be an activity hosting my_nav_host_fragment.
     */
    private Context context;
    private List<NavDestination> menuItems;

    public MenuListAdapter(Context context, List<NavDestination> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        if (this.menuItems == null) {
            this.menuItems = new ArrayList<>();
        }
    }

    @Override
    public MenuListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.listitem_menu_list, parent, false);
        return new MenuListViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(MenuListViewHolder holder, int position) {
        final NavDestination menuItem = menuItems.get(position);
        // A null entry is skipped and the row is not rebound.
        if (menuItem == null) return;

        // getOrder() serves as the drawable resource id. When isEnabled() is false, Picasso loads
        // it and falls back to the menu drawable on error.
        if (menuItem.isEnabled()) {
            holder.iconView.setImageResource(menuItem.getOrder());
        } else {
            Picasso.get()
                    .load(menuItem.getOrder())
                    .placeholder(R.drawable.baseline_menu_black_24)
                    .error(R.drawable.baseline_menu_black_24)
                    .into(holder.iconView);
        }
        // Only getTitle() is used here; getTitleResId() is not consulted for list rows.
        holder.textView.setText(menuItem.getTitle());

        View.OnClickListener clickListener;
        // A non-zero getPosition() wins and is used as the navigation destination.
        // getTargetClass() is used only when getPosition() is 0. With neither, the listener is cleared.
        if (menuItem.getPosition() != 0) {
            clickListener = view -> onNavigationClick(menuItem, view);
            holder.itemView.setOnClickListener(clickListener);
        } else if (menuItem.getTargetClass() != null) {
            clickListener = view -> onActivityClick(menuItem, view);
            holder.itemView.setOnClickListener(clickListener);
        } else {
            // Clearing matters because the holder may be reused from a row that had a listener.
            holder.itemView.setOnClickListener(null);
        }

        // The palette repeats every TOTAL_COLORS rows, so row 0 and row TOTAL_COLORS share a tint.
        // A null MenuColor leaves the icon's filter unchanged.
        MenuColor menuColor = MenuColor.findByPosition(position % MenuColor.TOTAL_COLORS);
        if (menuColor != null) {
            holder.iconView.setColorFilter(ContextCompat.getColor(context, menuColor.getColorCode()),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    private void onNavigationClick(NavDestination menu, View view) {
        // navigate takes getPosition() as the destination id and getArgs() as its arguments.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(menu.getPosition(), menu.getArgs());
    }

    private void onActivityClick(NavDestination menu, View view) {
        startTargetActivity(menu.getTargetClass(), menu.getArgs());
    }

    private void startTargetActivity(Class<?> targetClass, Bundle args) {
        // Returns without starting anything when there is no class; extras are copied into the
        // intent only when args is non-null.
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

    public static class MenuListViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView textView;

        public MenuListViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.image_view);
            textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }
}
