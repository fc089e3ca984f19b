/*
 * Mutable record of ids, a name, a code, a Boolean and an Integer count whose identity rests on
 * key alone. equals and hashCode use only that field, so records with the same key collapse into
 * one entry in sets and maps, whatever their other fields hold.
 */
package app.model2;

public class KeyedCountRecord {
    private Long parentId;
    private Long key;
    private String name;
    private Boolean enabled;
    private String code;
    private Integer count;
    private Long sourceId;

    /**
     * Folds the upper 32 bits into the lower by XOR, then truncates to int. For example,
     * 4294967297 (2^32 + 1) becomes 4294967297 ^ 1 = 4294967296, which truncates to 0, and -1 also
     * hashes to 0.
     */
    private int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    public String getCode() {
        return this.code;
    }

    public Long getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public Integer getCount() {
        return this.count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyedCountRecord)) {
            return false;
        }
        KeyedCountRecord other = (KeyedCountRecord) o;
        // A null key on this record throws NullPointerException here, as it does in hashCode on
        // unboxing, so key must be set before either method is used.
        return this.key.equals(other.key);
    }

    public Long getSourceId() {
        return this.sourceId;
    }

    public Long getParentId() {
        return this.parentId;
    }

    @Override
    public int hashCode() {
        return hashLong(this.key);
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Changing key while the record sits in a HashSet or HashMap changes its hash, and the
     * collection can no longer find the record.
     */
    public void setKey(Long key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
