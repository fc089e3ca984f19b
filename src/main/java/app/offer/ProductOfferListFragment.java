/*
 * Lists several campaigns in a vertical RecyclerView with dividers between rows. newInstance
 * serializes the list into the arguments; after the activity is created the fragment reads it
 * back, falls back to an empty list when the key or value is missing, and builds a CampaignAdapter
 * over it. The context saved in onAttach feeds the layout manager, divider and adapter, and the
 * binding comes from onCreateView, which runs earlier in the lifecycle.
 */
package app.offer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.robiSfa.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.binding.ProductOfferListContainerFragmentBinding;

@SuppressWarnings("FieldCanBeLocal")
public class ProductOfferListFragment extends Fragment {
    private ProductOfferListContainerFragmentBinding binding;
    private ProductOfferListViewModel viewModel;
    private CampaignAdapter adapter;
    private Context context;

    private List<CampaignDTO> campaigns;

    public static ProductOfferListFragment newInstance(List<CampaignDTO> dtoList) {
        ProductOfferListFragment fragment = new ProductOfferListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CAMPAIGN_DETAILS_KEY", (Serializable) dtoList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(ProductOfferListViewModel.class);

        Bundle arguments = getArguments();
        // containsKey guards against absent arguments; a present key holding null is caught by the
        // fallback below, so the adapter always receives a non-null list.
        if (arguments != null && arguments.containsKey("CAMPAIGN_DETAILS_KEY")) {
            campaigns = (List<CampaignDTO>) arguments.getSerializable("CAMPAIGN_DETAILS_KEY");
        }
        campaigns = (campaigns != null) ? campaigns : new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        // Lets RecyclerView skip re-measuring itself when items change, since its size does not
        // depend on the adapter content.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new CampaignAdapter(context, campaigns);
        binding.recyclerView.setAdapter(adapter);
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
                inflater, R.layout.product_offer_list_container_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
