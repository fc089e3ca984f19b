/*
 * Maps visit types between VisitTypeDTO and ScoredTitleRecord, storing the customer, distributor
 * and project flags in visible, active and archived, and the maximum allowed distance in score.
 */
package app.mapper;

import com.dalveno.generic.dto.VisitTypeDTO;

import java.util.ArrayList;
import java.util.List;

import app.model2.ScoredTitleRecord;

public class VisitTypeMapper2 {

  public static List<ScoredTitleRecord> toVisitTypeModelList(List<VisitTypeDTO> visitTypeDTOs) {
    List<ScoredTitleRecord> visitTypes = null;
    if (visitTypeDTOs != null) {
      visitTypes = new ArrayList<>();
      // Null DTOs become null entries, so the result keeps the input's size and order.
      for (VisitTypeDTO visitTypeDTO : visitTypeDTOs) {
        ScoredTitleRecord visitType = toVisitTypeModel(visitTypeDTO);
        visitTypes.add(visitType);
      }
    }
    return visitTypes;
  }

  public static ScoredTitleRecord toVisitTypeModel(VisitTypeDTO visitTypeDTO) {
    ScoredTitleRecord visitType = null;
    if (visitTypeDTO != null) {
      visitType = new ScoredTitleRecord();
      visitType.setOwnerId(visitTypeDTO.getId());
      visitType.setTitle(visitTypeDTO.getName());
      visitType.setVisible(visitTypeDTO.getForCustomer());
      visitType.setActive(visitTypeDTO.getForDistributor());
      visitType.setArchived(visitTypeDTO.getForProject());
      visitType.setScore(visitTypeDTO.getMaxAllowedDistance());
    }
    return visitType;
  }

  /**
   * Only id, name and distance come back; the three flags stored by toVisitTypeModel are not
   * restored.
   */
  public static VisitTypeDTO toVisitTypeDTO(ScoredTitleRecord visitType) {
    VisitTypeDTO visitTypeDTO = null;
    if (visitType != null) {
      visitTypeDTO = new VisitTypeDTO();
      visitTypeDTO.setId(visitType.getOwnerId());
      visitTypeDTO.setName(visitType.getTitle());
      visitTypeDTO.setMaxAllowedDistance(visitType.getScore());
    }
    return visitTypeDTO;
  }
}
