/*
 * Shows one campaign's details in a data-bound fragment. newInstance stores the campaign
 * serialized in the arguments bundle; once the activity is created, the fragment obtains its
 * ViewModel, hands it to the binding, copies the campaign from the arguments into the ViewModel,
 * then observes the ViewModel's campaign LiveData. The binding comes from onCreateView, which the
 * fragment lifecycle runs before onActivityCreated.
 */
package app.offer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.robiSfa.R;

import app.binding.ImageBinding;

@SuppressWarnings("FieldCanBeLocal")
public class ProductOfferDetailsFragment extends Fragment {
    private ImageBinding binding;
    private ProductOfferDetailsViewModel viewModel;

    public static ProductOfferDetailsFragment newInstance(CampaignDTO campaign) {
        ProductOfferDetailsFragment fragment = new ProductOfferDetailsFragment();
        Bundle bundle = new Bundle();
        // This key string must match the one read back in onActivityCreated.
        bundle.putSerializable("CAMPAIGN_DETAILS_KEY", campaign);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onCampaignChanged(CampaignDTO campaign) {
    }

    private void observeViewModel() {
        observeCampaign(viewModel.getCampaign());
    }

    private void observeCampaign(LiveData<CampaignDTO> campaign) {
        // Bound to the view lifecycle owner, so observation stops when the view is destroyed and
        // no duplicate observer piles up after the view is recreated.
        campaign.observe(getViewLifecycleOwner(), this::onCampaignChanged);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the ViewModel and its campaign survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(ProductOfferDetailsViewModel.class);
        binding.setViewModel(viewModel);

        Bundle arguments = getArguments();
        if (arguments != null) {
            CampaignDTO campaign = (CampaignDTO) arguments.getSerializable("CAMPAIGN_DETAILS_KEY");
            viewModel.setCampaign(campaign);
        }
        observeViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.product_offer_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
