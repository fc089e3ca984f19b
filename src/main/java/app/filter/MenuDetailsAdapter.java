/*
 * Binds a list of IntentNavItem entries to RecyclerView rows, each with an icon, a title and a
 * lock badge. A checked item is drawn in the locked colors, shows the lock and gets no click
 * handling. An unchecked item runs its action when it has one, otherwise launches its intent,
 * otherwise stays inert. Intent launches go through the Activity with a request code when both a
 * priority and an activity are available, and through the plain context otherwise.
 */
package app.filter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.IntentNavItem;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter for Menu Details Page
 */
public class MenuDetailsAdapter extends RecyclerView.Adapter<MenuDetailsAdapter.MenuItemViewHolder> {

    /**
     * Never null after construction: a null list passed in is replaced by an empty one, so
     * getItemCount and onBindViewHolder need no null checks.
     */
    private List<IntentNavItem> items;
    private Context context;
    /**
     * Set only by the three-argument constructor; with the two-argument constructor it stays null
     * and openItem always falls back to context.startActivity.
     */
    private Activity activity;

    public MenuDetailsAdapter(Context context, Activity activity, List<IntentNavItem> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    public MenuDetailsAdapter(Context context, List<IntentNavItem> items) {
        this.context = context;
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.listitem_menu_details_activity, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuItemViewHolder holder, int position) {
        // A null entry returns before any view is touched, so the row keeps the content and
        // listener from its previous binding.
        final IntentNavItem item = this.items.get(position);
        if (item == null) {
            return;
        }
        try {
            // getOrder() is passed as a drawable resource id; an id that does not resolve throws
            // NotFoundException, which is swallowed so the rest of the row still binds.
            holder.imageView.setImageResource(item.getOrder());
        } catch (Resources.NotFoundException ignored) {
        }
        holder.textView.setText(UiHelper.orEmpty(context, item.getTitle()));
        //change color
        int color = ContextCompat.getColor(context, item.isChecked() ? R.color.colorDetailsMenuItemLockedContent
                : R.color.colorDetailsMenuItemContent);
        // SRC_IN tints only the icon's opaque pixels with the chosen color, and the title uses the
        // same color so icon and text always match.
        holder.imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        holder.textView.setTextColor(color);
        holder.imageView.setBackgroundResource(item.isChecked() ? R.drawable.bg_details_menu_item_circle_locked : R.drawable.bg_details_menu_item_circle);
        // Every branch sets or clears the click listener explicitly because holders are recycled;
        // otherwise a locked row could keep the listener of an earlier unlocked item.
        if (item.isChecked()) {
            holder.lockView.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.lockView.setVisibility(View.GONE);
            // When an item has both an action and an intent, the action wins and the intent is
            // never launched.
            if (item.getAction() != null) {
                holder.itemView.setOnClickListener(v -> runItemAction(item, v));
            } else if (item.getIntent() != null) {
                holder.itemView.setOnClickListener(v -> openItem(item, v));
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }


    public static class MenuItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView;
        public ImageView lockView;

        public MenuItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            textView = itemView.findViewById(R.id.text_view);
            lockView = itemView.findViewById(R.id.iv_lock);
        }
    }

    /**
     * The priority doubles as the request code, so a result comes back only when both it and an
     * activity exist; the intent is non-null here because this is only bound when getIntent() is
     * non-null.
     */
    private void openItem(IntentNavItem item, View v) {
        if (item.getPriority() != null && activity != null) {
            activity.startActivityForResult(item.getIntent(), item.getPriority());
        } else {
            context.startActivity(item.getIntent());
        }
    }

    /**
     * Static and ignores the clicked view; it simply runs the item's Runnable on the click thread.
     */
    private static void runItemAction(IntentNavItem item, View v) {
        item.getAction().run();
    }
}
