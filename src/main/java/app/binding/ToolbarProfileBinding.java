/*
 * View binding for a toolbar layout that holds notification, sync and profile icons, a profile
 * container, and name, designation and badge texts. bind casts the root to Toolbar and looks up
 * each child by id in a fixed order. The first missing view stops the chain, and an exception
 * naming that id's resource is thrown. The constructor is private, so every instance comes from
 * bind with all fields non-null, and getRoot returns the toolbar itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.dalveno.robiSfa.R;

public final class ToolbarProfileBinding {
    @NonNull
    public final ImageView actionIcon1;
    @NonNull
    public final ImageView ivSync;
    @NonNull
    public final ImageView ivUserProfile;
    @NonNull
    public final LinearLayout llProfile;
    @NonNull
    public final TextView roleView;
    /**
     * The same Toolbar is also exposed as toolbarMain, because the root view is itself the
     * toolbar.
     */
    @NonNull
    private final Toolbar rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView noticeBadgeView;
    @NonNull
    public final Toolbar toolbarMain;
    
    private ToolbarProfileBinding(@NonNull final Toolbar rootView, @NonNull final Toolbar toolbarMain, @NonNull final ImageView actionIcon1, @NonNull final ImageView ivSync, @NonNull final ImageView ivUserProfile, @NonNull final LinearLayout llProfile, @NonNull final TextView roleView, @NonNull final TextView titleView, @NonNull final TextView noticeBadgeView) {
        this.rootView = rootView;
        this.toolbarMain = toolbarMain;
        this.actionIcon1 = actionIcon1;
        this.ivSync = ivSync;
        this.ivUserProfile = ivUserProfile;
        this.llProfile = llProfile;
        this.roleView = roleView;
        this.titleView = titleView;
        this.noticeBadgeView = noticeBadgeView;
    }
    
    @NonNull
    public static ToolbarProfileBinding bind(@NonNull final View rootView) {
        // A root that is not a Toolbar fails here with ClassCastException before any lookup.
        final Toolbar toolbar = (Toolbar)rootView;
        // Holds the id of the child view being looked up, reported if it is missing.
        int id = R.id.iv_notification;
        // Each lookup searches the views below the root, and each nested check goes on only if the
        // previous view was found.
        final ImageView actionIcon1 = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_notification);
        if (actionIcon1 != null) {
            id = R.id.iv_sync;
            final ImageView ivSync = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_sync);
            if (ivSync != null) {
                id = R.id.iv_user_profile;
                final ImageView ivUserProfile = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_user_profile);
                if (ivUserProfile != null) {
                    id = R.id.ll_profile;
                    final LinearLayout llProfile = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_profile);
                    if (llProfile != null) {
                        id = R.id.tv_designation;
                        final TextView roleView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_designation);
                        if (roleView != null) {
                            id = R.id.tv_name;
                            final TextView titleView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_name);
                            if (titleView != null) {
                                id = R.id.tv_notice_badge;
                                final TextView noticeBadgeView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_notice_badge);
                                if (noticeBadgeView != null) {
                                    // Reached only when all seven lookups succeed.
                                    return new ToolbarProfileBinding(toolbar, toolbar, actionIcon1, ivSync, ivUserProfile, llProfile, roleView, titleView, noticeBadgeView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if iv_sync is absent, id was set to
        // R.id.iv_sync just before its lookup, so the message names that resource.
        final String resourceName = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers get either a binding with every view
        // present or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Returns the toolbar passed to bind, the same object held in toolbarMain.
     */
    @NonNull
    public Toolbar getRoot() {
        return this.rootView;
    }
}
