/*
 * Static Android UI helpers: text formatting that puts placeholders in place of null or blank
 * values, Spannable builders that color and bold label/value pairs and approval statuses, alert
 * dialogs, approval-flow checks over ForwardDTO, and small view, map and PDF utilities. The class
 * has no fields, so every method works only from its arguments and the Context it receives. The
 * resource-id dialog helper showDialog resolves the message string and delegates to
 * showPreferenceDialog, which applies the PreferenceDialogLight style and survives a stale window
 * token. Other dialog builders create default-themed AlertDialogs directly. Dialogs that close a
 * screen need the Context to be an Activity, or the View to sit under a navigation host.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.ForwardDTO;
import com.dalveno.robiSfa.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import app.model.FormField;
import app.model.ImageLabel;
import app.permission.ApprovalStatus;

public class UiHelper {


    /**
     * A null value is formatted as 0.0, so with "%.2f" a null gives "0.00" and 3.456 gives "3.46".
     * The type parameter T is not used by the body.
     */
    public static <T> String formatDouble(String str, Double value) {
        return String.format(str, value != null ? value : 0.00);
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the format string from resources and applies a single argument. A null value is
     * passed through to String.format as it is, unlike the resolved variants below.
     */
    public static <T> String formatResource(Context context, int formatId, T value) {
        String formatString = context.getResources().getString(formatId);
        return String.format(formatString, value);
    }

    public static void showLongToastRes(Context context, int messageId) {
        showLongToast(context, context.getResources().getString(messageId));
    }

    public static String formatResourceWithRef(Context context, int formatId, String ref) {
        String formatString = context.getResources().getString(formatId);
        // A null or empty ref is replaced by the dummy string before formatting.
        return String.format(formatString, blankToResourceString(context, ref));
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Both refs go through blankToResourceString separately, so a blank first ref and a real
     * second ref give the dummy string followed by the second ref.
     */
    public static String formatResourceWithRefs(Context context, int formatId, String firstRef, String secondRef) {
        String formatString = context.getResources().getString(formatId);
        return String.format(formatString, blankToResourceString(context, firstRef), blankToResourceString(context, secondRef));
    }

    /**
     * True only for a non-null list of three or more items; null, empty, one or two items all give
     * false.
     */
    public static <T> boolean hasMoreThanTwo(List<T> values) {
        return values != null && values.size() > 2;
    }

    /**
     * Unlike formatNullable, a null value is shown as R.string.dummy_string rather than as an
     * empty string.
     */
    public static <T> String formatWithResolved(Context context, String formatString, T value) {
        return String.format(formatString, nullToResourceString(context, value));
    }

    public static <K, V> String formatTwoResolved(Context context, String formatString, K first, V second) {
        return String.format(formatString, nullToResourceString(context, first), nullToResourceString(context, second));
    }

    public static String formatWithRef(Context context, String formatString, String ref) {
        return String.format(formatString, blankToResourceString(context, ref));
    }

    /**
     * A null value becomes "" through safeToString, so "Ref: %s" with null gives "Ref: ".
     */
    public static <T> String formatNullable(String formatString, T value) {
        return String.format(formatString, safeToString(value));
    }

    /**
     * A forward is pending only when the user is an approver, the item is active, and the forward
     * has neither a forwarded flag nor an approval decision yet, meaning both getters return null.
     */
    public static boolean isPendingForward(boolean isApprover, boolean isActive, ForwardDTO forward) {
        return isApprover && isActive && forward != null && forward.getForwarded() == null && forward.getIsApproved() == null;
    }

    /**
     * Each point widens the bounds. A null list skips the loop, and the Maps builder needs at
     * least one included point, or build fails.
     */
    public static LatLngBounds boundsOf(List<LatLng> points) {
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (points != null) {
            for (LatLng point : points) {
                builder.include(point);
            }
        }
        return builder.build();
    }

    /**
     * Converts density-independent pixels to pixels and rounds to nearest by adding 0.5 before
     * truncating. With density 2.625, 10 dp gives 26.25 + 0.5 = 26.75, which becomes 26 px.
     */
    public static int dpToPx(Context context, double dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

    /**
     * For approvers only, two cases qualify. In a pending list the forward must not be forwarded
     * yet. In a forwarded list the forward must have forwarded set to true and no approval
     * decision. For example, isForwarded=true with forwarded=TRUE and isApproved=null gives true,
     * but isApproved=FALSE gives false.
     */
    public static boolean isActionableForward(boolean isPending, boolean isForwarded, boolean isApprover, ForwardDTO forward) {
        return isApprover && ((isPending && forward != null && forward.getForwarded() == null) || (isForwarded && forward != null && forward.getForwarded() != null && forward.getForwarded() && forward.getIsApproved() == null));
    }

    /**
     * Maps the spinner's selected position onto the parallel list. A null spinner or list, no
     * selection (position -1), or a position past the end of the list all give null.
     */
    public static <T> T selectedItem(Spinner spinner, List<T> items) {
        if (spinner != null) {
            int index = spinner.getSelectedItemPosition();
            if (items != null && index >= 0 && index < items.size()) {
                return items.get(index);
            }
        }
        return null;
    }

    /**
     * A missing target maps to 0, the same as a match at the first index, so callers can feed it
     * straight into Spinner.setSelection.
     */
    public static int indexOfLongOrZero(List<Long> values, Long target) {
        if (values != null) {
            int idx = values.indexOf(target);
            return idx != -1 ? idx : 0;
        }
        return 0;
    }

    /**
     * Same fallback as indexOfLongOrZero, but matching goes through AppUtils.indexOfText rather
     * than List.indexOf.
     */
    public static int indexOfStringOrZero(List<String> values, String target) {
        int idx = AppUtils.indexOfText(values, target);
        return idx != -1 ? idx : 0;
    }

    /**
     * Builds one styled segment for concatStyled. Relative size comes from the field weight, color
     * from the color resource returned by getLevel, and bold is added only for required fields.
     */
    private static SpannableString buildStyledText(FormField field, Context context) {
        String str = field.getText();
        SpannableString spannableString = new SpannableString(str);
        Float weight = field.getWeight();
        // A missing weight means normal size: a relative size of 1.0 leaves the text as large as
        // the surrounding text.
        if (weight == null) {
            weight = 1.0f;
        }
        spannableString.setSpan(new RelativeSizeSpan(weight), 0, str.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, field.getLevel())), 0, str.length(), 0);
        if (field.isRequired()) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Any non-null value is shown through its toString. Only null is replaced with the dummy
     * string resource.
     */
    public static <T> String nullToResourceString(Context context, T value) {
        if (value == null) {
            return context.getResources().getString(R.string.dummy_string);
        }
        return value.toString();
    }

    public static String blankToResourceString(Context context, String value) {
        // Empty text maps to the dummy string as well as null.
        if (AppUtils.isEmpty(value)) {
            return context.getResources().getString(R.string.dummy_string);
        }
        return value;
    }

    /**
     * Returns "" instead of the dummy string, which makes it equal to orEmpty without the Context.
     */
    public static String emptyIfBlank(String value) {
        if (AppUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * The generic counterpart of emptyIfBlank. Only null becomes "", and an empty string passes
     * through unchanged.
     */
    public static <T> String safeToString(T value) {
        if (value == null) {
            return "";
        }
        return value.toString();
    }

    public static String blankAsSpace(Context context, String value) {
        if (AppUtils.isEmpty(value)) {
            // Null or empty text becomes a single space, not an empty string.
            return " ";
        }
        return value;
    }

    /**
     * Both arguments pass through safeToString first, so a null second argument leaves out the
     * value segment, and the title is followed only by the optional colon.
     */
    public static <T, V> SpannableStringBuilder styledPairObjects(Context context, T first, V second, boolean needColon) {
        return buildLabelText(context, R.color.colorTextBlack, R.color.colorTextBlack, safeToString(first), safeToString(second), needColon);
    }

    public static SpannableStringBuilder styledPairStrings(Context context, String title, String value, boolean needColon) {
        return buildLabelText(context, R.color.colorTextBlack, R.color.colorTextBlack, title, value, needColon);
    }

    /**
     * isValueFirst=true here, so the gray title stays regular weight and the black value is bold.
     */
    public static SpannableStringBuilder grayLabelValue(Context context, String title, String value) {
        return buildLabelValueSpan(context, R.color.colorTextGray, R.color.colorTextBlack, title, value, true);
    }

    /**
     * isValueFirst chooses which part is bold: the value when true, the title when false. A single
     * space is inserted only before the value. So an empty title gives a result starting with a
     * space, and an empty value gives just the title.
     */
    public static SpannableStringBuilder buildLabelValueSpan(Context context, int colorIdOfTitle, int colorIdOfValue, String title, String value, boolean isValueFirst) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        try {
            if (AppUtils.hasNonEmptyText(title)) {
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new RelativeSizeSpan(1f), 0, title.length(), 0);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorIdOfTitle)), 0, title.length(), 0);
                // The title is bold only when the value is not the emphasised part.
                if (!isValueFirst) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                stringBuilder.append(spannableString);
            }
            if (AppUtils.hasNonEmptyText(value)) {
                // The space separates the value from the title, with no colon or other separator,
                // e.g. "Name" and "Ali" give "Name Ali".
                stringBuilder.append(" ");
                SpannableString spannableString = new SpannableString(value);
                spannableString.setSpan(new RelativeSizeSpan(1f), 0, value.length(), 0);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorIdOfValue)), 0, value.length(), 0);
                if (isValueFirst) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                stringBuilder.append(spannableString);
            }
        } catch (Exception ex) {
            // Any exception while resolving colors or styling is printed, and whatever was
            // appended before it is still returned.
            ex.printStackTrace();
        }
        return stringBuilder;
    }

    public static boolean isBlankText(final String text) {
        return StringHelper.isBlank(text);
    }

    /**
     * Used by showErrorDialog's OK button. The context must be an Activity, because the cast
     * happens when the button is clicked.
     */
    private static void finishActivityOnClick(Context context, DialogInterface dialog, int which) {
        Activity activity = (Activity) context;
        activity.finish();
    }

    // Navigates back through the navigation controller found from the view
    private static void popBackStackOnClick(View view, DialogInterface dialog, int which) {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * Same up-navigation as popBackStackOnClick; showDialogWithViewMessage attaches this one to
     * its OK button.
     */
    private static void popBackStackOnDismiss(View view, DialogInterface dialog, int which) {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * Same up-navigation, attached by showResultDialog after it has set the activity result.
     */
    private static void popBackStackOnConfirm(View view, DialogInterface dialog, int which) {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * Same up-navigation, attached by showResultMessageDialog.
     */
    private static void popBackStackOnCancel(View view, DialogInterface dialog, int which) {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * Recolors the search icon, query text, hint and close icon of an AppCompat SearchView by
     * looking up its inner views by id. A null SearchView is left alone.
     */
    public static void styleSearchView(SearchView searchView, Context context) {
        if (searchView != null) {
            ImageView searchViewIcon = searchView.findViewById(R.id.search_button);
            searchViewIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));
            EditText editText = searchView.findViewById(R.id.search_src_text);
            editText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            editText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            ImageView closeButtonImage = searchView.findViewById(R.id.search_close_btn);
            closeButtonImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
        }
    }

    /**
     * Rounds half-up to two decimals on the exact binary value of the double, so 2.345, which is
     * stored just below 2.345, rounds to 2.34, while 2.3451 rounds to 2.35.
     */
    public static double roundToTwoDecimals(double value) {
        BigDecimal valueBD = new BigDecimal(value);
        valueBD = valueBD.setScale(2, RoundingMode.HALF_UP);
        return valueBD.doubleValue();
    }

    /**
     * Returns null for a null percentage instead of a placeholder, so callers must handle null
     * text.
     */
    public static String formatPercentage(Context context, Double percentage) {
        return percentage != null ? String.format(context.getString(R.string.common_percentage_tv), percentage) : null;
    }

    public static void setVisibilityInt(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Always formats with Locale.US so the digits do not depend on device locale. 45 gives "45%",
     * and null gives "0%".
     */
    public static String formatIntPercent(Integer value) {
        if (value == null) return "0%";
        return String.format(java.util.Locale.US, "%d%%", value);
    }

    /**
     * GONE also removes the view from layout, unlike INVISIBLE, which keeps its space.
     */
    public static void setVisibleOrGone(View v, boolean visible) {
        setVisibilityInt(v, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Like formatPercentage, a null value yields null and not a placeholder string.
     */
    public static String formatDoubleAsInt(Context context, Double value) {
        return value != null ? String.format(context.getString(R.string.common_double_to_int_tv), value) : null;
    }

    /**
     * A cancelable single-button dialog with no click listener, so OK only dismisses it.
     */
    public static void showOkDialog(Context context, int title, int message) {
        showDialog(context, title, message, true, R.string.action_dialog_ok, null);
    }

    public static String formatDoubleText(Context context, Double value) {
        return value != null ? String.format(context.getString(R.string.common_double_tv), value) : null;
    }

    /**
     * Default-themed dialog, built without the PreferenceDialogLight style and without the
     * BadTokenException guard used by showPreferenceDialog.
     */
    public static void showYesNoDialog(Context context, int title, int message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setCancelable(true)
                .setPositiveButton(R.string.action_dialog_yes, yesListener)
                .setNegativeButton(R.string.action_dialog_no, noListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Draws every ImageLabel onto a single page of the given size, numbered 1, in list order, so
     * later labels paint over earlier ones at the same spot. Any existing file at fileName is
     * replaced.
     */
    public static void exportPdf(Context context, String fileName, int width, int height, List<ImageLabel> list) {
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder(width, height, 1).create();
        PdfDocument.Page page = document.startPage(info);
        Canvas canvas = page.getCanvas();
        if (list != null) {
            for (ImageLabel imageLabel : list) {
                // Items with a bitmap are drawn as images at their x/y. Otherwise the name is
                // drawn as text at the same point with the item's Paint.
                if (imageLabel.getImage() != null) {
                    canvas.drawBitmap(imageLabel.getImage(), imageLabel.getX(), imageLabel.getY(), imageLabel.getPaint());
                } else {
                    canvas.drawText(imageLabel.getName(), imageLabel.getX(), imageLabel.getY(), imageLabel.getPaint());
                }
            }
        }
        // The page must be finished before the document is written, since PdfDocument rejects
        // writing while a page is open.
        document.finishPage(page);
        File file = new File(fileName);
        if (file.exists()) file.delete();
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            document.writeTo(fileOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The document is closed after the write, including when the write failed and its
        // IOException was only printed.
        document.close();
    }

    /**
     * Resolves the message resource and goes through showPreferenceDialog, so the resulting dialog
     * uses PreferenceDialogLight and is skipped if the window token is stale.
     */
    public static void showDialog(Context context, int title, int message, boolean cancelable, int okId, DialogInterface.OnClickListener onClickListener) {
        String messageText = context.getResources().getString(message);
        showPreferenceDialog(context, title, messageText, cancelable, okId, onClickListener);
    }

    /**
     * For approvers, the first case needs both flags set, a forward with no decision, and
     * forwarded either unset or true. The second case needs isForwarded with forwarded true and no
     * decision. With ifActionableForward=false, the result reduces to the second case alone.
     */
    public static boolean isActionable(boolean ifActionableForward, boolean isForwarded, boolean isApprover, ForwardDTO forward) {
        return isApprover && ((ifActionableForward && isForwarded && (forward != null && forward.getIsApproved() == null) && (forward.getForwarded() == null || forward.getForwarded())) || (isForwarded && forward != null && forward.getForwarded() != null && forward.getForwarded() && forward.getIsApproved() == null));
    }

    /**
     * Resolves the message and delegates to showTwoButtonMessageDialog, which uses the default
     * dialog theme.
     */
    public static void showTwoButtonDialogRes(Context context, int title, int message, boolean cancelable, int posButton, DialogInterface.OnClickListener posClickHandler, int negButton, DialogInterface.OnClickListener negClickHandler) {
        String messageString = context.getResources().getString(message);
        showTwoButtonMessageDialog(context, title, messageString, cancelable, posButton, posClickHandler, negButton, negClickHandler);
    }

    /**
     * Maps the tri-state decision to text: null is pending, true is approved, false is rejected.
     */
    public static String approvalStatusText(Context context, Boolean approved) {
        int mapping;
        if (approved == null) {
            mapping = R.string.common_pending;
        } else if (approved) {
            mapping = R.string.common_approved;
        } else {
            mapping = R.string.common_rejected;
        }
        return context.getResources().getString(mapping);
    }

    /**
     * Single OK button with the caller's listener, and cancelable set by the caller rather than
     * fixed to true.
     */
    public static void showCancelableDialog(Context context, int title, int message, boolean cancelable, DialogInterface.OnClickListener clickListener) {
        showDialog(context, title, message, cancelable, R.string.action_dialog_ok, clickListener);
    }

    /**
     * The status is matched case-insensitively against the ApprovalStatus constant names, so
     * "approved" picks colorApproved, and any other text stays colorBlack.
     */
    public static SpannableString styleStatusText(Context context, String value) {
        int colorId = R.color.colorBlack;
        if (AppUtils.equalsIgnoreCase(value, ApprovalStatus.PENDING.name())) {
            colorId = R.color.colorPending;
        } else if (AppUtils.equalsIgnoreCase(value, ApprovalStatus.FORWARDED.name())) {
            colorId = R.color.colorForwarded;
        } else if (AppUtils.equalsIgnoreCase(value, ApprovalStatus.APPROVED.name())) {
            colorId = R.color.colorApproved;
        } else if (AppUtils.equalsIgnoreCase(value, ApprovalStatus.REJECTED.name())) {
            colorId = R.color.colorRejected;
        }
        // A null status is displayed as the dummy string. An empty string is kept as is, unlike
        // styleStatusTextFromRes.
        String status = value;
        if (status == null) {
            status = context.getResources().getString(R.string.dummy_string);
        }
        int end = status.length();
        SpannableString str = new SpannableString(status);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), 0, end, 0);
        return str;
    }

    public static void showMessageDialog(Context context, int title, String message) {
        showPreferenceDialog(context, title, message, true, R.string.action_dialog_ok, null);
    }

    /**
     * The context argument is not consulted; only AppUtils.isEmpty decides between "" and the
     * text.
     */
    public static String orEmpty(Context context, String text) {
        return AppUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Single OK button in the default theme. Cancelable is fixed to true, so a back press can
     * dismiss the dialog without calling the listener.
     */
    public static void showConfirmDialog(Context context, int title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, listener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The color comes from approvalStatus while the shown text comes from result. An empty result
     * is replaced with the dummy string.
     */
    public static SpannableString styleStatusTextFromRes(Context context, String result, String approvalStatus) {
        int colorId = R.color.colorBlack;
        if (AppUtils.equalsIgnoreCase(approvalStatus, ApprovalStatus.PENDING.name())) {
            colorId = R.color.colorPending;
        } else if (AppUtils.equalsIgnoreCase(approvalStatus, ApprovalStatus.FORWARDED.name())) {
            colorId = R.color.colorForwarded;
        } else if (AppUtils.equalsIgnoreCase(approvalStatus, ApprovalStatus.APPROVED.name())) {
            colorId = R.color.colorApproved;
        } else if (AppUtils.equalsIgnoreCase(approvalStatus, ApprovalStatus.REJECTED.name())) {
            colorId = R.color.colorRejected;
        }
        // Here blank text, not only null, falls back to the dummy string, through
        // blankToResourceString.
        String status = blankToResourceString(context, result);

        int end = status.length();
        SpannableString str = new SpannableString(status);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), 0, end, 0);
        return str;
    }

    public static void showYesNoMessageDialog(Context context, int title, String message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setCancelable(true)
                .setPositiveButton(R.string.action_dialog_yes, yesListener)
                .setNegativeButton(R.string.action_dialog_no, noListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Non-null values use toString. Null becomes the literal "0", which formatWithNullableToString
     * relies on.
     */
    public static <T> String nullToZero(Context context, T value) {
        if (value == null) {
            return "0";
        } else {
            return value.toString();
        }
    }

    /**
     * Titled single-button dialog in the PreferenceDialogLight style. If the window token is no
     * longer valid, the BadTokenException is caught, and no dialog appears.
     */
    public static void showPreferenceDialog(Context context, int title, String message, boolean cancelable, int okId, DialogInterface.OnClickListener onClickListener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PreferenceDialogLight);
            builder.setTitle(title).setMessage(message).setCancelable(cancelable)
                    .setPositiveButton(okId, onClickListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (WindowManager.BadTokenException e) {
            // Only a bad window token is absorbed here; other exceptions from building or showing
            // still reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * Empty or null text becomes "0" for numeric display fields, while any other text, including
     * whitespace, is returned unchanged.
     */
    public static String orZero(Context context, String text) {
        return AppUtils.isEmpty(text) ? "0" : text;
    }

    /**
     * Both button labels are string resource ids, and either click handler may be null to just
     * dismiss.
     */
    public static void showTwoButtonMessageDialog(Context context, int title, String message, boolean cancelable, int posButton, DialogInterface.OnClickListener posClickHandler, int negButton, DialogInterface.OnClickListener negClickHandler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(posButton, posClickHandler)
                .setNegativeButton(negButton, negClickHandler);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Joins the non-null items with ", " and skips nulls without leaving double separators, so [a,
     * null, b] gives "a, b". A null or empty list gives "".
     */
    public static <T> String joinNonNull(List<T> items) {
        StringBuilder builder = new StringBuilder();
        if (AppUtils.isNotEmpty(items)) {
            for (T item : items) {
                if (item != null) {
                    // The separator depends on what has been written so far, so an item whose text
                    // is empty adds no separator before the next item.
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append(item);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Untitled, cancelable, single OK button, through showPreferenceMessage.
     */
    public static void showInfoDialog(Context context, String message) {
        showPreferenceMessage(context, message, true, R.string.action_dialog_ok, null);
    }

    /**
     * Resolves the title resource, then formats like buildLabelValue, giving a title, a colon and
     * the bold value.
     */
    public static <T> SpannableStringBuilder buildLabelValueFromRes(Context context, int colorIdOfTitle, int colorIdOfValue, int titleId, T value) {
        String title = context.getResources().getString(titleId);
        return buildLabelValue(context, colorIdOfTitle, colorIdOfValue, title, value);
    }

    /**
     * Like showPreferenceDialog but without a title, and it catches every exception, not only a
     * bad window token.
     */
    public static void showPreferenceMessage(Context context, String message, boolean cancelable, int okId, DialogInterface.OnClickListener onClickListener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PreferenceDialogLight);
            builder.setMessage(message).setCancelable(cancelable).setPositiveButton(okId, onClickListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Uses ":" as the separator and isValueFirst=true, so "Qty" and 5 give "Qty: 5", with only the
     * value in bold.
     */
    public static <T> SpannableStringBuilder buildLabelValue(Context context, int colorIdOfTitle, int colorIdOfValue, String title, T value) {
        return buildLabelValueWithSeparator(context, colorIdOfTitle, colorIdOfValue, title, ":", value, true);
    }

    /**
     * Parameter order differs from the other dialog helpers: cancelable comes first, and the
     * button label ids come last.
     */
    public static void showFullDialog(Context context, boolean cancelable, int titleId, int messageId, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener, int okId, int cancelId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleId).setMessage(messageId).setCancelable(cancelable)
                .setPositiveButton(okId, positiveClickListener)
                .setNegativeButton(cancelId, negativeClickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The value is turned into text before styling, so null gives "" and the value segment is left
     * out. The separator follows the title directly, with no space before it.
     */
    public static <T> SpannableStringBuilder buildLabelValueWithSeparator(Context context, int colorIdOfTitle, int colorIdOfValue, String title, String separator, T value, boolean isValueFirst) {
        String separatorString = separator != null ? separator : "";
        String valueString = value != null ? value.toString() : "";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (AppUtils.hasNonEmptyText(title)) {
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new RelativeSizeSpan(1f), 0, title.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorIdOfTitle)), 0, title.length(), 0);
            if (!isValueFirst) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            stringBuilder.append(spannableString);
            // The separator is appended only when a title is present, so an empty title never
            // yields a leading colon.
            stringBuilder.append(separatorString);
        }
        if (AppUtils.hasNonEmptyText(valueString)) {
            stringBuilder.append(" ");
            SpannableString spannableString = new SpannableString(valueString);
            spannableString.setSpan(new RelativeSizeSpan(1f), 0, valueString.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorIdOfValue)), 0, valueString.length(), 0);
            // The value is bold whatever isValueFirst is. The flag only affects whether the title
            // is bold.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, valueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isValueFirst) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, valueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            stringBuilder.append(spannableString);
        }
        return stringBuilder;
    }

    /**
     * A non-cancelable dialog whose OK finishes the hosting Activity, so the user must acknowledge
     * it before the screen closes.
     */
    public static void showErrorDialog(Context context, int resIdTitle, int resIdMessage) {
        try {
            showDialog(context, resIdTitle, resIdMessage, false, R.string.action_dialog_ok, (dialog, which) -> finishActivityOnClick(context, dialog, which));
        } catch (Exception e) {
            // Fallback that shows the same message with no listener, so OK only dismisses the
            // dialog.
            showDialog(context, resIdTitle, resIdMessage, false, R.string.action_dialog_ok, null);
        }
    }

    /**
     * The title stays regular weight and the value is bold. needColon appends " :" even when the
     * title is empty, so "Name", "Ali" and true give "Name : Ali".
     */
    public static SpannableStringBuilder buildLabelText(Context context, int colorIdOfTitle, int colorIdOfValue, String title, String value, boolean needColon) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (AppUtils.hasNonEmptyText(title)) {
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new RelativeSizeSpan(1f), 0, title.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorIdOfTitle)), 0, title.length(), 0);
            stringBuilder.append(spannableString);
        }
        // The colon does not depend on the title, which is how a value-only line can start with "
        // :".
        if (needColon) {
            stringBuilder.append(" :");
        }
        if (AppUtils.hasNonEmptyText(value)) {
            stringBuilder.append(" ");
            SpannableString spannableString = new SpannableString(value);
            spannableString.setSpan(new RelativeSizeSpan(1f), 0, value.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorIdOfValue)), 0, value.length(), 0);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
        }
        return stringBuilder;
    }

    /**
     * Non-cancelable, so the user can leave only through OK, which navigates up from the given
     * view.
     */
    public static void showDismissDialogForView(Context context, View view, int resIdTitle, int resIdMessage) {
        showDialog(context, resIdTitle, resIdMessage, false, R.string.action_dialog_ok, (dialog, which) -> popBackStackOnClick(view, dialog, which));
    }

    /**
     * Appends each field in argument order and skips null entries. Read-only fields go in as plain
     * text, and the rest get size, color and bold styling from buildStyledText.
     */
    public static SpannableStringBuilder concatStyled(Context context, FormField... fields) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        if (fields != null) {
            for (FormField field : fields) {
                if (field != null) {
                    if (field.isReadOnly()) {
                        spannableStringBuilder.append(field.getText());
                    } else {
                        spannableStringBuilder.append(buildStyledText(field, context));
                    }
                }
            }
        }

        return spannableStringBuilder;
    }

    /**
     * Takes message text rather than a resource id, cannot be canceled, and navigates up from the
     * view when OK is clicked.
     */
    public static void showDialogWithViewMessage(Context context, View view, int title, String message) {
        showPreferenceDialog(context, title, message, false, R.string.action_dialog_ok, (dialog, which) -> popBackStackOnDismiss(view, dialog, which));
    }

    public static SpannableString styleStatus(Context context, String value) {
        return styleStatusText(context, value);
    }

    /**
     * The RESULT_OK result carrying the bundle is set before the dialog is shown, so it is in
     * place even if the screen ends another way. OK then navigates up from the view.
     */
    public static void showResultDialog(Context context, View view, int title, int message, FragmentActivity activity, Bundle bundle) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        showDialog(context, title, message, false, R.string.action_dialog_ok, (dialog, which) -> popBackStackOnConfirm(view, dialog, which));
    }

    /**
     * A null value is formatted as "0" through nullToZero, so "%s items" gives "0 items".
     */
    public static <T> String formatWithNullableToString(Context context, String formatString, T value) {
         return String.format(formatString, nullToZero(context, value));
    }

    /**
     * Same order as showResultDialog: the activity result is set first, then a non-cancelable
     * dialog with message text whose OK navigates up.
     */
    public static void showResultMessageDialog(Context context, View view, int title, String message, FragmentActivity activity, Bundle bundle) {
        if (activity != null) {
            Intent i = new Intent();
            i.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, i);
        }
        showPreferenceDialog(context, title, message, false, R.string.action_dialog_ok, (dialog, which) -> popBackStackOnCancel(view, dialog, which));
    }
}
