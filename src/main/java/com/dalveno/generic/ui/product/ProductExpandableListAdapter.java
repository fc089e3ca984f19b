/*
 * Shows products in an ExpandableListView, grouped under string headers that are sorted
 * case-insensitively, with each group's children looked up by name in childrenByGroup. The
 * constructor chosen sets the mode. In selection mode, rows show checkboxes, and ticking one edits
 * a set of product ids that is reported to OnSelectionChangedListener. In click mode, checkboxes
 * are hidden and a row tap is reported to OnProductClickListener. getGroupView also expands a
 * group when it is the only one or when expandedStates marks it true.
 */
package com.dalveno.generic.ui.product;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.ProductUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.UiHelper;

public class ProductExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Keyed by group name; a true value makes getGroupView expand that group.
     */
    private Map<String, Boolean> expandedStates = new HashMap<>();
    private Context context;
    private List<String> groups;
    private Map<String, List<ProductDTO>> childrenByGroup;
    private LayoutInflater inflater;
    private boolean selectable;
    private OnSelectionChangedListener selectionListener;
    /**
     * Held by reference, so checkbox changes mutate the caller's set when one was passed in.
     */
    private Set<Long> selectedIds;
    private OnProductClickListener clickListener;

    public ProductExpandableListAdapter(Context context,
                                        OnSelectionChangedListener selectionListener,
                                        List<String> groups,
                                        Map<String, List<ProductDTO>> childrenByGroup,
                                        Set<Long> selectedIds) {
        this.context = context;
        this.selectionListener = selectionListener;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        this.selectedIds = selectedIds;
        this.selectable = true;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.groups == null) {
            this.groups = new ArrayList<>();
        }
        if (this.childrenByGroup == null) {
            this.childrenByGroup = new HashMap<>();
        }
        // The caller's list is sorted in place, so its order changes too; a null group name would
        // make compareToIgnoreCase throw.
        Collections.sort(this.groups, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });
    }

    public ProductExpandableListAdapter(Context context,
                                        OnProductClickListener clickListener,
                                        List<String> groups,
                                        Map<String, List<ProductDTO>> childrenByGroup) {
        this.context = context;
        this.clickListener = clickListener;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        // Click mode: selectedIds stays null, so every checkbox binds as unchecked, but the
        // checkboxes are hidden anyway.
        this.selectable = false;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.groups == null) {
            this.groups = new ArrayList<>();
        }
        if (this.childrenByGroup == null) {
            this.childrenByGroup = new HashMap<>();
        }
        Collections.sort(this.groups, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });
    }

    private void onProductChecked(ProductDTO item, CompoundButton buttonView, boolean isChecked) {
        // isPressed is false for the programmatic setChecked call in getChildView, so binding a
        // recycled row does not change the selection or notify the listener; only a real user tap
        // passes.
        if (buttonView.isPressed()) {
            if (isChecked) {
                if (selectedIds == null) {
                    // Created on first check when no set was supplied; from then on the listener
                    // receives this adapter's own set.
                    this.selectedIds = new HashSet<>();
                }
                this.selectedIds.add(item.getId());
            } else {
                if (selectedIds != null && selectedIds.contains(item.getId())) {
                    selectedIds.remove(item.getId());
                }
            }
            if (selectionListener != null) {
                // The live set is passed, not a copy, so the listener sees later changes as well.
                selectionListener.onSelectionChanged(selectedIds);
            }
        }
    }

    private void onProductClicked(ProductDTO item, View v) {
        if (clickListener != null) {
            clickListener.onProductClick(item);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String group = this.groups.get(groupPosition);
        // Every group name must have an entry in childrenByGroup, otherwise get returns null and
        // this call throws.
        return childrenByGroup.get(group).get(childPosition);
    }

    // Combines group and child position into a single id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // For example, group 2, child 5 gives 20005; the ids stay distinct only while a group has
        // fewer than 10000 children.
        return groupPosition * 10000 + childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_product, null);
            holder = new ChildViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.codeText = (TextView) convertView.findViewById(R.id.tv_product_code);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        ProductDTO item = (ProductDTO) getChild(groupPosition, childPosition);
        // Reset to the default icon before the asynchronous Picasso load, so a recycled row does
        // not briefly show the previous product's image.
        holder.imageView.setImageResource(R.drawable.ic_product);
        if (selectable) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        if (item != null) {
            // UiHelper.orEmpty supplies the fallback text when the name or code is missing.
            holder.nameText.setText(UiHelper.orEmpty(context, item.getName()));
            holder.nameText.setTypeface(null, Typeface.NORMAL);
            holder.codeText.setText(UiHelper.orEmpty(context, item.getCode()));
            String imagePath = ProductUtils.getFirstImage(item);
            imagePath = AppUtils.normalizeText(imagePath);
            // Picasso loads asynchronously, shows the default icon while loading and on error, and
            // crops the result into a circle with CircleTransform.
            Picasso.get()
                    .load(imagePath)
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_product))
                    .error(context.getResources().getDrawable(R.drawable.ic_product))
                    .transform(new CircleTransform())
                    .into(holder.imageView);
            // The listener is replaced before setChecked, so the programmatic change it fires
            // refers to this row's item, and the isPressed guard stops that change from editing
            // the set.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onProductChecked(item, buttonView, isChecked);
            });
            holder.checkBox.setChecked(selectedIds != null && selectedIds.contains(item.getId()));
        }
        // Set in both modes, but it only acts when a clickListener exists, which is in click mode.
        convertView.setOnClickListener(v -> onProductClicked(item, v));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String group = this.groups.get(groupPosition);
        return childrenByGroup.get(group).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_product_type, null);
            holder = new GroupViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.iv_more);
            holder.lessIcon = (ImageView) convertView.findViewById(R.id.iv_less);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        String groupName = (String) getGroup(groupPosition);
        // Hidden first and shown only when the name has text, so a recycled header does not keep a
        // previous group's name.
        holder.nameText.setVisibility(View.GONE);
        if (AppUtils.hasNonEmptyText(groupName)) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(String.format("%s", groupName));
        }

        // A single group is expanded automatically; the parent must be an ExpandableListView for
        // this cast to succeed.
        if (getGroupCount() == 1 || AppUtils.isTrue(expandedStates.get(groupName))) {
            ((ExpandableListView) parent).expandGroup(groupPosition);
        }

        // The more/less icons follow the expanded state passed in by the list, not expandedStates.
        if (isExpanded) {
            holder.moreIcon.setVisibility(View.GONE);
            holder.lessIcon.setVisibility(View.VISIBLE);
        } else {
            holder.moreIcon.setVisibility(View.VISIBLE);
            holder.lessIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are derived from positions (see getChildId), so they are not stable when the data
        // changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnProductClickListener {
        void onProductClick(ProductDTO product);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(Set<Long> selectedIds);
    }

    class GroupViewHolder {
        TextView nameText;
        ImageView moreIcon;
        ImageView lessIcon;
    }

    class ChildViewHolder {
        ImageView imageView;
        TextView nameText;
        TextView codeText;
        CheckBox checkBox;
    }
}
