/*
 * Converts distribution-center transfer objects to ArticleRecord models and back, storing each
 * center field in a differently named record field. Name maps to title, code to subtitle, contact
 * person to summary, address to note, contact number to url, and the active flag to published.
 * Both single-item converters use the same pairing, so a round trip keeps all seven fields.
 */
package app.mapper;

import com.dalveno.generic.dto.DistributionCenterDTO;

import java.util.ArrayList;
import java.util.List;

import app.model2.ArticleRecord;

public class DistributionCenterMapper {

    /**
     * A null list gives null rather than an empty list. A null element yields a null entry, so the
     * result matches the input in size and order.
     */
    public static List<ArticleRecord> toDistributionCenterModels(List<DistributionCenterDTO> objects) {
        List<ArticleRecord> models = null;
        if (objects != null) {
            models = new ArrayList<>();
            for (DistributionCenterDTO object : objects) {
                ArticleRecord model = toDistributionCenterModel(object);
                models.add(model);
            }
        }
        return models;
    }

    public static ArticleRecord toDistributionCenterModel(DistributionCenterDTO object) {
        ArticleRecord model = null;
        if (object != null) {
            model = new ArticleRecord();
            model.setOwnerId(object.getId());
            model.setTitle(object.getName());
            model.setSubtitle(object.getCode());
            model.setSummary(object.getContactPerson());
            model.setNote(object.getAddress());
            model.setUrl(object.getContactNo());
            model.setPublished(object.getActive());
        }
        return model;
    }

    /**
     * Mirrors toDistributionCenterModel field for field, so any new field must be added to both
     * methods to survive a round trip.
     */
    public static DistributionCenterDTO toDistributionCenterDto(ArticleRecord model) {
        DistributionCenterDTO dto = null;
        if (model != null) {
            dto = new DistributionCenterDTO();
            dto.setId(model.getOwnerId());
            dto.setName(model.getTitle());
            dto.setCode(model.getSubtitle());
            dto.setContactPerson(model.getSummary());
            dto.setAddress(model.getNote());
            dto.setContactNo(model.getUrl());
            dto.setActive(model.getPublished());
        }
        return dto;
    }
}
