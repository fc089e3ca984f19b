/*
 * Serializable set of customer search criteria: a customer, contact details (address, phone,
 * email) and three state flags.
 */
package app.model;

import com.dalveno.generic.dto.CustomerDTO;

import java.io.Serializable;

public class CustomerFilter implements Serializable {
    private CustomerDTO customer;
    private String address;
    private String phone;
    private String email;
    /**
     * The flags are boxed Booleans, so each can be null as well as true or false. Null is the
     * default. Code that unboxes a flag while it is null, for example in an if condition, throws
     * NullPointerException.
     */
    private Boolean verified;
    private Boolean active;
    private Boolean deleted;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public Boolean getVerified() {
        return verified;
    }

    public Boolean getActive() {
        return active;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
