/*
 * Renders a list of CalendarDay entries as cards, and fills each card's layoutOne with one freshly
 * inflated row per MonthlyZaltaRoDetails. A row shows its market, distributor, tour type,
 * tour-with users and comment lines only when that data is present. Long-pressing a row passes the
 * detail's id to the registered listener. Tapping a card's layoutTwo or its imageTwo opens the add
 * form with that CalendarDay under "TOUR_PLAN_DATA", but only when the day is editable and the
 * MANAGE_PJP check passed at construction. setTourPlans swaps the list and rebinds every card.
 */
package com.dalveno.generic.ui.zaltaRo.pjp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.robiSfa.R;

import app.binding.FiveTextBinding;
import app.binding.ItemSelectionBinding;
import app.model.FormField;
import app.model.CalendarDay;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.AppUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one card per date-level TourPlanAddArgs, with one inflated row per MonthlyZaltaRoDetails.
 * Editing is gated on the MANAGE_PJP permission.
 */
public class PjpZaltaRoAdapter extends RecyclerView.Adapter<PjpZaltaRoAdapter.ZaltaRoViewHolder> {

    /**
     * Used for inflating rows, reading string resources and, in navigateToZaltaRoForm, a cast to
     * Activity; that cast needs an Activity hosting my_nav_host_fragment.
     */
    private Context context;
    private List<CalendarDay> mTourPlans = new ArrayList<>();
    private PjpZaltaRoAdapter.OnZaltaRoLongClickListener listener;
    /**
     * Read once in the constructor, so a permission granted or revoked later only takes effect in
     * a new adapter.
     */
    private boolean isEnabled;

    public PjpZaltaRoAdapter(Context context) {
        this.context = context;
        isEnabled = PermissionUtils.hasPermission(context, ActionPermission.MANAGE_PJP);
    }

    /**
     * Always returns true, which consumes the long-press. The listener is told only when it is set
     * and the context is an Activity, and it gets only the detail id.
     */
    private boolean onDetailsLongClick(MonthlyZaltaRoDetails details, View v) {
        if (context instanceof Activity) {
            if (listener != null) {
                listener.onZaltaRoLongClick(details.getId());
            }
        }
        return true;
    }

    /**
     * Unlike the edit icon, a tap on the card body does nothing for a day with no details.
     */
    private void onCompletedItemClick(CalendarDay addArgs, View view) {
        if (addArgs != null && addArgs.isEditable() && isEnabled && AppUtils.isNotEmpty(addArgs.getDetails())) {
            navigateToZaltaRoForm(addArgs);
        }
    }

    /**
     * The edit icon also opens the form for a day with no details yet, so a first entry can be
     * added.
     */
    private void onEditClick(CalendarDay addArgs, View view) {
        if (addArgs != null && addArgs.isEditable() && isEnabled) {
            navigateToZaltaRoForm(addArgs);
        }
    }

