/*
 * Plan kinds with one string each; FOLLOW_UP's string repeats its constant name, while the others
 * hold labels.
 */
package app.permission;

public enum PlanType {

    ROUTE("Route Plan"),
    PJP("PJP"),
    TOUR("Tour"),
    FOLLOW_UP("FOLLOW_UP")
    ;

    private final String value;

    PlanType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
