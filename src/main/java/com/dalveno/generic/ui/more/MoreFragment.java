/*
 * Shows the dashboard menu in a child fragment together with a logout control, and hands logout to
 * the host activity. onAttach keeps the context and, if the host implements Callback, also keeps
 * it as the listener. The icon and the text both open the same yes/no dialog, and confirming calls
 * the listener's onDone. onResume asks the HomeActivity host to show its bottom navigation.
 */
package com.dalveno.generic.ui.more;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import app.callback.Callback;
import app.menu.ListMenuFragment;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.DashboardMenuBuilder;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.Objects;

public class MoreFragment extends Fragment implements ResultListener {
    private Context context;
    private Callback listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // If the host is not a Callback, the cast error is only logged; listener stays null,
            // and confirming logout then does nothing.
            this.listener = (Callback) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        // Load the menu fragment into its container
        ArrayList menuList = (ArrayList)
                DashboardMenuBuilder.buildDashboardMenu(getContext());
        ListMenuFragment menuFragment =
                ListMenuFragment.newInstance(menuList);
        // replace rather than add keeps a single menu fragment in the container when the view is
        // created again.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.menu_fragment_container, menuFragment)
                .commit();

        ImageView ivLogout = view.findViewById(R.id.iv_logout);
        TextView tvLogout = view.findViewById(R.id.tv_logout);
        ivLogout.setOnClickListener(this::onLogoutIconClicked);
        tvLogout.setOnClickListener(this::onLogoutTextClicked);

        // Setup actionBar
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // requireNonNull throws if the host activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return view;
    }

    @Override
    public void onResult(ResultEvent result) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a HomeActivity, because any other activity makes this cast throw.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.showBottomNav();
    }

    private void onLogoutIconClicked(View view) {
        showLogoutDialog();
    }

    private void onLogoutTextClicked(View view) {
        showLogoutDialog();
    }

    private void showLogoutDialog() {
        // Only the positive button has a handler; the negative button passes null.
        UiHelper.showYesNoDialog(context, R.string.dialog_title_warning,
                R.string.dashboard_logout_message,
                (dialog, which) -> onLogoutConfirmed(dialog, which),
                null);
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        performLogout();
    }

    private void performLogout() {
        if (listener != null) {
            listener.onDone();
        }
    }
}
