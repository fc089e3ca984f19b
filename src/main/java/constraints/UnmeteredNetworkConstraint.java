/*
 * Decides whether work that needs an unmetered network must wait, reading the network state
 * tracker obtained through Trackers.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.NetworkType;

public class UnmeteredNetworkConstraint extends ConstraintTracker<NetworkState> {

    public UnmeteredNetworkConstraint(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkSpec(WorkSpec workSpec) {
        // TEMPORARILY_UNMETERED specs match only on API 30 and up; below that they fall outside
        // this constraint.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    boolean isConstrained(NetworkState networkInfo) {
        // No API-level fallback applies: a metered connection holds the work on every version, and
        // so does a disconnected one.
        return !networkInfo.isConnected() || networkInfo.isMetered();
    }
}
