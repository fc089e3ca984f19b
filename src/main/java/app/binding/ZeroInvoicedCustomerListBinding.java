/*
 * Finds the four child views a customer list layout must contain: an empty-state container, a
 * circular progress indicator, the list and a search field. It holds them together with the root.
 * Lookup stops at the first absent view and throws a NullPointerException naming its resource id,
 * so a returned binding always has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ZeroInvoicedCustomerListBinding {
    private final LinearLayout rootView;
    public final LinearLayout llNoData;
    public final CircularProgressIndicator progressBar;
    public final RecyclerView recyclerView;
    public final SearchView searchView;

    private ZeroInvoicedCustomerListBinding(LinearLayout rootView, LinearLayout llNoData, CircularProgressIndicator progressBar, RecyclerView recyclerView, SearchView searchView) {
        this.rootView = rootView;
        this.llNoData = llNoData;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZeroInvoicedCustomerListBinding bind(View view) {
        // i is set to each id just before its lookup, so when a nested check fails it still holds
        // the missing view's id for the message at the end.
        int i = R.id.llNoData;
        LinearLayout findChildViewById = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.llNoData);
        if (findChildViewById != null) {
            i = R.id.progressBar;
            CircularProgressIndicator findChildViewById2 = (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressBar);
            if (findChildViewById2 != null) {
                i = R.id.recyclerView;
                RecyclerView findChildViewById3 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (findChildViewById3 != null) {
                    i = R.id.search_view;
                    SearchView findChildViewById4 = (SearchView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.search_view);
                    if (findChildViewById4 != null) {
                        // The root itself must be a LinearLayout; any other type throws
                        // ClassCastException here rather than the missing-view error.
                        return new ZeroInvoicedCustomerListBinding((LinearLayout) view, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZeroInvoicedCustomerListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates detached and attaches by hand only when z is true. With z true the parent must
        // be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.zero_invoiced_customer_list_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
