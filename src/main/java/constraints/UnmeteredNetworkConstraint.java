package constraints;

import android.content.Context;
import android.os.Build;

import model.WorkSpec;

import executor.TaskExecutor;

import app.melvelix.NetworkInfo2;

import trackers.NetworkTrackers;

import work.NetworkType;

public class UnmeteredNetworkConstraint extends ConstraintTracker<NetworkInfo2> {

    public UnmeteredNetworkConstraint(Context context, TaskExecutor taskExecutor) {
        super(NetworkTrackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkSpec(WorkSpec workSpec) {
        // TEMPORARILY_UNMETERED counts as UNMETERED only from API 30; below that this constraint
        // does not match it.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    boolean isConstrained(NetworkInfo2 networkInfo) {
        // There is no API guard here: a metered or disconnected network always blocks the work.
        return !networkInfo.isConnected() || networkInfo.isMetered();
    }
}
