package constraints;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * One work constraint over a shared state tracker: keeps the ids of the candidate work specs that
 * have this constraint and tells its listener whether they are met whenever the state changes.
 */
public abstract class ConstraintTracker<T> implements ConstraintListener<T> {

    /**
     * Told the ids of this constraint's candidates when the constraint becomes met or not met.
     */
    public interface ConstraintListener {
        void onConstraintsMet(List<String> workSpecIds);

        void onConstraintsNotMet(List<String> workSpecIds);
    }

    private final List<String> matchingWorkSpecIds = new ArrayList<>();
    private final androidx.work.impl.constraints.trackers.ConstraintTracker<T> tracker;
    private T currentValue;
    private ConstraintListener listener;

    ConstraintTracker(androidx.work.impl.constraints.trackers.ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    abstract boolean matchesWorkSpec(WorkSpec workSpec);

    abstract boolean isConstrained(T currentValue);

    public void setListener(ConstraintListener listener) {
        if (this.listener != listener) {
            this.listener = listener;
            notifyListener(this.listener, currentValue);
        }
    }

    /** Keeps the work specs that have this constraint and tracks the state only while there are some. */
    public void replaceCandidates(Iterable<WorkSpec> workSpecs) {
        matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (matchesWorkSpec(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
        notifyListener(listener, currentValue);
    }

    public void reset() {
        if (!matchingWorkSpecIds.isEmpty()) {
            matchingWorkSpecIds.clear();
            tracker.removeListener(this);
        }
    }

    /** True when the work spec is a candidate and the current state holds it back. */
    public boolean isConstrained(String workSpecId) {
        return currentValue != null && isConstrained(currentValue) && matchingWorkSpecIds.contains(workSpecId);
    }

    @Override
    public void onConstraintChanged(T newValue) {
        currentValue = newValue;
        notifyListener(listener, currentValue);
    }

    private void notifyListener(ConstraintListener listener, T value) {
        if (matchingWorkSpecIds.isEmpty() || listener == null) {
            return;
        }
        if (value == null || isConstrained(value)) {
            listener.onConstraintsNotMet(matchingWorkSpecIds);
        } else {
            listener.onConstraintsMet(matchingWorkSpecIds);
        }
    }
}
