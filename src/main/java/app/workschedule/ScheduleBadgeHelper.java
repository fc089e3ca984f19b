/*
 * Turns a work schedule record into display data and renders that data as small text chips.
 * buildBadge picks the colours, icons, label and entries by the record's schedule type, compared
 * case-insensitively. It also joins the entry texts into a subtitle. renderBadges and
 * renderBadgesWithListeners rebuild a FlexboxLayout from a ScheduleBadge, creating one TextView
 * per entry. Optional click listeners can be attached by entry type.
 */
package app.workschedule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.dalveno.robiSfa.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import app.permission.PlanType;

import app.util2.AppUtils;

import androidx.core.content.ContextCompat;

/**
 * Only static members and nested types; the class is never instantiated here.
 */
public final class ScheduleBadgeHelper {

    /**
     * Same as renderBadgesWithListeners with no click handling, so every chip is display-only.
     */
    public static void renderBadges(Context context,
                                     FlexboxLayout container,
                                     ScheduleBadge badge) {
        renderBadgesWithListeners(context, container, badge, null, null, null);
    }

    /**
     * Any of the three listeners may be null, and chips of that type are then not clickable.
     * PURPOSE and STATION chips never get a listener.
     */
    public static void renderBadgesWithListeners(Context context,
                                                  FlexboxLayout container,
                                                  ScheduleBadge badge,
                                                  View.OnClickListener onProjectClick,
                                                  View.OnClickListener onRetailerClick,
                                                  View.OnClickListener onDistributorClick) {
        // Clears old chips first, so calling this again on a reused container never duplicates
        // them.
        container.removeAllViews();

        // A null or empty entry list hides the whole container rather than leaving an empty row.
        if (badge.entries == null || badge.entries.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        // Sizes are given in dp and converted with the display density. For example, at density
        // 2.0, hPad is 16 px, vPad is 4 px and margin is 12 px, and each value is truncated to an
        // int.
        float density = context.getResources().getDisplayMetrics().density;
        int hPad = (int) (8 * density);
        int vPad = (int) (2 * density);
        int margin = (int) (6 * density);
        // Chips are added in list order. Each chip shares the badge's background and text colour,
        // so every chip in one container looks the same.
        for (BadgeEntry entry : badge.entries) {
            TextView badgeView = new TextView(context);
            badgeView.setText(entry.text);
            badgeView.setTextSize(12f);
            badgeView.setBackgroundResource(badge.backgroundRes);
            badgeView.setTextColor(ContextCompat.getColor(context, badge.textColorRes));
            badgeView.setPadding(hPad, vPad, hPad, vPad);

            ViewGroup.MarginLayoutParams lp = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Only a right margin separates chips horizontally, while the vertical margin matches
            // the vertical padding.
            lp.setMargins(0, vPad, margin, vPad);
            badgeView.setLayoutParams(lp);

            if (entry.type == EntryType.PROJECT && onProjectClick != null) {
                badgeView.setOnClickListener(onProjectClick);
            } else if (entry.type == EntryType.RETAILER && onRetailerClick != null) {
                badgeView.setOnClickListener(onRetailerClick);
            } else if (entry.type == EntryType.DISTRIBUTOR && onDistributorClick != null) {
                badgeView.setOnClickListener(onDistributorClick);
            }

            container.addView(badgeView);
        }
    }

    /**
     * Appends up to three entries in a fixed order: distributor, project, retailer. A null or zero
     * count adds nothing. For example, counts of 2, 0 and 5 give two entries: a distributor entry
     * and then a retailer entry.
     */
    private static void addCountEntries(
            Context context, WorkScheduleDto item, List<BadgeEntry> entries) {
        if (item.getDistributorCount() != null && item.getDistributorCount().intValue() != 0) {
            entries.add(new BadgeEntry(
                    EntryType.DISTRIBUTOR,
                    context.getString(R.string.work_schedule_distributor_count, item.getDistributorCount())));
        }
        if (item.getProjectCount() != null && item.getProjectCount().intValue() != 0) {
            entries.add(new BadgeEntry(
                    EntryType.PROJECT,
                    context.getString(R.string.work_schedule_project_count, item.getProjectCount())));
        }
        if (item.getRetailerCount() != null && item.getRetailerCount().intValue() != 0) {
            entries.add(new BadgeEntry(
                    EntryType.RETAILER,
                    context.getString(R.string.work_schedule_retailer_count, item.getRetailerCount())));
        }
    }

    /**
     * Joins entry texts with the separator string resource. An empty list gives an empty string,
     * and a single entry gives its text alone.
     */
    private static String joinEntryLabels(Context context, List<BadgeEntry> entries) {
        List<String> labels = new ArrayList<>();
        for (BadgeEntry entry : entries) {
            labels.add(entry.text);
        }
        String separator = context.getString(R.string.work_schedule_subtitle_separator);
        return TextUtils.join(separator, labels);
    }

    /**
     * Checks the type in a fixed order: ROUTE_PLAN, PJP, TOUR, then the follow-up value from
     * PlanType. Any other value, including null, falls through to the generic badge, since
     * equalsIgnoreCase on a literal returns false for null.
     */
    public static ScheduleBadge buildBadge(Context context, WorkScheduleDto item) {
        String type = item.getWorkScheduleType();

        if ("ROUTE_PLAN".equalsIgnoreCase(type)) {
            List<BadgeEntry> entries = new ArrayList<>();
            addCountEntries(context, item, entries);
            String subtitle = joinEntryLabels(context, entries);
            return new ScheduleBadge(
                    R.drawable.bg_work_schedule_badge_route_plan,
                    R.color.colorMenuIconBlue,
                    R.drawable.ic_route_plan,
                    R.drawable.ic_done,
                    context.getString(R.string.work_schedule_badge_route_plan),
                    entries,
                    subtitle);
        }

        // PJP is the only branch that fills extraText. It uses the station type name when that
        // name has text and leaves extraText null otherwise.
        if ("PJP".equalsIgnoreCase(type)) {
            List<BadgeEntry> entries = new ArrayList<>();
            addCountEntries(context, item, entries);
            String subtitle = joinEntryLabels(context, entries);
            String extraText = AppUtils.hasNonEmptyText(item.getStationTypeName())
                    ? item.getStationTypeName() : null;
            return new ScheduleBadge(
                    R.drawable.bg_work_schedule_badge_pjp,
                    R.color.colorMenuIconPurple,
                    R.drawable.ic_pjp_tour_plan,
                    R.drawable.baseline_more_horiz_24,
                    context.getString(R.string.work_schedule_badge_pjp),
                    entries,
                    subtitle,
                    extraText);
        }

        // TOUR shows no counts, only a single purpose entry, and only when a purpose name is
        // present.
        if ("TOUR".equalsIgnoreCase(type)) {
            List<BadgeEntry> entries = new ArrayList<>();
            if (AppUtils.hasNonEmptyText(item.getPurposeName())) {
                String purposeText = context.getString(
                        R.string.work_schedule_purpose, item.getPurposeName());
                entries.add(new BadgeEntry(EntryType.PURPOSE, purposeText));
            }
            String subtitle = joinEntryLabels(context, entries);
            return new ScheduleBadge(
                    R.drawable.bg_work_schedule_badge_tour,
                    R.color.colorMenuIconGreen,
                    R.drawable.ic_briefcase,
                    R.drawable.baseline_more_horiz_24,
                    context.getString(R.string.work_schedule_badge_tour),
                    entries,
                    subtitle);
        }

        // The follow-up badge reuses the grey generic styling and count entries, but labels itself
        // with the follow-up navigation string.
        if (PlanType.FOLLOW_UP.getValue().equalsIgnoreCase(type)) {
            List<BadgeEntry> entries = new ArrayList<>();
            addCountEntries(context, item, entries);
            String subtitle = joinEntryLabels(context, entries);
            return new ScheduleBadge(
                    R.drawable.rounded_grey_background,
                    R.color.colorTextGray,
                    R.drawable.ic_calendar,
                    R.drawable.baseline_more_horiz_24,
                    context.getString(R.string.navigation_follow_up),
                    entries,
                    subtitle);
        }

        // For unrecognised types, the only entry is the station type name, if present.
        List<BadgeEntry> entries = new ArrayList<>();
        if (AppUtils.hasNonEmptyText(item.getStationTypeName())) {
            entries.add(new BadgeEntry(EntryType.STATION, item.getStationTypeName()));
        }
        // The raw type text becomes the label when it has text. Otherwise the label falls back to
        // the generic string resource.
        String fallbackLabel = AppUtils.hasNonEmptyText(type) ? type : context.getString(R.string.work_schedule_badge_generic);
        String subtitle = joinEntryLabels(context, entries);
        return new ScheduleBadge(
                R.drawable.rounded_grey_background,
                R.color.colorTextGray,
                R.drawable.ic_calendar,
                R.drawable.baseline_more_horiz_24,
                fallbackLabel,
                entries,
                subtitle);
    }

    /**
     * Tells renderBadgesWithListeners which click listener, if any, a chip gets.
     */
    public enum EntryType {
        DISTRIBUTOR,
        PROJECT,
        RETAILER,
        PURPOSE,
        STATION,
        FOLLOW_UP
    }

    public static class BadgeEntry {
        public final EntryType type;
        public final String text;

        BadgeEntry(EntryType type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    /**
     * Resource ids and text for one schedule's chip styling. entries holds the exact list built in
     * buildBadge, not a copy.
     */
    public static class ScheduleBadge {
        public final int backgroundRes;
        public final int textColorRes;
        public final int iconRes;
        public final int trailingIconRes;
        public final String label;
        public final List<BadgeEntry> entries;
        public final String subtitle;
        /**
         * Null unless buildBadge took the PJP branch and a station type name was present.
         */
        public final String extraText;

        ScheduleBadge(int backgroundRes, int textColorRes,
                      int iconRes, int trailingIconRes, String label,
                      List<BadgeEntry> entries, String subtitle) {
            // The seven-argument form leaves extraText null.
            this(backgroundRes, textColorRes, iconRes, trailingIconRes,
                    label, entries, subtitle, null);
        }

        ScheduleBadge(int backgroundRes, int textColorRes,
                      int iconRes, int trailingIconRes, String label,
                      List<BadgeEntry> entries, String subtitle, String extraText) {
            this.backgroundRes = backgroundRes;
            this.textColorRes = textColorRes;
            this.iconRes = iconRes;
            this.trailingIconRes = trailingIconRes;
            this.label = label;
            this.entries = entries;
            this.subtitle = subtitle;
            this.extraText = extraText;
        }
    }
}
