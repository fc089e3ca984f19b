package app.base;

import androidx.annotation.NonNull;

import com.dalveno.robiSfa.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * A screen around a map. The layout holds a SupportMapFragment under R.id.map; once the map is
 * ready it is kept in googleMap and setupMap draws on it. googleMap stays null until then.
 */
public abstract class MapActivity extends ToolbarActivity implements OnMapReadyCallback {

    protected GoogleMap googleMap;

    /**
     * Draws the screen's data on googleMap; also called again when the data changes.
     */
    protected abstract void setupMap();

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * The smallest bounds that hold every given point; the list must not be empty.
     */
    protected LatLngBounds buildBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        googleMap = map;
        setupMap();
    }
}
