package com.dalveno.generic.ui.tracking;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's stand-in for the Google Maps renderer, which can't run on the host: a GoogleMap that
 * keeps every marker the screen adds, with the camera and icon factories the library sets up on a device.
 */
final class HostMap {
    final List<MarkerOptions> markers = new ArrayList<>();
    final GoogleMap map;

    HostMap() throws Exception {
        map = new GoogleMap(fake(IGoogleMapDelegate.class));
        initialize(CameraUpdateFactory.class);
        initialize(BitmapDescriptorFactory.class);
    }

    /** The titles of the markers that carry one (the points, not the arrows between them). */
    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (MarkerOptions marker : markers) if (marker.getTitle() != null) titles.add(marker.getTitle());
        return titles;
    }

    /** Calls the factory's static set-up method (the one taking its delegate) with a fake delegate. */
    private void initialize(Class<?> factory) throws Exception {
        for (Method method : factory.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers())
                    && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInterface()) {
                method.invoke(null, fake(method.getParameterTypes()[0]));
            }
        }
    }

    private <T> T fake(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (args != null) for (Object arg : args) if (arg instanceof MarkerOptions) markers.add((MarkerOptions) arg);
            Class<?> returned = method.getReturnType();
            if (returned.isInterface()) return fake(returned);
            if (returned == boolean.class) return false;
            if (returned == int.class) return 0;
            if (returned == long.class) return 0L;
            if (returned == float.class) return 0f;
            if (returned == double.class) return 0d;
            if (method.getName().equals("toString")) return "HostMap";
            return null;
        }));
    }
}
