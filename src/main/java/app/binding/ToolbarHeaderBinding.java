/*
 * Wraps a toolbar header view tree in typed fields without data-binding variables. bind casts the
 * given root to a Toolbar, looks up seven required child views by id one after another, and
 * returns a binding only when all of them are found. The first missing view stops the search and
 * raises a NullPointerException that names its resource. The private constructor is reached only
 * through bind, which passes the same Toolbar as both rootView and toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.dalveno.robiSfa.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarHeaderBinding {
    /**
     * Same object as toolbar; it is kept separately so getRootView can return the root.
     */
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView notificationIcon;

    @NonNull
    public final ImageView syncIcon;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final LinearLayout profileLayout;

    @NonNull
    public final TextView designationText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView noticeBadgeText;

    private ToolbarHeaderBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar, @NonNull ImageView notificationIcon, @NonNull ImageView syncIcon, @NonNull ImageView profileImage, @NonNull LinearLayout profileLayout, @NonNull TextView designationText, @NonNull TextView nameText, @NonNull TextView noticeBadgeText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.notificationIcon = notificationIcon;
        this.syncIcon = syncIcon;
        this.profileImage = profileImage;
        this.profileLayout = profileLayout;
        this.designationText = designationText;
        this.nameText = nameText;
        this.noticeBadgeText = noticeBadgeText;
    }

    @NonNull
    public Toolbar getRootView() {
        return this.rootView;
    }

    /**
     * Either returns a fully populated binding or throws; a partial binding is never returned.
     */
    @NonNull
    public static ToolbarHeaderBinding bind(@NonNull View rootView) {
        // The root itself must be a Toolbar, or this cast throws ClassCastException before any
        // lookup runs.
        Toolbar toolbar = (Toolbar) rootView;
        // id tracks the view being looked up so a missing one can be reported by name
        int id = R.id.iv_notification;
        // Each lookup runs only after the previous one succeeded, so id always names the first
        // missing view. For example, if tv_name is absent, id was just set to R.id.tv_name and the
        // nested checks fall through to the throw.
        ImageView ivNotification = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_notification);
        if (ivNotification != null) {
            id = R.id.iv_sync;
            ImageView ivSync = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_sync);
            if (ivSync != null) {
                id = R.id.iv_user_profile;
                ImageView ivUserProfile = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_user_profile);
                if (ivUserProfile != null) {
                    id = R.id.ll_profile;
                    LinearLayout llProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_profile);
                    if (llProfile != null) {
                        id = R.id.tv_designation;
                        TextView tvDesignation = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_designation);
                        if (tvDesignation != null) {
                            id = R.id.tv_name;
                            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                            if (tvName != null) {
                                id = R.id.tv_notice_badge;
                                TextView tvNoticeBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_notice_badge);
                                if (tvNoticeBadge != null) {
                                    // The toolbar is passed twice, once as the root and once as
                                    // the toolbar field.
                                    return new ToolbarHeaderBinding(toolbar, toolbar, ivNotification, ivSync, ivUserProfile, llProfile, tvDesignation, tvName, tvNoticeBadge);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
