/*
 * Mutable user contact record with an id, name, email and phone, each null until its setter is
 * called. userId is a boxed Long, so unboxing it while it is null throws.
 */
package app.model;

public class UserRecord {
    private Long userId;
    private String name;
    private String email;
    private String phone;

    public String getPhone() {
        return phone;
    }

    public Long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
