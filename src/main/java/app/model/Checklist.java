/*
 * Serializable holder for a list of WeightedGroupRecord items and a selected flag; setItems keeps
 * the given list reference rather than a copy.
 */
package app.model;

import app.model2.WeightedGroupRecord;

import java.io.Serializable;
import java.util.List;

public class Checklist implements Serializable {
    private List<WeightedGroupRecord> items;
    private boolean selected;

    public List<WeightedGroupRecord> getItems() {
        return items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setItems(List<WeightedGroupRecord> items) {
        this.items = items;
    }
}
