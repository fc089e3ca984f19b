/*
 * Decides whether work that needs a connected network must wait, reading state from the network
 * tracker obtained through WorkManager's Trackers. matchesWorkSpec selects specs that ask for
 * CONNECTED, and isConstrained returns true while the network is down.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.NetworkType;

public class ConnectedNetworkConstraint extends ConstraintTracker<NetworkState> {

    public ConnectedNetworkConstraint(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean isConstrained(NetworkState networkInfo) {
        boolean isConstrained = !networkInfo.isConnected();
        // From API 26 on, a connected network must also be validated
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and up, a network that is connected but not validated still counts as
            // constrained, so both flags must pass.
            isConstrained |= !networkInfo.isValidated();
        }
        return isConstrained;
    }
}
