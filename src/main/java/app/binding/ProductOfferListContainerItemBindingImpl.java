package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.CampaignDTO;
import app.util2.DateUtils;

/**
 * Binds a campaign row's name and validity dates. DTO edits appear only after setCampaign or
 * invalidateAll.
 */
public class ProductOfferListContainerItemBindingImpl extends ProductOfferListContainerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView validFromText;
    private final TextView validToText;
    private long dirtyFlags = -1;

    public ProductOfferListContainerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductOfferListContainerItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.validFromText = (android.widget.TextView) bindings[2];
        this.validFromText.setTag(null);
        this.validToText = (android.widget.TextView) bindings[3];
        this.validToText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 means campaign replaced and 0x4 means full refresh. Every expression tests 0x5,
            // so bit 0x2 plays no part in this class.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCampaign(CampaignDTO campaign) {
        this.campaign = campaign;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CampaignDTO campaign = this.campaign;
        java.lang.String campaignValidToTransformDateTimeText = null;
        java.lang.String campaignValidToText = null;
        java.lang.String campaignValidFromText = null;
        java.lang.String campaignValidFromTransformDateTimeText = null;
        java.lang.String campaignName = null;

        if ((dirtyFlags & 0x5L) != 0) {


            if (campaign != null) {
                // read campaign.validFrom
                campaignValidFromText = campaign.getValidFrom();
                // read campaign.name
                campaignName = campaign.getName();
                // read campaign.validTo
                campaignValidToText = campaign.getValidTo();
            }


            // validFrom and validTo are strings passed to DateUtils.formatDateTime, which is
            // called even when they are null because no campaign is set.
            campaignValidFromTransformDateTimeText = DateUtils.formatDateTime(campaignValidFromText);
            campaignValidToTransformDateTimeText = DateUtils.formatDateTime(campaignValidToText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Plain setText is used here with no adapter, and a null value leaves the text empty.
            this.nameText.setText(campaignName);
            this.validFromText.setText(campaignValidFromTransformDateTimeText);
            this.validToText.setText(campaignValidToTransformDateTimeText);
        }
    }
}
