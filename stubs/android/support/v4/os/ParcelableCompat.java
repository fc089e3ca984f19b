/*
 * Stand-in for the Android support library (com.android.support:support-v4 22.x, not served), which the
 * image slider library (com.daimajia.slider 1.1.5) is built against: only the members the slider calls,
 * each passing on to the platform API that the support class wraps.
 */
package android.support.v4.os;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCompat {
    private ParcelableCompat() {
    }

    /** A creator that hands the class loader, when there is one, to the callbacks. */
    public static <T> Parcelable.Creator<T> newCreator(final ParcelableCompatCreatorCallbacks<T> callbacks) {
        return new Parcelable.ClassLoaderCreator<T>() {
            @Override
            public T createFromParcel(Parcel in, ClassLoader loader) {
                return callbacks.createFromParcel(in, loader);
            }

            @Override
            public T createFromParcel(Parcel in) {
                return callbacks.createFromParcel(in, null);
            }

            @Override
            public T[] newArray(int size) {
                return callbacks.newArray(size);
            }
        };
    }
}
