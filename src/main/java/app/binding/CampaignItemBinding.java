/*
 * Binds a campaign's condition type and its two formatted validity dates into three text views of
 * a list item. The view model's campaign LiveData is registered in observer slot 0, and a change
 * to its value or a new view model ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits, re-reads the campaign and writes the
 * texts. Bit 0x8 is the full-refresh bit set by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.offer.ProductOfferDetailsViewModel;
import app.util2.DateUtils;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.robiSfa.R;

public class CampaignItemBinding extends ImageBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_campaign_image, 4);
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    private long mDirtyFlags = -1L;

    public CampaignItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, covering indexes 0 to 4 as read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CampaignItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved, and updateLiveDataRegistration(0, ...) in executeBindings
        // uses it for the campaign LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
        );
        // Clearing each tag after lookup removes the binding marker that mapBindings used to find
        // the view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starting with every bit dirty makes the first executeBindings fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits, and 0x8 lies inside the
                // 0xb mask, so the next pass rebinds all three texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCampaignData((LiveData<CampaignDTO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCampaignData(LiveData<CampaignDTO> CampaignData, int fieldId) {
        // Only fieldId 0, the LiveData value itself, sets bit 0x1 and returns true; any other id
        // returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ProductOfferDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change that arrives during the
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductOfferDetailsViewModel viewModel = this.mViewModel;
        String conditionType = null;
        String validFromText = null;
        String validToText = null;

        // 0xb is 0x1 (campaign value) | 0x2 (view model) | 0x8 (invalidateAll); for example, after
        // setViewModel the flags are 0x2, 0x2 & 0xb is nonzero, and the campaign is re-read.
        if ((dirtyFlags & 0xbL) != 0) {
                LiveData<CampaignDTO> viewModelCampaign = null;
                if(viewModel != null) {
                    viewModelCampaign = viewModel.getCampaign();
                }
                // Registering again on each pass moves the observer to the current view model's
                // LiveData, or drops it when the view model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelCampaign);

                CampaignDTO campaign = null;
                if (viewModelCampaign != null) {
                    campaign = viewModelCampaign.getValue();
                }

                String validFrom = null;
                String validTo = null;
                if (campaign != null) {
                    conditionType = campaign.getConditionType();
                    validFrom = campaign.getValidFrom();
                    validTo = campaign.getValidTo();
                }
                // Both calls run even when the campaign is null, in which case null strings are
                // passed to formatLegacyMillis.
                validFromText = DateUtils.formatLegacyMillis(validFrom);
                validToText = DateUtils.formatLegacyMillis(validTo);
            }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView1.setText(conditionType);
            this.mboundView2.setText(validFromText);
            this.mboundView3.setText(validToText);
        }
    }
}
