/*
 * Picks ids from records whose getWebsite value DateUtils.isValueChanged reports as changed
 * against mValue. Without an explicit id, each such record contributes the first id in its
 * comma-separated getType text, and duplicates are dropped while first-seen order is kept. A null
 * or empty list gives an empty result.
 */
package app.util2;

import app.model2.Record;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class RecordIds {

    public static List<Long> getIdsFor(List<Record> rList, Long rId, String mValue) {
        List<Long> result = new ArrayList<>();
        if (rList == null || rList.isEmpty()) return result;
        // With an explicit id, the result is that id alone when any record's stored day is missing
        // or other than mValue, otherwise empty.
        if (rId != null) {
            if (hasEntryFor(rList, mValue)) result.add(rId);
            return result;
        }
        Set<Long> unique = new LinkedHashSet<>();
        for (Record r : rList) {
            if (r == null || !DateUtils.isValueChanged(r.getWebsite(), mValue)) continue;
            Long id = parseFirstId(r.getType());
            if (id != null) unique.add(id);
        }
        result.addAll(unique);
        return result;
    }

    private static boolean hasEntryFor(List<Record> rList, String mValue) {
        for (Record r : rList) {
            if (r != null && DateUtils.isValueChanged(r.getWebsite(), mValue)) return true;
        }
        return false;
    }

    /**
     * Skips empty pieces but stops at the first non-empty one: " ,12,x" gives 12, while "x,12"
     * gives null because its first piece fails to parse.
     */
    private static Long parseFirstId(String ids) {
        if (AppUtils.isBlankText(ids)) return null;
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            try {
                return Long.parseLong(id.trim());
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return null;
    }
}
