/*
 * Holds the Application through AndroidViewModel and, during construction, passes its application
 * context, which outlives any activity, to attachContext.
 */
package app.sales.target;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

public class AppContextViewModel extends AndroidViewModel {
    public AppContextViewModel(Application application) {
        super(application);
        attachContext(application.getApplicationContext());
    }

    // Currently does nothing with the context.
    private void attachContext(Context context) {}


}
