/*
 * Adapts a list of NavDestination entries to rows of the listitem_report layout, each showing a
 * title and an icon. Tapping a row starts that entry's target activity with its Bundle as extras.
 * PendingListActivity and ReportListActivity both feed it their menu lists.
 */
package com.dalveno.generic.ui.report;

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

import app.model.NavDestination;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseAdapter {
  private Context context;
  private List<? extends NavDestination> items;

  ReportAdapter(Context context, List<? extends NavDestination> items) {
    this.context = context;
    this.items = items;
    // A null list becomes an empty one, so getCount returns 0 instead of throwing.
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
  }

  private void onItemClick(NavDestination navItem, View view) {
    launch(navItem.getTargetClass(), navItem.getArgs());
  }

  private void launch(Class<?> c, Bundle b) {
    // An entry without a target class does nothing when tapped.
    if (c == null) {
      return;
    }
    Intent i = new Intent(context, c);
    if (b != null) {
      i.putExtras(b);
    }
    context.startActivity(i);
  }

  @Override
  public NavDestination getItem(int location) {
    return items.get(location);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      LayoutInflater inflater =
          (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      if (inflater != null) {
        // Inflated without a parent, so the row's layout parameters are supplied by the ListView.
        convertView = inflater.inflate(R.layout.listitem_report, null);
      }
    }
    if (convertView == null) {
      return null;
    }
    TextView tvName = (TextView) convertView.findViewById(R.id.tv_title);
    ImageView ivSync = (ImageView) convertView.findViewById(R.id.iv_report);
    NavDestination item = getItem(position);
    if (item != null) {

      if (item.getTitle() != null) {
        tvName.setText(item.getTitle());
      }
      try {
        // The value from getOrder is used as the drawable resource id; an id with no matching
        // resource is ignored and the icon is left as it was.
        ivSync.setImageDrawable(context.getResources().getDrawable(item.getOrder()));
      } catch (Resources.NotFoundException ignore) {
      }

      if (item.getTargetClass() != null) {
        convertView.setOnClickListener(v -> onItemClick(item, v));
      } else {
        // Clears any listener left on a recycled row, so an entry without a target does not launch
        // the previous row's activity.
        convertView.setOnClickListener(null);
      }
    }

    return convertView;
  }
}
