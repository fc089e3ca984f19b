/*
 * Holds one row: a rank, id, name, label and code. Each is a nullable value with its own setter
 * and no link to the others.
 */
package app.model;

public class RowData {
    /**
     * Boxed Integer, so a row without a rank holds null, and unboxing it then throws.
     */
    private Integer rank;
    private String name;
    private Long id;
    private String label;
    private String code;

    public Integer getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
