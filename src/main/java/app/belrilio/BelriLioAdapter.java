package app.belrilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.model.NavDestination;

/**
 * Binds NavDestination rows. A click either navigates inside the nav graph or starts a separate
 * activity, depending on the item.
 */
public class BelriLioAdapter extends RecyclerView.Adapter<BelriLioAdapter.BelriLioViewHolder> {

    private Context context;
    private boolean showCount;
    private boolean showLogo;
    private List<NavDestination> items;

    /**
     * Constructor of BelriLioAdapter
     *
     * @param context   activity context
     * @param menuItems navigation destination items
     * @param showLogo  whether to show logo or not
     * @param showCount whether to show count or not
     */
    public BelriLioAdapter(Context context, List<NavDestination> menuItems, boolean showLogo, boolean showCount) {
        this.context = context;
        this.items = menuItems;
        this.showLogo = showLogo;
        this.showCount = showCount;
        // Falling back to an empty list keeps getItemCount and onBindViewHolder free of null
        // checks.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    /**
     * navigate to desired fragment screen
     *
     * @param item navigation destination item
     * @param view selected listItem view
     */
    private void navigateToDestination(NavDestination item, View view) {
        // The context must be an Activity whose layout contains my_nav_host_fragment. Otherwise
        // the cast or the controller lookup fails when the row is clicked.
        NavController controller = Navigation.findNavController(
                ((Activity) context).findViewById(R.id.my_nav_host_fragment));
        // getPosition is used as the navigation destination id, and the item's args go with it.
        controller.navigate(item.getPosition(), item.getArgs());
    }

    /**
     * launch the screen by taking to a different Activity
     *
     * @param item navigation destination item
     * @param view selected listItem view
     */
    private void launchActivity(NavDestination item, View view) {
        startActivityWithExtras(item.getTargetClass(), item.getArgs());
    }

    /**
     * @param activityClass            Activity class
     * @param bundleExtraInfoForNextAc Bundle
     */
    private void startActivityWithExtras(Class<?> activityClass, Bundle bundleExtraInfoForNextAc) {
        // An item without a target class makes the click do nothing.
        if (activityClass == null)
            return;
        Intent intent = new Intent(context, activityClass);
        // Extras are copied only when args exist. A null bundle starts the activity with no
        // extras.
        if (bundleExtraInfoForNextAc != null)
            intent.putExtras(bundleExtraInfoForNextAc);
        context.startActivity(intent);
    }

    /**
     * get the number of listItems in list
     *
     * @return number of listItems
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * binding the data and the view with each other
     *
     * @param holder   placeholder for each listItem
     * @param position position of current listItem
     */
    @Override
    public void onBindViewHolder(@NonNull BelriLioViewHolder holder, int position) {
        // find currently being populated currentItem
        NavDestination currentItem = items.get(position);
        if (currentItem == null) return;
        // set and visualize logo
        final int logoResourceId = currentItem.getOrder();
        // A getOrder value of -1 marks an item without a logo. Any other value is treated as a
        // drawable resource id.
        final boolean isNotEmpty = (logoResourceId != -1);
        holder.logoView.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
        if (isNotEmpty) {
            if (currentItem.isEnabled())
                holder.logoView.setImageResource(currentItem.getOrder());
            else
                Picasso.get()
                        .load(logoResourceId)
                        .placeholder(R.drawable.baseline_menu_black_24)
                        .error(R.drawable.baseline_menu_black_24)
                        .into(holder.logoView);
        }
        // show logo by desired value
        holder.logoView.setVisibility(this.showLogo && isNotEmpty ? View.VISIBLE : View.GONE);
        // show count by desired value
        holder.countView.setVisibility(this.showCount ? View.VISIBLE : View.GONE);
        // set name to visualize
        if (currentItem.getTitle() != null)
            holder.nameView.setText(currentItem.getTitle());
        else if (currentItem.getTitleResId() != 0)
            holder.nameView.setText(currentItem.getTitleResId());
        else
            holder.nameView.setText(null);
        // set count to visualize
        holder.countView.setText(String.valueOf(currentItem.getCount()));
        // set click listener
        if (currentItem.getPosition() != 0) {
            // A nonzero position navigates within the graph. Position 0 takes the activity branch
            // instead.
            holder.itemView.setOnClickListener(view -> navigateToDestination(currentItem, view));
        } else {
            // An item with neither a destination nor a target class gets no click listener from
            // this binding.
            if (currentItem.getTargetClass() == null) {
                holder.itemView.setOnClickListener(null);
                return;
            }
            holder.itemView.setOnClickListener(view -> launchActivity(currentItem, view));
        }
    }

    /**
     * creates new view holder
     *
     * @param parentViewGroup parent
     * @param viewType        viewType
     * @return view holder
     */
    @NonNull
    @Override
    public BelriLioViewHolder onCreateViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        // Inflated against the parent without attaching, so the row's layout params apply and
        // RecyclerView can attach it itself.
        View view = LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.arrow_menu_list_item, parentViewGroup, false);
        BelriLioViewHolder viewHolder = new BelriLioViewHolder(view);
        return viewHolder;
    }

    /**
     * provides a reference to every different type of view
     */
    public static class BelriLioViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder, so rebinding a recycled row needs no findViewById
         * calls.
         */
        public ImageView logoView;
        public TextView nameView;
        public TextView countView;
        public LinearLayout container;

        /**
         * Constructor of ViewHolder class
         *
         * @param view item view
         */
        public BelriLioViewHolder(View view) {
            super(view);
            logoView = view.findViewById(R.id.iv_logo);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_count);
            container = view.findViewById(R.id.ll_full);
        }

    }
}
