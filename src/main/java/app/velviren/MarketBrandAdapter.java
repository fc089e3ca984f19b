/*
 * Shows brands in a recycler list with target, achievement and a progress bar, and filters them by
 * brand name. setBrands stores the full list and shows all of it. BrandFilter searches the full
 * list and publishes matches through setFilteredBrands, which replaces the shown list and
 * refreshes. onBindViewHolder reads only the shown list and computes a percentage capped at 100
 * for each row.
 */
package app.velviren;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressLabelBinding;
import app.model.FormField;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.MarketProductBrandTargetAchievementDTO.BrandDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class MarketBrandAdapter extends RecyclerView.Adapter<MarketBrandAdapter.BrandViewHolder>
        implements Filterable {

    /** Context */
    private Context context;

    /** List of brands */
    private List<BrandDto> brands = new ArrayList<>();
    /** List of filtered brands */
    private List<BrandDto> filteredBrands = new ArrayList<>();

    /** Filter */
    private BrandFilter filter;

    /**
     * Constructor
     *
     * @param context Context
     */
    public MarketBrandAdapter(Context context) {
        this.context = context;
    }

    /**
     * Calculate progress
     *
     * @param target target
     * @param achievement achievement
     * @return progress percentage
     */
    private double calculateProgress(double target, double achievement) {
        // A zero target counts as complete. Example: target 200 and achievement 50 give 25;
        // achievement 300 gives 150, which is cut to 100.
        double progress = (target == 0) ? 100 : ((achievement / target) * 100);
        return (progress > 100) ? 100 : progress;
    }

    /**
     * Builds ": " in plain black-text styling followed by the value in bold black, joined by
     * UiHelper.concatStyled.
     */
    private SpannableStringBuilder formatValue(String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        FormField singleNode = new FormField(": ", R.color.colorTextBlack, false);
        FormField nameNode = new FormField(value, R.color.colorBlack, true);
        builder.append(UiHelper.concatStyled(this.context, singleNode, nameNode));
        return builder;
    }

    /**
     * Set filtered brands
     *
     * @param filteredBrands filtered brands
     */
    private void setFilteredBrands(List<BrandDto> filteredBrands) {
        this.filteredBrands = filteredBrands;
        // A null list becomes empty so getItemCount and binding never see null.
        if (this.filteredBrands == null) {
            this.filteredBrands = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new BrandFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return filteredBrands.size();
    }

    @Override
    public void onBindViewHolder(BrandViewHolder viewHolder, int i) {
        // Positions index the shown list, which after filtering can be shorter than the full list.
        BrandDto dto = filteredBrands.get(i);
        viewHolder.binding.executePendingBindings();
        if (dto != null) {
            double target = dto.getTarget();
            double achievement = dto.getAchievement();
            double progress = calculateProgress(target, achievement);
            // The int casts drop fractions: 1234.9 is shown as 1234 and a progress of 33.3 as 33.
            // The count label and the bar both use the same truncated value.
            viewHolder.binding.fifthText.setText(formatValue(NumberFormatUtils.formatInteger((int) target)));
            viewHolder.binding.secondText.setText(formatValue(NumberFormatUtils.formatInteger((int) achievement)));
            viewHolder.binding.setCount((int) progress);
            viewHolder.binding.setLabel(dto.getBrandName());
            viewHolder.binding.indicator.setProgress((int) progress);
        }
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        ProgressLabelBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.market_product_brand_target_achievement_list_item,
                viewGroup, false);
        return new BrandViewHolder(binding);
    }

    /**
     * Set list of brands
     *
     * @param brands list of brands
     */
    public void setBrands(List<BrandDto> brands) {
        // Holds the full list that BrandFilter searches; a null input is stored as an empty list.
        this.brands = brands;
        if (this.brands == null) {
            this.brands = new ArrayList<>();
        }
        // Shows every brand until a filter is applied; setFilteredBrands guards against null on
        // its own.
        this.setFilteredBrands(brands);
    }

    public static class BrandViewHolder extends RecyclerView.ViewHolder {

        ProgressLabelBinding binding;

        public BrandViewHolder(ProgressLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Brand filter
     */
    public class BrandFilter extends Filter {

        /**
         * @param item      item
         * @param filterText Text to be filtered
         * @return true of filter matches
         */
        private boolean matches(BrandDto item, String filterText) {
            // Only the brand name is searched.
            if (item == null) {
                return false;
            }
            // brand name
            if (AppUtils.containsIgnoreCase(item.getBrandName(), filterText)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<BrandDto> filteredList;

            // An empty or null query publishes the full list itself rather than a copy.
            if (constraint == null || constraint.length() == 0) {
                results.count = brands.size();
                results.values = brands;
            } else {
                filteredList = new ArrayList<>();
                String filterText = constraint.toString();
                // Always scans the full list, so changing the query can bring back rows hidden by
                // an earlier one.
                for (BrandDto x : brands) {
                    if (this.matches(x, filterText)) {
                        filteredList.add(x);
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering, so the shown list is replaced and
            // refreshed there.
            setFilteredBrands((List<BrandDto>) results.values);
        }
    }
}
