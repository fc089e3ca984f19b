/*
 * Turns a list of VelviRenDTO records into list rows. Each bind checks permissions for the row's
 * level value (1, 2 or 3, passed in as solnoTo) to decide whether the primary and secondary
 * sections appear. It titles the row with the market, adds a product or product line subtitle, and
 * fills each shown section with one progress item per unit type enabled in the stored preferences.
 * setSourceTargets is the public way to supply data and refreshes the whole list.
 */
package app.sales.target;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AmountItemBinding;
import app.binding.SelectionBinding;
import app.permission.ConfigSetting;
import permission.ActionPermission;
import app.permission.SalesUnitType;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class TargetAchievementAdapter extends RecyclerView.Adapter<TargetAchievementAdapter.TargetViewHolder> {

	public class TargetViewHolder extends RecyclerView.ViewHolder {
		SelectionBinding binding;

		public TargetViewHolder(SelectionBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	/**
	 * Visibility flags, recomputed by updateViewFlags on each bind from the level value and the
	 * user's permissions.
	 */
	boolean showPrimary;
	boolean showPrimaryAggregate;
	boolean showSecondary;
	boolean showSecondaryAggregate;

	/**
	 * targets is what the list shows; sourceTargets keeps the last list given to setSourceTargets,
	 * with null replaced by an empty list.
	 */
	private List<VelviRenDTO> targets = new ArrayList<>();
	private List<VelviRenDTO> sourceTargets = new ArrayList<>();

	private Context context;
	/**
	 * Level value taken from the fragment's first type argument; 1, 2 and 3 choose the permission
	 * set and the subtitle used.
	 */
	private int solnoTo;
	private int achievementMode;

	public TargetAchievementAdapter(@NonNull Context context, int solnoTo, int achievementMode) {
		this.context = context;
		this.solnoTo = solnoTo;
		this.achievementMode = achievementMode;
	}

	/**
	 * Builds one sub-item for a unit type, given as a SalesUnitType name, on the primary or
	 * secondary side. An unmatched name leaves the unit blank and both amounts at 0.
	 */
	private AmountItemBinding createAchievementItem(String type, VelviRenDTO entity, boolean primary) {
		AmountItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.target_and_achievement_sub_list_item, null, false);
		String unit = "";
		Double targetAmount = 0D;
		Double achievedAmount = 0D;
		// Each branch picks its matching getter pair; the primary and secondary blocks mirror each
		// other, so a new unit type has to be added to both.
		if (primary) {
			// primary
			if (AppUtils.equalsText(type, SalesUnitType.AMOUNT.name())) {
				unit = SalesUnitType.AMOUNT.getDisplayName();
				targetAmount = entity.getPrimaryTargetAmount();
				achievedAmount = entity.getPrimaryAchievedAmount();
			} else if (AppUtils.equalsText(type, SalesUnitType.UNIT.name())) {
				unit = SalesUnitType.UNIT.getDisplayName();
				targetAmount = entity.getPrimaryTargetUnit();
				achievedAmount = entity.getPrimaryAchievedUnit();
			} else if (AppUtils.equalsText(type, SalesUnitType.PACK.name())) {
				unit = SalesUnitType.PACK.getDisplayName();
				targetAmount = entity.getPrimaryTargetPack();
				achievedAmount = entity.getPrimaryAchievedPack();
			} else if (AppUtils.equalsText(type, SalesUnitType.VOLUME.name())) {
				unit = SalesUnitType.VOLUME.getDisplayName();
				targetAmount = entity.getPrimaryTargetVolume();
				achievedAmount = entity.getPrimaryAchievedVolume();
			}
		} else {
			// secondary
			if (AppUtils.equalsText(type, SalesUnitType.AMOUNT.name())) {
				unit = SalesUnitType.AMOUNT.getDisplayName();
				targetAmount = entity.getSecondaryTargetAmount();
				achievedAmount = entity.getSecondaryAchievedAmount();
			} else if (AppUtils.equalsText(type, SalesUnitType.UNIT.name())) {
				unit = SalesUnitType.UNIT.getDisplayName();
				targetAmount = entity.getSecondaryTargetUnit();
				achievedAmount = entity.getSecondaryAchievedUnit();
			} else if (AppUtils.equalsText(type, SalesUnitType.PACK.name())) {
				unit = SalesUnitType.PACK.getDisplayName();
				targetAmount = entity.getSecondaryTargetPack();
				achievedAmount = entity.getSecondaryAchievedPack();
			} else if (AppUtils.equalsText(type, SalesUnitType.VOLUME.name())) {
				unit = SalesUnitType.VOLUME.getDisplayName();
				targetAmount = entity.getSecondaryTargetVolume();
				achievedAmount = entity.getSecondaryAchievedVolume();
			}
		}
		// Null amounts become 0 so the comparison and division below never unbox null.
		if (targetAmount == null) targetAmount = 0.0;
		if (achievedAmount == null) achievedAmount = 0.0;
		double progress = 0.0;
		// Progress is the achieved share of the target, capped at 1.0 and left at 0 when the
		// target is 0. For example, target 200 with achieved 50 gives 0.25, while achieved 300
		// gives 1.5, which is capped to 1.0.
		if (targetAmount != 0.0) {
			progress = achievedAmount / targetAmount;
			if (progress > 1.0) progress = 1.0;
		}
		// Both values are formatted as currency whatever the unit, then joined through the
		// achievement_vs_target_tv resource; the raw amounts and the capped progress also go to
		// the binding.
		String achieved = NumberFormatUtils.formatCurrency(achievedAmount);
		String target = NumberFormatUtils.formatCurrency(targetAmount);
		String label = UiHelper.formatResourceWithRefs(context, R.string.achievement_vs_target_tv, achieved, target);
		binding.setUnit(unit);
		binding.setLabel(label);
		binding.setAmount1(achievedAmount);
		binding.setAmount3(targetAmount);
		binding.setAmount2(progress);
		return binding;
	}

	private TextView createHeaderView(String text) {
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		return textView;
	}

	/**
	 * Levels 1, 2 and 3 each check their own pair of permissions; any other value hides both
	 * sections. The aggregate flags can be true only at level 1.
	 */
	private void updateViewFlags() {
		showPrimary =
			(solnoTo == 1 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET)) ||
				(solnoTo == 2 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET)) ||
				(solnoTo == 3 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET));
		showSecondary =
			(solnoTo == 1 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET)) ||
				(solnoTo == 2 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET)) ||
				(solnoTo == 3 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET));
		showPrimaryAggregate =
			(solnoTo == 1 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET));
		showSecondaryAggregate =
			(solnoTo == 1 && PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET));
	}

	/**
	 * The title falls back to empty name and code when the record has no market.
	 * setSelected(false) first clears the state a recycled holder may carry. It becomes true only
	 * for a level 2 record with a product or a level 3 record with a product line, which also
	 * fills the subtitle.
	 */
	private void bindMarketInfo(@NonNull TargetViewHolder holder, VelviRenDTO entity) {
		// title
		MarketDTO market = entity.getMarket();
		String marketName = "";
		String marketCode = "";
		String subtitle = "";
		if (market != null) {
			marketName = market.getMarketName();
			marketCode = market.getMarketCode();
		}
		holder.binding.setSelected(false);
		if (solnoTo == 2) {
			ProductDTO product = entity.getProduct();
			if (product != null) {
				holder.binding.setSelected(true);
				subtitle = context.getString(R.string.common_product) + ": " + UiHelper.formatResourceWithRefs(context, R.string.common_name_and_code_tv, product.getName(), product.getCode());
			}
		} else if (solnoTo == 3) {
			ProductLineDTO productLine = entity.getProductLine();
			if (productLine != null) {
				holder.binding.setSelected(true);
				subtitle = context.getString(R.string.common_product_line) + ": " + UiHelper.blankToResourceString(context, productLine.getName());
			}
		}
		holder.binding.setTitle(UiHelper.formatResourceWithRefs(context, R.string.common_name_and_code_tv, marketName, marketCode));
		holder.binding.setValue(subtitle);
	}

	/**
	 * Clears the container first because holders are reused and would otherwise keep items from an
	 * earlier row. Each unit type is added only when its preference for that side is true, always
	 * in the order amount, unit, pack, volume.
	 */
	private void addAchievementViews(@NonNull LinearLayout parent, VelviRenDTO entity, boolean primary) {
		parent.removeAllViews();
		int headerRes = primary ? R.string.common_primary : R.string.common_secondary;
		parent.addView(createHeaderView(context.getString(headerRes)));
		boolean viewAmount = false;
		boolean viewUnit = false;
		boolean viewPack = false;
		boolean viewVolume = false;
		if (primary) {
			viewAmount = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_AMOUNT);
			viewUnit = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_UNIT);
			viewPack = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_PACK);
			viewVolume = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_VOLUME);
		} else {
			viewAmount = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_AMOUNT);
			viewUnit = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_UNIT);
			viewPack = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_PACK);
			viewVolume = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_VOLUME);
		}
		if (viewAmount) {
			parent.addView(createAchievementItem(SalesUnitType.AMOUNT.name(), entity, primary).getRoot());
		}
		if (viewUnit) {
			parent.addView(createAchievementItem(SalesUnitType.UNIT.name(), entity, primary).getRoot());
		}
		if (viewPack) {
			parent.addView(createAchievementItem(SalesUnitType.PACK.name(), entity, primary).getRoot());
		}
		if (viewVolume) {
			parent.addView(createAchievementItem(SalesUnitType.VOLUME.name(), entity, primary).getRoot());
		}
	}

	/**
	 * Null is stored as an empty list so getItemCount never sees null; notifyDataSetChanged
	 * rebinds every row.
	 */
	private void setTargets(List<VelviRenDTO> targets) {
		this.targets = targets;
		if (this.targets == null) this.targets = new ArrayList<>();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return targets.size();
	}

	/**
	 * Permissions are re-read through updateViewFlags on every bind, so a change takes effect the
	 * next time a row is bound.
	 */
	@Override
	public void onBindViewHolder(@NonNull TargetViewHolder holder, int position) {
		VelviRenDTO entity = targets.get(position);
		holder.binding.invalidateAll();
		updateViewFlags();
		bindMarketInfo(holder, entity);
		// primary
		if (showPrimary) {
			addAchievementViews(holder.binding.llOption1, entity, true);
		}
		// secondary
		if (showSecondary) {
			addAchievementViews(holder.binding.llOption2, entity, false);
		}
	}

	/**
	 * Inflated against the parent for layout params but not attached, because the RecyclerView
	 * attaches the row itself.
	 */
	@NonNull
	@Override
	public TargetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		SelectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.target_and_achievement_list_item, parent, false);
		TargetViewHolder viewHolder = new TargetViewHolder(binding);
		return viewHolder;
	}

	/**
	 * Passes the raw argument on; setTargets does its own null replacement, so both lists end up
	 * non-null.
	 */
	public void setSourceTargets(List<VelviRenDTO> sourceTargets) {
		this.sourceTargets = sourceTargets;
		if (sourceTargets == null) this.sourceTargets = new ArrayList<>();
		setTargets(sourceTargets);
	}
}
