/*
 * Holds the "content" array of a reply's data object as ProjectPropertiesValueDTO items. Gson
 * leaves the list null when the key is absent and empty for an empty array.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectPropertiesValueDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectPropertiesValueListResponseData {

  @SerializedName("content")
  private List<ProjectPropertiesValueDTO> content;

  public List<ProjectPropertiesValueDTO> getContent() {
    return content;
  }

  public void setContent(List<ProjectPropertiesValueDTO> content) {
    this.content = content;
  }
}
