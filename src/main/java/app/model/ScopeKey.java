/*
 * Builds a key either from a parent id alone or from an optional IdentifiedEntity plus an id. The
 * entity's key becomes parentId, and its code, description and label are copied.
 */
package app.model;

public class ScopeKey {

    /**
     * Package-private fields let classes in app.model read or write them directly, bypassing the
     * getters.
     */
    Long parentId;
    String label;
    String name;
    String code;
    Long id;
    int type;

    public ScopeKey(Long parentId) {
        this.parentId = parentId;
    }

    public ScopeKey(IdentifiedEntity ie, Long id) {
        // A null entity leaves parentId, label, name and code null, while id is still set.
        if (ie != null) {
            this.parentId = ie.getKey();
            // label and code are filled crosswise here and read back crosswise in getLabel and
            // getCode. As a result, getLabel returns the entity's label and getCode returns its
            // code.
            this.label = ie.getCode();
            this.name = ie.getDescription();
            this.code = ie.getLabel();
        }
        this.id = id;
    }

    public ScopeKey(IdentifiedEntity ie, Long id, int type) {
        if (ie != null) {
            this.parentId = ie.getKey();
            this.label = ie.getCode();
            this.name = ie.getDescription();
            this.code = ie.getLabel();
        }
        this.id = id;
        this.type = type;
    }

    public ScopeKey() {
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getLabel() {
        return code;
    }

    public String getCode() {
        return label;
    }

}
