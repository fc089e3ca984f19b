package app.mapper;

import com.dalveno.generic.dto.TourTypeDTO;

import java.util.ArrayList;
import java.util.List;

import app.model2.Token;

/**
 * Tour types are held in Token with the id in expiresAt and the name in value.
 */
public class TourTypeMapper {

    /**
     * A null list gives null, and null elements become null entries.
     */
    public static List<Token> toModelList(List<TourTypeDTO> list) {
        List<Token> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (TourTypeDTO dto : list)
                result.add(toModel(dto));
        }
        return result;
    }

    public static Token toModel(TourTypeDTO dto) {
        Token result = null;
        if (dto != null) {
            result = new Token();
            result.setExpiresAt(dto.getId());
            result.setValue(dto.getName());
        }
        return result;
    }
}
