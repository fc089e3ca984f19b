/*
 * Shows a list of NavDestination items as grid tiles, each with a title, an icon and a tint from a
 * palette that repeats across positions. A tap does one of three things, picked per item while
 * binding. If the item's position field is nonzero, the app navigates through the NavController of
 * the activity's nav host fragment. Otherwise, if the item has a target class, that activity is
 * started with the item's args as extras. Otherwise the tile does nothing. The stored context must
 * be an Activity for the navigation path to work.
 */
package com.dalveno.generic.ui.dashboardV3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.model.NavDestination;
import app.pjp.MenuColor;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class DashboardGridAdapter extends RecyclerView.Adapter<DashboardGridAdapter.GridViewHolder> {

    private List<NavDestination> items;
    private Context context;

    /**
     * A null list is swapped for an empty one so getItemCount and onBindViewHolder never
     * dereference null; a non-null list is kept by reference.
     */
    DashboardGridAdapter(Context context, List<NavDestination> items) {
        this.context = context;
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the adapter position, so it follows position and not item identity.
        return position;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        NavDestination item = items.get(position);
        if (item != null) {
            if (item.getTitle() != null) holder.title.setText(item.getTitle()); else holder.title.setText("");
            // getOrder is passed straight to setImageResource, so it must hold a drawable resource
            // id.
            holder.icon.setImageResource(item.getOrder());
            // A nonzero position field is used as the navigation destination id, and it takes
            // priority over a target class.
            if (item.getPosition() != 0) {
                holder.itemView.setOnClickListener(v -> {
                    navigateToDestination(item, v);
                });
            } else if (item.getTargetClass() != null) {
                holder.itemView.setOnClickListener(v -> {
                    openActivityFromItem(item, v);
                });
            } else {
                // Clears any listener left over from the item this recycled holder showed before.
                holder.itemView.setOnClickListener(null);
            }
            // The palette index wraps around: with a palette of 5 colors, position 7 would use
            // color 2. If no color is found, the tile keeps its earlier tint.
            MenuColor menuColor = MenuColor.findByPosition(position % MenuColor.TOTAL_COLORS);
            if (menuColor != null) {
                holder.background.setBackgroundTintList(ColorStateList.valueOf
                        (ContextCompat.getColor(context, menuColor.getBackgroundColorCode())));
                holder.icon.setColorFilter(
                        ContextCompat.getColor(context, menuColor.getIconColorCode()),
                        PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_v3_grid_item, parent, false);
        return new GridViewHolder(v);
    }

    private void navigateToDestination(NavDestination item, View view) {
        NavController navController =
                Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(item.getPosition(), item.getArgs());
    }

    private void openActivityFromItem(NavDestination item, View view) {
        startActivityWithExtras(item.getTargetClass(), item.getArgs());
    }

    private void startActivityWithExtras(Class<?> targetClass, Bundle args) {
        if (targetClass == null) return;
        Intent intent = new Intent(context, targetClass);
        // Null args mean the intent carries no extras.
        if (args != null) intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Looks up its three child views once when created, so binding only has to set values on them.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public LinearLayout background;

        public GridViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_grid_item_title);
            icon = itemView.findViewById(R.id.iv_grid_item_image);
            background = itemView.findViewById(R.id.itemBackground);
        }
    }
}
