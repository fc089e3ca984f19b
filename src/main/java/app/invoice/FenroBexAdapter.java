/*
 * RecyclerView adapter that lists FenroBexDTO orders with a distributor line, a formatted total
 * and selection markers. setOrders replaces the list and selectOrder turns on selection mode and
 * records an id, each followed by a full redraw. onBindViewHolder shows the status image on
 * selected rows and the thumbnail image on unselected ones, and hides both until the first
 * selection.
 */
package app.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util2.NumberFormatUtils;

import app.binding.MultipleInvoiceSubmitDialogItemBinding;

public class FenroBexAdapter extends RecyclerView.Adapter<FenroBexAdapter.FenroBexViewHolder> {

    private List<FenroBexDTO> orders = new ArrayList<>();
    private Context context;
    /**
     * A set, so selecting the same id twice has no extra effect.
     */
    private Set<Long> selectedIds = new HashSet<>();
    /**
     * False until the first selectOrder; no method here clears it or the selected ids.
     */
    private boolean selectionMode = false;

    public FenroBexAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FenroBexViewHolder holder, int position) {
        FenroBexDTO dto = orders.get(position);
        if (dto != null) {
            // The amount text is written only when the order has a distributor.
            if (dto.getDistributor() != null) {
                String distributorName = dto.getDistributor().getName();
                // The resource string is a format pattern that takes the distributor name as its
                // one argument.
                String displayValue = String.format(
                        context.getResources().getString(R.string.order_distributor_name),
                        distributorName);
                holder.binding.amountText.setText(displayValue);
            }
            boolean isSelected = selectedIds.contains(dto.getId());
            // Example: in selection mode a selected row shows statusImage and hides
            // thumbnailImage, and an unselected row does the reverse; outside selection mode both
            // stay GONE.
            int selectedAccess = selectionMode && isSelected ? View.VISIBLE : View.GONE;
            holder.binding.statusImage.setVisibility(selectedAccess);
            int unselectedAccess = selectionMode && !isSelected ? View.VISIBLE : View.GONE;
            holder.binding.thumbnailImage.setVisibility(unselectedAccess);
            // NumberFormatUtils does the currency formatting; the %s pattern passes its text
            // through unchanged.
            String totalText = String.format("%s", NumberFormatUtils.formatCurrency(dto.getTotalAmount()));
            holder.binding.totalText.setText(totalText);
        }
        // Runs even when dto is null, so that row's binding item is set to null.
        holder.binding.setItem(dto);
    }

    @NonNull
    @Override
    public FenroBexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultipleInvoiceSubmitDialogItemBinding dataBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.multiple_invoice_submit_dialog_item, parent, false);
        return new FenroBexViewHolder(dataBinding);
    }

    public void selectOrder(Long orderId) {
        selectionMode = true;
        selectedIds.add(orderId);
        // Full redraw, because turning on selection mode can change the markers on every row, not
        // only the selected one.
        this.notifyDataSetChanged();
    }

    public void setOrders(List<FenroBexDTO> orders) {
        // Keeps the caller's list itself; a null list becomes an empty one, so getItemCount never
        // sees null.
        this.orders = orders;
        if (this.orders == null) {
            this.orders = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Non-static inner holder that only keeps the row binding for onBindViewHolder.
     */
    public class FenroBexViewHolder extends RecyclerView.ViewHolder {

        MultipleInvoiceSubmitDialogItemBinding binding;

        public FenroBexViewHolder(MultipleInvoiceSubmitDialogItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
