/*
 * Shows a searchable RecyclerView list of Record sites. Each card has an avatar, a formatted day
 * taken from the record's email field, the distance from the current position, a today highlight
 * and an action button whose state follows the configured engagement rules. allSites holds the
 * full list and sites holds the rows on screen; setSites and addSites feed both, and SiteFilter
 * scores allSites against the search words on a worker thread before publishResults swaps sites
 * in. configure and setLocation store the rules and the current position and rebind every row.
 * Taps go to OnSiteActionListener or open the site details destination.
 */
package com.dalveno.generic.ui.project;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardItemBinding;
import app.model.ScoredItem;
import app.model2.Record;
import app.support.ValueAccumulator;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.EngagementHelper;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteViewHolder>
    implements Filterable {

  /**
   * Rows currently shown; getItemCount and onBindViewHolder index into this list, never into
   * allSites.
   */
  private List<Record> sites = new ArrayList<>();
  /**
   * Read by performFiltering on the filter's worker thread while the main thread replaces it;
   * addSites and setSites assign a new list instead of mutating the old one, so a filter pass that
   * already read the reference keeps iterating an unchanged list.
   */
  private volatile List<Record> allSites = new ArrayList<>();
  private boolean navigateToVisitAdd;
  private boolean checkInImageRequired;
  /**
   * Set from configure's activeEngagementProjectId; a row whose getParentId equals it shows
   * layoutLeft instead of the status icon.
   */
  private Long createEngagementSiteId;
  /**
   * Holds the engagementLocationDistance given to configure and is passed unchanged as the first
   * argument of the EngagementHelper checks.
   */
  private Double createEngagementLocation;
  private boolean saveLocally;
  private Context context;
  /**
   * Current position from setLocation, used as the origin for every row's distance and range
   * check.
   */
  private Double latitude;
  private Double longitude;
  private SiteFilter filter;
  private OnSiteActionListener actionListener;

  public SiteListAdapter(Context context) {
    this.context = context;
  }

  /**
   * Hides the distance text when the site or either position fails isInvalidLatLng, or when the
   * haversine result is null; otherwise shows it coloured green or red by the range check.
   */
  private void bindDistance(SiteViewHolder holder, Record site) {
    // Bind distance text
    if (site == null
        || AppUtils.isInvalidLatLng(latitude, longitude)
        || AppUtils.isInvalidLatLng(site.getLatitude(), site.getLongitude())) {
      holder.binding.textAddress.setVisibility(View.GONE);
    } else {
      // Arguments interleave as site latitude, current latitude, site longitude, current
      // longitude.
      Double distance =
          AppUtils.haversineDistance(
              site.getLatitude(), latitude, site.getLongitude(), longitude);
      if (distance == null) {
        holder.binding.textAddress.setVisibility(View.GONE);
      } else {
        String text;
        // Values of 1000 or more are divided by 1000 for the distance_k_m string, e.g. 2500
        // becomes 2.5, while 850 is passed unchanged to the distance string.
        if (distance >= 1000) {
          text = context.getString(R.string.distance_k_m, distance / 1000);
        } else {
          text = context.getString(R.string.distance, distance);
        }
        holder.binding.textAddress.setText(text);
        holder.binding.textAddress.setVisibility(View.VISIBLE);
        boolean isWM =
            EngagementHelper.isWithinDistance(
                createEngagementLocation,
                site.getLatitude(),
                site.getLongitude(),
                latitude,
                longitude,
                saveLocally);
        holder.binding.textAddress.setTextColor(
            ContextCompat.getColor(context, isWM ? R.color.colorGreen : R.color.colorRed));
      }
    }
  }

  /**
   * Chooses one of three row states: create engagement (layoutLeft), visit status icon, or
   * neither. Every branch sets both views' visibility because recycled holders keep whatever the
   * previous row left.
   */
  private void bindActionButtons(SiteViewHolder holder, Record site) {

    if (site == null || actionListener == null) {
      holder.binding.imageStatus.setVisibility(View.GONE);
      holder.binding.layoutLeft.setVisibility(View.GONE);
    } else {
      // The extra null test makes sure a row is never put into this state when no engagement site
      // is configured.
      if (AppUtils.isLongEqual(createEngagementSiteId, site.getParentId())
          && createEngagementSiteId != null) {
        holder.binding.imageStatus.setVisibility(View.GONE);
        holder.binding.layoutLeft.setVisibility(View.VISIBLE);
        holder.binding.layoutLeft.setOnClickListener(v -> onCreateEngagementClick(site, v));
      } else if (EngagementHelper.evaluateVisitAllowed(
          navigateToVisitAdd,
          createEngagementLocation,
          site.getLatitude(),
          site.getLongitude(),
          checkInImageRequired,
          createEngagementSiteId,
          site.getParentId())) {
        boolean isWM =
            EngagementHelper.isWithinDistance(
                createEngagementLocation,
                site.getLatitude(),
                site.getLongitude(),
                latitude,
                longitude,
                saveLocally);
        holder.binding.imageStatus.setVisibility(View.VISIBLE);
        holder.binding.layoutLeft.setVisibility(View.GONE);
        // In range the icon is enabled and calls onSave; out of range it gets the disabled
        // background, a white tint and no listener.
        if (isWM) {
          holder.binding.imageStatus.setBackgroundResource(R.drawable.customer_list_action_background);
          ImageViewCompat.setImageTintList(
              holder.binding.imageStatus,
              ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBlack)));
          holder.binding.imageStatus.setEnabled(true);
          holder.binding.imageStatus.setOnClickListener(v -> onSaveClick(site, v));
        } else {
          holder.binding.imageStatus.setBackgroundResource(R.drawable.customer_list_action_background_disabled);
          ImageViewCompat.setImageTintList(
              holder.binding.imageStatus,
              ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite)));
          holder.binding.imageStatus.setOnClickListener(null);
          // A disabled view that stays clickable still consumes taps, so taps on the greyed icon
          // do not reach the card's own click listener.
          holder.binding.imageStatus.setClickable(true);
          holder.binding.imageStatus.setEnabled(false);
        }
      } else {
        holder.binding.imageStatus.setVisibility(View.GONE);
        holder.binding.layoutLeft.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Uses the email value as a day string: parseIsoDay then formatShortDayMonthYear, falling back
   * to the raw text when formatting yields no text, and hides layoutRight when there is none.
   */
  private void bindSiteName(SiteViewHolder holder, Record site) {
    String date =
        site != null && AppUtils.hasText(site.getEmail()) ? site.getEmail() : null;
    if (AppUtils.hasText(date)) {
      String lastVisitTime = DateUtils.formatShortDayMonthYear(DateUtils.parseIsoDay(date));
      holder.binding.textPhone.setText(AppUtils.hasText(lastVisitTime) ? lastVisitTime : date);
      holder.binding.layoutRight.setVisibility(View.VISIBLE);
    } else {
      holder.binding.layoutRight.setVisibility(View.GONE);
    }
  }

  private void onCreateEngagementClick(Record site, View view) {
    SiteListAdapter.this.actionListener.onCreateEngagement(site);
  }

  private void onSaveClick(Record site, View view) {
    SiteListAdapter.this.actionListener.onSave(site);
  }

  /**
   * Navigates only when the context is an Activity, since the NavController is looked up through
   * the activity's nav host view; with a null site the bundle goes without site_id.
   */
  private void onSiteClick(Record site, View view) {
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      Bundle args = new Bundle();
      if (site != null) args.putLong("site_id", site.getParentId());
      NavController controller =
          Navigation.findNavController(
              activity.findViewById(R.id.my_nav_host_fragment));
      controller.navigate(R.id.dest_site_details, args);
    }
  }

  /**
   * Draws a 3dp card stroke when the email value's day matches DateUtils.currentDate(), and a zero
   * stroke otherwise so recycled cards lose an earlier highlight.
   */
  private void bindHighlight(SiteViewHolder holder, Record site) {
    boolean isVisitToday = false;
    if (site != null && AppUtils.hasText(site.getEmail())) {
      String today = DateUtils.currentDate();
      String lastVisitDateTime = site.getEmail().trim();
      // Values longer than ten characters are cut to their first ten, so a date-time string
      // compares on its day part only.
      lastVisitDateTime =
          lastVisitDateTime.length() > 10 ? lastVisitDateTime.substring(0, 10) : lastVisitDateTime;
      isVisitToday = today.equals(lastVisitDateTime);
    }
    // Converts 3dp to pixels by screen density, e.g. density 2.0 gives a 6px stroke.
    int strokeWidth = isVisitToday ? (int) (context.getResources().getDisplayMetrics().density * 3) : 0;
    holder.binding.cardRoot.setStrokeWidth(strokeWidth);
  }

  /**
   * A null result becomes an empty list so getItemCount never dereferences null; the whole list is
   * redrawn because filter results can reorder every row.
   */
  private void updateSites(List<Record> filteredSites) {
    this.sites = filteredSites;
    if (this.sites == null) {
      this.sites = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new SiteFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return sites.size();
  }

  /**
   * Adds the list of sites
   *
   * @param list - list of sites
   */
  public void addSites(List<Record> list) {
    // Appends to both lists: allSites through a fresh copy for the filter thread, sites in place,
    // then announces only the inserted range, e.g. 5 rows plus 3 new gives an insert of 3 at
    // position 5.
    if (list != null && !list.isEmpty()) {
      if (allSites == null) {
        allSites = new ArrayList<>();
      }
      if (sites == null) {
        sites = new ArrayList<>();
      }
      int startPosition = sites.size();
      List<Record> updatedSites = new ArrayList<>(allSites);
      updatedSites.addAll(list);
      allSites = updatedSites;
      sites.addAll(list);
      notifyItemRangeInserted(startPosition, list.size());
    }
  }

  @Override
  public void onBindViewHolder(SiteViewHolder holder, int position) {
    // executePendingBindings applies the data binding immediately, so the manual view changes
    // below are not overwritten by a later binding pass.
    Record site = sites.get(position);
    holder.binding.setRetailer(site);
    holder.binding.executePendingBindings();
    if (site != null && AppUtils.hasText(site.getOwnerName())) {
      // Clears any tint left by the placeholder branch on a recycled holder before Picasso loads
      // the owner image.
      holder.binding.imageAvatar.setImageTintList(null);
      Picasso.get()
          .load(AppUtils.normalizeText(site.getOwnerName()))
          .error(R.drawable.baseline_sync_problem_24)
          .into(holder.binding.imageAvatar);
    } else {
      holder.binding.imageAvatar.setImageResource(R.drawable.ic_project_v2);
      holder.binding.imageAvatar.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorGrayWhite));
    }
    holder.itemView.setOnClickListener(v -> onSiteClick(site, v));
    bindSiteName(holder, site);
    bindDistance(holder, site);
    bindActionButtons(holder, site);
    bindHighlight(holder, site);
  }

  @Override
  public SiteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    CardItemBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.site_list_item, viewGroup, false);
    return new SiteViewHolder(binding);
  }

  /**
   * Stores the engagement rules and listener used by bindActionButtons and bindDistance, then
   * rebinds every row so existing cards pick them up.
   */
  public void configure(boolean navigateToVisitAdd, boolean checkInImageRequired, Long activeEngagementProjectId, Double engagementLocationDistance, boolean saveLocal, OnSiteActionListener listener) {
    this.navigateToVisitAdd = navigateToVisitAdd;
    this.checkInImageRequired = checkInImageRequired;
    this.createEngagementSiteId = activeEngagementProjectId;
    this.createEngagementLocation = engagementLocationDistance;
    this.saveLocally = saveLocal;
    this.actionListener = listener;
    notifyDataSetChanged();
  }

  /**
   * Copies the caller's list so later outside changes do not leak in; null becomes empty, and
   * sites gets its own copy so addSites' in-place append never touches allSites.
   */
  public void setSites(List<Record> sites) {
    this.allSites = sites != null ? new ArrayList<>(sites) : null;
    this.allSites = this.allSites != null ? this.allSites : new ArrayList<>();
    this.updateSites(new ArrayList<>(allSites));
  }

  public void setLocation(Double latitude, Double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
    notifyDataSetChanged();
  }

  public class SiteFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence searchText) {
      FilterResults results = new FilterResults();
      List<Record> filteredResults;
      List<Record> source = allSites;
      // Empty search text returns a copy of the allSites list, unranked.
      if (searchText == null || searchText.length() == 0) {
        filteredResults = new ArrayList<>(source);
        results.values = filteredResults;
      } else {
        List<ScoredItem<Record>> scored = new ArrayList<>();
        String[] words = searchText.toString().split(" ");
        for (Record site : source) {
          double score = computeMatchScore(site, words);
          // Records scoring exactly zero are dropped; the rest are ordered by ScoredItem's own
          // comparison and unwrapped back into records.
          if (AppUtils.isDoubleNotEqual(score, 0d)) {
            scored.add(new ScoredItem<>(site, score));
          }
        }
        Collections.sort(scored);
        filteredResults = ValueAccumulator.extractValues(scored);
        results.values = filteredResults;
      }
      results.count = filteredResults.size();
      return results;
    }

    @Override
    protected void publishResults(CharSequence searchText, FilterResults results) {
      updateSites((List<Record>) results.values);
    }

    /**
     * Calculates the match score for the given site
     *
     * @param site - site object
     * @param searchTerms - list of search phrases
     * @return - match score
     */
    private double computeMatchScore(Record site, String[] searchTerms) {
      ValueAccumulator accumulator = new ValueAccumulator(searchTerms);
      if (site != null) {
        accumulator.add(
            site.getFirstName(),
            site.getLastName(),
            site.getCode(),
            site.getCategory(),
            site.getComment(),
            site.getReference(),
            site.getMode(),
            site.getStatus(),
            site.getAddress());
      }
      return accumulator.getTotal();
    }
  }

  public static class SiteViewHolder extends RecyclerView.ViewHolder {

    CardItemBinding binding;

    public SiteViewHolder(@NonNull CardItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * Receives the row actions; onSave comes from the enabled status icon and onCreateEngagement
   * from layoutLeft.
   */
  public interface OnSiteActionListener {

    void onSave(@NonNull Record site);

    void onCreateEngagement(@NonNull Record site);
  }
}
