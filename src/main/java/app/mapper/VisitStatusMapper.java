/*
 * Converts visit-status transfer objects to FlaggedTitleRecord models and back. Toward the model,
 * id and name become owner id and title. The three audience flags go to differently named fields:
 * for-customer to visible, for-distributor to active, and for-project to archived.
 */
package app.mapper;

import com.dalveno.generic.dto.VisitStatusDTO;

import java.util.ArrayList;
import java.util.List;

import app.model2.FlaggedTitleRecord;

public class VisitStatusMapper {

    /**
     * A null list gives null, and null elements stay as null entries at the same positions.
     */
    public static List<FlaggedTitleRecord> toVisitStatusModels(List<VisitStatusDTO> dtoList) {
        List<FlaggedTitleRecord> modelList = null;
        if (dtoList != null) {
            modelList = new ArrayList<>();
            for (VisitStatusDTO dto : dtoList) {
                FlaggedTitleRecord model = toVisitStatusModel(dto);
                modelList.add(model);
            }
        }
        return modelList;
    }

    public static FlaggedTitleRecord toVisitStatusModel(VisitStatusDTO dto) {
        FlaggedTitleRecord model = null;
        if (dto != null) {
            model = new FlaggedTitleRecord();
            model.setOwnerId(dto.getId());
            model.setTitle(dto.getName());
            model.setVisible(dto.getForCustomer());
            model.setActive(dto.getForDistributor());
            model.setArchived(dto.getForProject());
        }
        return model;
    }

    /**
     * Only id and name are copied back. The three flags are not carried over, so a round trip
     * leaves them unset on the new transfer object.
     */
    public static VisitStatusDTO toVisitStatusDto(FlaggedTitleRecord model) {
        VisitStatusDTO dto = null;
        if (model != null) {
            dto = new VisitStatusDTO();
            dto.setId(model.getOwnerId());
            dto.setName(model.getTitle());
        }
        return dto;
    }
}
