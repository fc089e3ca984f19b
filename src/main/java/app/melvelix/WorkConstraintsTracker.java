/*
 * Combines seven constraint trackers for battery, storage and network state into one check per
 * work spec, and relays their listener events to a single callback. When a tracker reports specs
 * as met, each spec is rechecked against every tracker, and only those that no tracker constrains
 * are forwarded. Specs reported as not met are forwarded unchanged. All public methods take the
 * same lock, so candidate replacement, checks and relayed callbacks do not interleave across
 * threads.
 */
package app.melvelix;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

import constraints.BatteryChargingConstraint;
import constraints.BatteryNotLowConstraint;
import constraints.ConnectedNetworkConstraint;
import constraints.ConstraintTracker;
import constraints.MeteredNetworkConstraint;
import constraints.NotRoamingNetworkConstraint;
import constraints.StorageNotLowConstraint;
import constraints.UnmeteredNetworkConstraint;

import java.util.ArrayList;
import java.util.List;

/**
 * A Class that controls all listeners for {@link ConstraintTracker}.
 */
public class WorkConstraintsTracker implements ConstraintTracker.ConstraintListener {
    private static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    private final ConstraintsCallback callback;
    private final ConstraintTracker<?>[] constraintControllers;
    private final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback callback) {
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        // Order matters only for logging: areConstraintsMet stops at and names the first tracker
        // in this array that constrains a spec.
        this.constraintControllers = new ConstraintTracker[]{new BatteryNotLowConstraint(appContext, taskExecutor), new BatteryChargingConstraint(appContext, taskExecutor), new StorageNotLowConstraint(appContext, taskExecutor), new ConnectedNetworkConstraint(appContext, taskExecutor), new UnmeteredNetworkConstraint(appContext, taskExecutor), new NotRoamingNetworkConstraint(appContext, taskExecutor), new MeteredNetworkConstraint(appContext, taskExecutor)};
        this.lock = new Object();
    }

    @Override
    public void onConstraintsMet(List<String> workSpecIds) {
        synchronized(this.lock) {
            // A new list is passed even when it is empty, so the callback may receive zero ids.
            List<String> metWorkSpecIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                // A spec is forwarded only if every tracker, not just the reporting one, now lets
                // it run.
                if (this.areConstraintsMet(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    metWorkSpecIds.add(workSpecId);
                }
            }

            // A null callback is tolerated; events are then filtered and dropped.
            if (this.callback != null) {
                this.callback.onConstraintsMet(metWorkSpecIds);
            }

        }
    }

    @Override
    public void onConstraintsNotMet(List<String> workSpecIds) {
        synchronized(this.lock) {
            if (this.callback != null) {
                this.callback.onConstraintsNotMet(workSpecIds);
            }

        }
    }

    public boolean areConstraintsMet(String workSpecId) {
        synchronized(this.lock) {
            for (ConstraintTracker<?> controller : this.constraintControllers) {
                // Returns at the first tracker that constrains the spec and logs that tracker's
                // class name; true means none of the seven did.
                if (controller.isConstrained(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
                    return false;
                }
            }

            return true;
        }
    }

    public void replaceConstraintCandidates(Iterable<WorkSpec> workSpecs) {
        synchronized(this.lock) {
            // Listeners come off every tracker before any candidate set changes and go back on
            // only after all have changed, with the lock held throughout.
            for (ConstraintTracker<?> controller : this.constraintControllers) {
                controller.setListener(null);
            }

            for (ConstraintTracker<?> controller : this.constraintControllers) {
                controller.replaceCandidates(workSpecs);
            }

            for (ConstraintTracker<?> controller : this.constraintControllers) {
                controller.setListener(this);
            }

        }
    }

    public void reset() {
        synchronized(this.lock) {
            for (ConstraintTracker<?> controller : this.constraintControllers) {
                controller.reset();
            }

        }
    }
}
