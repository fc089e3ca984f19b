/*
 * Shows one campaign read-only: the campaign arrives as a serialized extra under
 * CAMPAIGN_DETAILS_KEY and is read during header setup, and the text views are looked up during
 * layout setup. initStageExtra then fills those views from the campaign field. The bind methods
 * need both setup steps to have run first. Each offer is shown as a plain TextView built in code
 * and added to a container that is emptied before each fill.
 */
package com.dalveno.generic.ui.campaign;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.ToolbarActivity;
import app.support.CampaignTextFormatter;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CampaignOfferDTO;
import com.dalveno.robiSfa.R;

public class CampaignDetailsActivity extends ToolbarActivity {
    /**
     * Null until onInitHeader finds the extra; while it is null, both bind methods return without
     * touching any view, so the layout keeps its own text.
     */
    private CampaignDTO campaign;

    private TextView tvName;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvDescription;
    private TextView tvCondition;
    private TextView tvApplicableForDistributor;
    private TextView tvApplicableForCustomer;
    private TextView tvSoltaRex;
    private TextView tvCustomerType;
    private TextView tvProduct;
    private TextView tvQuantity;
    private LinearLayout offerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_campaign_details);
    }

    /**
     * Returns null for a null offer so the caller can skip it; otherwise it wraps the formatted
     * offer text in a new TextView with default styling.
     */
    private View createOfferView(CampaignOfferDTO offer) {
        if (offer == null) {
            return null;
        }
        String text = CampaignTextFormatter.offerText(this, offer);
        TextView textView = new TextView(this);
        textView.setText(UiHelper.orEmpty(this, text));
        return textView;
    }

    private void bindCampaign() {
        if (campaign == null) {
            return;
        }
        tvName.setText(UiHelper.orEmpty(this, campaign.getName()));
        tvStartDate.setText(UiHelper.formatResourceWithRef(this, R.string.campaign_start_date_tv, campaign.getValidFrom()));
        tvEndDate.setText(UiHelper.formatResourceWithRef(this, R.string.campaign_end_date_tv, campaign.getValidTo()));
        tvCondition.setText(UiHelper.formatResourceWithRef(this, R.string.campaign_condition_tv, CampaignTextFormatter.conditionText(this, campaign)));
        tvApplicableForDistributor.setText(UiHelper.formatResource(this, R.string.campaign_applicable_for_distributor_tv, campaign.getForDistributor()));
        tvApplicableForCustomer.setText(UiHelper.formatResource(this, R.string.campaign_applicable_for_customer_tv, campaign.getForCustomer()));
        // The related objects may be absent, so their names are read null-safely and a null is
        // passed to the formatter instead of being dereferenced.
        String soltaRexText = (campaign.getSoltaRex() != null) ? campaign.getSoltaRex().getName() : null;
        tvSoltaRex.setText(UiHelper.formatResourceWithRef(this, R.string.campaign_distributor_type_tv, soltaRexText));
        String customerTypeText = (campaign.getCustomerType() != null) ? campaign.getCustomerType().getCustomerTypeName() : null;
        tvCustomerType.setText(UiHelper.formatResourceWithRef(this, R.string.campaign_customer_type_tv, customerTypeText));
        // Unlike the other rows, a missing product leaves the product view untouched rather than
        // formatting a null.
        if (campaign.getProduct() != null) {
            tvProduct.setText(UiHelper.formatResourceWithRef(this, R.string.campaign_product_tv, campaign.getProduct().getName()));
        }
        tvQuantity.setText(UiHelper.formatResourceWithRef(this, R.string.campaign_quantity_tv, UiHelper.nullToResourceString(this, campaign.getQuantity())));
    }

    private void bindOffers() {
        if (campaign == null) {
            return;
        }
        // Clearing first stops a second bind from stacking duplicate rows; for example, three
        // offers bound twice still show three views.
        offerContainer.removeAllViews();
        // An empty or missing offer list leaves the container empty, and null entries inside the
        // list are skipped by the check below.
        if (AppUtils.isNotEmpty(campaign.getOfferList())) {
            for (CampaignOfferDTO offer : campaign.getOfferList()) {
                View view = createOfferView(offer);
                if (view != null) {
                    offerContainer.addView(view);
                }
            }
        }
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // The cast requires the sender to have stored a CampaignDTO under this key; the list
            // screen puts the tapped adapter item there.
            campaign = (CampaignDTO) bundle.getSerializable("CAMPAIGN_DETAILS_KEY");
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        tvName = findViewById(R.id.tv_name);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvDescription = findViewById(R.id.tv_description);
        tvCondition = findViewById(R.id.tv_condition);
        tvApplicableForDistributor = findViewById(R.id.tv_applicable_for_distributor);
        tvApplicableForCustomer = findViewById(R.id.tv_applicable_for_customer);
        tvSoltaRex = findViewById(R.id.tv_distributor_type);
        tvCustomerType = findViewById(R.id.tv_customer_type);
        tvProduct = findViewById(R.id.tv_product);
        tvQuantity = findViewById(R.id.tv_quantity);
        offerContainer = findViewById(R.id.ll_offer);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // The campaign and the view references must both exist before binding, and offers are
        // bound after the fixed fields.
        bindCampaign();
        bindOffers();
    }
}
