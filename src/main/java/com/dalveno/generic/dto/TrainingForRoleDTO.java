/*
 * Wraps one user role, Gson key "Role", as an entry of TrainingDTO's role target list.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class TrainingForRoleDTO extends BaseEntityDTO{
	@SerializedName("Role")
	private UserRoleDTO role;

	public UserRoleDTO getRole() {
		return role;
	}

	public void setRole(UserRoleDTO role) {
		this.role = role;
	}
	
}
