/*
 * Renders each distributor sales target as a card: a header naming the distributor and, depending
 * on the target type, its product or product line, followed by a primary and a secondary section.
 * A section appears only when the user holds the view permission that matches the target type.
 * Inside it, one row is added for each unit kind (amount, unit, pack, volume) that the preference
 * settings enable, showing achieved against target with a progress ratio capped at 1. Rows are
 * built as child views on every bind, so a section is cleared before it is filled.
 */
package app.sales.target;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorSalesTargetDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.robiSfa.R;

import app.binding.AmountItemBinding;
import app.binding.SelectionBinding;
import permission.ActionPermission;
import app.permission.ConfigSetting;
import app.permission.SalesUnitType;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class TargetListAdapter
        extends RecyclerView.Adapter<TargetListAdapter.TargetViewHolder> {


    /**
     * Used for inflating rows, resolving strings and colours, and reading permissions and
     * preferences.
     */
    private Context context;
    private List<DistributorSalesTargetDTO> targets = new ArrayList<>();
    /**
     * Keeps the last list passed to setItems, separate from targets, which is the list shown.
     */
    private List<DistributorSalesTargetDTO> sourceTargets = new ArrayList<>();
    /**
     * Selects the header extra and the permissions checked: 2 adds the product, 3 the product line
     * and 1 neither; any value outside 1..3 leaves both sections hidden.
     */
    private int targetType;

    /**
     * Recomputed from targetType and the permissions by updateVisibility on each bind.
     */
    boolean showPrimary;
    boolean showSecondary;

    TargetListAdapter(final Context context, int targetType) {
        this.context = context;
        this.targetType = targetType;
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        return textView;
    }

    /**
     * Picks the achieved and target values by section and unit kind, turns nulls into 0 and
     * derives the ratio; an unrecognised kind leaves the unit blank and both values at 0.
     */
    private AmountItemBinding createAchievementItem(String achievementUnitType, DistributorSalesTargetDTO dto, boolean isPrimary) {
        AmountItemBinding b = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.target_and_achievement_sub_list_item, null, false);
        Double achievement = 0.0;
        Double target = 0.0;
        String unit = "";
        if(isPrimary) {
            if (AppUtils.equalsText(achievementUnitType, SalesUnitType.AMOUNT.name())) {
                unit = SalesUnitType.AMOUNT.getDisplayName();
                achievement = dto.getPrimaryAchievedAmount();
                target = dto.getPrimaryTargetAmount();
            } else if (AppUtils.equalsText(achievementUnitType, SalesUnitType.UNIT.name())) {
                unit = SalesUnitType.UNIT.getDisplayName();
                achievement = dto.getPrimaryAchievedUnit();
                target = dto.getPrimaryTargetUnit();
            } else if (AppUtils.equalsText(achievementUnitType, SalesUnitType.PACK.name())) {
                unit = SalesUnitType.PACK.getDisplayName();
                achievement = dto.getPrimaryAchievedPack();
                target = dto.getPrimaryTargetPack();
            } else if (AppUtils.equalsText(achievementUnitType, SalesUnitType.VOLUME.name())) {
                unit = SalesUnitType.VOLUME.getDisplayName();
                achievement = dto.getPrimaryAchievedVolume();
                target = dto.getPrimaryTargetVolume();
            }
        }else{
            if (AppUtils.equalsText(achievementUnitType, SalesUnitType.AMOUNT.name())) {
                unit = SalesUnitType.AMOUNT.getDisplayName();
                achievement = dto.getSecondaryAchievedAmount();
                target = dto.getSecondaryTargetAmount();
            } else if (AppUtils.equalsText(achievementUnitType, SalesUnitType.UNIT.name())) {
                unit = SalesUnitType.UNIT.getDisplayName();
                achievement = dto.getSecondaryAchievedUnit();
                target = dto.getSecondaryTargetUnit();
            } else if (AppUtils.equalsText(achievementUnitType, SalesUnitType.PACK.name())) {
                unit = SalesUnitType.PACK.getDisplayName();
                achievement = dto.getSecondaryAchievedPack();
                target = dto.getSecondaryTargetPack();
            } else if (AppUtils.equalsText(achievementUnitType, SalesUnitType.VOLUME.name())) {
                unit = SalesUnitType.VOLUME.getDisplayName();
                achievement = dto.getSecondaryAchievedVolume();
                target = dto.getSecondaryTargetVolume();
            }
        }
        // Nulls from the DTO become 0, so the division and formatting below never see null.
        if(target==null) target = 0.0;
        if(achievement==null) achievement = 0.0;
        double ratio = 0.0;
        // A zero target leaves the ratio at 0 instead of dividing; otherwise the ratio is capped
        // at 1, e.g. 150 achieved of 100 gives 1.5, stored as 1.0, while 30 of 120 gives 0.25.
        if(target!=0.0) {
            ratio = achievement / target;
            if (ratio > 1) ratio = 1.0;
        }
        // Both numbers go through formatCurrency whatever the unit kind.
        String achievementVsTarget = UiHelper.formatResourceWithRefs(context, R.string.achievement_vs_target_tv, NumberFormatUtils.formatCurrency(achievement), NumberFormatUtils.formatCurrency(target));
        b.setUnit(unit);
        b.setLabel(achievementVsTarget);
        // Amount1 and Amount3 carry the raw achieved and target values, and Amount2 carries the
        // capped ratio.
        b.setAmount1(achievement);
        b.setAmount3(target);
        b.setAmount2(ratio);
        return b;
    }

    private void updateVisibility() {
        // Each flag needs both the matching targetType and the permission for that type's section;
        // for a targetType outside 1..3 both stay false.
        showPrimary = (targetType == 1 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRIMARY_SALES_TARGET)) ||
                (targetType == 2 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_PRIMARY_SALES_TARGET)) ||
                (targetType == 3 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_PRIMARY_SALES_TARGET));
        showSecondary = (targetType == 1 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_SECONDARY_SALES_TARGET)) ||
                (targetType == 2 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_SECONDARY_SALES_TARGET)) ||
                (targetType == 3 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_SECONDARY_SALES_TARGET));
    }

    private void bindHeader(TargetViewHolder holder, DistributorSalesTargetDTO dto) {
        String distributorName = "";
        String distributorCode = "";
        String productName = "";
        DistributorDTO distributorDTO = dto.getDistributor();
        if (distributorDTO != null) {
            distributorName = distributorDTO.getName();
            distributorCode = distributorDTO.getCode();
        }
        // Reset first because holders are reused; it becomes true only when the product or product
        // line for this type is present.
        holder.binding.setSelected(false);
        if(targetType == 2) {
            ProductDTO productDTO = dto.getProduct();
            if (productDTO != null) {
                holder.binding.setSelected(true);
                productName = context.getString(R.string.common_product)+": "+ UiHelper.formatResourceWithRefs(context, R.string.common_name_and_code_tv, productDTO.getName(), productDTO.getCode());
            }
        }else if(targetType == 3) {
            ProductLineDTO productLineDTO = dto.getProductLine();
            if (productLineDTO != null) {
                holder.binding.setSelected(true);
                productName = context.getString(R.string.common_product_line)+": "+  UiHelper.blankToResourceString(context, productLineDTO.getName());
            }
        }
        // A missing distributor gives a blank name and code, which are still formatted through the
        // same resource.
        holder.binding.setTitle(UiHelper.formatResourceWithRefs(context, R.string.common_name_and_code_tv, distributorName, distributorCode));
        holder.binding.setValue(productName);
    }

    private void addAchievementRows(LinearLayout layout, DistributorSalesTargetDTO dto, boolean isPrimary) {
        // Holders are recycled, so the rows of an earlier item must be removed before this item's
        // rows are added.
        layout.removeAllViews();
        TextView textView = createTextView(context.getString(isPrimary? R.string.common_primary: R.string.common_secondary));
        layout.addView(textView);
        // Each unit kind has its own primary and secondary setting; the rows follow in the fixed
        // order amount, unit, pack, volume.
        boolean viewAmount = PreferenceAccessor.getBooleanPref(context, isPrimary ? ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_AMOUNT : ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_AMOUNT);
        boolean viewUnit = PreferenceAccessor.getBooleanPref(context, isPrimary ? ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_UNIT : ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_UNIT);
        boolean viewPack = PreferenceAccessor.getBooleanPref(context, isPrimary ? ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_PACK : ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_PACK);
        boolean viewVolume = PreferenceAccessor.getBooleanPref(context, isPrimary ? ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_VOLUME : ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_VOLUME);
        if(viewAmount){
            View subView = createAchievementItem(SalesUnitType.AMOUNT.name(), dto, isPrimary).getRoot();
            layout.addView(subView);
        }
        if(viewUnit){
            View subView = createAchievementItem(SalesUnitType.UNIT.name(), dto, isPrimary).getRoot();
            layout.addView(subView);
        }
        if(viewPack){
            View subView = createAchievementItem(SalesUnitType.PACK.name(), dto, isPrimary).getRoot();
            layout.addView(subView);
        }
        if(viewVolume){
            View subView = createAchievementItem(SalesUnitType.VOLUME.name(), dto, isPrimary).getRoot();
            layout.addView(subView);
        }

    }

    @Override
    public void onBindViewHolder(
            final TargetViewHolder holder, int position) {
        DistributorSalesTargetDTO dto = targets.get(position);
        // Flushes pending binding changes on the reused holder before the views below are filled.
        holder.binding.executePendingBindings();
        // binding switches
        updateVisibility();
        // binding header
        bindHeader(holder, dto);
        // primary
        if(showPrimary) {
            // Each section has its own container: primary rows fill llOption1 and secondary rows
            // fill llOption2.
            addAchievementRows(holder.binding.llOption1, dto, true);
        }
        // secondary
        if(showSecondary) {
            addAchievementRows(holder.binding.llOption2, dto, false);
        }
    }

    @Override
    public TargetListAdapter.TargetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the root itself.
        SelectionBinding b =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.target_and_achievement_list_item, parent, false);
        return new TargetViewHolder(b);
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }

    /** Replaces the displayed targets. */
    private void setTargets(List<DistributorSalesTargetDTO> targets) {
        // A null list is swapped for an empty one so getItemCount and onBindViewHolder can read
        // it; notifyDataSetChanged then rebinds every visible row.
        this.targets = targets;
        if (this.targets == null) {
            this.targets = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    public void setItems(List<DistributorSalesTargetDTO> targets) {
        // sourceTargets and the shown list start as the same reference, but a null is replaced by
        // a separate new empty list in each.
        sourceTargets = targets;
        if (sourceTargets == null) {
            sourceTargets = new ArrayList<>();
        }
        setTargets(targets);
    }


    public class TargetViewHolder extends RecyclerView.ViewHolder {
        /**
         * Generated binding for the card; the header and the section containers are reached
         * through it on bind.
         */
        SelectionBinding binding;

        public TargetViewHolder( SelectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
