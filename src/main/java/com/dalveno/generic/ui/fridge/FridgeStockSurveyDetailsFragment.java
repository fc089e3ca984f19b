/*
 * Loads and displays one survey record by chaining two observers on the view model. The id read
 * from the arguments triggers a presenter request, and the details that come back through onResult
 * are stored in the view model, whose observer then renders them. Setup is spread over the
 * lifecycle: context is kept in onAttach, the binding is built in onCreateView, and the view model
 * and observers are created in onActivityCreated, so helpers that touch binding or viewModel run
 * only after those steps. Observers use the view lifecycle owner, so they are dropped with the
 * view and registered again when it is rebuilt.
 */
package com.dalveno.generic.ui.fridge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.FridgeProductItemLayoutBinding;
import app.binding.FridgeStockSurveyDetailsFragmentBinding;
import app.fridge.FridgeStockSurveyDetailsPresenter;
import app.fridge2.StockSurveyDetailsViewModel;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ImageViewerLauncher;
import app.util2.AppUtils;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyDetailsDto;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

/**
 * Shows one stock survey's product rows, totals and image. The id comes from the fragment
 * arguments; the details arrive through onResult and are stored in the view model, which drives
 * the view.
 */
public class FridgeStockSurveyDetailsFragment extends Fragment implements ResultListener {

    private Context context;
    private StockSurveyDetailsViewModel viewModel;
    private FridgeStockSurveyDetailsFragmentBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fridge_stock_survey_details_fragment, container, false);

        binding.setListener(this);

        // SETUP TOOLBAR
        if (getActivity() != null) {
            // requireNonNull fails fast with a NullPointerException if the host activity has no
            // support action bar, and the cast assumes the host is an AppCompatActivity.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    private void fetchDetails(Long id) {
        // A new presenter is built for each request, with this fragment as its ResultListener, so
        // its reply comes back through onResult and is matched by the presenter's tag.
        FridgeStockSurveyDetailsPresenter presenter = new FridgeStockSurveyDetailsPresenter(context, this);
        presenter.loadDetails(id);
    }

    private void loadImage(String imageUrl) {
        // A null URL skips loading and leaves whatever image the view already shows, while a
        // failed load shows the sync-problem drawable instead.
        if (imageUrl != null) {
            Picasso.get().load(AppUtils.normalizeText(imageUrl))
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(binding.summaryImage);
        }
    }

    private void showProductList(List<FridgeStockSurveyDetailsDto.ProductWiseQuantity> list) {
        // Clearing first keeps repeated detail emissions from stacking duplicate rows, and when
        // the list fails the isNotEmpty check the section stays blank.
        binding.summaryLayout.removeAllViews();

        if (AppUtils.isNotEmpty(list)) {
            for (FridgeStockSurveyDetailsDto.ProductWiseQuantity p : list) {
                // Null entries are skipped rather than rendered as empty rows.
                if (null == p) continue;
                FridgeProductItemLayoutBinding productBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context), R.layout.fridge_product_item_layout, null, false);

                // The title carries the product code and the subtitle its name; without a product
                // both stay unset, while quantity and amount are still shown.
                if (p.getProduct() != null) {
                    productBinding.setSubtitle(p.getProduct().getName());
                    productBinding.setTitle(p.getProduct().getCode());
                }
                productBinding.setQuantity(p.getQuantity());
                productBinding.setSubTotal(p.getAmount());

                binding.summaryLayout.addView(productBinding.getRoot());
            }
        }
    }

    private void showTotals(int totalQuantity, Double totalAmount) {
        binding.setCount(totalQuantity);
        binding.setAmount(totalAmount);
    }

    // ---------------- LIVEDATA OBSERVERS ----------------
    private void observeData() {
        // The id set in readArguments leads to a fetch, and the stored details lead to
        // showDetails.
        observeDetailsId(viewModel.getId());
        observeDetails(viewModel.getDetails());
    }

    private void observeDetails(LiveData<FridgeStockSurveyDetailsDto> mutableLiveData) {
        mutableLiveData.observe(getViewLifecycleOwner(), this::showDetails);
    }

    private void observeDetailsId(LiveData<Long> mutableLiveData) {
        mutableLiveData.observe(getViewLifecycleOwner(), this::fetchDetails);
    }

    // ---------------- UI EVENTS ----------------
    private void openImage() {
        // Nothing opens until details have been stored, so taps before the response arrives are
        // ignored.
        if (viewModel.getDetails().getValue() != null) {
            ImageViewerLauncher.openImageViewer(
                    context, viewModel.getDetails().getValue().getImageUrl());
        }
    }

    // ---------------- ARGUMENTS ----------------
    private void readArguments() {
        Bundle b = getArguments();
        Long detailsId = null;
        if (b != null) {
            // A missing key yields null, which is still passed to setId; when there are no
            // arguments at all, setId is not called.
            detailsId = (Long) b.getSerializable("DETAILS_ID_KEY");
            viewModel.setId(detailsId);
        }
    }

    // ---------------- LISTENERS ----------------
    private void setListeners() {
        binding.summaryImage.setOnClickListener(this::onImageClick);
    }

    private void onImageClick(View v) {
        openImage();
    }

    // ---------------- SHOW DETAILS ----------------
    private void showDetails(FridgeStockSurveyDetailsDto details) {
        // A null value leaves the view unchanged.
        if (details != null) {
            showProductList(details.getProductWiseQuantityList());
            showTotals(details.getTotalQuantity(), details.getTotalAmount());
            loadImage(details.getImageUrl());
        }
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (Objects.isNull(resultEvent)) return;
        // Only replies tagged by the details presenter are handled, and replies with other request
        // ids are ignored.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), FridgeStockSurveyDetailsPresenter.tag)) {
            try {
                // An ErrorInfo payload and a payload of any other type both end in the catch,
                // which only logs, so the view keeps its previous state.
                if (resultEvent.getData() instanceof ErrorInfo) throw new Exception();
                FridgeStockSurveyDetailsDto details = (FridgeStockSurveyDetailsDto) resultEvent.getData();
                viewModel.setDetails(details);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to this fragment, so its stored id and details outlive
        // recreation of the view.
        viewModel = new ViewModelProvider(this).get(StockSurveyDetailsViewModel.class);
        binding.setOrderSummary(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // readArguments and observeData both need viewModel, so they follow its creation, and
        // setListeners needs the binding made in onCreateView.
        readArguments();
        setListeners();
        observeData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the presenter, for inflating product rows and for the image viewer.
        this.context = context;
    }
}
