package constraints;

import android.content.Context;
import android.os.Build;

import model.WorkSpec;

import executor.TaskExecutor;

import app.melvelix.NetworkInfo2;

import trackers.NetworkTrackers;

import work.Logger;
import work.NetworkType;

/**
 * Applies to work that requires a METERED network. It is constrained unless the network is
 * connected and, from API 26, also metered.
 */
public class MeteredNetworkConstraint extends ConstraintTracker<NetworkInfo2> {
    private static final String TAG = Logger.createTag("NetworkMeteredCtrlr");

    public MeteredNetworkConstraint(Context context, TaskExecutor taskExecutor) {
        super(NetworkTrackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isConstrained(NetworkInfo2 networkInfo) {
        // Below API 26 the metered flag is not read, so any connected network satisfies the
        // constraint.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !networkInfo.isConnected();
        }
        return !networkInfo.isConnected() || !networkInfo.isMetered();
    }
}
