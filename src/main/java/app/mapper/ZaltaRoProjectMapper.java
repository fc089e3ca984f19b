/*
 * Turns detail-project DTOs into IdentifiedEntity references built from the id and name of the
 * nested project.
 */
package app.mapper;

import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.ZaltaRoDetailProjectDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.IdentifiedEntity;

public class ZaltaRoProjectMapper {

    /**
     * Unlike the other list mappers, this one drops entries whose DTO or nested project is null
     * instead of adding null, so the result can be shorter than the input; a null list still
     * returns null.
     */
    public static List<IdentifiedEntity> toRefList(List<ZaltaRoDetailProjectDTO> list) {
        List<IdentifiedEntity> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (ZaltaRoDetailProjectDTO dto : list) {
                IdentifiedEntity entity = toRef(dto);
                if (entity != null)
                    result.add(entity);
            }
        }
        return result;
    }

    public static IdentifiedEntity toRef(ZaltaRoDetailProjectDTO dto) {
        IdentifiedEntity result = null;
        if (dto != null) {
            ProjectDTO project = dto.getProject();
            if (project != null)
                result = new IdentifiedEntity(project.getId(), project.getName());
        }
        return result;
    }

}
