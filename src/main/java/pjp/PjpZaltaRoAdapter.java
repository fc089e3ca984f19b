/*
 * Renders each tour plan entry as up to five styled lines in a data-bound item layout: market,
 * distributor, tour type, the users the tour is made with, and a comment. Each line is assembled
 * by UiHelper.concatStyled from FormField pieces: a gray label, a colon, a space and a bold black
 * value, with a light gray code in parentheses for market and distributor. setItems replaces the
 * whole list and redraws every row. Lines for absent fields are hidden rather than cleared.
 */
package pjp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FiveTextBinding;
import app.model.FormField;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class PjpZaltaRoAdapter extends RecyclerView.Adapter<PjpZaltaRoAdapter.ViewHolder> {

    /**
     * Never null, because setItems swaps a null list for an empty one.
     */
    private List<MonthlyZaltaRoDetails> items = new ArrayList<>();
    private Context context;

    public PjpZaltaRoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FiveTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.pjp_tour_plan_data_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MonthlyZaltaRoDetails item = items.get(position);

        holder.binding.executePendingBindings();

        if (item.getMarket() != null) {
            // Unlike the other lines, the label here is the name taken from the market's
            // getSolnoTo object, so that object must be non-null whenever a market is present. The
            // six pieces read as label, ":", " ", bold name, " ", "(code)".
            FormField f1 = new FormField(item.getMarket().getSolnoTo().getName(), R.color.colorTextGray, false);
            FormField f2 = new FormField(":", R.color.colorTextGray, false);
            FormField f3 = new FormField(" ");
            FormField f4 = new FormField(item.getMarket().getName(), R.color.colorTextBlack, true);
            FormField f5 = new FormField(" ");
            FormField f6 = new FormField("(" + item.getMarket().getCode() + ")", R.color.colorTextGrayLight, false);
            CharSequence text = UiHelper.concatStyled(context, f1, f2, f3, f4, f5, f6);
            holder.binding.textView3.setText(text);
        }

        if (item.getDistributor() != null) {
            FormField f1 = new FormField(context.getResources().getString(R.string.distributor), R.color.colorTextGray, false);
            FormField f2 = new FormField(":", R.color.colorTextGray, false);
            FormField f3 = new FormField(" ");
            FormField f4 = new FormField(item.getDistributor().getName(), R.color.colorTextBlack, true);
            FormField f5 = new FormField(" ");
            FormField f6 = new FormField("(" + item.getDistributor().getCode() + ")", R.color.colorTextGrayLight, false);
            CharSequence text = UiHelper.concatStyled(context, f1, f2, f3, f4, f5, f6);
            holder.binding.textView2.setText(text);
        }
        if (item.getTourType() != null) {
            FormField f1 = new FormField(context.getResources().getString(R.string.tour_type), R.color.colorTextGray, false);
            FormField f2 = new FormField(":", R.color.colorTextGray, false);
            FormField f3 = new FormField(" ");
            FormField f4 = new FormField(item.getTourType().getName().trim(), R.color.colorTextBlack, true);
            CharSequence text = UiHelper.concatStyled(context, f1, f2, f3, f4);
            holder.binding.textView4.setText(text);
        }
        // Computed once so that the same test drives both the text and the visibility below.
        boolean hasZaltaRoWith = AppUtils.isNotEmpty(item.getTourWithUsers());
        if (hasZaltaRoWith) {
            List<String> userNames = new ArrayList<>();
            for (MonthlyZaltaRoDetails.TourUser tu : item.getTourWithUsers()) {
                // Each user becomes "name (code)" and the entries are joined with ", ", so two
                // users give "A (1), B (2)".
                userNames.add(tu.getName().trim() + " (" + tu.getCode() + ")");
            }
            String userNamesText = String.join(", ", userNames);
            FormField f1 = new FormField(context.getResources().getString(R.string.tour_plan_work_with), R.color.colorTextGray, false);
            FormField f2 = new FormField(":", R.color.colorTextGray, false);
            FormField f3 = new FormField(" ");
            FormField f4 = new FormField(userNamesText, R.color.colorTextBlack, true);
            CharSequence text = UiHelper.concatStyled(context, f1, f2, f3, f4);
            holder.binding.textView5.setText(text);
        }
        // The text is built for any non-null comment, but the visibility check below hides the
        // line unless AppUtils.hasNonEmptyText accepts the comment.
        if (item.getComment() != null) {
            FormField f1 = new FormField(context.getResources().getString(R.string.common_comment), R.color.colorTextGray, false);
            FormField f2 = new FormField(":", R.color.colorTextGray, false);
            FormField f3 = new FormField(" ");
            FormField f4 = new FormField(item.getComment().trim(), R.color.colorTextBlack, true);
            CharSequence text = UiHelper.concatStyled(context, f1, f2, f3, f4);
            holder.binding.textView.setText(text);
        }

        // Visibility is reset on every bind because row views are recycled. A field missing from
        // this item leaves the previous item's text in the view, and only hiding the view keeps
        // that text off screen.
        holder.binding.textView3.setVisibility(item.getMarket() != null ? View.VISIBLE : View.GONE);
        holder.binding.textView2.setVisibility(item.getDistributor() != null ? View.VISIBLE : View.GONE);
        holder.binding.textView4.setVisibility(item.getTourType() != null ? View.VISIBLE : View.GONE);
        holder.binding.textView5.setVisibility(hasZaltaRoWith ? View.VISIBLE : View.GONE);
        holder.binding.textView.setVisibility(AppUtils.hasNonEmptyText(item.getComment()) ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        FiveTextBinding binding;

        public ViewHolder(FiveTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Keeps the given list itself, not a copy, and redraws all rows with notifyDataSetChanged,
     * since no per-item change is worked out.
     */
    public void setItems(List<MonthlyZaltaRoDetails> data) {
        this.items = data;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

}