    /**
     * The bundle carries no "IS_TRUE" flag, so PjpZaltaRoAddFragment.readArguments reads false and
     * treats the form as not editing.
     */
    private void navigateToZaltaRoForm(CalendarDay addArgs) {
        Bundle args = new Bundle();
        args.putSerializable("TOUR_PLAN_DATA", addArgs);

        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_pjp_tour_plan_add, args);
    }

    @Override
    public int getItemCount() {
        return mTourPlans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ZaltaRoViewHolder holder, int position) {
        // Entries may be null; the binding still gets the null selection and the detail rows are
        // skipped.
        CalendarDay args = mTourPlans.get(position);
        holder.binding.setSelection(args);
        holder.binding.setEnabledFlag(isEnabled);

        if (args != null) {
            List<MonthlyZaltaRoDetails> details = args.getDetails();
            boolean isNotEmpty = AppUtils.isNotEmpty(details);
            holder.binding.setSelectedFlag(isNotEmpty);

            // Holders are recycled, so rows from the previously bound day must be cleared before
            // new ones are added, or they would pile up.
            holder.binding.layoutOne.removeAllViews();
            if (isNotEmpty) {
                for (MonthlyZaltaRoDetails detailsItem : details) {
                    // Inflated with attachToRoot false; the row is added to layoutOne explicitly
                    // once it is filled.
                    FiveTextBinding itemBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.pjp_tour_plan_data_item,
                            holder.binding.layoutOne,
                            false);

                    // The pieces build a line such as "Area: Central (C1)", where the label comes
                    // from the market's SolnoTo name, then the bold market name and the lighter
                    // code.
                    if (detailsItem.getMarket() != null) {
                        itemBinding.textView3.setText(
                                UiHelper.concatStyled(
                                        context,
                                        new FormField(detailsItem.getMarket().getSolnoTo().getName(), R.color.colorTextGray, false),
                                        new FormField(":", R.color.colorTextGray, false),
                                        new FormField(" "),
                                        new FormField(detailsItem.getMarket().getName(), R.color.colorTextBlack, true),
                                        new FormField(" "),
                                        new FormField("(" + detailsItem.getMarket().getCode() + ")", R.color.colorTextGrayLight, false)
                                )
                        );
                    }

                    if (detailsItem.getDistributor() != null) {
                        itemBinding.textView2.setText(
                                UiHelper.concatStyled(
                                        context,
                                        new FormField(context.getResources().getString(R.string.distributor), R.color.colorTextGray, false),
                                        new FormField(":", R.color.colorTextGray, false),
                                        new FormField(" "),
                                        new FormField(detailsItem.getDistributor().getName(), R.color.colorTextBlack, true),
                                        new FormField(" "),
                                        new FormField("(" + detailsItem.getDistributor().getCode() + ")", R.color.colorTextGrayLight, false)
                                )
                        );
                    }

                    if (detailsItem.getTourType() != null) {
                        itemBinding.textView4.setText(
                                UiHelper.concatStyled(
                                        context,
                                        new FormField(context.getResources().getString(R.string.tour_type), R.color.colorTextGray, false),
                                        new FormField(":", R.color.colorTextGray, false),
                                        new FormField(" "),
                                        new FormField(detailsItem.getTourType().getName().trim(), R.color.colorTextBlack, true)
                                )
                        );
                    }

                    // Each user becomes "name (code)" and the entries are joined with ", ", so
                    // users X with code 7 and Y with code 8 give "X (7), Y (8)".
                    boolean usersNotEmpty = AppUtils.isNotEmpty(detailsItem.getTourWithUsers());
                    if (usersNotEmpty) {
                        List<String> zaltaRoUserList = new ArrayList<>();
                        for (MonthlyZaltaRoDetails.TourUser user : detailsItem.getTourWithUsers()) {
                            zaltaRoUserList.add(user.getName().trim() + " (" + user.getCode() + ")");
                        }

                        String workWithName = String.join(", ", zaltaRoUserList);
                        itemBinding.textView5.setText(
                                UiHelper.concatStyled(
                                        context,
                                        new FormField(context.getResources().getString(R.string.tour_plan_work_with), R.color.colorTextGray, false),
                                        new FormField(":", R.color.colorTextGray, false),
                                        new FormField(" "),
                                        new FormField(workWithName, R.color.colorTextBlack, true)
                                )
                        );
                    }

                    if (detailsItem.getComment() != null) {
                        itemBinding.textView.setText(
                                UiHelper.concatStyled(
                                        context,
                                        new FormField(context.getResources().getString(R.string.common_comment), R.color.colorTextGray, false),
                                        new FormField(":", R.color.colorTextGray, false),
                                        new FormField(" "),
                                        new FormField(detailsItem.getComment().trim(), R.color.colorTextBlack, true)
                                )
                        );
                    }

                    // Every row sets all five visibilities, so a line whose data is missing is
                    // hidden.
                    itemBinding.textView3.setVisibility(detailsItem.getMarket() != null ? View.VISIBLE : View.GONE);
                    itemBinding.textView2.setVisibility(detailsItem.getDistributor() != null ? View.VISIBLE : View.GONE);
                    itemBinding.textView4.setVisibility(detailsItem.getTourType() != null ? View.VISIBLE : View.GONE);
                    itemBinding.textView5.setVisibility(usersNotEmpty ? View.VISIBLE : View.GONE);
                    // The comment text is set for any non-null value, but the line is shown only
                    // when hasNonEmptyText accepts it, so a blank comment stays hidden.
                    itemBinding.textView.setVisibility(AppUtils.hasNonEmptyText(detailsItem.getComment()) ? View.VISIBLE : View.GONE);

                    // Each lambda captures its own detailsItem, so a long-press reports the row
                    // that was pressed.
                    itemBinding.getRoot().setOnLongClickListener(v -> onDetailsLongClick(detailsItem, v));
                    holder.binding.layoutOne.addView(itemBinding.getRoot());
                }
            }
        }
        // Applies the selection and flags now rather than on the next frame, so a recycled card is
        // not drawn with the old day's data.
        holder.binding.executePendingBindings();
        // Both listeners are set even for a null entry; the handlers do nothing when args is null.
        holder.binding.layoutTwo.setOnClickListener(v -> onCompletedItemClick(args, v));
        holder.binding.imageTwo.setOnClickListener(v -> onEditClick(args, v));
    }

    @NonNull
    @Override
    public ZaltaRoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSelectionBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.pjp_monthly_tour_plan_item,
                parent,
                false);
        return new ZaltaRoViewHolder(itemBinding);
    }

    public void setListener(PjpZaltaRoAdapter.OnZaltaRoLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list becomes empty. A non-null list is kept by reference, so later changes to it
     * appear only after another notify.
     */
    public void setTourPlans(List<CalendarDay> tourPlans) {
        mTourPlans = tourPlans;
        if (tourPlans == null) {
            mTourPlans = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public static class ZaltaRoViewHolder extends RecyclerView.ViewHolder {
        ItemSelectionBinding binding;

        public ZaltaRoViewHolder(@NonNull ItemSelectionBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    /**
     * Receives the id of the long-pressed detail row.
     */
    public interface OnZaltaRoLongClickListener {
        void onZaltaRoLongClick(Long zaltaRoId);
    }

}
