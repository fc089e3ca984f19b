/*
 * Lists menu entries in a recycler view and wires each row's click to either in-app navigation or
 * a new activity. Rows with a nonzero position navigate through the activity's nav host. Rows with
 * position zero start their target class, and rows with neither get no click action. setItems
 * replaces the list and refreshes.
 */
package app.velviren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VelviRenFieldItemBinding;
import app.model.NavDestination;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private List<NavDestination> items;
    private Context context;

    public MenuAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    private void navigateTo(NavDestination item, View view) {
        // The context must be an Activity whose layout holds the nav host; the item's position
        // serves as the navigation destination id, and its args are passed along.
        View rootView = ((Activity) this.context).findViewById(R.id.my_nav_host_fragment);
        Navigation.findNavController(rootView).navigate(item.getPosition(), item.getArgs());
    }

    private void openActivity(NavDestination item, View view) {
        this.startActivity(item.getTargetClass(), item.getArgs());
    }

    private void startActivity(Class<?> targetClass, Bundle bundle) {
        // Without a target class nothing is started.
        if (targetClass == null) {
            return;
        }
        Intent intent = new Intent(context, targetClass);
        // Args are copied into the intent only when present.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder viewHolder, int i) {
        NavDestination item = items.get(i);
        if (item != null) {
            viewHolder.binding.tvMenu.setText(UiHelper.blankToResourceString(this.context, item.getTitle()));
            // Position wins over target class: a row with both navigates in-app.
            if (item.getPosition() != 0) {
                viewHolder.itemView.setOnClickListener((v) -> navigateTo(item, v));
            } else if (item.getTargetClass() == null) {
                // Clears any listener left from a recycled row, so a row with nowhere to go does
                // nothing.
                viewHolder.itemView.setOnClickListener(null);
                return;
            } else {
                viewHolder.itemView.setOnClickListener((v) -> openActivity(item, v));
            }
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        VelviRenFieldItemBinding binding = VelviRenFieldItemBinding.inflate(inflater, viewGroup, false);
        return new MenuViewHolder(binding);
    }

    public void setItems(List<NavDestination> items) {
        this.items = items;
        // A null list is stored as empty so getItemCount never fails.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder{

        VelviRenFieldItemBinding binding;

        public MenuViewHolder(VelviRenFieldItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
