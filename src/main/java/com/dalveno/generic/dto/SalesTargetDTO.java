/*
 * Adds no members to TargetAchievementDTO; it only gives that data its own type, again with
 * null-skipping and the audit keys ordered first.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp", })
public class SalesTargetDTO extends TargetAchievementDTO {

}
