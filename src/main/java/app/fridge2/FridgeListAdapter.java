/*
 * Shows fridges in a RecyclerView, with each row bound through data binding and its image loaded
 * by Picasso. Tapping the image opens a viewer on its URL. Tapping the edit icon navigates to the
 * edit destination with the FridgeDto in a bundle; that icon is shown only when the user held the
 * image-update permission when the adapter was built. setItems replaces the whole list and redraws
 * every row.
 */
package app.fridge2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.ImageViewerLauncher;
import app.support.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import permission.ActionPermission;

import app.util2.AppUtils;

import app.binding.FridgeItemBinding;

public class FridgeListAdapter extends RecyclerView.Adapter<FridgeListAdapter.FridgeViewHolder> {


    private Context context;
    private List<FridgeDto> items = new ArrayList<>();
    /**
     * Checked once in the constructor; a permission granted or revoked later shows up only in a
     * newly created adapter.
     */
    private boolean canUpdate = false;

    public FridgeListAdapter(Context context) {
        this.context = context;
        canUpdate = PermissionUtils.hasAnyOfPermissions(context, ActionPermission.UPDATE_FRIDGE_IMAGE);
    }

    private void onImageClick(FridgeDto f, View view) {
        ImageViewerLauncher.openImageViewer(context, f.getImageUrl());
    }

    private void onEditClick(FridgeDto f, View view) {
        openEdit(f);
    }

    private void openEdit(FridgeDto f) {
        Bundle bundle = new Bundle();
        // The receiving edit screen must read the fridge under this same key.
        bundle.putSerializable("FRIDGE_DETAIL", f);
        // The context must be an Activity whose layout contains the nav host fragment; any other
        // context makes the cast or the controller lookup fail.
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_fridge_edit, bundle);
    }

    public void setItems(List<FridgeDto> items) {
        this.items = items;
        // A null list is replaced by an empty one so getItemCount and onBindViewHolder never touch
        // null.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FridgeViewHolder holder, int position) {
        FridgeDto f = items.get(position);
        // Flushes any binding work still pending from the row's previous fridge before the new
        // fridge is set.
        holder.binding.executePendingBindings();
        holder.binding.setFridge(f);
        holder.binding.ivIcon.setVisibility(canUpdate ? View.VISIBLE : View.GONE);

        // The URL is passed through AppUtils.normalizeText before loading; when the load fails,
        // the sync-problem drawable is shown instead.
        String imageUrl = AppUtils.normalizeText(f.getImageUrl());
        Picasso.get().load(imageUrl).error(R.drawable.baseline_sync_problem_24).into(holder.binding.ivIcon2);

        // Listeners are set again on every bind so a recycled view acts on the fridge of its
        // current row, not one it showed before.
        holder.binding.ivIcon2.setOnClickListener(view -> onImageClick(f, view));
        holder.binding.ivIcon.setOnClickListener(view -> onEditClick(f, view));
    }

    @Override
    public FridgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FridgeItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.fridge_list_item, parent, false);
        return new FridgeViewHolder(binding);
    }


    public static class FridgeViewHolder extends RecyclerView.ViewHolder {

        FridgeItemBinding binding;

        public FridgeViewHolder(FridgeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
