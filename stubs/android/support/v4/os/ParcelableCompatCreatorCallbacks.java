/*
 * Stand-in for the Android support library (com.android.support:support-v4 22.x, not served), which the
 * image slider library (com.daimajia.slider 1.1.5) is built against: only the members the slider calls,
 * each passing on to the platform API that the support class wraps.
 */
package android.support.v4.os;

import android.os.Parcel;

public interface ParcelableCompatCreatorCallbacks<T> {
    T createFromParcel(Parcel in, ClassLoader loader);

    T[] newArray(int size);
}
