/*
 * Renders one card per retailer with summed totals and connects a retailer tap to a network fetch
 * and a dialog through a fragment-scoped OrderAmountViewModel. A tap posts true to the result flag
 * and stores the retailer id. The flag's observer starts OrderAmountByRetailerTask, and onResult
 * posts the returned list. The list observer opens the dialog only while the flag is still true
 * and then posts false. The report chips run ReportDownloadTask with the shared filter and open
 * the file or URI it returns.
 */
package app.order3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;
import com.dalveno.generic.dto.microservice.RetailerOrderByRetailerDto;
import com.dalveno.robiSfa.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.ChipSummaryBinding;
import app.binding.ItemDetailsBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.order4.OrderAmountByRetailerTask;
import app.util2.AppUtils;
import app.util2.FileOpener;
import app.util2.UiHelper;
import report.download.ReportDownloadTask;

/**
 * Lists order totals per retailer from the activity-scoped OrderSummaryViewModel. Tapping a retailer
 * fetches that retailer's per-product amounts and opens them in OrderAmountDialogFragment. The
 * chips request the report for the type argument.
 */
public class OrderSummaryByRetailerFragment extends Fragment implements ResultListener {

  private ChipSummaryBinding binding;
  private String type;
  private OrderSummaryViewModel sharedViewModel;
  /**
   * Fragment-scoped, unlike sharedViewModel, so the selection flag and amount list belong to this
   * fragment alone.
   */
  private OrderAmountViewModel viewModel;
  private Context context;
  /**
   * Overwritten on each retailer tap and passed to the dialog, so it is always the last retailer
   * tapped.
   */
  private RetailerOrderByRetailerDto.CustomerDto customer;

  private void readTypeArgument() {
    Bundle args = getArguments();
    if (args != null) {
      type = args.getString("TYPE");
    }
  }

  private void bindListeners() {
    binding.chipSecond.setOnClickListener(v -> onPreviewClick(v));
    binding.chipFirst.setOnClickListener(v -> onDownloadClick(v));
  }

  private void onPreviewClick(View v) {
    previewDocument();
  }

  private void onDownloadClick(View v) {
    downloadDocument();
  }

  private void onRetailerClick(RetailerOrderByRetailerDto dto, View v) {
    // The flag is posted before the id is set. Since a posted value is delivered later, the
    // observer reads the id set on the next line.
    viewModel.postResult(true);
    customer = dto.getRetailer();
    viewModel.setRetailerId(dto.getRetailer().getId());
  }

  private void onIdsChanged(ArrayList<Long> ids) {
  }

  private void onRetailerSelectedChanged(Boolean selected) {
    // A null or false flag does nothing. That includes the false posted after the dialog opens or
    // after a failed fetch.
    if(AppUtils.isTrue(selected)){
      requestPdf(viewModel.getRetailerId());
    }
  }

