package app.mapper;

import com.dalveno.generic.dto.SolteTorListDTO;

import java.util.ArrayList;
import java.util.List;

import app.model2.Flag;

/**
 * Tour purposes are held in Flag with the id in limit, the name in name and the active flag in
 * enabled.
 */
public class SolteTorMapper {

    /**
     * A null list gives null, and null elements become null entries.
     */
    public static List<Flag> toModelList(List<SolteTorListDTO> list) {
        List<Flag> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (SolteTorListDTO dto : list)
                result.add(toModel(dto));
        }
        return result;
    }

    public static Flag toModel(SolteTorListDTO dto) {
        Flag result = null;
        if (dto != null) {
            result = new Flag();
            result.setLimit(dto.getId());
            result.setName(dto.getName());
            result.setEnabled(dto.getActive());
        }
        return result;
    }
}
