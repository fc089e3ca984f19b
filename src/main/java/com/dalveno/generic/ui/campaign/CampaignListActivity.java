/*
 * Lists campaigns in a searchable list and opens the details screen for a tapped row. Two flags
 * from the launching intent set the scopes sent to the presenter. The presenter answers through
 * onResult, which stores the list and rebuilds the adapter via loadData. Searching filters the
 * current adapter, and a refresh first empties the list before asking the presenter again.
 */
package com.dalveno.generic.ui.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.base.ListSearchActivity;
import app.campaign.CampaignAdapter;
import app.campaign.ui.CampaignListPresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

public class CampaignListActivity extends ListSearchActivity implements ResultListener {
    private CampaignAdapter campaignAdapter;
    private List<CampaignDTO> campaigns;
    /**
     * These are the scopes used when the intent has no extras (team scope on, self scope off);
     * onInitHeader reads each key with the same default.
     */
    private boolean primary = true;
    private boolean forDealerOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        this.setContentView(R.layout.activity_campaign_list);
    }

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent(this, CampaignDetailsActivity.class);
        if (campaignAdapter != null) {
            // With no adapter yet, the details screen starts without a campaign and binds nothing.
            intent.putExtra("CAMPAIGN_DETAILS_KEY", campaignAdapter.getItem(position));
        }
        this.startActivity(intent);
    }

    private void loadCampaigns() {
        new CampaignListPresenter(
                this, this
        ).setTeamScope(this.primary).setSelfScope(this.forDealerOrder).execute();
    }


    @Override
    protected void onQueryChanged(String query) {
        if (this.campaignAdapter != null) {
            this.campaignAdapter.getFilter().filter(query);
        }
    }

    @Override
    protected void loadData() {
        // A fresh adapter is built on each call from the current campaigns field; after a refresh
        // it is built with null, which clears what was shown.
        this.campaignAdapter = new CampaignAdapter(this, campaigns);
        this.listView.setAdapter(campaignAdapter);
    }

    @Override
    protected void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem) {
        if (filterMenuItem != null) {
            filterMenuItem.setVisible(false);
        }
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.primary = bundle.getBoolean("IS_PRIMARY", true);
            this.forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
        }
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // The presenter passes on no empty result, so the campaigns shown before are cleared first.
        if (campaignAdapter != null) {
            campaigns = null;
            loadData();
        }
        loadCampaigns();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        // Only responses tagged with the presenter's class id are handled, so events from other
        // requests reaching this listener are ignored.
        if (AppUtils.isIntegerEqual(event.getRequestId(), CampaignListPresenter.classId)) {
            try {
                Object object = event.getData();
                if (object instanceof List) {
                    // The list is accepted only if it is non-empty and its first element is a
                    // CampaignDTO; an empty list keeps what is shown, and later elements are not
                    // checked.
                    if (!((List<?>) object).isEmpty() && ((List<?>) object).get(0) instanceof CampaignDTO) {
                        //noinspection unchecked
                        campaigns = (List<CampaignDTO>) object;
                        loadData();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
