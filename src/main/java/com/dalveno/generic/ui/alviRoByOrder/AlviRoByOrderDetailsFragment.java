/*
 * Loads one return's details and renders them: the status label gets colours for a known approval
 * state, and each item becomes a row in the footer container. Setup in onActivityCreated relies on
 * onAttach having stored the context and onCreateView having created the binding, since almost
 * every method uses both. The id read from the arguments drives both the presenter request and the
 * header tap, which opens an order-details destination chosen from the user's permissions. The
 * view model lives as long as the fragment, so a recreated view is rebound from it without a new
 * request.
 */
package com.dalveno.generic.ui.alviRoByOrder;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.binding.DetailBinding;
import app.binding.AlviRoItemBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ApprovalStatus;
import permission.ActionPermission;
import app.elronix.AlviRoDetailsPresenter;
import app.support.ImageViewerLauncher;
import app.support.PermissionUtils;
import app.util2.AppUtils;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderDetailsDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import retailer.returns.AlviRoDetailsViewModel;

import java.util.List;
import java.util.Objects;

/**
 * Shows one retailer return: the status label coloured by approval state and one inflated row per
 * item. Results arrive in onResult, go into the view model, and reach the view through its
 * LiveData.
 */
public class AlviRoByOrderDetailsFragment extends Fragment implements ResultListener {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the stored details outlive a
     * destroyed view while the fragment instance lives.
     */
    private AlviRoDetailsViewModel viewModel;
    private DetailBinding binding;
    private Context context;

    /**
     * Stays null when the fragment was created without arguments; in that case no details request
     * is sent.
     */
    private Long returnId;

    /**
     * Held on the fragment instance, not the view, so returning from the back stack rebinds from
     * the view model instead of requesting the details a second time.
     */
    private boolean dataLoaded;

    private void onProductImageClick(String imageUrl, View view) {
        ImageViewerLauncher.openImageViewer(context, imageUrl);
    }

    /**
     * Null details leave the screen unchanged, which covers the observer firing before any result
     * has been stored.
     */
    private void bindDetails(AlviRoByOrderDetailsDTO details) {
        if (details != null) {
            applyStatusColors(details.getApprovalStatus());
            showItems(details.getItems());
        }
    }

