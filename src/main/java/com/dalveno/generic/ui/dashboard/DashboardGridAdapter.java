/*
 * Supplies NavDestination tiles to an AdapterView grid. getView inflates a tile or reuses one,
 * fills its title and icon from the item at that position, and wires a click that starts the
 * item's target activity with its argument bundle as extras. An item with no target class has its
 * click listener cleared, so a reused tile cannot keep the previous item's click.
 */
package com.dalveno.generic.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NavDestination;

public class DashboardGridAdapter extends BaseAdapter {

  private Context context;
  private List<NavDestination> items;

  private TextView titleView;
  private ImageView iconView;

  DashboardGridAdapter(Context context, List<NavDestination> items) {
    this.context = context;
    this.items = items;
    // A null list becomes an empty one, so getCount and getItem never dereference null. A non-null
    // list is kept by reference.
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
  }

  private void onItemClick(NavDestination destination, View v) {
    startItemActivity(destination.getTargetClass(), destination.getArgs());
  }

  private void startItemActivity(Class<?> clazz, Bundle args) {
    // With no target class there is nothing to start, so the click does nothing.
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
  public int getCount() {
    return items.size();
  }

  @Override
  public NavDestination getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids shift when items are inserted or removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      LayoutInflater inflater =
          (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // If the system inflater is unavailable, no tile is inflated and the check below returns
      // null.
      if (inflater != null) {
        convertView = inflater.inflate(R.layout.layout_grid_item_dashboard, null);
      }
    }
    if (convertView == null) {
      return null;
    }
    // These fields hold only the views of the tile bound most recently; each call overwrites them.
    titleView = convertView.findViewById(R.id.tv_grid_item_title);
    iconView = convertView.findViewById(R.id.iv_grid_item_image);
    NavDestination destination = getItem(position);
    if (destination != null) {
      if (destination.getTitle() != null) {
        titleView.setText(destination.getTitle());
      } else {
        titleView.setText(null);
      }
      // getOrder() is passed as a drawable resource id. An id with no matching resource throws
      // NotFoundException, which is caught below.
      try {
        iconView.setImageDrawable(context.getResources().getDrawable(destination.getOrder()));
      } catch (Resources.NotFoundException ignored) {
        // a missing icon leaves the image empty
      }
      if (destination.getTargetClass() != null) {
        convertView.setOnClickListener(view -> onItemClick(destination, view));
      } else {
        convertView.setOnClickListener(null);
      }
    }
    return convertView;
  }
}
