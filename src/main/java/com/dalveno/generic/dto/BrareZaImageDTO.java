/*
 * Pairs a document type with an image string, and BrareZaDTO keeps a list of these. The fields
 * carry Jackson @JsonProperty, so Jackson uses the keys DocumentType and Image. Gson finds no
 * @SerializedName here and would use the field names.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class BrareZaImageDTO extends BaseEntityDTO {

	@JsonProperty("DocumentType")
	private BrareZaDocumentTypeDTO documentType;

	@JsonProperty("Image")
	private String image;

	public BrareZaDocumentTypeDTO getDocumentType() {
		return documentType;
	}

	public String getImage() {
		return image;
	}

	public void setDocumentType(BrareZaDocumentTypeDTO documentType) {
		this.documentType = documentType;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
