/*
 * Declares the binding for a list item with a header view, an icon, a footer layout, a nested
 * RecyclerView and a summary text, all exposed as final fields, plus one bindable summary string.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The abstract list item binding.
 */
public abstract class SiteListItemBinding extends ViewDataBinding {
    @NonNull
    public final View headerView;
    @NonNull
    public final ImageView itemIconView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final TextView summaryText;

    /**
     * No setter is declared for this field here, so any way to change it must come from a
     * subclass.
     */
    @Bindable
    protected String summary;

    /**
     * The superclass keeps the root and the count of observed fields, and the views are stored
     * unchecked.
     */
    protected SiteListItemBinding(Object bindingComponent, View root, int localFieldCount, View headerView, ImageView itemIconView, LinearLayout footerLayout, RecyclerView itemsList, TextView summaryText) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.itemIconView = itemIconView;
        this.footerLayout = footerLayout;
        this.itemsList = itemsList;
        this.summaryText = summaryText;
    }
}
