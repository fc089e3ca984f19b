package app.melvelix;

import java.util.List;

/**
 * Receives the ids of work specs whose constraints are met or not met.
 */
public interface ConstraintsCallback {

     /**
      * From WorkConstraintsTracker this list holds only ids that no tracker constrains, and it may
      * be empty.
      */
     void onConstraintsMet(List<String> workSpecIds);
     void onConstraintsNotMet(List<String> workSpecIds);
}
