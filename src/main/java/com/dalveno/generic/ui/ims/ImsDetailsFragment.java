/*
 * Shows one IMS record's product lines and lets the user approve, reject or open it for editing.
 * The record id and total volume come from the fragment arguments. Details are fetched through
 * ImsDetailsPresenter and stored in the fragment-scoped view model, whose observer draws one row
 * per product. Approve and reject send an ImsApproveRequest; on its answer a dialog is shown, the
 * shared signal is posted and the details are fetched again. A true flag in the activity-scoped
 * ImsFlagViewModel also triggers a refetch.
 */
package com.dalveno.generic.ui.ims;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.ImsApproveRequest;
import com.dalveno.generic.dto.ImsDetailsDTO;
import com.dalveno.robiSfa.R;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import app.binding.ImsDetailsFragmentBinding;
import app.binding.ImsDetailsPrdouctItemLayoutBinding;
import app.domain.ImsDetailsViewModel;
import app.domain.ImsFlagViewModel;
import app.filter.SignalViewModel;
import app.ims.ImsDetailsPresenter;
import app.ims.ImsMovementApprovePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.UiHelper;

  public class ImsDetailsFragment extends Fragment implements ResultListener {
    private ImsDetailsFragmentBinding binding;
    private ImsDetailsViewModel detailsViewModel;
    private ImsFlagViewModel approvalViewModel;
    private SignalViewModel sharedViewModel;
    private Context context;
    /**
     * Set after the first onActivityCreated so that a recreated view on the same fragment instance
     * reuses the view model's details instead of fetching again.
     */
    private boolean detailsLoaded;
    /**
     * True when the last button pressed was reject; onResult uses it to pick the dialog text.
     */
    private boolean rejected;

    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      this.context = context;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Details are scoped to this fragment, while the flag and signal view models are shared
      // across the host activity.
      detailsViewModel = new ViewModelProvider(this).get(ImsDetailsViewModel.class);
      approvalViewModel = new ViewModelProvider(requireActivity()).get(ImsFlagViewModel.class);
      sharedViewModel = new ViewModelProvider(requireActivity()).get(SignalViewModel.class);
      binding = ImsDetailsFragmentBinding.inflate(inflater, container, false);
      ActionBar actionBar = null;
      if (getActivity() != null) {
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
      }
      return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      binding.setViewModel(detailsViewModel);
      binding.setLifecycleOwner(getViewLifecycleOwner());

      readArguments();
      observeViewModel();
      bindClickListeners();

      // On a later view, the observer added above gets the stored details again, because LiveData
      // delivers its current value to a new observer.
      if (!detailsLoaded) {
        loadDetails();
      }

      detailsLoaded = true;
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
      if (resultEvent == null) {
        return;
      }

      // Results are routed by request id; an ErrorInfo payload is turned into an exception, so the
      // catch only logs it.
      if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), ImsDetailsPresenter.requestId)) {
        try {
          if (resultEvent.getData() instanceof ErrorInfo) {
            throw new Exception();
          }

          ImsDetailsDTO dto = (ImsDetailsDTO) resultEvent.getData();
          detailsViewModel.setDetails(dto);

        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (AppUtils.isIntegerEqual(
          resultEvent.getRequestId(), ImsMovementApprovePresenter.requestId)) {
        try {
          if (resultEvent.getData() instanceof ErrorInfo) {
            throw new Exception();
          }

          Boolean res = (Boolean) resultEvent.getData();

          // A false result, or a reject as the last request sent, shows the rejected message.
          // Otherwise the approved message is shown.
          if (!res || rejected) {
            UiHelper.showOkDialog(
                context, R.string.dialog_title_success, R.string.ims_rejected_message);
          } else {
            UiHelper.showOkDialog(
                context, R.string.dialog_title_success, R.string.ims_approved_message);
          }

          // Other screens are signalled and the details refetched so that the new approval state
          // is shown.
          sharedViewModel.postSignal(true);
          fetchDetails(detailsViewModel.getSelectedImsId());

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    private void observeViewModel() {
      observeDetails(detailsViewModel.getDetails());
      observeApproval(approvalViewModel.getFlag());
    }

    private void onDetailsLoaded(ImsDetailsDTO details) {
      renderProductItems(details.getProductItems());
    }

    private void observeDetails(LiveData<ImsDetailsDTO> live) {
      live.observe(getViewLifecycleOwner(), this::onDetailsLoaded);
    }

    private void onApprovalChanged(Boolean approved) {
      // The flag is reset before refetching so that the same true value does not trigger again
      // when the observer re-attaches.
      if (AppUtils.isTrue(approved)) {
        approvalViewModel.setFlag(Boolean.FALSE);
        fetchDetails(detailsViewModel.getSelectedImsId());
      }
    }

    private void observeApproval(LiveData<Boolean> live) {
      live.observe(getViewLifecycleOwner(), this::onApprovalChanged);
    }

    private void bindClickListeners() {
      binding.buttonSecond.setOnClickListener(this::onEditClick);
      binding.buttonFirst.setOnClickListener(this::onApproveClick);
      binding.buttonThird.setOnClickListener(this::onRejectClick);
    }

    private void onEditClick(View v) {
      navigateToEdit();
    }

    private void onApproveClick(View v) {
      sendApproval(true);
    }

    private void onRejectClick(View v) {
      sendApproval(false);
    }

    /**
     * Rows are cleared first so that refetches replace them. Null items are skipped, and every row
     * except the one at the list's last index is marked selected: with three items, rows 0 and 1
     * get true and row 2 false. If the last item is null, no row gets false.
     */
    private void renderProductItems(List<ImsDetailsDTO.ProductItemDto> list) {
      binding.layoutSecond.removeAllViews();
      if (AppUtils.isNotEmpty(list)) {
        for (int i = 0; i < list.size(); i++) {
          ImsDetailsDTO.ProductItemDto item = list.get(i);
          if (item == null) {
            continue;
          }
          LayoutInflater layoutInflater = LayoutInflater.from(context);
          ImsDetailsPrdouctItemLayoutBinding productItemBinding =
              DataBindingUtil.inflate(layoutInflater, R.layout.ims_details_prdouct_item_layout, null, false);
          productItemBinding.setProduct(item);
          binding.layoutSecond.addView(productItemBinding.getRoot());
          boolean isSelected = i != (list.size() - 1);
          productItemBinding.setSelected(isSelected);
        }
      }
    }

    private void sendApproval(boolean approved) {
      // Recorded before the request so that onResult can tell which message to show.
      rejected = !approved;
      ImsApproveRequest request = new ImsApproveRequest();
      request.setId(detailsViewModel.getSelectedImsId());
      request.setApproved(approved);
      submitApproval(request);
    }

    private void navigateToEdit() {
      Bundle detailsBundle = new Bundle();
      // Does nothing until details are loaded. The DTO is cast to Serializable for the bundle, and
      // the nav host is found through the host activity.
      if (detailsViewModel.getDetails().getValue() != null) {
        detailsBundle.putSerializable("IMS_DETAILS_KEY", (Serializable) detailsViewModel.getDetails().getValue());
        NavController navController =
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_ims_edit, detailsBundle);
      }
    }

    private void submitApproval(ImsApproveRequest request) {
      ImsMovementApprovePresenter presenter = new ImsMovementApprovePresenter(context, this);
      presenter.approve(request);
    }

    private void fetchDetails(Long id) {
      ImsDetailsPresenter presenter = new ImsDetailsPresenter(context, this);
      presenter.fetchDetails(id);
    }

    private void loadDetails() {
      fetchDetails(detailsViewModel.getSelectedImsId());
    }

    private void readArguments() {
      Bundle args = getArguments();
      // Bundle getters return 0 for missing keys, so an absent DETAILS_ID_KEY gives id 0 and an
      // absent volume 0.0; with no arguments at all, the view model keeps its earlier values.
      if (args != null) {
        Long id = args.getLong("DETAILS_ID_KEY");
        detailsViewModel.setSelectedValue(args.getDouble("IMS_TOTAL_VOLUME_KEY"));
        detailsViewModel.setSelectedImsId(id);
      }
    }

  }
