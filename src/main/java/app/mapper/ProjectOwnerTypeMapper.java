/*
 * Converts project owner types between the microservice DTO, the Link model and the generic DTO,
 * keeping the id in sequence and the name in token. Null input gives null, and toModelList keeps
 * null elements as null entries.
 */
package app.mapper;

import com.dalveno.generic.dto.ProjectOwnerTypeDTO;
import com.dalveno.generic.dto.microservice.ProjectOwnerTypeDto;

import java.util.ArrayList;
import java.util.List;

import app.model2.Link;

public class ProjectOwnerTypeMapper {

    public static List<Link> toModelList(List<ProjectOwnerTypeDto> list) {
        List<Link> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (ProjectOwnerTypeDto dto : list)
                result.add(toModel(dto));
        }
        return result;
    }

    public static Link toModel(ProjectOwnerTypeDto dto) {
        Link result = null;
        if (dto != null) {
            result = new Link();
            result.setSequence(dto.getId());
            result.setToken(dto.getName());
        }
        return result;
    }

    /**
     * Reads sequence and token back into the DTO's id and name.
     */
    public static ProjectOwnerTypeDTO toDto(Link link) {
        ProjectOwnerTypeDTO result = null;
        if (link != null) {
            result = new ProjectOwnerTypeDTO();
            result.setId(link.getSequence());
            result.setName(link.getToken());
        }
        return result;
    }

}
