/*
 * Binds NavDestination tiles into a RecyclerView grid and routes each tile's click one of two
 * ways. A destination with a non-zero getPosition() is navigated to inside the activity's
 * navigation host, using that value as the destination id and getArgs() as arguments. Otherwise a
 * destination with a target class starts that activity through an Intent, and a destination with
 * neither has its click cleared. In-host navigation needs the adapter's Context to be the Activity
 * that holds my_nav_host_fragment.
 */
package com.dalveno.generic.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NavDestination;

public class DashboardItemAdapter
    extends RecyclerView.Adapter<DashboardItemAdapter.ItemViewHolder> {

  /**
   * Looks up the title and icon views once per inflated tile, so binding does not repeat
   * findViewById.
   */
  public class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;

    public ItemViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.tv_grid_item_title);
      iconView = itemView.findViewById(R.id.iv_grid_item_image);
    }
  }

  private Context context;

  private List<NavDestination> items;

  DashboardItemAdapter(Context context, List<NavDestination> items) {
    this.context = context;
    this.items = items;
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
  }

  private void onNavigateItemClick(NavDestination destination, View v) {
    // The cast requires an Activity context, and findNavController resolves the controller from
    // the host fragment's view on that activity.
    NavController navController =
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
    navController.navigate(destination.getPosition(), destination.getArgs());
  }

  private void onActivityItemClick(NavDestination destination, View v) {
    startItemActivity(destination.getTargetClass(), destination.getArgs());
  }

  private void startItemActivity(Class<?> clazz, Bundle args) {
    if (clazz == null) {
      return;
    }
    Intent intent = new Intent(context, clazz);
    if (args != null) {
      intent.putExtras(args);
    }
    context.startActivity(intent);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    NavDestination destination = items.get(position);
    if (destination != null) {
      if (destination.getTitle() != null) {
        holder.titleView.setText(destination.getTitle());
      } else {
        holder.titleView.setText(null);
      }
      // setImageResource is given getOrder() directly as the drawable resource id.
      holder.iconView.setImageResource(destination.getOrder());
      // Zero means there is no navigation destination. When both are set, in-host navigation wins
      // over the activity target: a non-zero id with a target class still navigates in the host.
      if (destination.getPosition() != 0) {
        holder.itemView.setOnClickListener(view -> onNavigateItemClick(destination, view));
      } else if (destination.getTargetClass() != null) {
        holder.itemView.setOnClickListener(view -> onActivityItemClick(destination, view));
      } else {
        holder.itemView.setOnClickListener(null);
      }
    }
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The tile is inflated against the parent with attachToRoot false. It gets the RecyclerView's
    // layout params, and the RecyclerView adds it itself.
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_grid_item_dashboard_new, parent, false);
    return new ItemViewHolder(itemView);
  }
}
