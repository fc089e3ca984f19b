/*
 * Decides whether work that needs a metered network must wait, using the network state tracker
 * obtained through Trackers. Only specs that ask for METERED match, and isConstrained returns true
 * to hold the work.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.Logger;
import androidx.work.NetworkType;

public class MeteredNetworkConstraint extends ConstraintTracker<NetworkState> {
    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public MeteredNetworkConstraint(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isConstrained(NetworkState networkInfo) {
        // Below API 26 the metered flag is not read, so any connected network meets the
        // requirement.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !networkInfo.isConnected();
        }
        // Work runs only while the network is both connected and metered; a connected unmetered
        // network returns true and holds the work.
        return !networkInfo.isConnected() || !networkInfo.isMetered();
    }
}
