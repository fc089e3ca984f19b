/*
 * An application-scoped AndroidViewModel with no state or behaviour of its own beyond its base
 * class.
 */
package app.order2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class AppViewModel extends AndroidViewModel {

    public AppViewModel(Application app) {
        super(app);
    }
}
