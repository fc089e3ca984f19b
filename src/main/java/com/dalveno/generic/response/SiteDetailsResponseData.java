/*
 * Reads the "Project" key into a ProjectDTO, which is exposed as site through getSite and setSite.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectDTO;
import com.google.gson.annotations.SerializedName;

public class SiteDetailsResponseData {
	@SerializedName("Project")
	private ProjectDTO site;

	public ProjectDTO getSite() {
		return site;
	}

	public void setSite(ProjectDTO site) {
		this.site = site;
	}
}
