/*
 * Lists the selected invoices in a dialog and submits them as one batch through InvoiceCreateTask,
 * counting the successes. newInstance stores the list in the fragment arguments. Once the view
 * exists, onActivityCreated reads the list back, fills the recycler and wires the chips. Pressing
 * submit starts one task per order with this dialog as listener, and onResult counts each
 * successful reply against total. On dismissal the listener learns whether the whole batch
 * succeeded.
 */
package app.invoice;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.robiSfa.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.exception.EmptyResponseException;
import app.binding.ChipSearchBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.UiHelper;
import invoices.InvoiceCreateTask;

public class MultipleInvoiceSubmitDialog extends DialogFragment
    implements ResultListener {
  private Context context;
  private ChipSearchBinding binding;
  private List<FenroBexDTO> orders = new ArrayList<>();
  private FenroBexAdapter submitAdapter;
  private DismissListener dismissListener;
  /**
   * Batch size, set only when submitting starts, so it stays 0 if the dialog closes without a
   * submit.
   */
  private int total;
  /**
   * Successful replies received so far; failed replies leave it unchanged.
   */
  private int completedCount;

  private void onCancelClick(@SuppressWarnings("unused") View view) {
    dismiss();
  }

  public static MultipleInvoiceSubmitDialog newInstance(List<FenroBexDTO> ordersList) {
    MultipleInvoiceSubmitDialog fragment = new MultipleInvoiceSubmitDialog();
    Bundle args = new Bundle();
    // The cast needs a list class that implements Serializable, such as ArrayList, or it throws
    // ClassCastException.
    args.putSerializable("SELECTED_ORDER_LIST", (Serializable) ordersList);
    fragment.setArguments(args);
    return fragment;
  }

  private void setupRecycler() {
    LinearLayoutManager manager = new LinearLayoutManager(context);
    manager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, manager.getOrientation());
    binding.recyclerView.setLayoutManager(manager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    submitAdapter = new FenroBexAdapter(context);
    submitAdapter.setOrders(orders);
    binding.recyclerView.setAdapter(submitAdapter);
    // The title shows 0 when AppUtils.isNotEmpty rejects the list.
    int totalOrder = 0;
    if (AppUtils.isNotEmpty(orders)) {
      totalOrder = orders.size();
    }
    binding.setFilter(UiHelper.formatResource(context, R.string.total_tv, totalOrder));
  }

  private void submitOrder(Long orders) {
    new InvoiceCreateTask(context, this).loadInvoice(orders);
  }

  private void submitAll() {
    // Hiding the submit chip first keeps the batch from being started again from this view.
    binding.activeChip.setVisibility(View.GONE);
    if (AppUtils.isNotEmpty(orders)) {
      // total is fixed before any task starts, so onResult compares against the full batch size.
      total = orders.size();
      for (FenroBexDTO order : orders) {
        submitOrder(order.getId());
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      // Replaces the default empty list; if the key is absent, getSerializable returns null and
      // orders becomes null.
      orders = (List<FenroBexDTO>) args.getSerializable("SELECTED_ORDER_LIST");
    }
  }

  private void bindListeners() {
    binding.activeChip.setOnClickListener(this::onSubmitClick);
    binding.allChip.setOnClickListener(this::onCloseClick);
    binding.emptyContainer.setOnClickListener(this::onCancelClick);
  }

  private void onSubmitClick(@SuppressWarnings("unused") View view) {
    submitAll();
  }

  private void onCloseClick(@SuppressWarnings("unused") View view) {
    dismiss();
  }

  @Override
  public void onActivityCreated(Bundle arg0) {
    super.onActivityCreated(arg0);
    // Arguments are read before the recycler is built because the adapter receives orders, and
    // listeners come last since they use the binding that onCreateView already created.
    readArguments();
    setupRecycler();
    bindListeners();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for the recycler setup and for the tasks created in submitOrder.
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.multiple_invoice_submit_dialog_fragment, container, false);
    binding.setLifecycleOwner(this);
    android.app.Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // This is done while the view is built because a window feature must be requested before
        // the dialog's content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
      }
    }
    return binding.getRoot();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener != null) {
      // The listener is told true only when every order in the batch was submitted successfully.
      dismissListener.onDismissed(total > 0 && completedCount == total);
    }
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  @Override
  public void onResult(ResultEvent result) {
    if (result == null) {
      return;
    }
    // Only replies tagged with the InvoiceCreateTask request id are handled, and the extra carries
    // the submitted order id.
    if (AppUtils.isIntegerEqual(result.getRequestId(), InvoiceCreateTask.sourceId)) {
      try {
        Long orderID = (Long) result.getExtra();
        // A reply whose data is not a Long, such as an ErrorInfo, fails this cast before the
        // checks below. Any exception ends in the catch, so only successful replies reach
        // completedCount.
        Long data = (Long) result.getData();
        if (result.getData() instanceof ErrorInfo) {
          throw new Exception();
        } else if (data == null) {
          throw new EmptyResponseException("Data");
        }
        if(submitAdapter != null) {
          submitAdapter.selectOrder(orderID);
        }
        completedCount++;
        // the close button appears once every order has been submitted
        boolean finished = this.total==this.completedCount;
        // Example: with three orders, the first two replies keep the container hidden and the
        // third shows it.
        binding.emptyContainer.setVisibility(finished? View.VISIBLE: View.GONE);
      } catch (Exception e) {
      }
    }
  }

  /**
   * Implemented by the caller, which receives the batch outcome when the dialog closes.
   */
  public interface DismissListener {
    void onDismissed(boolean finished);
  }
}