  /**
   * The type goes into the arguments, is read back by readTypeArgument, and selects the report the
   * chips request.
   */
  public static OrderSummaryByRetailerFragment newInstance(String type) {
    OrderSummaryByRetailerFragment fragment = new OrderSummaryByRetailerFragment();
    Bundle args = new Bundle();
    args.putString("TYPE", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.order_summary_by_retailer_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(OrderAmountViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
    binding.setOrder(sharedViewModel);
    observeSummaries(sharedViewModel.getRetailerOrdersByRetailer());
    observeAmounts(viewModel.getAmountListData());
    observeSelection(viewModel.getResultData());
    bindListeners();
    // The type is read during setup, before any chip click can run on the main thread.
    readTypeArgument();
    onIdsChanged(sharedViewModel.getSelectedIds());
  }

  private void renderRetailerSummaries(List<RetailerOrderByRetailerDto> items) {
    binding.chipLayout.removeAllViews();
    double totalAmount = 0.0;
    double totalVolume = 0.0;
    int quantity = 0;
    int count = 1;
    if (AppUtils.isNotEmpty(items)) {
      for (RetailerOrderByRetailerDto item : items) {
        if (item != null) {
          ItemDetailsBinding cardView =
              DataBindingUtil.inflate(
                  LayoutInflater.from(context), R.layout.order_summary_item, null, false);
          cardView.tvFourth.setText("Order Count:");
          cardView.setTitle((count ++) + ". " + item.getRetailer().getName());
          // The order count is cast to int for both the card and the quantity total.
          cardView.setCount((int) item.getOrderCount());
          cardView.setAmount(item.getOrderAmount());
          cardView.setTotal(item.getOrderVolume());
          cardView.setVisible(sharedViewModel.isShowVolumeWithAmount());
          totalAmount += item.getOrderAmount();
          totalVolume += item.getOrderVolume();
          quantity += (int) item.getOrderCount();
          // The lambda captures this item, so each card opens its own retailer.
          cardView.root.setOnClickListener(v -> onRetailerClick(item, v));
          binding.chipLayout.addView(cardView.getRoot());
        }
      }
    }
    // Truncated totals fill these binding variables: the amount sum goes to quantity, volume to
    // discount and order count to price. For example, an amount sum of 2500.6 shows as 2500.
    binding.setQuantity((int) totalAmount);
    binding.setDiscount((int) totalVolume);
    binding.setPrice(quantity);
  }

  private void requestPdf(Long retailerId) {
    // A null id means no retailer id has been set yet, so no request is sent.
    if(retailerId == null){
      return;
    }
    OrderAmountByRetailerTask task = new OrderAmountByRetailerTask(context, this);
    // The fetch sends the shared filter together with the retailer id, and the result comes back
    // through onResult.
    task.loadOrderAmountByRetailer(sharedViewModel.getFilter(), retailerId);
  }

  private void requestDocument(boolean isDownload) {
    ReportDownloadTask task = new ReportDownloadTask(context, this);
    // true requests a public download and false a preview. chipFirst downloads and chipSecond
    // previews.
    task.setPublicDownload(isDownload);
    task.requestReport(sharedViewModel.getFilter(), type);
  }

  private void openPdf(Uri uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(uri, "application/pdf");
    // The read permission lets the viewer app open the URI. If no app can handle PDFs, a toast is
    // shown instead of throwing.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(getContext(), "No app found to open PDF", Toast.LENGTH_SHORT).show();
    }
  }

  private void showAmountDialog(List<OrderAmountOfProductByRetailerDto> list){
    // The flag check keeps the dialog from reopening when the observer delivers the last list
    // again, for example to a recreated view, because the flag was set false after the first show.
    if(AppUtils.isTrue(viewModel.getResultData().getValue())){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // isShowVolumeWithAmount is passed in as the dialog's editable flag.
        OrderAmountDialogFragment dialogFragment = OrderAmountDialogFragment.newInstance(list, customer, sharedViewModel.isShowVolumeWithAmount());
        dialogFragment.show(fragmentTransaction, "tag");
        viewModel.postResult(false);
    }
  }

  private void observeSummaries(LiveData<List<RetailerOrderByRetailerDto>> source) {
    source.observe(getViewLifecycleOwner(), retailerOrders -> renderRetailerSummaries(retailerOrders));
  }

  private void observeAmounts(LiveData<List<OrderAmountOfProductByRetailerDto>> source) {
    source.observe(getViewLifecycleOwner(), list -> showAmountDialog(list));
  }

  private void observeSelection(LiveData<Boolean> source) {
    source.observe(getViewLifecycleOwner(), selected -> onRetailerSelectedChanged(selected));
  }

  private void downloadDocument() {
    requestDocument(true);
  }

  private void previewDocument() {
    requestDocument(false);
  }

  /**
   * Results are told apart by request id. Amount errors clear the selection flag and show a toast,
   * while report errors show the failure toast.
   */
  @Override
  public void onResult(ResultEvent event) {
    if (event == null) {
      return;
    }
    if (AppUtils.isIntegerEqual(event.getRequestId(), OrderAmountByRetailerTask.requestId)) {
      try {
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        // If the data is not a List, the cast throws and is handled as an error below.
        List<OrderAmountOfProductByRetailerDto> items = (List<OrderAmountOfProductByRetailerDto>) event.getData();
        viewModel.postAmountList(items);
      } catch (Exception ex) {
        viewModel.postResult(false);
        Toast.makeText(context, "Could not load order amounts", Toast.LENGTH_SHORT).show();
        ex.printStackTrace();
      }
    } else if (AppUtils.isIntegerEqual(event.getRequestId(), ReportDownloadTask.requestCode)) {
      try {
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        Object result = event.getData();
        boolean success = event.isSuccess();
        // A File result is opened only if it exists, with no toast. A Uri result is opened as a
        // PDF, followed by a completed or failed toast chosen by the event's success flag.
        if (result instanceof File) {
          File file = (File) result;
          if (file != null && file.exists()) {
            FileOpener.openFile(context, file);
          }
        } else if (result instanceof Uri) {
          Uri uri = (Uri) result;
          openPdf(uri);
          if (success) {
            UiHelper.showLongToastRes(context, R.string.order_summary_download_completed_message);
          } else {
            UiHelper.showLongToastRes(context, R.string.order_summary_download_failed_message);
          }
        }
      } catch (Exception ex) {
        UiHelper.showLongToastRes(context, R.string.order_summary_download_failed_message);
        ex.printStackTrace();
      }
    }
  }
}