    /**
     * The status must equal a display name exactly; empty text or any unmatched value returns
     * early and keeps the layout's default colours. For example, the APPROVED display name gives
     * colorApproved text on a colorApprovedBackGround tint.
     */
    private void applyStatusColors(String approvalStatus) {
        if (AppUtils.isEmpty(approvalStatus)) return;
        int textColorId;
        int backgroundColorId;
        if (approvalStatus.equals(ApprovalStatus.PENDING.getDisplayName())) {
            textColorId = R.color.colorTextPending;
            backgroundColorId = R.color.colorPendingBackGround;
        } else if (approvalStatus.equals(ApprovalStatus.APPROVED.getDisplayName())) {
            textColorId = R.color.colorApproved;
            backgroundColorId = R.color.colorApprovedBackGround;
        } else if (approvalStatus.equals(ApprovalStatus.REJECTED.getDisplayName())) {
            textColorId = R.color.colorTextRejected;
            backgroundColorId = R.color.colorRejectedBackGround;
        } else {
            return;
        }
        // Setting a tint list recolours the label's existing background drawable instead of
        // replacing it.
        binding.tvStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColorId)));
        binding.tvStatus.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, textColorId)));
    }

    private void loadProductImage(
            String productImageUrl,
            AlviRoItemBinding binding) {
        if (!AppUtils.hasText(productImageUrl)) {
            return;
        }
        // The URL is normalised before Picasso loads it, and a failed load shows the sync-problem
        // drawable in the icon.
        Picasso.get()
                .load(AppUtils.normalizeText(productImageUrl))
                .error(R.drawable.baseline_sync_problem_24)
                .into(binding.iconView);
        // The click listener is attached only when a URL exists, so rows without an image do not
        // open the viewer; the viewer receives the URL as given, not the normalised one.
        binding.iconView.setOnClickListener(v -> onProductImageClick(productImageUrl, v));
    }

    private void showItems(List<AlviRoByOrderDetailsDTO.ItemDTO> list) {
        // Clearing first makes each emission replace the rows instead of appending to them, so a
        // null or empty list leaves the footer empty.
        binding.llFooter.removeAllViews();
        if (AppUtils.isEmpty(list)) return;
        for (AlviRoByOrderDetailsDTO.ItemDTO item : list) {
            if (item == null) continue;
            // Inflating against the container with attachToRoot false gives the row the
            // container's layout params; the row is added explicitly after binding.
            AlviRoItemBinding itemBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.retailer_return_by_order_details_product_item,
                            binding.llFooter,
                            false);
            itemBinding.setItem(item);
            if (AppUtils.hasNonEmptyText(item.getProductImageUrl())) {
                loadProductImage(item.getProductImageUrl(), itemBinding);
            }
            binding.llFooter.addView(itemBinding.getRoot());
        }
    }

    /**
     * A new presenter is created for each call with this fragment as listener; its result comes
     * back through onResult under the presenter's listTag.
     */
    private void fetchReturnDetails() {
        AlviRoDetailsPresenter alviRoDetailsPresenter =
                new AlviRoDetailsPresenter(context, this);
        if (returnId != null) {
            alviRoDetailsPresenter.loadDetails(returnId);
        }
    }

    private void observeDetails() {
        observeReturnDetails(viewModel.getDetails());
    }

    private void observeReturnDetails(LiveData<AlviRoByOrderDetailsDTO> listLiveData) {
        // The subscription is tied to the current view's lifecycle, and LiveData delivers its
        // stored value to a new observer, so a recreated view is bound at once.
        listLiveData.observe(getViewLifecycleOwner(), this::bindDetails);
    }

    // Opens the order-details screen that matches the user's order-view permission.
    private void navigateToOrderDetails() {
        // Permissions are checked in order and the first match wins; a user with neither falls
        // back to the general order-details destination.
        int destinationId;
        if (PermissionUtils.hasPermission(
                context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER)) {
            destinationId = R.id.dest_rtm_order_details;
        } else if (PermissionUtils.hasPermission(
                context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)) {
            destinationId = R.id.dest_akij_flour_order_details;
        } else {
            destinationId = R.id.dest_order_details;
        }
        Bundle args = new Bundle();
        args.putLong("ORDER_DATA_KEY", returnId);
        // The nav controller is found from the host view in the activity, so the context saved in
        // onAttach must be that Activity.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(destinationId, args);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields -1, so whenever an arguments bundle exists returnId is non-null
            // and a load is requested.
            returnId = args.getLong("RETURN_DETAILS_KEY", -1L);
        }
    }

    private void setupListeners() {
        binding.llHeader.setOnClickListener(this::onOrderClick);
    }

    private void loadData() {
        fetchReturnDetails();
    }

    private void onOrderClick(View view) {
        navigateToOrderDetails();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        // Only events whose request id matches the details presenter's tag are handled; any other
        // event is ignored.
        if (AppUtils.isIntegerEqual(event.getRequestId(), AlviRoDetailsPresenter.listTag)) {
            try {
                // An error result is handled as a failed load.
                if (event.getData() instanceof ErrorInfo) {
                    // Throwing jumps to the catch block, where the error is only logged and the
                    // view model keeps its previous value; a wrong data type fails the cast and
                    // ends up there too.
                    throw new Exception();
                }
                AlviRoByOrderDetailsDTO details =
                        (AlviRoByOrderDetailsDTO) event.getData();
                viewModel.setDetails(details);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is created before observing and loading because onResult writes into it.
        viewModel = new ViewModelProvider(this).get(AlviRoDetailsViewModel.class);
        binding.setOrderType(viewModel);
        readArguments();
        observeDetails();
        setupListeners();
        // The request is sent only the first time this fragment instance creates its view.
        if (!dataLoaded) {
            loadData();
        }
        dataLoaded = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.retailer_return_by_order_details_fragment, container, false
        );
        // A lifecycle owner lets binding expressions observe LiveData from the view model passed
        // to setOrderType.
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            // requireNonNull throws if the activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

}
