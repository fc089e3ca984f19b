/*
 * Plain mutable holder for a token value with issue and expiry times as Longs; nothing here
 * compares expiresAt with issuedAt or with the current time.
 */
package app.model2;

public class Token {

    private String value;
    private Long issuedAt;
    private Long expiresAt;

    public Long getExpiresAt() {
        return expiresAt;
    }

    public String getValue() {
        return value;
    }

    public Long getIssuedAt() {
        return issuedAt;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setIssuedAt(Long issuedAt) {
        this.issuedAt = issuedAt;
    }
}
