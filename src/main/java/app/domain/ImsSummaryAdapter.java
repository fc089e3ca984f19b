/*
 * Shows IMS summary rows in a RecyclerView, one ImsSummaryListItemBinding per row. setItems copies
 * the caller's list into the adapter's own list and rebinds everything, and onBindViewHolder hands
 * each row its DTO, both click listeners and the showActions flag. The view holder builds the
 * title from distributor names, the subtitle from users and a stack of inflated brand-volume rows,
 * and forwards clicks to the listeners, either of which may be null.
 */
package app.domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

import app.binding.AbstractImsSummaryBinding;
import app.binding.ImsSummaryListItemBinding;

public class ImsSummaryAdapter extends RecyclerView.Adapter<ImsSummaryAdapter.ImsSummaryViewHolder> {
    /**
     * Owned by the adapter and refilled in place by setItems, so later changes to the caller's
     * list are not seen until setItems is called again.
     */
    private final List<ImsSummaryDTO> items = new ArrayList<>();
    private OnActionClickListener actionClickListener;
    private OnMarketClickListener marketClickListener;
    /**
     * Starts false and reaches every row as setSummaryVisible on bind.
     */
    private boolean showActions;

    @NonNull
    @Override
    public ImsSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ImsSummaryListItemBinding binding = ImsSummaryListItemBinding.inflate(
                inflater, parent, false
        );
        // Wrap binding in a RecyclerView.ViewHolder
        return new ImsSummaryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ImsSummaryViewHolder holder, int position) {
        ImsSummaryDTO item = items.get(position);
        holder.bind(item, marketClickListener, actionClickListener, showActions);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public void setMarketClickListener(OnMarketClickListener marketClickListener) {
        this.marketClickListener = marketClickListener;
    }

    /**
     * A null list leaves the adapter empty. notifyDataSetChanged rebinds every row, with no
     * per-item diff or animation.
     */
    public void setItems(List<ImsSummaryDTO> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * All rows are rebound so rows already on screen pick up the new flag too.
     */
    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
        notifyDataSetChanged();
    }

    public interface OnActionClickListener {
        void onActionClick();
    }


    public interface OnMarketClickListener {
        void onMarketClick(Long marketId);
    }

    static class ImsSummaryViewHolder extends RecyclerView.ViewHolder {
        private final ImsSummaryListItemBinding binding;

        public ImsSummaryViewHolder(ImsSummaryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Listeners are set on every bind because holders are reused for other positions; a
         * listener from the earlier item would otherwise report the wrong market. For a null item
         * only the summary and visibility are set, and the title, subtitle and brand rows are not
         * touched.
         */
        public void bind(ImsSummaryDTO item, OnMarketClickListener listener, OnActionClickListener actionClickListener, boolean visible) {
            binding.setSummary(item);
            this.binding.setSummaryVisible(visible);
            binding.contentLayout.setOnClickListener(view -> dispatchMarketClick(item, listener, view));
            binding.endIcon.setOnClickListener(view -> dispatchActionClick(actionClickListener, view));

            if (item != null) {
                bindUsers(item.getUsers());
                bindDistributors(item.getDistributors());
                bindBrandVolumes(item.getBrandWiseVolumes());
            }
        }

        /**
         * Ignores the click when the row has no item or no listener; otherwise reports the row's
         * market id, which may itself be null.
         */
        private static void dispatchMarketClick(ImsSummaryDTO item, OnMarketClickListener listener, View v) {
            if (item != null && listener != null) {
                listener.onMarketClick(item.getMarketId());
            }
        }

        /**
         * Does nothing when no action listener was set; the listener receives no row data.
         */
        private static void dispatchActionClick(OnActionClickListener actionClickListener, View view) {
            if (actionClickListener != null) {
                actionClickListener.onActionClick();
            }
        }

        /**
         * A null list clears the subtitle. Each user becomes "role : name" and the
         * entries are joined with AppUtils.joinComma.
         */
        private void bindUsers(List<ImsSummaryDTO.UserDto> users) {
            if (users != null) {
                StringBuilder userStr;
                List<StringBuilder> userData = new ArrayList<>();
                for (ImsSummaryDTO.UserDto user : users) {
                    userStr = new StringBuilder();
                    // A null role or user name is appended as the text null, as StringBuilder
                    // does.
                    userStr.append(user.getRoleName());
                    userStr.append(" : ");
                    userStr.append(user.getUserName());
                    userData.add(userStr);
                }
                String summarySubtitle = AppUtils.joinComma(userData);
                binding.setSummarySubtitle(summarySubtitle);
            } else {
                binding.setSummarySubtitle(null);
            }
        }

        private void bindBrandVolumes(List<ImsSummaryDTO.BrandVolumeDto> brandVolumes) {
            // Clears the rows of the previous bind first; holders are recycled, so without this
            // old brand rows would stay and new ones would pile up under them.
            binding.endLayout.removeAllViews();
            if (AppUtils.isNotEmpty(brandVolumes)) {
                for (int i = 0; i < brandVolumes.size(); i++) {
                    ImsSummaryDTO.BrandVolumeDto volume = brandVolumes.get(i);
                    if (volume != null) {
                        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
                        int layoutId = R.layout.brand_wise_ims_summary_list_item;
                        // Inflated with no parent and not attached, then added to endLayout below,
                        // which gives the row endLayout's default layout params.
                        AbstractImsSummaryBinding itemBinding = DataBindingUtil.inflate(
                                inflater, layoutId, null, false
                        );
                        itemBinding.setBrandVolume(volume);
                        ImsSummaryListItemBinding amountBinding = binding;
                        amountBinding.endLayout.addView(itemBinding.getRoot());
                        // No divider after the last row
                        boolean showDivider = i != brandVolumes.size() - 1;
                        // The divider flag is passed through setCashSelected. Example with three
                        // volumes: i 0 and 1 get true, i 2 gets false. The test uses the list
                        // index, so if the last entry is null and skipped, every row shown gets
                        // true.
                        itemBinding.setCashSelected(showDivider);
                    }
                }
            }
        }

        /**
         * A null list clears the title. Distributor names are joined with
         * AppUtils.joinComma.
         */
        private void bindDistributors(List<ImsSummaryDTO.DistributorDto> distributors) {
            if (distributors != null) {
                List<StringBuilder> data = new ArrayList<>();
                for (ImsSummaryDTO.DistributorDto distributor : distributors) {
                    // Each name goes into its own StringBuilder to match the type joinComma takes;
                    // a null name is appended as the text null.
                    data.add(new StringBuilder().append(distributor.getDistributorName()));
                }
                String summaryTitle = AppUtils.joinComma(data);
                binding.setSummaryTitle(summaryTitle);
            } else {
                binding.setSummaryTitle(null);
            }
        }
    }
}
