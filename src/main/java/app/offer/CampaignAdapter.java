/*
 * Displays a list of campaign DTOs in a RecyclerView, inflating one data-bound row per campaign
 * and binding the campaign at each position into that row. The constructor passes the incoming
 * list through updateCampaigns, which replaces null with an empty list, so getItemCount and
 * onBindViewHolder read it without null checks. Each bound row also gets a click listener that
 * routes to onItemClick.
 */
package app.offer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ProductOfferListContainerItemBinding;

public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder> {

    private List<CampaignDTO> campaigns;
    private List<CampaignDTO> shownCampaigns;
    private Context context;

    public CampaignAdapter(Context context, List<CampaignDTO> campaigns) {
        this.context = context;
        this.updateCampaigns(campaigns);
        // Runs after updateCampaigns, so this.campaigns is already non-null here and
        // shownCampaigns ends up referring to that same list instance.
        shownCampaigns = this.campaigns != null ? this.campaigns : new ArrayList<>();
    }

    private void updateCampaigns(List<CampaignDTO> dtoList) {
        this.campaigns = dtoList;
        if (this.campaigns == null) {
            this.campaigns = new ArrayList<>();
        }
        // Tells attached observers to rebind every row; during construction no RecyclerView has
        // this adapter yet, so nothing is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.campaigns.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CampaignViewHolder holder, int position) {
        CampaignDTO campaign = this.campaigns.get(position);
        holder.binding.setCampaign(campaign);
        // Applies the campaign to the views now instead of on the next frame, so a recycled row
        // does not briefly show the previous campaign's values while scrolling.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View view) {
        if (context instanceof Activity) {
        }
    }

    @NonNull
    @Override
    public CampaignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself; attaching here
        // would give the view two parents.
        ProductOfferListContainerItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.product_offer_list_container_item,
                parent,
                false);
        return new CampaignViewHolder(binding);
    }

    public class CampaignViewHolder extends RecyclerView.ViewHolder {
        ProductOfferListContainerItemBinding binding;

        public CampaignViewHolder(ProductOfferListContainerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
