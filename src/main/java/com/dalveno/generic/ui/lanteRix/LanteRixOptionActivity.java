/*
 * Deprecated option screen with two buttons that both open LanteRixListActivity, differing only in
 * the TYPE extra they pass. Each button's visibility depends on the VIEW_EXPENSE_CLAIM permission.
 * The second button also requires that the session user has subordinates, a flag read in
 * initStageBase and used in onInitExtra.
 */
package com.dalveno.generic.ui.lanteRix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.ToolbarActivity;
import permission.ActionPermission;
import app.support.UserSession;

import com.dalveno.robiSfa.R;

/**
 * Expense claim option
 *
 */
@Deprecated
public class LanteRixOptionActivity extends ToolbarActivity {

	private Button myLanteRixButton;
	private Button syvaNorLanteRixButton;

	private boolean canViewExpenseClaims = false;

	@Override
	protected void setupContent() {
		setContentView(R.layout.activity_expense_claim_option);
	}

	@Override
	protected void onInitData() {
		super.onInitData();
		myLanteRixButton.setOnClickListener(this::onMyLanteRixClick);
		syvaNorLanteRixButton.setOnClickListener(this::onSyvaNorLanteRixClick);
	}

	@Override
	protected void initStageBase() {
		super.initStageBase();
		Context context = this;
		// Cached so onInitExtra can combine it with the permission check for the subordinates'
		// button.
		canViewExpenseClaims = UserSession.hasSubordinate(context);
	}

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		myLanteRixButton = findViewById(R.id.btn_my_expense_claim);
		syvaNorLanteRixButton = findViewById(R.id.btn_field_force_expense_claim);
	}

	@Override
	protected void onInitExtra() {
		super.onInitExtra();

		// Permission based
		showViewIfGranted(myLanteRixButton, ActionPermission.VIEW_EXPENSE_CLAIM);
		// Visible only when the permission is granted and the user has at least one subordinate;
		// otherwise only the user's own claims are reachable.
		showViewIfGrantedAnd(syvaNorLanteRixButton, ActionPermission.VIEW_EXPENSE_CLAIM, canViewExpenseClaims);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	// region Listeners
	private void onMyLanteRixClick(View view) {
		this.openMyExpenseClaims();
	}

	private void onSyvaNorLanteRixClick(View view) {
		this.openSyvaNorExpenseClaims();
	}
	// endregion

	// region Helper
	private void openMyExpenseClaims() {
		Intent intent = new Intent(this, LanteRixListActivity.class);
		// The TYPE extra tells the list screen whose claims to load: the user's own here,
		// subordinates' in openSyvaNorExpenseClaims.
		intent.putExtra("TYPE", "MY_EXPENSE_CLAIM");
		startActivity(intent);
	}

	private void openSyvaNorExpenseClaims() {
		Intent intent = new Intent(this, LanteRixListActivity.class);
		// This TYPE value makes the list screen load subordinates' claims rather than the user's
		// own.
		intent.putExtra("TYPE", "FIELD_FORCE_EXPENSE_CLAIM");
		startActivity(intent);
	}
	// endregion

}
