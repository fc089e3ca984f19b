/*
 * Binds work schedule entries to card rows styled by a badge that ScheduleBadgeHelper builds for
 * each item. The badge's background and text color are applied to the icon, the status, the
 * optional days label and the optional market label, so the pieces of a card match. The time text
 * falls back to the badge label when the item has no display label. Tag chips are rendered by the
 * helper into the card's flex container.
 */
package app.workschedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.WorkScheduleItemBinding2;
import app.util2.AppUtils;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class WorkScheduleAdapter2
    extends RecyclerView.Adapter<WorkScheduleAdapter2.WorkScheduleViewHolder> {
  private final Context context;
  private List<WorkScheduleDto> items;

  public WorkScheduleAdapter2(Context context) {
    this.context = context;
    this.items = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(
          WorkScheduleViewHolder holder,
          int position) {

    WorkScheduleDto item = items.get(position);
    holder.binding.setWorkSchedule(item);
    // The badge is built once per bind and reused for every view below, so every element of a card
    // uses the same colors.
    ScheduleBadgeHelper.ScheduleBadge badge = ScheduleBadgeHelper.buildBadge(context, item);
    holder.binding.imageIcon.setBackgroundResource(badge.backgroundRes);
    holder.binding.imageIcon.setImageResource(badge.iconRes);
    holder.binding.imageIcon.setColorFilter(context.getResources().getColor(badge.textColorRes));
    holder.binding.textStatus.setBackgroundResource(badge.backgroundRes);
    holder.binding.textStatus.setTextColor(context.getResources().getColor(badge.textColorRes));
    holder.binding.textStatus.setText(badge.label);
    // The days label is hidden when the badge has no extra text, so a recycled row does not keep
    // text from an earlier item.
    if (AppUtils.hasNonEmptyText(badge.extraText)) {
      holder.binding.textDays.setVisibility(View.VISIBLE);
      holder.binding.textDays.setText(badge.extraText);
      holder.binding.textDays.setBackgroundResource(badge.backgroundRes);
      holder.binding.textDays.setTextColor(ContextCompat.getColor(context, badge.textColorRes));
    } else {
      holder.binding.textDays.setVisibility(View.GONE);
    }
    // The badge label is used when the item's own display label has no text.
    holder.binding.textTime.setText(
            AppUtils.hasNonEmptyText(item.getDisplayLabel()) ? item.getDisplayLabel() : badge.label);
    // Shown only when the market, its nested object and the name are all present and the name is
    // non-empty. Otherwise the view is hidden, so a recycled row does not show an earlier item's
    // name.
    if (item.getMarket() != null
        && item.getMarket().getSolnoTo() != null
        && AppUtils.hasNonEmptyText(item.getMarket().getSolnoTo().getName())) {
      holder.binding.textName.setVisibility(View.VISIBLE);
      holder.binding.textName.setText(item.getMarket().getSolnoTo().getName());
      holder.binding.textName.setBackgroundResource(badge.backgroundRes);
      holder.binding.textName.setTextColor(ContextCompat.getColor(context, badge.textColorRes));
    } else {
      holder.binding.textName.setVisibility(View.GONE);
    }
    ScheduleBadgeHelper.renderBadges(context, holder.binding.flexTags, badge);
    holder.binding.executePendingBindings();
  }

  @Override
  public WorkScheduleViewHolder onCreateViewHolder(
          ViewGroup parent, int viewType) {

    WorkScheduleItemBinding2 binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.work_schedule_entry_card_item,
            parent, false);

    return new WorkScheduleViewHolder(binding);
  }

  public static class WorkScheduleViewHolder
          extends RecyclerView.ViewHolder {

    WorkScheduleItemBinding2 binding;

    public WorkScheduleViewHolder(WorkScheduleItemBinding2 binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public void setItems(List<WorkScheduleDto> items) {
    // A null list is replaced with an empty one so getItemCount never reads null. The list is kept
    // by reference and every row is redrawn.
    this.items = items != null
            ? items : new ArrayList<>();
    notifyDataSetChanged();
  }
}
