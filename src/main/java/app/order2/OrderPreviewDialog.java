/*
 * Renders the preview held in FenroBexViewModel as one row per order item plus totals, and drives
 * the steps that follow: submitting the stored order request, showing the follow-up buttons on
 * success, and opening the order PDF from cache or after a download. The view model is shared with
 * the activity, so the order request and the distributor id returned by submission are read and
 * written there. Button clicks start the actions, and onResult routes replies by request id to the
 * submit branch or the download branch.
 */
package app.order2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.dto.akijPlastics.FenroBexDto;
import com.dalveno.robiSfa.R;

import java.io.File;
import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.support.OrderNotificationHelper;

import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.FileOpener;
import app.util2.UiHelper;

import app.quadero.FenroBexAdd;
import app.quadero.FenroBexFileDownload;

import app.binding.CustomerFilterBinding;
import app.binding.FenroBexItemBinding;

/**
 * Shows a preview of the order held in the activity-scoped FenroBexViewModel. Both
 * submitting the order and opening the PDF report back through onResult.
 */
public class OrderPreviewDialog extends DialogFragment implements ResultListener {

    private CustomerFilterBinding binding;
    private FenroBexViewModel viewModel;
    /**
     * Kept from onAttach and used for inflation, formatting, the progress dialog and file access.
     */
    private Context context;
    /**
     * Created when the order is submitted and dismissed when the submission result arrives.
     */
    private ProgressDialog progressDialog;

