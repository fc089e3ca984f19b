package app.model2;

import java.io.Serializable;

/**
 * Serializable holder with only String and wrapper fields, so every value starts null. Setters do
 * no format or range checks: userName, userCode, marketNames and fieldOperationRole are kept as raw strings.
 */
public class Account implements Serializable {
    private String userName;
    private String allMarketIds;
    private String designation;
    private String userCode;
    private String marketNames;
    private String fieldOperationRole;
    private String image;
    private String userRoleName;
    private Integer rank;
    private Long customerId;
    /**
     * userId and userRoleId are independent Longs. A null userRoleId is stored like any other value,
     * and no order between the two is enforced.
     */
    private Long userId;
    private Long userRoleId;
    /**
     * Unboxing solnoToId while it is null throws NullPointerException.
     */
    private Long solnoToId;

    public String getUserName() {
        return userName;
    }

    public String getAllMarketIds() {
        return allMarketIds;
    }

    public String getDesignation() {
        return designation;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getMarketNames() {
        return marketNames;
    }

    public String getFieldOperationRole() {
        return fieldOperationRole;
    }

    public String getImage() {
        return image;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public Integer getRank() {
        return rank;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getUserRoleId() {
        return userRoleId;
    }

    public Long getSolnoToId() {
        return solnoToId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAllMarketIds(String allMarketIds) {
        this.allMarketIds = allMarketIds;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setMarketNames(String marketNames) {
        this.marketNames = marketNames;
    }

    public void setFieldOperationRole(String fieldOperationRole) {
        this.fieldOperationRole = fieldOperationRole;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public void setSolnoToId(Long solnoToId) {
        this.solnoToId = solnoToId;
    }
}
