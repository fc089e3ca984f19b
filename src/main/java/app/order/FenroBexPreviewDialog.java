/*
 * Shows a preview of the order held in an activity-scoped FenroBexViewModel, sends the view
 * model's add request, and then switches the dialog to its post-submit panels. Item rows and
 * totals are rebuilt each time the order LiveData emits. The submit and the PDF download both
 * report back through onResult, which tells them apart by request id. A successful submit stores
 * the returned order id and marks the view model as submitting. A downloaded file is opened, then
 * the dialog closes and the parent's back stack is popped to the dashboard. Click handlers are
 * bound only in onActivityCreated, after the view model has been fetched, so none can run without
 * it.
 */
package app.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.AkijFlourPreviewDialogFragmentBinding;
import app.binding.AkijFlourOrderListItemLayoutBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.gartetia.FenroBexAddTask;
import app.quadero.FenroBexFileDownload;
import app.support.OrderNotificationHelper;
import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.FileOpener;
import app.util2.UiHelper;

import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.robiSfa.R;

import java.io.File;
import java.util.List;

/**
 * Previews a secondary order, submits it and then opens or downloads its PDF. Both the submit
 * result and the download result come back through onResult, told apart by request id.
 */
public class FenroBexPreviewDialog extends DialogFragment implements ResultListener {

    /**
     * Context passed to onAttach. Row inflation, text formatting, the progress dialog and both
     * tasks all use it, so none of them can run before attachment.
     */
    private Context context;
    /**
     * Taken from a provider scoped to requireActivity(), so it is shared with the activity's other
     * fragments. The order, the add request, the order id and the submit flags live there rather
     * than in the dialog.
     */
    private FenroBexViewModel viewModel;
    private AkijFlourPreviewDialogFragmentBinding binding;
    /**
     * Kept so that onResult can dismiss the spinner opened by showProgress; it stays null until
     * the first submit.
     */
    private ProgressDialog progressDialog;

    private void closeDialog() {
        dismiss();
    }

    /**
     * Dismisses first, then pops the parent's back stack down to the dashboard destination. The
     * pop is not inclusive, so dest_dashboard_v3 itself stays on top.
     */
    private void navigateToDashboard() {
        dismiss();
        // requireParentFragment throws IllegalStateException when the dialog was not shown from a
        // fragment's child fragment manager, so this path needs the dialog to be opened from
        // inside a fragment.
        NavController navController = NavHostFragment.findNavController(requireParentFragment());
        navController.popBackStack(R.id.dest_dashboard_v3, false);
    }

    private void retryDownload() {
        // This sends the add request again through startDownload, not a file download;
        // onDownloadClick and onRetryClick both end here.
        startDownload();
    }

    /**
     * A cached PDF opens at once with no request. Otherwise the download result arrives in
     * onResult, and the move to the dashboard happens there, only if a file came back.
     */
    private void openOrDownloadFile() {
        // The name comes from the order id that onResult stores after a successful submit; before
        // that, the id is still null.
        String filename = OrderNotificationHelper.getOrderPdfFileName(viewModel.getOrderId());
        if (CacheManager.isCachedFile(context, filename)) {
            File file = CacheManager.getCachedPdf(context, filename);
            FileOpener.openFile(context, file);
            navigateToDashboard();
        } else {
            FenroBexFileDownload task = new FenroBexFileDownload(context, this);
            task.downloadFile(viewModel.getOrderId());
        }
    }

    public static FenroBexPreviewDialog newInstance() {
        FenroBexPreviewDialog fragment = new FenroBexPreviewDialog();
        return fragment;
    }

    private void bindClickListeners() {
        // Runs from onActivityCreated after viewModel is assigned, so every handler can read the
        // shared state.
        binding.buttonFirst.setOnClickListener(vw -> onCloseClick(vw));
        binding.buttonSecond.setOnClickListener(view -> onDownloadClick(view));
        binding.buttonSecond.setOnClickListener(view -> onRetryClick(view));
        binding.chipFirst.setOnClickListener(view -> onDashboardClick(view));
        binding.chipSecond.setOnClickListener(view -> onOpenFileClick(view));
    }

    private void onCloseClick(View view) {
        closeDialog();
    }

    private void onDownloadClick(View view) {
        retryDownload();
    }

    private void onRetryClick(View view) {
        retryDownload();
    }

    private void onDashboardClick(View view) {
        navigateToDashboard();
    }

    private void onOpenFileClick(View view) {
        openOrDownloadFile();
    }

    /**
     * The dialog shows its own progress and turns the task's progress off, so only one spinner
     * appears. onResult dismisses it. The add request must already be set on the view model.
     */
    private void startDownload() {
        showProgress();
        FenroBexAddTask task = new FenroBexAddTask(context, this);
        task.setShowProgress(false);
        task.addOrder(viewModel.getAddRequest());
    }

    /**
     * Indeterminate and not cancelable, so it stays up until onResult dismisses it.
     */
    protected void showProgress() {
        progressDialog = ProgressDialog.show(context, "",
                context.getResources().getString(R.string.progress_dialog_message), true, false);
    }

    private void bindOrder(FenroBexDto order) {
        bindItems(order);
        bindTotals(order);
    }

