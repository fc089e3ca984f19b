/*
 * Renders order summaries as rows of a RecyclerView through a data-binding layout. The adapter
 * keeps its own copy of the summaries and one expanded flag that every row shares, and both
 * setSummaries and setExpanded redraw the whole list. On bind, the view holder pushes the summary
 * and the flag into the binding and wires two image views to the market and action listeners. It
 * then fills the users, distributors and brand-volume sections. Listeners are handed over at bind
 * time, so a listener set later reaches rows that are already bound only when they rebind.
 */
package app.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.OrderSummaryDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

import app.binding.BrandVolumeBinding;
import app.binding.OrderSummaryListItemBinding;

public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.OrderSummaryViewHolder> {

    /**
     * One flag for all rows rather than one per item; each bind passes its current value to the
     * row.
     */
    private boolean expanded;

    private final List<OrderSummaryDTO> summaries = new ArrayList<>();
    private ActionListener actionListener;
    private MarketClickListener marketClickListener;

    @NonNull
    @Override
    public OrderSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        OrderSummaryListItemBinding binding = OrderSummaryListItemBinding.inflate(inflater, parent, false);
        return new OrderSummaryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderSummaryViewHolder holder, int position) {
        OrderSummaryDTO item = summaries.get(position);
        // The click handlers of the row capture the listeners passed here, so replacing a listener
        // has no effect on a row until it is bound again.
        holder.bind(item, marketClickListener, actionListener, expanded);
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setMarketListener(MarketClickListener marketClickListener) {
        this.marketClickListener = marketClickListener;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // A full refresh, because every row reads the flag.
        this.notifyDataSetChanged();
    }

    public void setSummaries(List<OrderSummaryDTO> orders) {
        this.summaries.clear();
        // A null list leaves the adapter empty instead of failing.
        if (orders != null) this.summaries.addAll(orders);
        this.notifyDataSetChanged();
    }

    static class OrderSummaryViewHolder extends RecyclerView.ViewHolder {

        private final OrderSummaryListItemBinding binding;

        public OrderSummaryViewHolder(@NonNull OrderSummaryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The click is ignored when there is no summary or no listener. A null market id is passed
         * on unchanged.
         */
        private static void notifyMarketClick(OrderSummaryDTO orderSummary, MarketClickListener marketClickListener, View view) {
            if (orderSummary == null) return;
            if (marketClickListener == null) return;
            Long marketId = orderSummary.getMarketId();
            marketClickListener.onMarketClick(marketId);
        }

        private static void notifyActionClick(ActionListener actionListener, View view) {
            if (actionListener == null) return;
            actionListener.onClick();
        }

        /**
         * Joins the name of each distributor with commas into the customer name of the binding,
         * and a null list clears that field. The empty-string concatenation turns a null name into
         * the text "null" instead of failing.
         */
        private void bindDistributors(List<OrderSummaryDTO.DistributorDTO> distributors) {
            if (distributors == null) {
                binding.setCustomerName(null);
                return;
            }
            List<CharSequence> names = new ArrayList<>();
            for (OrderSummaryDTO.DistributorDTO distributor : distributors) names.add("" + distributor.getDistributorName());
            binding.setCustomerName(AppUtils.joinComma(names));
        }

        /**
         * Rebuilds the brand section from scratch, so child views left by an earlier bind are
         * removed first. Null entries are skipped. The flag is true for every index except the
         * last: with three volumes, indexes 0 and 1 get true and index 2 gets false.
         */
        private void bindBrandWiseVolumes(List<OrderSummaryDTO.BrandWiseVolumeDTO> list) {
            binding.linearLayout1.removeAllViews();
            if (!AppUtils.isNotEmpty(list)) return;
            for (int i = 0; i < list.size(); i++) {
                OrderSummaryDTO.BrandWiseVolumeDTO volume = list.get(i);
                if (volume == null) continue;
                LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
                // Inflated without a parent, then attached by the addView call below.
                BrandVolumeBinding volumeBinding = DataBindingUtil.inflate(inflater, R.layout.afm_brand_wise_summary_list_item, null, false);
                volumeBinding.setBrandWiseVolume(volume);
                binding.linearLayout1.addView(volumeBinding.getRoot());
                volumeBinding.setFlag(i != (list.size() - 1));
            }
        }

        /**
         * Each user becomes its role name, then " : ", then its user name. The pairs are
         * comma-joined into the order date field of the binding, and a null list clears that
         * field.
         */
        private void bindUsers(List<OrderSummaryDTO.UserDTO> users) {
            if (users == null) {
                binding.setOrderDate(null);
                return;
            }
            List<CharSequence> list = new ArrayList<>();
            for (OrderSummaryDTO.UserDTO user : users) list.add(user.getRoleName() + " : " + user.getUserName());
            binding.setOrderDate(AppUtils.joinComma(list));
        }

        /**
         * Click handlers are set even for a null summary; the market click then does nothing. On a
         * null summary, the early return leaves the user, distributor and brand views as the
         * previous bind left them.
         */
        public void bind(OrderSummaryDTO orderSummary, MarketClickListener marketClickListener, ActionListener actionListener, boolean expanded) {
            binding.setOrderSummary(orderSummary);
            binding.setExpanded(expanded);

            binding.imageView1.setOnClickListener(view -> notifyMarketClick(orderSummary, marketClickListener, view));
            binding.imageView2.setOnClickListener(view -> notifyActionClick(actionListener, view));

            if (orderSummary == null) return;
            bindUsers(orderSummary.getUsers());
            bindDistributors(orderSummary.getDistributors());
            bindBrandWiseVolumes(orderSummary.getBrandWiseVolumes());
        }
    }

    public interface ActionListener {
        void onClick();
    }

    public interface MarketClickListener {
        void onMarketClick(Long marketId);
    }
}
