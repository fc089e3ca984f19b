package app.base;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.robiSfa.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * Static view setters that the binding classes call from executeBindings. Labels holding %s are
 * format strings; labels ending in ":" are followed by the value; other labels are shown as
 * "label: value".
 */
public class ViewBinder {

    private static final String ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String ISO_DATE = "yyyy-MM-dd";

    // Visibility

    public static void setVisibleIfTrue(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    public static void setVisible(View view, Boolean visible) {
        setVisibleIfTrue(view, visible);
    }

    public static void setVisibility(View view, Boolean visible) {
        setVisibleIfTrue(view, visible);
    }

    public static void bindVisibility(View view, Boolean visible) {
        setVisibleIfTrue(view, visible);
    }

    public static void setVisibleOrInvisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shown when the value is not null and, for text, not blank. */
    public static void setVisibleIfPresent(View view, Object value) {
        setVisibleIfTrue(view, isPresent(value));
    }

    public static void setVisibleIfNotEmpty(View view, String value) {
        setVisibleIfTrue(view, AppUtils.hasNonEmptyText(value));
    }

    public static <T> void setListVisibility(View view, List<T> items) {
        setVisibleIfTrue(view, items != null && !items.isEmpty());
    }

    public static <T> void setOrderedItems(View view, List<T> items) {
        setVisibleIfTrue(view, items != null && !items.isEmpty());
    }

    // Plain text

    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    public static void setStringText(TextView view, String text) {
        view.setText(text);
    }

    public static void bindText(TextView view, String text) {
        view.setText(text);
    }

    public static void bindString(TextView view, String text) {
        view.setText(text);
    }

    public static void bindName(TextView view, String text) {
        view.setText(text);
    }

    public static void setLocalizedText(TextView view, String text) {
        view.setText(text);
    }

    public static void setObjectText(TextView view, Object value) {
        view.setText(UiHelper.safeToString(value));
    }

    /** Blank text is shown as the dummy string resource. */
    public static void setResourceText(TextView view, String text) {
        view.setText(UiHelper.blankToResourceString(view.getContext(), text));
    }

    public static void setTextOrHide(TextView view, String text) {
        boolean present = AppUtils.hasNonEmptyText(text);
        view.setText(present ? text : "");
        setVisibleIfTrue(view, present);
    }

    public static void setMovementType(TextView view, String type) {
        setResourceText(view, type);
    }

    public static void setMovementFrom(TextView view, String from) {
        setResourceText(view, from);
    }

    public static void setCustomerType(TextView view, Object customerType) {
        setObjectText(view, customerType);
    }

    // Label with value

    public static void setLabeledString(TextView view, String label, String value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void setLabeledText(TextView view, String label, String value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void setLabelText(TextView view, String label, String value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void bindLabeledText(TextView view, String label, String value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void bindLabeledValue(TextView view, String label, String value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void setTextWithEnd0(TextView view, String label, String value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void setLabeledObject(TextView view, String label, Object value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void setLabelValue(TextView view, String label, Object value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void setLabeledValue(TextView view, String label, Integer value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void setLabeledNumber(TextView view, String label, Integer value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void setLabeledInteger(TextView view, String label, Integer value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void setLabeledLong(TextView view, String label, Long value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    /** A null count is shown as 0. */
    public static void setLabeledCount(TextView view, String label, Integer count) {
        view.setText(labeled(view.getContext(), label, count != null ? count : 0));
    }

    public static void bindLabeledIntegerAmount(TextView view, String label, Integer amount) {
        view.setText(labeled(view.getContext(), label, amount != null ? amount : 0));
    }

    /** A null amount is shown as 0.00. */
    public static void setLabeledAmount(TextView view, String label, Double amount) {
        view.setText(labeled(view.getContext(), label, amount != null ? amount : 0.0));
    }

    public static void bindLabeledAmount(TextView view, String label, Double amount) {
        setLabeledAmount(view, label, amount);
    }

    public static void setLabeledPercent(TextView view, String label, Double percent) {
        view.setText(labeled(view.getContext(), label, percent != null ? percent : 0.0));
    }

    public static void setColoredLabel(TextView view, String label, Integer value) {
        view.setText(labeled(view.getContext(), label, value != null ? value : 0));
    }

    /** The label in gray and the value in bold black. */
    public static void setHighlightedText(TextView view, String label, Object value) {
        view.setText(UiHelper.buildLabelValue(view.getContext(), R.color.colorTextGray, R.color.colorTextBlack, label, valueText(value)));
    }

    /** Hidden when the value is absent. */
    public static void setOptionalLabeled(TextView view, String label, Object value) {
        boolean present = isPresent(value);
        if (present) {
            view.setText(labeled(view.getContext(), label, value));
        }
        setVisibleIfTrue(view, present);
    }

    public static void setLabeledPair(TextView view, String label, Object first, Object second) {
        view.setText(UiHelper.formatTwoResolved(view.getContext(), label, valueText(first), valueText(second)));
    }

    public static void setNameCodeText(TextView view, String label, String name, String code) {
        view.setText(UiHelper.formatTwoResolved(view.getContext(), label, name, code));
    }

    /** Label and value with " :" between them when needColon; hidden when the value is absent. */
    public static void setVisibleText(TextView view, String label, Object value, boolean needColon) {
        boolean present = isPresent(value);
        if (present) {
            view.setText(UiHelper.styledPairObjects(view.getContext(), label, valueText(value), needColon));
        }
        setVisibleIfTrue(view, present);
    }

    public static void setLabelledText(TextView view, String label, String value, boolean needColon) {
        view.setText(UiHelper.styledPairStrings(view.getContext(), label, value, needColon));
    }

    /** With a format label the value fills it; with a single argument the value is an ISO date. */
    public static void setFormattedText(TextView view, String label, Object value) {
        view.setText(labeled(view.getContext(), label, value));
    }

    public static void setFormattedText(TextView view, String isoDate) {
        setStringDateText(view, isoDate);
    }

    // Numbers

    public static void setDecimalText(TextView view, Double value) {
        view.setText(decimal(value));
    }

    public static void bindDouble(TextView view, Double value) {
        view.setText(decimal(value));
    }

    public static void setAmountText(TextView view, Double amount) {
        view.setText(decimal(amount));
    }

    public static void setAmount(TextView view, Double amount) {
        view.setText(decimal(amount));
    }

    public static void setDiscountText(TextView view, Double discount) {
        view.setText(decimal(discount));
    }

    public static void setAmountWithCurrency(TextView view, Double amount) {
        view.setText(view.getResources().getString(R.string.common_taka_tv, decimal(amount)));
    }

    public static void setCurrencyText(TextView view, Double amount) {
        setAmountWithCurrency(view, amount);
    }

    public static void bindAmount(TextView view, Double amount) {
        setAmountWithCurrency(view, amount);
    }

    /** Amounts, volumes and subtotals with two decimals. */
    public static void setPercentText(TextView view, Double value) {
        view.setText(decimal(value));
    }

    public static void setPercent(TextView view, Double percent) {
        view.setText(UiHelper.formatPercentage(view.getContext(), percent != null ? roundTwo(percent) : null));
    }

    /** A null count is shown as 0. */
    public static void setCountText(TextView view, Integer count) {
        view.setText(UiHelper.nullToZero(view.getContext(), count));
    }

    public static void setCountAmount(TextView view, Integer count) {
        view.setText(UiHelper.nullToZero(view.getContext(), count));
    }

    public static void setNumberText(TextView view, Integer number) {
        view.setText(UiHelper.nullToZero(view.getContext(), number));
    }

    public static void setIntegerText(TextView view, Integer number) {
        view.setText(UiHelper.nullToZero(view.getContext(), number));
    }

    public static void setIntText(TextView view, int number) {
        view.setText(String.valueOf(number));
    }

    public static void bindInteger(TextView view, int number) {
        view.setText(String.valueOf(number));
    }

    /** 1 gives "1st", 2 "2nd", 3 "3rd", 11 to 13 "th". */
    public static void setOrdinalText(TextView view, int number) {
        String suffix = "th";
        int lastTwo = number % 100;
        if (lastTwo < 11 || lastTwo > 13) {
            switch (number % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
                default:
                    break;
            }
        }
        view.setText(number + suffix);
    }

    // Dates

    public static void setDateText(TextView view, Calendar date) {
        view.setText(formatCalendar("dd MMM yyyy", date));
    }

    public static void setDate(TextView view, Calendar date) {
        view.setText(formatCalendar("dd MMM yyyy", date));
    }

    /** The weekday of the date. */
    public static void setDateLabel(TextView view, Calendar date) {
        view.setText(formatCalendar("EEEE", date));
    }

    public static void setFullDateText(TextView view, Calendar date) {
        view.setText(formatCalendar("EEEE, MMMM dd, yyyy", date));
    }

    /** The day of the month, shown above setMonthYearText. */
    public static void setShortDateText(TextView view, Calendar date) {
        view.setText(formatCalendar("dd", date));
    }

    public static void setMonthYearText(TextView view, Calendar date) {
        view.setText(formatCalendar("MMM yyyy", date));
    }

    public static void setTimeText(TextView view, Calendar date) {
        view.setText(formatCalendar("hh:mm a", date));
    }

    /** An ISO date or date-time string shown as "dd MMM yyyy"; other text is shown as it is. */
    public static void setStringDateText(TextView view, String isoDate) {
        if (!AppUtils.hasNonEmptyText(isoDate)) {
            view.setText("");
            return;
        }
        Date date = parse(ISO_DATE_TIME, isoDate);
        if (date == null) {
            date = parse(ISO_DATE, isoDate);
        }
        view.setText(date != null ? new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date) : isoDate);
    }

    // Status and state

    public static void setApprovalStatus(TextView view, Boolean approved) {
        view.setText(UiHelper.approvalStatusText(view.getContext(), approved));
    }

    public static void bindApproval(TextView view, Boolean approved) {
        setApprovalStatus(view, approved);
    }

    /** The expand arrow points up while expanded. */
    public static void bindExpanded(View view, boolean expanded) {
        view.setRotation(expanded ? 180f : 0f);
    }

    public static void bindSelected(View view, boolean selected) {
        setVisibleIfTrue(view, selected);
    }

    public static void setSelectionIcon(View view, Object selection) {
        view.setSelected(selection != null);
    }

    public static void setLinkStyle(TextView view, boolean link) {
        if (link) {
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            view.setTextColor(view.getContext().getColor(R.color.colorPrimary));
        } else {
            view.setPaintFlags(view.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /** The card shows the image only when there is one. */
    public static void setImage(View view, String imageUrl) {
        setVisibleIfTrue(view, AppUtils.hasNonEmptyText(imageUrl));
        ImageView imageView = findImageView(view);
        if (imageView != null && AppUtils.hasNonEmptyText(imageUrl)) {
            com.squareup.picasso.Picasso.get().load(imageUrl).into(imageView);
        }
    }

    public static void loadHtmlContent(WebView view, String html) {
        view.loadDataWithBaseURL(null, html != null ? html : "", "text/html", "UTF-8", null);
    }

    // Layout weights

    public static void setLinearWeight(View view, int weight) {
        setWeightValue(view, weight);
    }

    public static void setLinearWeight(View view, String weight) {
        try {
            setWeightValue(view, Float.parseFloat(weight));
        } catch (NullPointerException | NumberFormatException e) {
            // not a weight: the layout keeps its own
        }
    }

    public static void setLinearWeightValue(View view, Double weight) {
        setWeightValue(view, weight != null ? weight.floatValue() : 0f);
    }

    public static void setWeight(View view, Double weight) {
        setWeightValue(view, weight != null ? weight.floatValue() : 0f);
    }

    private static void setWeightValue(View view, float weight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            view.setLayoutParams(params);
        }
    }

    // Helpers

    private static boolean isPresent(Object value) {
        if (value instanceof CharSequence) {
            return AppUtils.hasNonEmptyText(value.toString());
        }
        return value != null;
    }

    private static CharSequence labeled(Context context, String label, Object value) {
        if (label != null && label.contains("%")) {
            return UiHelper.formatWithResolved(context, label, valueText(value));
        }
        if (label != null && label.endsWith(":")) {
            return UiHelper.buildLabelValueWithSeparator(context, R.color.colorTextGray, R.color.colorTextBlack, label, "", valueText(value), true);
        }
        return UiHelper.buildLabelValue(context, R.color.colorTextGray, R.color.colorTextBlack, label, valueText(value));
    }

    private static String valueText(Object value) {
        if (value instanceof Double || value instanceof Float) {
            return decimal(((Number) value).doubleValue());
        }
        return value != null ? value.toString() : null;
    }

    private static String decimal(Double value) {
        return String.format(Locale.US, "%.2f", value != null ? value : 0.0);
    }

    private static double roundTwo(double value) {
        return UiHelper.roundToTwoDecimals(value);
    }

    private static String formatCalendar(String pattern, Calendar date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date.getTime());
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static ImageView findImageView(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImageView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