    private void bindItems(FenroBexDto order) {
        // Old rows are cleared first because the order LiveData can emit more than once, and each
        // emission would otherwise append a second copy of every row. A null order or a null item
        // list leaves the section empty.
        binding.layoutFirst.removeAllViews();
        if (order == null) return;
        List<FenroBexDto.FenroBexItemDto> itemList = order.getItems();
        if (itemList == null) return;
        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            FenroBexDto.FenroBexItemDto item = itemList.get(i);
            if (item == null) continue;
            // isLast is taken from the list index, so null entries are skipped but still counted:
            // with three items, the one at index 2 is passed as last.
            boolean isLast = (i == size - 1);
            View v = createItemView(item, isLast);
            if (v != null) {
                binding.layoutFirst.addView(v);
            }
        }
    }

    private View createItemView(FenroBexDto.FenroBexItemDto item, boolean mark) {
        if (item == null) return null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and attachToRoot false; bindItems adds the root to layoutFirst
        // afterwards, and that container supplies its layout params.
        AkijFlourOrderListItemLayoutBinding v = (AkijFlourOrderListItemLayoutBinding) DataBindingUtil
                .inflate(inflater, R.layout.akij_flour_order_list_item_layout, null, false);
        v.setItem(item);
        if (item.getProduct() != null) {
            v.nameView.setText(item.getProduct().getName());
        }
        // Price and quantity are rounded for display through formatDoubleAsInt before the currency
        // resource is applied.
        v.priceView.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, UiHelper.formatDoubleAsInt(context, item.getPrice())));
        v.quantityView.setText(UiHelper.formatDoubleAsInt(context, item.getQuantity()));
        // The unit column shows price minus the per-item discount, so price 120 with discount 15
        // shows 105, formatted as a whole number.
        v.unitView.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, UiHelper.formatDoubleAsInt(context, item.getPrice() - item.getDiscount())));
        // Discount and line totals go to formatResource directly, without the formatDoubleAsInt
        // step used for the columns above.
        v.discountView.setText(UiHelper.formatResource(context, R.string.common_taka_tv, item.getDiscountTotal()));
        v.totalView.setText(UiHelper.formatResource(context, R.string.common_taka_tv, item.getTotalAmount()));
        // Every row except the one flagged last is set selected, so only the final row draws
        // unselected.
        v.setSelected(!mark);
        return v.getRoot();
    }

    private void bindTotals(FenroBexDto order) {
        // A null order leaves the totals showing whatever they held before.
        if (order != null) {
            binding.textEighth.setText(UiHelper.formatResource(context, R.string.common_taka_tv, order.getSubTotal()));
            binding.textFirst.setText(UiHelper.formatResource(context, R.string.common_taka_tv, order.getTotalAmount()));
            binding.textTenth.setText(UiHelper.formatResource(context, R.string.common_taka_tv, order.getVatTotal()));
            binding.textSecond.setText(UiHelper.formatResource(context, R.string.common_taka_tv, order.getDiscountTotal()));
        }
    }

    private void loadOrder() {
        LiveData<FenroBexDto> liveData = viewModel.getOrder();
        observeOrder(liveData);
    }

    private void observeOrder(LiveData<FenroBexDto> liveData) {
        // The view lifecycle owner removes this observer when the view is destroyed, so a
        // recreated view does not stack observers. The current order is delivered as soon as the
        // observer is registered.
        liveData.observe(getViewLifecycleOwner(), order -> bindOrder(order));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this returns the same instance the ordering screens filled; a
        // fragment-scoped one would have no order, add request or id.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        viewModel = viewModelProvider.get(FenroBexViewModel.class);
        // The binding gets the model again here because onCreateView ran before the model was
        // fetched.
        binding.setModel(viewModel);
        bindClickListeners();
        loadOrder();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The dialog leaves for the dashboard on cancel only after a successful submit has set
        // submitting; before that, a cancel just closes the dialog.
        if (viewModel.isSubmitting()) {
            navigateToDashboard();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.akij_flour_preview_dialog_fragment, container, false);
        binding.setModel(viewModel);
        // Lets the layout's LiveData-backed bindings refresh while the dialog is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Full width with height fitted to content; this is applied in onStart because the
                // dialog window exists by then.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);
            }
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        if (AppUtils.isIntegerEqual(event.getRequestId(), FenroBexAddTask.requestCode)) {
            // The spinner is dismissed before the payload is checked, so it closes on both success
            // and error.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // An ErrorInfo payload jumps to the catch block, which only prints the trace, so
                // the panels, the order id and the flags stay as they were.
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                binding.layoutFourth.setVisibility(View.GONE);
                binding.layoutThird.setVisibility(View.VISIBLE);
                binding.layoutSecond.setVisibility(View.VISIBLE);
                // On success the payload must be the new order id as a Long. Any other type throws
                // ClassCastException, which the catch also swallows, after the panels have already
                // switched.
                Long orderId = (Long) event.getData();
                viewModel.setOrderId(orderId);
                viewModel.setSubmitEnabled(true);
                // submitting is what makes onCancel route to the dashboard. submitEnabled is
                // posted, so observers see it on a later main-thread pass.
                viewModel.setSubmitting(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(),
                FenroBexFileDownload.resultTag)) {
            try {
                // Download errors take the same ErrorInfo-to-catch route as the submit branch.
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                File file = (File) event.getData();
                // A null or missing file leaves the dialog open with no message and no navigation.
                if (file != null && file.exists()) {
                    FileOpener.openFile(context, file);
                    navigateToDashboard();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
