/*
 * Serializable form entry with display text, an optional weight, a nesting level, and required and
 * read-only flags, all fixed by the constructors.
 */
package app.model;

import android.content.Context;

import java.io.Serializable;

public class FormField implements Serializable {
    private String text;
    private Float weight;
    private int level;
    private boolean required;
    private boolean readOnly;

    /**
     * Resolves the text from a string resource, so context must be non-null; weight stays null.
     */
    public FormField(Context context, int valueResId, int level, boolean required) {
        this.text = context.getString(valueResId);
        this.level = level;
        this.required = required;
        this.readOnly = false;
    }

    public FormField(Object o, int level, boolean required) {
        // A null value becomes an empty string instead of failing in toString.
        if (o == null) o = "";
        this.text = o.toString();
        this.level = level;
        this.required = required;
        this.readOnly = false;
    }

    public FormField(Object o, int level, boolean required, Float weight) {
        if (o == null) o = "";
        this.text = o.toString();
        this.level = level;
        this.required = required;
        this.weight = weight;
        this.readOnly = false;
    }

    /**
     * Builds a read-only field; level stays 0, required stays false and weight stays null.
     */
    public FormField(String text) {
        this.readOnly = true;
        this.text = text;
    }

    public int getLevel() {
        return level;
    }

    public Float getWeight() {
        return weight;
    }

    public String getText() {
        return text;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
