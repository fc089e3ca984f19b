package com.dalveno.generic.ui.zaltaRo;

import android.os.Bundle;

import com.dalveno.generic.dto.UserDTO;

/**
 * The tour plan of one date shown for viewing only; the user under USER_DETAILS_KEY, else the
 * signed-in user.
 */
public class ZaltaRoListActivity extends ZaltaRoManageActivity {

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        editable = false;
        Bundle bundle = getIntent().getExtras();
        UserDTO user = bundle == null ? null : (UserDTO) bundle.getSerializable("USER_DETAILS_KEY");
        if (user != null) {
            userId = user.getId();
        }
    }
}
