/*
 * Binds IntentNavItem entries to RecyclerView rows with an icon, a title and a lock marker. Each
 * item's isChecked flag picks one of two styles: checked items show the right-hand image, use
 * locked colours and normal text, and cannot be clicked. Unchecked items use bold text and, when
 * they carry an Intent, launch it on click through launchMenuItem. The icon resource id comes from
 * getOrder and the request code from getPriority.
 */
package app.distributor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ImageTextBinding;
import app.model.IntentNavItem;
import app.util2.UiHelper;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

public class DistributorMenuAdapter extends RecyclerView.Adapter<DistributorMenuAdapter.MenuViewHolder> {
    private List<IntentNavItem> items;
    private final Context context;
    private final Activity activity;

    /**
     * A null list becomes an empty one so getItemCount never fails; with a null activity, every
     * launch goes through context.startActivity.
     */
    public DistributorMenuAdapter(Context context, Activity activity, List<IntentNavItem> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        IntentNavItem navItem = items.get(position);
        // A null entry returns before any binding, leaving whatever the recycled row last showed.
        if (navItem == null) {
            return;
        }
        // getOrder is used as a drawable resource id; an id with no resource throws
        // NotFoundException, and the view keeps its previous image.
        try {
            holder.binding.leftImage.setImageResource(navItem.getOrder());
        } catch (Resources.NotFoundException ex) {
            // a missing icon resource is ignored
        }
        holder.binding.setTitle(UiHelper.blankToResourceString(context, navItem.getTitle()));
        // Applies the title now instead of on the next frame.
        holder.binding.executePendingBindings();
        // Each branch sets visibility, tints, text colour, typeface, clickability and listener, so
        // a recycled row does not keep the other state's look.
        if (navItem.isChecked()) {
            holder.binding.rightImage.setVisibility(View.VISIBLE);
            int lockedBackground = ContextCompat.getColor(context, R.color.colorDistributorMenuLockedBackground);
            int lockedIcon = ContextCompat.getColor(context, R.color.colorDistributorMenuLockedIcon);
            holder.binding.leftImage.setBackgroundTintList(ColorStateList.valueOf(lockedBackground));
            holder.binding.leftImage.setColorFilter(lockedIcon, PorterDuff.Mode.SRC_IN);
            holder.binding.rightImage.setColorFilter(ContextCompat.getColor(context, R.color.colorDistributorMenuLockIcon), PorterDuff.Mode.SRC_IN);
            holder.binding.nameText.setTextColor(lockedIcon);
            holder.binding.nameText.setTypeface(null, Typeface.NORMAL);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        } else {
            holder.binding.rightImage.setVisibility(View.GONE);
            int unlockedBackground = ContextCompat.getColor(context, R.color.colorDistributorMenuUnlockedBackground);
            int unlockedIcon = ContextCompat.getColor(context, R.color.colorDistributorMenuUnlockedIcon);
            holder.binding.leftImage.setBackgroundTintList(ColorStateList.valueOf(unlockedBackground));
            holder.binding.leftImage.setColorFilter(unlockedIcon, PorterDuff.Mode.SRC_IN);
            holder.binding.nameText.setTextColor(unlockedIcon);
            holder.binding.nameText.setTypeface(null, Typeface.BOLD);
            holder.itemView.setClickable(true);
            Intent launchIntent = navItem.getIntent();
            // The lambda captures this bind's navItem; rebinding the row replaces it with a
            // listener for the new item.
            if (launchIntent != null) {
                holder.itemView.setOnClickListener(v -> launchMenuItem(navItem, v));
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ImageTextBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.listitem_menu_distributor,
                parent,
                false
        );
        return new MenuViewHolder(binding);
    }

    // items with a request code are started for a result when an activity is available
    private void launchMenuItem(IntentNavItem navItem, View view) {
        // Example: priority 5 with an activity calls startActivityForResult(intent, 5), and the
        // result goes to that activity; a null priority or a null activity falls back to a plain
        // start.
        if (navItem.getPriority() != null && activity != null) {
            activity.startActivityForResult(navItem.getIntent(), navItem.getPriority());
        } else {
            context.startActivity(navItem.getIntent());
        }
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageTextBinding binding;

        public MenuViewHolder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
