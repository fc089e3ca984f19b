package constraints;

import android.content.Context;
import android.os.Build;

import model.WorkSpec;

import executor.TaskExecutor;

import app.melvelix.NetworkInfo2;

import trackers.NetworkTrackers;

import work.NetworkType;

/**
 * Blocks work whose required network type is CONNECTED until the shared network state tracker
 * reports a usable connection.
 */
public class ConnectedNetworkConstraint extends ConstraintTracker<NetworkInfo2> {

    public ConnectedNetworkConstraint(Context context, TaskExecutor taskExecutor) {
        super(NetworkTrackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean isConstrained(NetworkInfo2 networkInfo) {
        // True means constrained, so the work has to wait.
        boolean isConstrained = !networkInfo.isConnected();
        // From API 26 on, a connected network must also be validated
        if (Build.VERSION.SDK_INT >= 26) {
            isConstrained |= !networkInfo.isValidated();
        }
        return isConstrained;
    }
}
