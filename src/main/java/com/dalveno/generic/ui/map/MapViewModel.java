/*
 * Holds the optional coordinates that MapFragment shows, with a factory that passes them to the
 * constructor, since NewInstanceFactory on its own can only use a no-argument constructor.
 */
package com.dalveno.generic.ui.map;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * map view model to show location on google map
 */
public class MapViewModel extends ViewModel {
    /**
     * Null when MapFragment received no coordinate; onMapReady then adds no marker.
     */
    private Double latitude;
    private Double longitude;

    public MapViewModel(@NonNull Application application, Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    //---------- Factory ----------//
    public static class MapViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private Double latitude;
        private Double longitude;

        public MapViewModelFactory(@NonNull Application application, Double latitude,
                                   Double longitude) {
            this.application = application;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not checked: each call builds a MapViewModel from the stored values,
            // and the unchecked cast returns it as T.
            return (T) new MapViewModel(application, latitude, longitude);
        }
    }
}
