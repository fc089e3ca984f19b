/*
 * Pairs a code with an enabled flag. Only the flag has a setter, so an option can be switched on
 * or off while its code stays fixed.
 */
package app.model;

import java.io.Serializable;

public class LabelOption implements Serializable {

    private String code;
    private String title;
    private String name;
    private boolean enabled;

    public LabelOption(String code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }


    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Flips only the flag; the code is set once, in the constructor.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
