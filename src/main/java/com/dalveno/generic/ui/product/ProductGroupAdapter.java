/*
 * ArrayAdapter that shows one group name per row and reports row taps to OnGroupSelectedListener.
 * getItem and getCount read the adapter's own items field, which is the same list given to the
 * superclass whenever that list is non-null.
 */
package com.dalveno.generic.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

public class ProductGroupAdapter extends ArrayAdapter<String> {

    private Context context;
    private List<String> items;
    private LayoutInflater inflater;
    private OnGroupSelectedListener listener;

    public ProductGroupAdapter(Context context, OnGroupSelectedListener listener,
                               List<String> objectList) {
        super(context, R.layout.listitem_product_group, objectList);
        this.context = context;
        this.listener = listener;
        this.items = objectList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes empty here so that getCount returns 0; the superclass was still
        // given the original argument.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    private void notifyItemClicked(String item, View view) {
        if (listener != null) {
            listener.onGroupSelected(item);
        }
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the row's place and not the group.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductGroupViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.listitem_product_group, null);
            holder = new ProductGroupViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ProductGroupViewHolder) convertView.getTag();
        }
        final String item = getItem(position);
        // The row is hidden first and shown only when the item has text, so a recycled view never
        // keeps an old name.
        holder.nameText.setVisibility(View.GONE);
        if (AppUtils.hasNonEmptyText(item)) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(String.format("%s", item));
        }

        // Replaced on every getView, so a recycled row reports the group it now shows.
        convertView.setOnClickListener(v -> notifyItemClicked(item, v));
        return convertView;
    }

    public interface OnGroupSelectedListener {
        void onGroupSelected(String group);
    }

    class ProductGroupViewHolder {
        TextView nameText;
    }
}
