/*
 * Lists monthly plan entries in a RecyclerView and renders each one as up to five labelled lines
 * of styled text in a data-bound card. onBindViewHolder builds each line with
 * UiHelper.concatStyled from a gray label, a gray colon, a space and a bold black value. Some
 * lines also end in a light gray code in parentheses. It then hides each line whose source data is
 * missing. setItems replaces the whole list and redraws every row.
 */
package app.pjp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.robiSfa.R;

import app.binding.SummaryBinding5;
import app.model.FormField;
import app.util2.AppUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class MonthlyZaltaRoAdapter
    extends RecyclerView.Adapter<MonthlyZaltaRoAdapter.MonthlyZaltaRoViewHolder> {

  /**
   * Starts empty so getItemCount returns 0 until setItems is called.
   */
  private List<MonthlyZaltaRoDetails> items = new ArrayList<>();

  private Context context;

  public MonthlyZaltaRoAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull MonthlyZaltaRoViewHolder holder, int position) {
    MonthlyZaltaRoDetails zaltaRoDetails = items.get(position);
    // Runs any pending binding updates now, before the text views are set directly below.
    holder.binding.executePendingBindings();

    // Each text is set only when its source is present. Otherwise the recycled view keeps its old
    // text, but the visibility block at the end hides it in the same cases.
    if (zaltaRoDetails.getMarket() != null) {
      // If getSolnoTo() has the name "A" and the market has name "B" and code "7", this reads "A:
      // B (7)" with B bold. getSolnoTo() must be non-null whenever a market exists.
      holder.binding.textThree.setText(
          UiHelper.concatStyled(
              context,
              new FormField(
                  zaltaRoDetails.getMarket().getSolnoTo().getName(),
                  R.color.colorTextGray,
                  false),
              new FormField(":", R.color.colorTextGray, false),
              new FormField(" "),
              new FormField(zaltaRoDetails.getMarket().getName(), R.color.colorTextBlack, true),
              new FormField(" "),
              new FormField(
                  "(" + zaltaRoDetails.getMarket().getCode() + ")",
                  R.color.colorTextGrayLight,
                  false)));
    }

    // Built like the market line, but the label comes from the distributor string resource, giving
    // "Distributor-label: name (code)".
    if (zaltaRoDetails.getDistributor() != null) {
      holder.binding.textTwo.setText(
          UiHelper.concatStyled(
              context,
              new FormField(
                  context.getResources().getString(R.string.distributor),
                  R.color.colorTextGray,
                  false),
              new FormField(":", R.color.colorTextGray, false),
              new FormField(" "),
              new FormField(
                  zaltaRoDetails.getDistributor().getName(), R.color.colorTextBlack, true),
              new FormField(" "),
              new FormField(
                  "(" + zaltaRoDetails.getDistributor().getCode() + ")",
                  R.color.colorTextGrayLight,
                  false)));
    }

    // No code suffix here. The tour type's name must be non-null, because it is trimmed.
    if (zaltaRoDetails.getTourType() != null) {
      holder.binding.textFour.setText(
          UiHelper.concatStyled(
              context,
              new FormField(
                  context.getResources().getString(R.string.tour_type),
                  R.color.colorTextGray,
                  false),
              new FormField(":", R.color.colorTextGray, false),
              new FormField(" "),
              new FormField(
                  zaltaRoDetails.getTourType().getName().trim(), R.color.colorTextBlack, true)));
    }

    // Computed once so the same test drives both the text built here and the visibility of
    // textFive below.
    boolean tourWithUsersAvailable = AppUtils.isNotEmpty(zaltaRoDetails.getTourWithUsers());
    if (tourWithUsersAvailable) {
      List<String> tourWithUsersText = new ArrayList<>();
      for (MonthlyZaltaRoDetails.TourUser tourUsers : zaltaRoDetails.getTourWithUsers()) {
        // Each user becomes "name (code)". Users X/1 and Y/2 give "X (1)" and "Y (2)", which are
        // joined below as "X (1), Y (2)".
        tourWithUsersText.add(tourUsers.getName().trim() + " (" + tourUsers.getCode() + ")");
      }
      final String tourWithUsersText2 = String.join(", ", tourWithUsersText);
      holder.binding.textFive.setText(
          UiHelper.concatStyled(
              context,
              new FormField(
                  context.getResources().getString(R.string.tour_plan_work_with),
                  R.color.colorTextGray,
                  false),
              new FormField(":", R.color.colorTextGray, false),
              new FormField(" "),
              new FormField(tourWithUsersText2, R.color.colorTextBlack, true)));
    }

    // The text is built for any non-null comment, but visibility below uses
    // AppUtils.hasNonEmptyText. A comment can therefore get text and still stay hidden.
    if (zaltaRoDetails.getComment() != null) {
      holder.binding.textOne.setText(
          UiHelper.concatStyled(
              context,
              new FormField(
                  context.getResources().getString(R.string.common_comment),
                  R.color.colorTextGray,
                  false),
              new FormField(":", R.color.colorTextGray, false),
              new FormField(" "),
              new FormField(zaltaRoDetails.getComment().trim(), R.color.colorTextBlack, true)));
    }

    // Visibility is set on every bind, so a recycled holder never shows a line left from its
    // previous item.
    holder.binding.textThree.setVisibility(
        zaltaRoDetails.getMarket() != null ? View.VISIBLE : View.GONE);
    holder.binding.textTwo.setVisibility(
        zaltaRoDetails.getDistributor() != null ? View.VISIBLE : View.GONE);
    holder.binding.textFour.setVisibility(
        zaltaRoDetails.getTourType() != null ? View.VISIBLE : View.GONE);
    holder.binding.textFive.setVisibility(tourWithUsersAvailable ? View.VISIBLE : View.GONE);
    holder.binding.textOne.setVisibility(
        AppUtils.hasNonEmptyText(zaltaRoDetails.getComment()) ? View.VISIBLE : View.GONE);
  }

  @NonNull
  @Override
  public MonthlyZaltaRoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    SummaryBinding5 binding =
        (SummaryBinding5)
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.dashboard_v3_todays_pjp_item,
                parent,
                false);
    return new MonthlyZaltaRoViewHolder(binding);
  }

  /**
   * A null list is replaced by an empty one, and the caller's list is kept without a copy.
   */
  public void setItems(List<MonthlyZaltaRoDetails> items) {
    this.items = items;
    if (this.items == null) this.items = new ArrayList<>();
    notifyDataSetChanged();
  }

  public static class MonthlyZaltaRoViewHolder extends RecyclerView.ViewHolder {
    SummaryBinding5 binding;

    public MonthlyZaltaRoViewHolder(SummaryBinding5 binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
