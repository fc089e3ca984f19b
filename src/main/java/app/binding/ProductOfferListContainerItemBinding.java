package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.CampaignDTO;

/**
 * Exposes no views, only the campaign variable, which a subclass binds.
 */
public abstract class ProductOfferListContainerItemBinding extends ViewDataBinding {
    protected CampaignDTO campaign;

    protected ProductOfferListContainerItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setCampaign(CampaignDTO campaign);
}
