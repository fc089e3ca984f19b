/*
 * Plain mutable holder for a token string with a serial number and a sequence; all three start
 * null and the setters apply no checks.
 */
package app.model2;

public class Link {

    private String token;
    private Long serialNumber;
    private Long sequence;

    public String getToken() {
        return token;
    }

    public Long getSequence() {
        return sequence;
    }

    public Long getSerialNumber() {
        return serialNumber;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public void setSerialNumber(Long serialNumber) {
        this.serialNumber = serialNumber;
    }
}
