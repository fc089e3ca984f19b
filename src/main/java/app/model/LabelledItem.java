/*
 * Immutable pair of a display label and its Flag detail, both set once in the constructor.
 */
package app.model;

import app.model2.Flag;

public class LabelledItem {
    private final String label;
    private final Flag detail;

    public LabelledItem(String label, Flag detail) {
        this.label = label;
        this.detail = detail;
    }

    public String getLabel() {
        return label;
    }

    public Flag getDetail() {
        return detail;
    }
}
