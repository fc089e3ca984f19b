/*
 * Adapter for a RecyclerView of retailer returns, one row per return. Each row shows the id, date,
 * customer, distributor, creator, amount and a coloured approval badge. setItems swaps the whole
 * list and redraws. onBindViewHolder fills or clears each text field so a recycled row does not
 * keep another return's values, and a row tap opens the details screen with the return id.
 */
package retailer.returns;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderListDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.DetailInfoBinding;
import app.permission.ApprovalStatus;
import app.util2.DateUtils;
import app.util2.UiHelper;

public class AlviRoAdapter extends RecyclerView.Adapter<AlviRoAdapter.AlviRoViewHolder> {

    /**
     * Used for strings and colours and, when it is an Activity, for finding the navigation host.
     */
    private Context context;

    /**
     * Never null: setItems replaces null with an empty list.
     */
    private List<AlviRoByOrderListDTO> items;


    public AlviRoAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //formatting name with code
    private String formatNameCode(String name, String code) {
        // Passes name and code to a string resource, so their order and punctuation come from the
        // resource.
        return UiHelper.formatResourceWithRefs(context, R.string.retailer_return_by_order_name_code, name, code);
    }

    //navigate to return details screen
    private void openDetails(AlviRoByOrderListDTO returnDTO, View v) {
        // Navigation happens only when the context is an Activity; otherwise the tap does nothing.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            // The return id is stored under "RETURN_DETAILS_KEY"; the destination must read that
            // same key to get it.
            bundle.putLong("RETURN_DETAILS_KEY", returnDTO.getReturnId());
            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_retailer_return_by_order_details, bundle);
        }
    }

    //applying approval status match
    private void applyStatusStyle(AlviRoViewHolder holder, String approvalStatusName) {
        // Matched against each status's display name; any other name leaves the badge as it was.
        if (approvalStatusName.equals(ApprovalStatus.PENDING.getDisplayName())) {
            applyStatusUI(holder, R.string.common_pending, R.color.colorTextPending, R.color.colorPendingBackGround);
        } else if (approvalStatusName.equals(ApprovalStatus.APPROVED.getDisplayName())) {
            applyStatusUI(holder, R.string.common_approved, R.color.colorApproved, R.color.colorApprovedBackGround);
        } else if (approvalStatusName.equals(ApprovalStatus.REJECTED.getDisplayName())) {
            applyStatusUI(holder, R.string.common_rejected, R.color.colorTextRejected, R.color.colorRejectedBackGround);
        }

    }

    //applying status color
    private void applyStatusUI(AlviRoViewHolder holder, int stringResId, int colorTextResId, int tintColorResId) {
        // Sets the label text, tints its background and colours its text from the given resource
        // ids.
        holder.binding.setNameValue(context.getString(stringResId));
        holder.binding.labelName.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, tintColorResId)));
        holder.binding.labelName.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorTextResId)));
    }

    @Override
    public void onBindViewHolder(AlviRoViewHolder holder, int position) {
        AlviRoByOrderListDTO item = items.get(position);
        holder.binding.executePendingBindings();
        holder.binding.setIdValue(item.getReturnId());
        holder.binding.setDateValue(DateUtils.parseIsoDate(item.getReturnDate()));

        //Customer Name
        if (item.getCustomer() != null && item.getCustomer().getName() != null && item.getCustomer().getCode() != null) {
            holder.binding.setPhoneValue(formatNameCode(item.getCustomer().getName(), item.getCustomer().getCode()));
        } else {
            holder.binding.setPhoneValue(null);
        }

        //Distributor Name
        if (item.getDistributor() != null && item.getDistributor().getName() != null && item.getDistributor().getCode() != null) {
            holder.binding.setAddressValue(formatNameCode(item.getDistributor().getName(), item.getDistributor().getCode()));
        } else {
            holder.binding.setAddressValue(null);
        }

        //Return Creator
        if (item.getReturnCreator() != null) {
            if (item.getReturnCreator().getName() != null && item.getReturnCreator().getCode() != null) {
                holder.binding.setCodeValue(formatNameCode(item.getReturnCreator().getName(), item.getReturnCreator().getCode()));
            } else {
                holder.binding.setCodeValue(null);
            }
            // A creator without a designation shows the generic role string; no creator at all
            // clears both fields.
            holder.binding.setTitleValue(item.getReturnCreator().getDesignation() != null ? item.getReturnCreator().getDesignation() : context.getString(R.string.retailer_return_by_order_role));
        } else {
            holder.binding.setCodeValue(null);
            holder.binding.setTitleValue(null);
        }

        holder.binding.setAmountValue(item.getTotalReturnValue());

        applyStatusStyle(holder, item.getApprovalStatus());

        // Set on every bind so the listener holds this position's item, not the one the holder
        // showed before.
        holder.itemView.setOnClickListener(x -> openDetails(item, x));

    }

    @Override
    public AlviRoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches it.
        DetailInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.retailer_return_by_order_list_item, parent, false);
        AlviRoViewHolder viewHolder = new AlviRoViewHolder(binding);
        return viewHolder;
    }

    public void setItems(List<AlviRoByOrderListDTO> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        // Redraws every row, with no per-item change animation.
        notifyDataSetChanged();
    }

    public static class AlviRoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for the row layout, reused on every rebind.
         */
        DetailInfoBinding binding;

        public AlviRoViewHolder(DetailInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
