/*
 * View-binding holder for the order list screen. It looks up three layouts, a RecyclerView and
 * five text views under a LinearLayout root and keeps them in final fields. inflate builds the
 * layout, attaches it to the parent itself when asked, and hands the root to bind. Because the
 * constructor is private, bind is the only way to get an instance; it checks each view in a fixed
 * order and stops at the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import androidx.viewbinding.ViewBindings;

public final class OrderListFragmentBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llNotSynced;

    @NonNull
    public final LinearLayout llSynced;

    @NonNull
    public final LinearLayout llTotalVolume;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvNotSyncCount;

    @NonNull
    public final TextView tvSyncCount;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvTotalVolume;

    private OrderListFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llNotSynced, @NonNull LinearLayout llSynced,
            @NonNull LinearLayout llTotalVolume, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvCount, @NonNull TextView tvNotSyncCount,
            @NonNull TextView tvSyncCount, @NonNull TextView tvTotalAmount,
            @NonNull TextView tvTotalVolume) {
        this.rootView = rootView;
        this.llNotSynced = llNotSynced;
        this.llSynced = llSynced;
        this.llTotalVolume = llTotalVolume;
        this.recyclerView = recyclerView;
        this.tvCount = tvCount;
        this.tvNotSyncCount = tvNotSyncCount;
        this.tvSyncCount = tvSyncCount;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTotalVolume = tvTotalVolume;
    }

    /**
     * Returns the same view that bind cast to LinearLayout, so the layout's top element must be a
     * LinearLayout.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned View as the layout root rather
        // than the parent, so bind receives the right view. Attaching is then done separately
        // below.
        View root = inflater.inflate(R.layout.afm_order_list_fragment, parent, false);
        // Attaching needs a non-null parent, because when attachToParent is true the parent is
        // used directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderListFragmentBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that after a break it still holds the id of
        // the view that was not found, and the error message can report it.
        int id;
        // Each failed lookup breaks out of this block, so the return inside it runs only when all
        // nine views are found.
        missingId: {
            id = R.id.ll_not_synced;
            LinearLayout llNotSynced = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llNotSynced == null) {
                break missingId;
            }

            id = R.id.ll_synced;
            LinearLayout llSynced = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSynced == null) {
                break missingId;
            }

            id = R.id.llTotalVolume;
            LinearLayout llTotalVolume = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTotalVolume == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_not_sync_count;
            TextView tvNotSyncCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotSyncCount == null) {
                break missingId;
            }

            id = R.id.tv_sync_count;
            TextView tvSyncCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSyncCount == null) {
                break missingId;
            }

            id = R.id.tv_total_amount;
            TextView tvTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            id = R.id.tvTotalVolume;
            TextView tvTotalVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalVolume == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so a layout whose root is not a
            // LinearLayout fails here with a ClassCastException.
            return new OrderListFragmentBinding((LinearLayout) rootView, llNotSynced, llSynced,
                    llTotalVolume, recyclerView, tvCount, tvNotSyncCount, tvSyncCount, tvTotalAmount,
                    tvTotalVolume);
        }
        // getResourceName turns the numeric id into its resource name; for example, the id of
        // ll_synced becomes a name ending in id/ll_synced, so the exception names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
