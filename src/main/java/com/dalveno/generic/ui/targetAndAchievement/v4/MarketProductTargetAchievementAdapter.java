/*
 * Shows one row per market-product achievement record in a RecyclerView and lets the rows be
 * filtered by text. allItems holds the full list given to setItems. displayedItems holds what the
 * rows show: either that same list or a filtered copy that MarketProductFilter publishes back
 * through setDisplayedItems. Each bind can draw a market header, which appears only where the
 * market changes from the row above. Each bind also fills a nested list with one
 * target/achievement/percentage row for each metric of the configured field. Clicks on the market
 * title and on the expand icon go to two optional listeners that the host sets.
 */
package com.dalveno.generic.ui.targetAndAchievement.v4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VelviRenAchievementBinding;
import app.permission.TargetMetric;
import app.model.FormField;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.MarketProductTargetAchievementDto;
import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class MarketProductTargetAchievementAdapter
    extends RecyclerView.Adapter<
        MarketProductTargetAchievementAdapter.MarketProductTargetAchievementViewHolder>
    implements Filterable {
  /**
   * The list the rows are bound to. It is replaced wholesale, never edited in place, and can be
   * the very same object as allItems when no filter text is active.
   */
  private List<MarketProductTargetAchievementDto> displayedItems = new ArrayList<>();
  /**
   * The unfiltered source list that every filter pass scans. It is never null after setItems.
   */
  private List<MarketProductTargetAchievementDto> allItems = new ArrayList<>();
  private boolean showIndex = false;
  /**
   * Passed to every row binding on each bind. setLoading rebinds all rows so the new value shows
   * at once.
   */
  private boolean loading;
  private Context context;
  /**
   * Supplies the target metrics, one nested row for each. When it is null or has no metrics, every
   * row gets an empty nested list.
   */
  private TargetAchievementFieldDto field;
  private OnMarketClickListener listener;
  private OnFilterClickListener filterClickListener;

  public MarketProductTargetAchievementAdapter(
      Context context, TargetAchievementFieldDto marketField) {
    this.context = context;
    this.field = marketField;
  }

  /**
   * @param target target item
   * @param achievement achievement item
   * @return {@link Double}
   */
  private double calculatePercentage(double target, double achievement) {
    double result = 0d;
    // A zero target counts as fully met, so it yields 100 instead of dividing by zero.
    if (target == 0) {
      result = 100;
    } else {
      result = (achievement / target) * 100;
    }
    // The percentage is capped at 100. For example, target 200 with achievement 50 gives 25, while
    // achievement 300 gives 150, which is cut to 100.
    if (result > 100) result = 100;
    return result;
  }

  /** @param item item */
  private void notifyMarketClick(MarketProductTargetAchievementDto item) {
    // Only the item's market is passed on. Nothing happens when either the item or the listener is
    // missing.
    if (item != null) {
      if (listener != null) {
        listener.onMarketClick(item.getMarket());
      }
    }
  }

  /**
   * binds market header
   *
   * @param item item
   * @param position position
   * @param holder holder
   */
  private void bindMarketHeader(
      MarketProductTargetAchievementDto item,
      int position,
      MarketProductTargetAchievementViewHolder holder) {
    // Rows whose market or market ID is null get no header handling at all, so their title is left
    // as the recycled view had it.
    if (item.getMarket() != null && item.getMarket().getId() != null) {
      Long prevMarketId = 0L;
      MarketProductTargetAchievementDto prevItem =
          position == 0 ? null : displayedItems.get(position - 1);
      if (prevItem != null && prevItem.getMarket() != null) {
        prevMarketId = prevItem.getMarket().getId();
      }
      // A header shows at position 0 or when the previous row's market ID differs. If the previous
      // market is missing, 0L is used for the comparison. For market IDs 5, 5, 7 this gives
      // headers at positions 0 and 2 only, so the list must keep each market's rows next to each
      // other.
      boolean displayMarketHeader = !(position != 0 && prevMarketId.equals(item.getMarket().getId()));
      // The row's position is always written as text, but it is shown only when showIndex is set.
      holder.binding.subtitleView.setText("" + position);
      holder.binding.subtitleView.setVisibility(showIndex ? View.VISIBLE : View.GONE);
      holder.binding.setExpanded(displayMarketHeader);
      holder.binding.setLoading(loading);
      // Render content
      if (displayMarketHeader) {
        // Builds a text like "<SolnoTo name>: <market name> (<code>)". Only the market name is
        // styled differently, with its own color and the true flag.
        CharSequence marketString =
            UiHelper.concatStyled(
                context,
                new FormField(item.getMarket().getSolnoTo().getName(), R.color.colorTextGray, false),
                new FormField(":", R.color.colorTextGray, false),
                new FormField(" "),
                new FormField(item.getMarket().getName(), R.color.colorTextBlackNew, true),
                new FormField(" "),
                new FormField("(" + item.getMarket().getCode() + ")", R.color.colorTextGray, false));
        holder.binding.titleView.setText(marketString);
      }
    }
  }

  /**
   * On market name clicked
   *
   * @param item item
   * @param view view
   */
  private void onMarketNameClicked(MarketProductTargetAchievementDto item, View view) {
    notifyMarketClick(item);
  }

  private void onFilterClicked(View view) {
    if (filterClickListener != null) {
      filterClickListener.onFilterClick();
    }
  }

  /** @param itemList item list */
  private void setDisplayedItems(List<MarketProductTargetAchievementDto> itemList) {
    // A null list becomes empty so getItemCount and onBindViewHolder never see null.
    // notifyDataSetChanged then rebinds every row.
    this.displayedItems = itemList;
    if (this.displayedItems == null) {
      this.displayedItems = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  /**
   * @param data data
   * @param view view
   */
  private void setupTargetList(MarketProductTargetAchievementDto data, RecyclerView view) {
    // Entries follow the order of field.getTargetFields(), one for each metric.
    List<TargetAchievementAdapter.TargetAchievementData> targetAchievementDataList =
        new ArrayList<>();
    if (field != null && AppUtils.isNotEmpty(field.getTargetFields())) {
      for (TargetMetric targetMetric : field.getTargetFields()) {
        double target = MarketProductTargetAchievementDto.getTargetValue(data, targetMetric);
        double achievement =
            MarketProductTargetAchievementDto.getAchievementValue(data, targetMetric);
        double percentage = calculatePercentage(target, achievement);
        // The int casts drop the fraction, so a target of 1234.7 is shown as 1234 and a percentage
        // of 99.9 as 99.
        TargetAchievementAdapter.TargetAchievementData targetAchievementData =
            new TargetAchievementAdapter.TargetAchievementData(
                (int) percentage, (int) target, (int) achievement);
        targetAchievementDataList.add(targetAchievementData);
      }
    }
    // A new adapter and layout manager are attached to the nested list on every bind, so a
    // recycled row never keeps the previous item's values.
    TargetAchievementAdapter adapter =
        new TargetAchievementAdapter(context, targetAchievementDataList);
    RecyclerView.LayoutManager mLayoutManager =
        new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    view.setLayoutManager(mLayoutManager);
    view.setAdapter(adapter);
  }

  // Filter logic
  private MarketProductFilter filter;

  @Override
  public Filter getFilter() {
    // Created on first request and then reused, so every filter call runs through the same
    // instance and the same adapter state.
    if (filter == null) {
      filter = new MarketProductFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return displayedItems.size();
  }

  @Override
  public void onBindViewHolder(
      @NonNull MarketProductTargetAchievementViewHolder holder, int position) {
    // The item can be null. In that case the header and nested list are skipped, but the click
    // listeners are still attached.
    MarketProductTargetAchievementDto item = displayedItems.get(position);
    holder.binding.executePendingBindings();
    holder.binding.setAchievement(item);
    if (item != null) {
      bindMarketHeader(item, position, holder);
      // Render target values
      setupTargetList(item, holder.binding.productList);
    }
    // Sets click listener
    holder.binding.titleView.setOnClickListener(v -> onMarketNameClicked(item, v));
    // The expand icon does not expand anything here. It only notifies the filter listener.
    holder.binding.expandIcon.setOnClickListener(v -> onFilterClicked(v));
  }

  @NonNull
  @Override
  public MarketProductTargetAchievementViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView attaches the row view itself.
    VelviRenAchievementBinding listItemBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.market_product_target_achievement_list_item,
            parent,
            false);
    return new MarketProductTargetAchievementViewHolder(listItemBinding);
  }

  public static class MarketProductTargetAchievementViewHolder extends RecyclerView.ViewHolder {

    VelviRenAchievementBinding binding;

    public MarketProductTargetAchievementViewHolder(VelviRenAchievementBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /** List item filter */
  public class MarketProductFilter extends Filter {

    /**
     * checks whether search item matches
     *
     * @param item item
     * @param filterText filter text
     * @return {@link Boolean}
     */
    private boolean matches(MarketProductTargetAchievementDto item, String filterText) {
      // Null entries never match, so a non-empty filter always drops them.
      if (item == null) return false;
      if (item.getProduct() != null) {
        // An item matches when its product name, product code, market name or market code equals
        // the filter text according to AppUtils.containsIgnoreCase.
        if (AppUtils.containsIgnoreCase(item.getProduct().getName(), filterText)) {
          return true;
        }
        if (AppUtils.containsIgnoreCase(item.getProduct().getCode(), filterText)) {
          return true;
        }
      }
      if (item.getMarket() != null) {
        if (AppUtils.containsIgnoreCase(item.getMarket().getName(), filterText)) {
          return true;
        }

        if (AppUtils.containsIgnoreCase(item.getMarket().getCode(), filterText)) {
          return true;
        }
      }
      return false;
    }

    /**
     * Android runs this on a worker thread and hands the result to publishResults on the main
     * thread, so it only reads allItems and builds a new list.
     */
    @Override
    protected FilterResults performFiltering(CharSequence filterText) {
      FilterResults results = new FilterResults();
      // Text has not been entered
      if (filterText == null || filterText.length() == 0) {
        // Empty or null text publishes allItems itself rather than a copy, which restores the full
        // list.
        results.values = allItems;
        results.count = allItems.size();
      } else {
        // Search for matched items
        List<MarketProductTargetAchievementDto> filteredList = new ArrayList<>();
        // The text is passed unchanged to each check: it is not trimmed or lowercased here.
        String filterPattern = filterText.toString();
        for (MarketProductTargetAchievementDto data : allItems) {
          if (matches(data, filterPattern)) {
            filteredList.add(data);
          }
        }
        // Set data to the filter result
        results.values = filteredList;
        results.count = filteredList.size();
      }
      return results;
    }

    /**
     * results.values always holds a List of this DTO type, because performFiltering sets it in
     * both branches.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Set displayed items
      setDisplayedItems((List<MarketProductTargetAchievementDto>) results.values);
    }
  }

  /** @param items item */
  public void setItems(List<MarketProductTargetAchievementDto> items) {
    // A null argument becomes an empty list. The original argument is still passed to
    // setDisplayedItems, which handles null the same way, and any earlier filter result is
    // discarded.
    this.allItems = items;
    if (this.allItems == null) {
      this.allItems = new ArrayList<>();
    }
    setDisplayedItems(items);
  }

  /** @param listener listener */
  public void setMarketClickListener(OnMarketClickListener listener) {
    this.listener = listener;
  }

  /** @param filterClickListener filter click listener */
  public void setFilterClickListener(OnFilterClickListener filterClickListener) {
    this.filterClickListener = filterClickListener;
  }

  /** @param loading loading */
  public void setLoading(boolean loading) {
    // Rebinds all rows so every row picks up the new loading flag.
    this.loading = loading;
    notifyDataSetChanged();
  }

  public interface OnMarketClickListener {
    /** @param market market */
    void onMarketClick(MarketProductTargetAchievementDto.Market market);
  }

  public interface OnFilterClickListener {
    /** on filter click */
    void onFilterClick();
  }
}
