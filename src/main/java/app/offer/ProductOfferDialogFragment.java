/*
 * Presents one or more campaigns inside a dialog without a title bar. newInstance serializes the
 * campaign list into the arguments; in onActivityCreated the fragment posts that list to its
 * ViewModel, observes it, and when a non-empty list arrives swaps a child fragment into the offer
 * container. The close icon dismisses the dialog.
 */
package app.offer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.robiSfa.R;

import java.io.Serializable;
import java.util.List;

import app.util2.AppUtils;

import app.binding.ImageFragmentContainerBinding;

@SuppressWarnings("FieldCanBeLocal")
public class ProductOfferDialogFragment extends DialogFragment {
    private ImageFragmentContainerBinding binding;
    private ProductOfferDialogViewModel viewModel;
    private Context context;

    private void observeCampaigns(LiveData<List<CampaignDTO>> campaigns) {
        campaigns.observe(getViewLifecycleOwner(), this::showOffers);
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reads back the list stored by newInstance; if the key is absent, getSerializable
            // returns null and null is posted.
            List<CampaignDTO> campaigns = (List<CampaignDTO>) arguments.getSerializable("CAMPAIGN_DETAILS_KEY");
            viewModel.setCampaigns(campaigns);
        }
    }

    private void setupListeners() {
        binding.icon.setOnClickListener(this::onDismissClick);
    }

    private void onDismissClick(View v) {
        dismiss();
    }

    public static ProductOfferDialogFragment newInstance(List<CampaignDTO> dtoList) {
        ProductOfferDialogFragment fragment = new ProductOfferDialogFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be Serializable, as ArrayList is; any other list
        // type throws ClassCastException here.
        bundle.putSerializable("CAMPAIGN_DETAILS_KEY", (Serializable) dtoList);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Several campaigns are shown as a list, a single one directly in its details.
    private void showOffers(List<CampaignDTO> campaigns) {
        if (AppUtils.isNotEmpty(campaigns)) {
            Fragment fragment;
            // For example, three campaigns open the list fragment, while exactly one opens the
            // details fragment for campaigns.get(0).
            if (campaigns.size() > 1) {
                fragment = ProductOfferListFragment.newInstance(campaigns);
            } else {
                fragment = ProductOfferDetailsFragment.newInstance(campaigns.get(0));
            }
            // The child fragment manager keeps the shown fragment inside this dialog so it goes
            // away with it; replace drops any fragment shown for an earlier emission.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.offer_fragment_container, fragment);
            transaction.commit();
        }
    }

    private void observeViewModel() {
        observeCampaigns(viewModel.getCampaigns());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ProductOfferDialogViewModel.class);
        // The list is posted before the observer is registered, and because postValue delivers
        // later on the main thread, the observer added next still receives it.
        loadArguments();
        observeViewModel();
        setupListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.product_offer_list_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature must be called before the window content is set, which is why it
                // happens in onCreateView.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }
}
