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
 * Applies to work that requires a NOT_ROAMING network. It is constrained unless the network is
 * connected and, from API 24, also not roaming.
 */
public class NotRoamingNetworkConstraint extends ConstraintTracker<NetworkInfo2> {
    private static final String TAG = Logger.createTag("NetworkNotRoamingCtrlr");

    public NotRoamingNetworkConstraint(Context context, TaskExecutor taskExecutor) {
        super(NetworkTrackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    boolean isConstrained(NetworkInfo2 networkInfo) {
        // Below API 24 roaming state is ignored, so any connected network satisfies the
        // constraint, roaming or not.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !networkInfo.isConnected();
        }
        return !networkInfo.isConnected() || !networkInfo.isNotRoaming();
    }
}
