/*
 * Decides whether work that needs a non-roaming network must wait, using the network state tracker
 * obtained through Trackers. Only specs that ask for NOT_ROAMING match, and isConstrained returns
 * true to hold the work.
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

public class NotRoamingNetworkConstraint extends ConstraintTracker<NetworkState> {
    private static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NotRoamingNetworkConstraint(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    boolean isConstrained(NetworkState networkInfo) {
        // Below API 24 the roaming flag is not read, so any connected network meets the
        // requirement, even while roaming.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !networkInfo.isConnected();
        }
        // Work runs only while the network is connected and not roaming; a connected roaming
        // network returns true.
        return !networkInfo.isConnected() || !networkInfo.isNotRoaming();
    }
}
