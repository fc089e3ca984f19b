/*
 * Captures the full generic type List<MovementListDto> in a subclass so Gson can parse movement
 * JSON into that list.
 */
package com.dalveno.generic.ui.dashboardV3;

import com.dalveno.generic.dto.MovementListDto;
import com.google.common.reflect.TypeToken;

import java.util.List;

class MovementListTypeToken extends TypeToken<List<MovementListDto>> {
    final DashboardV3Fragment fragment;

    MovementListTypeToken(DashboardV3Fragment fragment) {
        this.fragment = fragment;
    }
}