    public static OrderPreviewDialog newInstance() {
        return new OrderPreviewDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // At this point viewModel is still null, because onActivityCreated runs after
        // onCreateView; the binding gets the real view model there.
        binding = (CustomerFilterBinding) DataBindingUtil.inflate(inflater, R.layout.akij_order_preview_dialog_fragment, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity so the dialog sees the same order state as the screens that
        // filled it in.
        viewModel = new ViewModelProvider(requireActivity()).get(FenroBexViewModel.class);
        binding.setViewModel(viewModel);
        bindClicks();
        observeOrder();
    }

    private void bindClicks() {
        // Buttons map to actions regardless of their ids: applyButton closes, resetButton submits
        // the order, chipOne returns to the dashboard and chipTwo opens the PDF.
        View.OnClickListener leftClick = this::onCloseClicked;
        binding.applyButton.setOnClickListener(leftClick);
        View.OnClickListener submitBtnClick = this::onShareClicked;
        binding.resetButton.setOnClickListener(submitBtnClick);
        View.OnClickListener yesClick = this::onDoneClicked;
        binding.chipOne.setOnClickListener(yesClick);
        View.OnClickListener noClick = this::onPdfClicked;
        binding.chipTwo.setOnClickListener(noClick);
    }

    private void onCloseClicked(View view) {
        dismissDialog();
    }

    private void onShareClicked(View view) {
        onPdfRequested();
    }

    private void onDoneClicked(View view) {
        closeToDashboard();
    }

    private void onPdfClicked(View view) {
        sharePdf();
    }

    private void observeOrder() {
        LiveData<FenroBexDto> liveData = viewModel.getFenroBex();
        observeLiveData(liveData);
    }

    private void observeLiveData(LiveData<FenroBexDto> liveData) {
        // Tied to the view lifecycle, so the observer stops when the dialog's view is destroyed.
        liveData.observe(
                getViewLifecycleOwner(),
                value -> {
                    renderOrder(value);
                });
    }

    private void renderOrder(FenroBexDto item) {
        renderItems(item);
        renderTotals(item);
    }

    private void renderTotals(FenroBexDto item) {
        if (item != null) {
            binding.eighthLabel.setText(UiHelper.formatResource(context, R.string.common_taka_tv, item.getSubTotal()));
            binding.firstLabel.setText(UiHelper.formatResource(context, R.string.common_taka_tv, item.getTotalAmount()));
            binding.tenthLabel.setText(UiHelper.formatResource(context, R.string.common_taka_tv, item.getVatTotal()));
            binding.secondLabel.setText(UiHelper.formatResource(context, R.string.common_taka_tv, item.getDiscountTotal()));
        }
    }

    private void renderItems(FenroBexDto item) {
        // Clearing first keeps each emission from stacking rows onto the old ones; a null preview
        // leaves the list empty.
        binding.layoutOne.removeAllViews();
        if (item != null) {
            List<FenroBexDto.FenroBexItemDto> orderItems = item.getItems();
            if (orderItems != null) {
                int size = orderItems.size();
                for (int i = 0; i < size; i++) {
                    FenroBexDto.FenroBexItemDto orderItem = orderItems.get(i);
                    // Only the last row gets true here, and rows are marked selected except the
                    // last; for example, three items give selected, selected, not selected.
                    View view = createItemView(orderItem, i == size - 1);
                    if (view != null) {
                        binding.layoutOne.addView(view);
                    }
                }
            }
        }
    }

    private View createItemView(FenroBexDto.FenroBexItemDto orderItem, boolean isLast) {
        // A null item yields no view, and renderItems skips it instead of adding an empty row.
        if (orderItem == null) return null;
        // Inflated without a parent; renderItems attaches it to layoutOne.
        FenroBexItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.akij_plastics_order_list_item_layout, null, false);
        binding.setOrderItem(orderItem);
        if (orderItem.getProduct() != null) binding.nameText.setText(orderItem.getProduct().getName());
        binding.retailerPriceText.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, UiHelper.formatDoubleAsInt(context, orderItem.getPrice())));
        binding.quantityText.setText(UiHelper.formatDoubleAsInt(context, orderItem.getQuantity()));
        // The offer price is price minus discount; for example, price 120 and discount 20 show
        // 100.
        binding.offerPriceText.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, UiHelper.formatDoubleAsInt(context, orderItem.getPrice() - orderItem.getDiscount())));
        binding.discountText.setText(UiHelper.formatResource(context, R.string.common_taka_tv, orderItem.getDiscountTotal()));
        binding.subTotalText.setText(UiHelper.formatResource(context, R.string.common_taka_tv, orderItem.getTotalAmount()));
        binding.setSelected(!isLast);
        return binding.getRoot();
    }

    private void closeToDashboard() {
        dismiss();
        // The pop keeps the dashboard destination on the back stack. requireParentFragment
        // throws if the dialog has no parent fragment.
        NavHostFragment.findNavController(requireParentFragment()).popBackStack(R.id.dest_dashboard_v3, false);
    }

    private void dismissDialog() {
        dismiss();
    }

    private void onPdfRequested() {
        requestPdfDownload();
    }

    /**
     * The file name depends on the distributor id, which onResult sets after a successful
     * submission; before that, the name is built from whatever id the view model holds.
     */
    private void sharePdf() {
        String orderPdfFileName = OrderNotificationHelper.getOrderPdfFileName(viewModel.getDistributorId());
        boolean isFileExist = CacheManager.isCachedFile(context, orderPdfFileName);
        if (isFileExist) {
            File orderPdf = CacheManager.getCachedPdf(context, orderPdfFileName);
            FileOpener.openFile(context, orderPdf);
            closeToDashboard();
        } else {
            // When no cached file exists, the download result arrives in onResult, which opens
            // the file.
            new FenroBexFileDownload(context, this).downloadFile(viewModel.getDistributorId());
        }
    }

    private void requestPdfDownload() {
        // The progress dialog appears before the request starts so that it covers the whole
        // submission.
        showProgressDialog();
        FenroBexAdd addOrder = new FenroBexAdd(context, this);
        // The request's own progress display is turned off so that only this dialog's progress
        // shows. onResult dismisses it.
        addOrder.setShowProgress(false);
        // Sends whatever order request the view model holds; this dialog does not build it.
        addOrder.addOrder(viewModel.getOrderRequest());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, hence the null checks; the dialog
        // fills the screen width and wraps its content height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog()
                    .getWindow()
                    .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows an indeterminate progress dialog with an empty title.
     */
    protected void showProgressDialog() {
        // The progress dialog is not cancelable, so it stays until onResult dismisses it.
        progressDialog =
                ProgressDialog.show(
                        context,
                        "",
                        context.getResources().getString(R.string.progress_dialog_message),
                        true,
                        false);
    }

    // Handles the results of the order submission and of the PDF download
    @Override
    public void onResult(ResultEvent result) {
        if (result == null) return;
        // Replies are routed by request id, and one that matches neither tag is ignored.
        if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexAdd.resultTag)) {
            // The progress dialog is dismissed before the outcome is checked, so it closes on
            // failure too.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // An ErrorInfo reply is turned into an exception so the catch skips the success
                // steps; a payload that is not a Long fails the cast and is caught the same way.
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // Success hides layoutFour and shows layoutTwo and layoutThree, then stores the
                // returned id for the PDF file name and marks the submission done.
                binding.layoutFour.setVisibility(View.GONE);
                binding.layoutThree.setVisibility(View.VISIBLE);
                binding.layoutTwo.setVisibility(View.VISIBLE);
                Long id = (Long) result.getData();
                viewModel.setDistributorId(id);
                viewModel.setSubmitStatus(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexFileDownload.resultTag)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                File pdf = (File) result.getData();
                // A null file, or one that is not on disk, leaves the dialog open without opening
                // anything.
                if (pdf != null && pdf.exists()) {
                    FileOpener.openFile(context, pdf);
                    closeToDashboard();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
