/*
 * Converts user-role transfer objects into SerialLabelRecord models, storing the role id in the
 * parent id and the role name in the label. A null list gives null, and a null element gives a
 * null entry, so the result matches the input in size and order.
 */
package app.mapper;

import com.dalveno.generic.dto.microservice.UserRoleDto;

import java.util.ArrayList;
import java.util.List;

import app.model2.SerialLabelRecord;

public class UserRoleMapper {

    public static List<SerialLabelRecord> toUserRoleModels(List<UserRoleDto> objects) {
        List<SerialLabelRecord> models = null;
        if (objects != null) {
            models = new ArrayList<>();
            for (UserRoleDto object : objects) {
                SerialLabelRecord model = toUserRoleModel(object);
                models.add(model);
            }
        }
        return models;
    }

    public static SerialLabelRecord toUserRoleModel(UserRoleDto object) {
        SerialLabelRecord model = null;
        if (object != null) {
            model = new SerialLabelRecord();
            model.setParentId(object.getId());
            model.setLabel(object.getName());
        }
        return model;
    }

}
