package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the raw queries over the sites table that VisitDao runs for a project filter. Every value
 * goes into the argument list; only column names and placeholders are written into the SQL.
 */
public final class QueryBuilder {

    /**
     * Project filter. A null field, or an empty project id list, leaves that condition out.
     */
    public static class Spec {
        // isApproved column: TRUE approved, FALSE rejected.
        public Boolean isApproved;
        // Rows still waiting for approval: isApproved NULL and canApprove set.
        public boolean waitingForApproval;
        // siteTypeId, ownerTypeId and consultantId.
        public Long primaryCode;
        public Long secondaryCode;
        public Long tertiaryCode;
        // Market id, matched as a whole item of allMarketIdList ("3,12,40").
        public Long selection;
        // Restricts the rows to these project ids.
        public List<Long> projectIdList;
        // TRUE keeps rows last visited on date, FALSE keeps the others.
        public Boolean flag;
        // Day as yyyy-MM-dd, compared with the first ten characters of lastVisitDate.
        public String date;
        // 2 orders by distance from latitude/longitude; any other mode orders by name.
        public int mode;
        public Double latitude;
        public Double longitude;
        // A limit of 0 or less returns every row.
        public int limit;
        public int offset;
    }

    public static class QueryParts {
        public final String sql;
        public final Object[] args;

        QueryParts(String sql, Object[] args) {
            this.sql = sql;
            this.args = args;
        }
    }

    private QueryBuilder() {
    }

    public static QueryParts toCountParts(Spec spec) {
        List<Object> args = new ArrayList<>();
        String sql = "SELECT COUNT(*) FROM sites" + where(spec, args);
        return new QueryParts(sql, args.toArray());
    }

    public static QueryParts toSelectParts(Spec spec) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT * FROM sites").append(where(spec, args));
        if (spec != null && spec.mode == 2 && spec.latitude != null && spec.longitude != null) {
            sql.append(" ORDER BY ((latitude - ?) * (latitude - ?) + (longitude - ?) * (longitude - ?)) ASC");
            args.add(spec.latitude);
            args.add(spec.latitude);
            args.add(spec.longitude);
            args.add(spec.longitude);
        } else {
            sql.append(" ORDER BY name ASC");
        }
        if (spec != null && spec.limit > 0) {
            sql.append(" LIMIT ? OFFSET ?");
            args.add(spec.limit);
            args.add(Math.max(spec.offset, 0));
        }
        return new QueryParts(sql.toString(), args.toArray());
    }

    private static String where(Spec spec, List<Object> args) {
        if (spec == null) return "";
        List<String> conditions = new ArrayList<>();
        if (spec.isApproved != null) {
            conditions.add("isApproved = ?");
            args.add(spec.isApproved ? 1 : 0);
        }
        if (spec.waitingForApproval) {
            conditions.add("isApproved IS NULL AND canApprove = 1");
        }
        if (spec.primaryCode != null) {
            conditions.add("siteTypeId = ?");
            args.add(spec.primaryCode);
        }
        if (spec.secondaryCode != null) {
            conditions.add("ownerTypeId = ?");
            args.add(spec.secondaryCode);
        }
        if (spec.tertiaryCode != null) {
            conditions.add("consultantId = ?");
            args.add(spec.tertiaryCode);
        }
        if (spec.selection != null) {
            conditions.add("(',' || allMarketIdList || ',') LIKE ('%,' || ? || ',%')");
            args.add(String.valueOf(spec.selection));
        }
        if (spec.projectIdList != null && !spec.projectIdList.isEmpty()) {
            StringBuilder in = new StringBuilder("id IN (");
            for (int i = 0; i < spec.projectIdList.size(); i++) {
                in.append(i == 0 ? "?" : ",?");
                args.add(spec.projectIdList.get(i));
            }
            conditions.add(in.append(")").toString());
        }
        if (spec.flag != null && spec.date != null) {
            if (spec.flag) {
                conditions.add("substr(lastVisitDate, 1, 10) = ?");
            } else {
                conditions.add("(lastVisitDate IS NULL OR substr(lastVisitDate, 1, 10) <> ?)");
            }
            args.add(spec.date);
        }
        if (conditions.isEmpty()) return "";
        return " WHERE " + String.join(" AND ", conditions);
    }
}
