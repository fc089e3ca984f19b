/*
 * Builds Assignment rows from a project's product-line links and turns them into IdentifiedEntity
 * references. fromProject returns a list even for a null project, skipping null links and links
 * without a product line. Each Assignment holds the link id in startTime, the project id in
 * ownerId, the product line id in endTime and the product line name in label.
 */
package app.mapper;

import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.ProjectProductLineDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.IdentifiedEntity;
import app.model2.Assignment;
import app.util2.AppUtils;

public class ProjectProductLineMapper {

    public static List<IdentifiedEntity> toRefList(List<Assignment> records) {
        List<IdentifiedEntity> result = null;
        if (records != null) {
            result = new ArrayList<>();
            for (Assignment record : records)
                result.add(toRef(record));
        }
        return result;
    }

    public static IdentifiedEntity toRef(Assignment record) {
        if (record == null) return null;
        IdentifiedEntity result = new IdentifiedEntity();
        result.setKey(record.getEndTime());
        result.setCode(record.getLabel());
        result.setServerId(record.getStartTime());
        return result;
    }

    public static List<Assignment> fromProject(ProjectDTO project) {
        List<Assignment> result = new ArrayList<>();
        if (project != null) {
            List<ProjectProductLineDTO> projectProductLineList = project.getProjectProductLineList();
            if (AppUtils.isNotEmpty(projectProductLineList)) {
                for (ProjectProductLineDTO projectProductLineDTO : projectProductLineList) {
                    if (projectProductLineDTO == null) continue;
                    ProductLineDTO productLineDTO = projectProductLineDTO.getProductLine();
                    if (productLineDTO == null) continue;

                    Assignment assignment = new Assignment();
                    assignment.setStartTime(projectProductLineDTO.getId());
                    assignment.setOwnerId(project.getId());
                    assignment.setEndTime(productLineDTO.getId());
                    assignment.setLabel(productLineDTO.getName());
                    result.add(assignment);
                }
            }
        }

        return result;
    }

}
