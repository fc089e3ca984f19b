/*
 * Plain mutable holder for a named flag with an enabled state, a limit and a version, all stored
 * without checks.
 */
package app.model2;

public class Flag {

    private String name;
    private Boolean enabled;
    private Long limit;
    private Long version;

    /**
     * Returns the Boolean wrapper, which is null until setEnabled runs; unboxing it in a condition
     * then throws NullPointerException.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public Long getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public Long getVersion() {
        return version;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
