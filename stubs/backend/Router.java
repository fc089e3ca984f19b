package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

/**
 * Stand-in for the app's backend REST server: maps a request path to a resource and an action and
 * answers in the app's envelopes.
 *
 * <p>Path: an optional service prefix (f-party/api/, hrws/api/, ...), then the resource
 * ("retailer-return" is the resource retailerReturn; retailer is customer), then the action words
 * and ids. Actions: token, upload, sync-stream, delete, approve/disapprove, cancel, close, self,
 * preview/advice (echo, lines priced and totalled), add/create/save/submit/... (priced and stamped), edit/update, details ({id} or details), and
 * list for everything else (list, search, sync-to-app, get-all-active, reports).
 *
 * <p>Envelopes: status as statusCode/StatusCode 200, payload under data/Data; a list payload is
 * {content, page{number,size,totalElements,totalPages}, totalElements, ...}; a record payload is
 * the record's fields plus the record under its entity name ("DealerOrder") and success true. The
 * app reads the fmcgws/ service with an UPPER_CAMEL_CASE Gson and the microservices with field
 * names as written, and its classes mix both, so every key is served in both spellings.
 */
public class Router {

    private static final Pattern SERVICE_PREFIX = Pattern.compile(
            "^(f-[\\w-]+/api/(v\\d+/)?|hrws/api/|asset/api/|lovello-fridge/api/|api/)");
    /** Path segments that name a client, not a resource. */
    private static final Set<String> NAMESPACES = new HashSet<>(Arrays.asList("akijplastics"));
    /** Paths whose payload is a bare array rather than a list object. */
    private static final Set<String> BARE_LISTS = new HashSet<>(Arrays.asList(
            "f-sales/api/primary-order-type/list", "f-sales/api/distributor-stock/check-stock-quantity"));
    /** Keys served in their own spelling only. */
    private static final Set<String> SINGLE_SPELLING = new HashSet<>(Arrays.asList("content", "page"));
    private static final Pattern NUMBER = Pattern.compile("\\d+");
    /** Resources of the documents between the company and a distributor, priced at the trade price. */
    private static final Pattern PRIMARY = Pattern.compile("^(primary.*|distributor.*|garvotec)$");
    private static final Pattern ADD = Pattern.compile(
            "^((add|create|save|submit|inject|set|claim|refund|reOrder|adjust)([-A-Z].*)?|new-.*|check-in|check-out)$");
    private static final Pattern EDIT = Pattern.compile("^(edit|update|manage|reset)([-A-Z].*)?$");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final RecordStore store;

    public Router(RecordStore store) {
        this.store = store;
    }

    /** A parsed path: the resource, its entity name, the action words and the id in the path. */
    private static class Target {
        String resource;
        String entity;
        List<String> words = new ArrayList<>();
        Long id;

        boolean has(String... candidates) {
            for (String word : words) {
                for (String candidate : candidates) if (word.equalsIgnoreCase(candidate)) return true;
            }
            return false;
        }
    }

    public Reply route(Call call) {
        String path = call.path.replaceAll("/+$", "");
        if (path.endsWith("auth/token")) return token(call);
        if (call.method.equals("GET") && path.matches("file/\\d+")) return download(Long.parseLong(path.substring(5)));
        boolean open = path.toLowerCase().endsWith("withoutlogin") || path.equals("check");
        if (!open && call.userId == null) return failure(401, "invalid_token");

        Target target = parse(path);
        JsonObject fields = fields(call);
        Long id = target.id != null ? target.id : longParam(fields, call, "id");
        if (target.resource.equals("workschedule")) return workSchedule(call, target, fields);

        if (!call.files.isEmpty() || target.has("upload")) return upload(call, target);
        if (path.contains("sync-stream")) return stream(call, target);
        if (target.resource.equals("userfirebaseinfo") && target.has("deleteToken")) return deleteToken(call, fields);
        if (call.method.equals("DELETE") || startsWith(target, "delete")) return delete(target, id);
        if (target.has("approve", "approveItem", "bulkApprove", "approveWithDepositAccount", "disapprove")) {
            return approve(call, target, fields, id);
        }
        Reply sales = sales(call, path, target, fields);
        if (sales != null) return sales;
        Reply fromStock = fromStock(call, path, target, fields);
        if (fromStock != null) return fromStock;
        Reply distributorStock = distributorStock(call, path, target, fields);
        if (distributorStock != null) return distributorStock;
        if (target.has("cancel") && id != null) cancelDelivery(target, id);
        if (target.has("cancel")) return changeState(target, fields, id, "CANCELLED", "cancelled", "isCancelled");
        if (target.has("close")) return changeState(target, fields, id, "CLOSED", "closed", "isClosed", "isComplete", "complete");
        if (target.resource.equals("user") && target.has("self")) {
            if (target.has("subordinates")) {
                List<JsonObject> team = new ArrayList<>();
                Set<String> below = below(call.userId);
                for (JsonObject user : store.list("user")) if (below.contains(String.valueOf(RecordStore.idOf(user)))) team.add(withRoleRef(user));
                return list(call, path, target, team, fields);
            }
            return details(target, call.userId);
        }
        if (target.resource.equals("userrole") && target.has("subordinates")) {
            return list(call, path, target, subordinateRoles(call.userId), fields);
        }
        if (target.resource.equals("user") && target.has("changePassword")) return changePassword(call, fields);
        if (target.resource.equals("movement") && target.has("is-on-move")) return onMove(call);
        if (target.resource.equals("otp")) return otp(call, target, fields);
        if (target.resource.equals("distributor") && target.has("transactions")) return list(call, path, target, ledger(call, fields), new JsonObject());
        if (target.resource.equals("distributor") && target.has("balance")) return balance(call, fields);
        if (target.resource.equals("income") && startsWith(target, "new-") && call.body != null && call.body.isJsonObject()) {
            incomeAmount(call.body.getAsJsonObject());
        }
        if (target.resource.equals("organization") && call.method.equals("GET") && id == null) {
            JsonObject own = store.find("organization", organizationOf(call.userId));
            return own == null ? failure(404, "No organization") : ok(payload(target, own));
        }
        if (target.resource.equals("organizationsettings") && target.has("list")) {
            return list(call, path, target, modularSettings(filter(settingsOf(organizationOf(call.userId)), fields, call)), new JsonObject());
        }
        // A path ending in "list" ("belleLio/claim/list") lists, whatever action word comes before it.
        boolean listed = !target.words.isEmpty() && target.words.get(target.words.size() - 1).equals("list");
        if (target.resource.equals("movement") && listed) {
            return list(call, path, target, movements(call.userId, fields), fields);
        }
        if (target.resource.equals("timeline") && target.has("user-timeline")) return page(call, path, timeline(call, fields), fields);
        if (target.resource.equals("timeline") && target.has("last-locations")) return page(call, path, lastLocations(call, fields), fields);
        if (target.resource.equals("attendance") && target.has("userList")) return page(call, path, attendanceOfTeam(call, fields), fields);
        if (target.resource.equals("attendance") && target.has("my-attendance")) {
            return list(call, path, target, on(LocalDate.now(), "attendance", String.valueOf(call.userId)), fields);
        }
        // A user's route plan of a month (route-plan/{userId}/{year}/{month}).
        if (target.resource.equals("routeplan") && path.matches(".*route-plan/\\d+/\\d+/\\d+")) return ok(monthlyRoutePlan(path));
        if (target.resource.equals("routeplan") && target.has("update-route-plan-for-one-date")) return routePlanOfDate(call, fields);
        if (target.resource.equals("engagement") && target.has("get-project-last-visit-order")) {
            return page(call, path, projectLastVisits(longParam(fields, call, "marketId")), new JsonObject());
        }
        if (target.resource.equals("customer") && target.has("pendingRetailerCount")) return pendingCount(call);
        // The others' claims and leaves (notUserId) are those of the signed-in user's team below them.
        if (target.resource.matches("lanterix|userleave") && listed && param(fields, call, "notUserId") != null) {
            List<JsonObject> team = new ArrayList<>();
            for (JsonObject claim : store.list(target.resource)) if (below(call.userId).contains(owner(claim))) team.add(claim);
            return list(call, path, target, team, fields);
        }
        for (String word : listed ? new ArrayList<String>() : target.words) {
            String lower = word.toLowerCase();
            if (lower.contains("preview") || lower.contains("advice")) return ok(payload(target, priced(target, invoiced(target, fields))));
            if (ADD.matcher(word).matches()) return add(call, target);
            if (EDIT.matcher(word).matches()) return edit(call, target, fields, id);
        }
        // A look-up by a field ("fridge/availabilityAndInfoBySerial/{serial}") serves the record whose field
        // holds the value, when one does.
        if (target.words.size() == 2 && target.words.get(0).matches(".*By[A-Z]\\w*")) {
            String by = target.words.get(0).replaceFirst(".*By", "");
            String field = Character.toLowerCase(by.charAt(0)) + by.substring(1);
            for (JsonObject record : store.list(target.resource)) {
                if (record.has(field) && record.get(field).isJsonPrimitive()
                        && record.get(field).getAsString().equals(target.words.get(1))) return ok(payload(target, record));
            }
        }
        boolean detailsOnly = target.words.isEmpty() || target.has("details", "detail");
        if (detailsOnly && id != null && (target.id != null || target.has("details", "detail"))) {
            return details(call, target, id);
        }
        String named = target.words.isEmpty() ? "" : target.words.get(target.words.size() - 1);
        // The tree's rows are the markets under the asked one, so its marketId is not a filter.
        if (named.equals("team-tree-with-retailer-count")) return page(call, path, teamTree(call.userId, longParam(fields, call, "marketId")), fields);
        if (target.resource.equals("followup") && named.equals("my-next-follow-ups")) return page(call, path, followUps(call.userId, target.id), fields);
        for (String[] report : REPORTS) {
            if (path.endsWith(report[0])) return report(call, path, target, report, fields);
        }
        // A summary under a resource ("presence-report/app/team-presence-summary") serves the one record
        // seeded under the summary's own name, when there is one.
        List<JsonObject> seeded = store.list(camel(named));
        if (named.toLowerCase().endsWith("-summary") && !seeded.isEmpty()) {
            return ok(seeded.get(0));
        }
        // A report under a resource ("market-product-target-report/app/market-wise-target-achievement")
        // serves the records seeded under the report's own multi-word name, when there are some.
        if (named.contains("-") && !seeded.isEmpty()) {
            return list(call, path, target, seeded, fields);
        }
        // A list named by a word under a resource ("distributor/transactions") serves the records
        // seeded under both names ("distributorTransactions"), when there are some.
        // A view named by the words before it ("target/sales/product/market/view") serves the records seeded
        // under all of them ("targetSalesProductMarket"), when there are some.
        if (named.equals("view") && target.words.size() > 1) {
            String viewed = target.entity + camel("-" + String.join("-", target.words.subList(0, target.words.size() - 1)));
            if (!store.list(viewed).isEmpty()) return list(call, path, target, store.list(viewed), fields);
        }
        if (!named.isEmpty() && !store.list(target.entity + camel(named)).isEmpty()) {
            return list(call, path, target, store.list(target.entity + camel(named)), fields);
        }
        // A list by a parent ("fridge/listByRetailer/{id}") keeps the records whose parent id ("retailerId") is the id.
        if (named.matches("listBy[A-Z]\\w*") && target.id != null) {
            String parent = Character.toLowerCase(named.charAt(6)) + named.substring(7) + "Id";
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject record : store.list(target.resource)) {
                if (record.has(parent) && record.get(parent).isJsonPrimitive()
                        && record.get(parent).getAsLong() == target.id) kept.add(record);
            }
            return list(call, path, target, kept, fields);
        }
        List<JsonObject> records = store.list(target.resource);
        // A visit history also holds the visits made by check-in and check-out.
        if (listed && target.resource.matches("(customer|distributor|project)engagement")) records.addAll(checkInVisits(target.resource));
        return list(call, path, target, records, fields);
    }

    /**
     * The team by market: the markets below the given one (the user's own markets when none is given),
     * each with the user or a user below them who works it and the retailers in it and below it.
     */
    private List<JsonObject> teamTree(Long userId, Long marketId) {
        List<JsonObject> markets = store.list("market");
        JsonObject self = userId == null ? null : store.find("user", userId);
        List<JsonObject> rows = new ArrayList<>();
        Set<String> below = below(userId);
        for (JsonObject market : markets) {
            long id = market.get("id").getAsLong();
            boolean shown = marketId == null ? self != null && holds(self, id) : marketId.equals(longOf(market, "parentId"));
            if (!shown) continue;
            JsonObject row = new JsonObject();
            JsonObject level = market.getAsJsonObject("solnoTo");
            JsonObject place = new JsonObject();
            place.addProperty("id", id);
            place.add("code", market.get("code"));
            place.add("name", market.get("name"));
            if (level != null) {
                JsonObject rank = new JsonObject();
                rank.add("id", level.get("id"));
                rank.add("name", level.get("name"));
                rank.add("levelRank", level.get("rank"));
                place.add("solnoTo", rank);
            }
            row.add("market", place);
            for (JsonObject user : store.list("user")) {
                boolean team = userId != null && (userId.equals(longOf(user, "id")) || below.contains(String.valueOf(longOf(user, "id"))));
                if (!team || !holds(user, id)) continue;
                JsonObject member = new JsonObject();
                for (String key : new String[]{"id", "code", "name", "designation"}) member.add(key, user.get(key));
                row.add("member", member);
                break;
            }
            int retailers = 0;
            for (JsonObject customer : store.list("customer")) {
                for (JsonElement held : arrayOf(customer, "markets")) {
                    if (held.isJsonObject() && within(markets, longOf(held.getAsJsonObject(), "id"), id)) {
                        retailers++;
                        break;
                    }
                }
            }
            row.addProperty("retailerCount", retailers);
            boolean last = true;
            for (JsonObject other : markets) if (Long.valueOf(id).equals(longOf(other, "parentId"))) last = false;
            row.addProperty("lastLevel", last);
            rows.add(row);
        }
        return rows;
    }

    private static boolean holds(JsonObject record, long marketId) {
        for (JsonElement held : arrayOf(record, "markets")) {
            if (held.isJsonObject() && Long.valueOf(marketId).equals(longOf(held.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    /** Whether the market is the ancestor or lies below it. */
    private static boolean within(List<JsonObject> markets, Long marketId, long ancestor) {
        for (int depth = 0; marketId != null && depth < markets.size(); depth++) {
            if (marketId == ancestor) return true;
            Long parent = null;
            for (JsonObject market : markets) if (marketId.equals(longOf(market, "id"))) parent = longOf(market, "parentId");
            marketId = parent;
        }
        return false;
    }

    private static JsonArray arrayOf(JsonObject record, String key) {
        return record.has(key) && record.get(key).isJsonArray() ? record.getAsJsonArray(key) : new JsonArray();
    }

    private static Long longOf(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsLong();
    }

    /**
     * Rolls each row's market (marketAndUser) up to its ancestor at the requested market levels (solnoToIds) and,
     * when marketIds are given, keeps the rows under those markets.
     */
    private List<JsonObject> inScope(List<JsonObject> rows, JsonObject fields, Call call) {
        JsonElement levels = param(fields, call, "solnoToIds");
        JsonElement markets = param(fields, call, "marketIds");
        List<JsonObject> all = store.list("market");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject own = row.getAsJsonObject("marketAndUser");
            JsonObject market = own == null ? null : store.find("market", (long) number(own.get("marketId")));
            for (int depth = 0; market != null && levels != null && levels.isJsonArray() && depth <= all.size()
                    && !contains(levels.getAsJsonArray(), marketAndUser(market).get("solnoToId")); depth++) {
                Long parent = longOf(market, "parentId");
                market = parent == null ? null : store.find("market", parent);
            }
            if (market == null) continue;
            boolean under = markets == null || !markets.isJsonArray();
            for (JsonElement asked : under ? new JsonArray() : markets.getAsJsonArray()) {
                under |= asked.isJsonPrimitive() && within(all, longOf(market, "id"), asked.getAsLong());
            }
            if (!under) continue;
            row.add("marketAndUser", marketAndUser(market));
            kept.add(row);
        }
        return kept;
    }

    // ---- path and request reading

    private static Target parse(String path) {
        Target target = new Target();
        List<String> segments = new ArrayList<>(Arrays.asList(
                SERVICE_PREFIX.matcher(path).replaceFirst("").split("/")));
        while (segments.size() > 1 && NAMESPACES.contains(segments.get(0).toLowerCase())) segments.remove(0);
        target.entity = camel(segments.remove(0));
        target.resource = target.entity.toLowerCase();
        if (target.resource.equals("retailer")) {
            target.resource = "customer";
        } else if (target.resource.equals("solnoto")) {
            target.resource = "marketlevel";
        }
        for (String segment : segments) {
            if (NUMBER.matcher(segment).matches()) {
                if (target.id == null) target.id = Long.parseLong(segment);
            } else if (!segment.isEmpty()) {
                target.words.add(segment);
            }
        }
        return target;
    }

    /** "retailer-return" becomes "retailerReturn". */
    private static String camel(String segment) {
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char c : segment.toCharArray()) {
            if (c == '-' || c == '_') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }

    private static boolean startsWith(Target target, String prefix) {
        for (String word : target.words) if (word.toLowerCase().startsWith(prefix)) return true;
        return false;
    }

    /** The posted object (or form fields) with keys in lowerCamel. */
    private static JsonObject fields(Call call) {
        if (call.body != null && call.body.isJsonObject()) return lowerKeys(call.body).getAsJsonObject();
        if (call.body == null && !call.method.equals("GET")) return lowerKeys(call.params).getAsJsonObject();
        return new JsonObject();
    }

    private static JsonElement lowerKeys(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) copy.add(lowerKeys(item));
            return copy;
        }
        if (!element.isJsonObject()) return element;
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            String key = entry.getKey();
            String lower = key.isEmpty() ? key : Character.toLowerCase(key.charAt(0)) + key.substring(1);
            copy.add(lower, lowerKeys(entry.getValue()));
        }
        return copy;
    }

    /** A body field, else a query/form parameter, matched without regard to case. */
    private static JsonElement param(JsonObject fields, Call call, String... names) {
        for (JsonObject source : new JsonObject[]{fields, call.params}) {
            for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
                for (String name : names) {
                    if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isJsonNull()) return entry.getValue();
                }
            }
        }
        return null;
    }

    private static Long longParam(JsonObject fields, Call call, String... names) {
        JsonElement value = param(fields, call, names);
        if (value == null || !value.isJsonPrimitive()) return null;
        try {
            return Long.parseLong(value.getAsString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- actions

    private Reply token(Call call) {
        JsonObject p = call.params;
        String grant = p.has("grant_type") ? p.get("grant_type").getAsString() : "";
        String[] tokens = null;
        if (grant.equals("password")) {
            tokens = store.login(text(p, "username"), text(p, "password"));
        } else if (grant.equals("refresh_token")) {
            tokens = store.refresh(text(p, "refresh_token"));
        }
        JsonObject answer = new JsonObject();
        if (tokens == null) {
            answer.addProperty("error", grant.equals("password") ? "Bad credentials" : "invalid_grant");
            answer.addProperty("error_description", "Bad credentials");
            return json(401, answer);
        }
        answer.addProperty("access_token", tokens[0]);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("refresh_token", tokens[1]);
        answer.addProperty("expires_in", 3600);
        answer.addProperty("scope", "read write");
        return json(200, answer);
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : null;
    }

    private Reply list(Call call, String path, Target target, List<JsonObject> records, JsonObject fields) {
        records = visible(call.userId, target.resource, records);
        for (JsonObject record : records) {
            rights(call.userId, target, record);
            invoiceCount(target, record);
        }
        return page(call, path, filter(records, fields, call), fields);
    }

    /**
     * The records the asker may see: those that name no user (owner), those of the asker or of a user below them, so
     * none of another organization's users, and those that belong to a record the asker may see (an invoice of the
     * asker's order, a delivery of such an invoice).
     */
    private List<JsonObject> visible(Long asker, String resource, List<JsonObject> records) {
        if (asker == null) return records;
        Set<String> team = below(asker);
        team.add(String.valueOf(asker));
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : records) {
            if (owner(record) == null || team.contains(owner(record)) || belongsToVisible(asker, resource, record)) kept.add(record);
        }
        return kept;
    }

    /** Whether the record belongs to a record the asker may see (BELONGS_TO). */
    private boolean belongsToVisible(Long asker, String resource, JsonObject record) {
        for (String[] to : BELONGS_TO) {
            if (!to[0].equals(resource)) continue;
            for (String id : ids(record, to[2])) {
                JsonObject owning = NUMBER.matcher(id).matches() ? store.find(to[1], Long.parseLong(id)) : null;
                if (owning != null && !visible(asker, to[1], List.of(owning)).isEmpty()) return true;
            }
        }
        return false;
    }

    /** Records that belong to another: their resource, the other's resource and the field naming the other. */
    private static final String[][] BELONGS_TO = {{"customerinvoice", "fenrobex", "fenroBex"}, {"garvotec", "primaryorder", "primaryOrder"},
            {"customerdelivery", "customerinvoice", "invoice"}, {"distributordelivery", "garvotec", "invoice"}};

    /** The records as one page of the list envelope (or a bare array), as the request pages them. */
    private Reply page(Call call, String path, List<JsonObject> records, JsonObject fields) {
        if (BARE_LISTS.contains(path)) {
            JsonArray array = new JsonArray();
            records.forEach(array::add);
            return ok(array);
        }
        int total = records.size();
        Long pageParam = longParam(fields, call, "pageNumber", "page");
        Long sizeParam = longParam(fields, call, "recordsPerPage", "pageSize", "size");
        int size = sizeParam == null || sizeParam <= 0 ? Math.max(total, 1) : sizeParam.intValue();
        int number = pageParam == null || pageParam < 0 ? 0 : pageParam.intValue();
        int from = (int) Math.min((long) number * size, total);
        int to = Math.min(from + size, total);
        int totalPages = (total + size - 1) / size;

        JsonArray content = new JsonArray();
        records.subList(from, to).forEach(content::add);
        JsonObject page = new JsonObject();
        page.addProperty("number", number);
        page.addProperty("size", size);
        page.addProperty("totalElements", total);
        page.addProperty("totalPages", totalPages);
        JsonObject data = page.deepCopy();
        data.add("content", content);
        data.add("page", page);
        data.addProperty("numberOfElements", to - from);
        data.addProperty("first", number == 0);
        data.addProperty("last", number + 1 >= totalPages);
        return ok(data);
    }

    /** Keeps the records matching idList, nameList, searchKey, approveFilter (APPROVED, PENDING or REJECTED), invoiceStatusFilter, active, the date range and the ids when given. */
    private List<JsonObject> filter(List<JsonObject> records, JsonObject fields, Call call) {
        JsonElement idList = param(fields, call, "idList");
        JsonElement nameList = param(fields, call, "nameList");
        JsonElement searchKey = param(fields, call, "searchKey");
        JsonElement approveFilter = param(fields, call, "approveFilter");
        JsonElement active = param(fields, call, "active");
        JsonElement invoiceStatus = param(fields, call, "invoiceStatusFilter");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : records) {
            if (idList != null && idList.isJsonArray() && idList.getAsJsonArray().size() > 0
                    && !contains(idList.getAsJsonArray(), record.get("id"))) continue;
            if (nameList != null && nameList.isJsonArray() && nameList.getAsJsonArray().size() > 0
                    && !contains(nameList.getAsJsonArray(), record.get("settingsName"))
                    && !contains(nameList.getAsJsonArray(), record.get("name"))) continue;
            if (searchKey != null && searchKey.isJsonPrimitive() && !searchKey.getAsString().isEmpty()
                    && !record.toString().toLowerCase().contains(searchKey.getAsString().toLowerCase())) continue;
            if (approveFilter != null && approveFilter.isJsonPrimitive() && approveFilter.getAsString().equalsIgnoreCase("APPROVED")
                    && !(record.has("isApproved") && record.get("isApproved").getAsBoolean())) continue;
            if (approveFilter != null && approveFilter.isJsonPrimitive() && approveFilter.getAsString().equalsIgnoreCase("PENDING")
                    && record.has("isApproved") && record.get("isApproved").getAsBoolean()) continue;
            boolean rejected = (String.valueOf(record.get("status")) + record.get("approvalStatus")).matches(".*(DISAPPROVED|REJECTED).*");
            if (approveFilter != null && approveFilter.isJsonPrimitive() && approveFilter.getAsString().equalsIgnoreCase("PENDING") && rejected) continue;
            if (approveFilter != null && approveFilter.isJsonPrimitive() && approveFilter.getAsString().equalsIgnoreCase("REJECTED") && !rejected) continue;
            if (active != null && active.isJsonPrimitive() && active.getAsJsonPrimitive().isBoolean() && record.has("active")
                    && record.get("active").getAsBoolean() != active.getAsBoolean()) continue;
            if (!inRange(record, fields, call) || !holdsIds(record, fields, call) || !hasInvoiceStatus(record, invoiceStatus)) continue;
            kept.add(record);
        }
        return kept;
    }

    /**
     * An invoice status filter keeps the invoices of that status (status, else displayStatus): CREATED_AND_PARTIALLY_DELIVERED
     * either of the two, UNPAID those paid less than their total; NONE keeps all.
     */
    private static boolean hasInvoiceStatus(JsonObject record, JsonElement filter) {
        if (filter == null || !filter.isJsonPrimitive() || filter.getAsString().matches("|NONE")) return true;
        if (filter.getAsString().equals("UNPAID")) return number(record.get("paidAmount")) < number(record.get("totalAmount"));
        JsonElement status = record.has("status") && record.get("status").isJsonPrimitive() ? record.get("status") : record.get("displayStatus");
        if (status == null || !status.isJsonPrimitive()) return true;
        return filter.getAsString().equals("CREATED_AND_PARTIALLY_DELIVERED") ? status.getAsString().matches("CREATED|PARTIALLY_DELIVERED")
                : status.getAsString().equals(filter.getAsString());
    }

    private static boolean contains(JsonArray array, JsonElement value) {
        if (value == null || !value.isJsonPrimitive()) return false;
        for (JsonElement item : array) {
            if (item.isJsonPrimitive() && item.getAsString().equals(value.getAsString())) return true;
        }
        return false;
    }

    /**
     * Movements in the asked date range (both ends given as ISO dates, both kept), only the caller's own for selfMovement,
     * only those of the caller's team below for teamMovement; a cancelled one is not pending.
     */
    private List<JsonObject> movements(Long userId, JsonObject fields) {
        String from = fields.has("fromDate") && !fields.get("fromDate").isJsonNull() ? text(fields, "fromDate") : "";
        String to = fields.has("toDate") && !fields.get("toDate").isJsonNull() ? text(fields, "toDate") : "";
        boolean self = fields.has("selfMovement") && !fields.get("selfMovement").isJsonNull()
                && fields.get("selfMovement").getAsBoolean();
        boolean team = fields.has("teamMovement") && !fields.get("teamMovement").isJsonNull()
                && fields.get("teamMovement").getAsBoolean();
        JsonElement approveFilter = fields.get("approveFilter");
        boolean pending = approveFilter != null && approveFilter.isJsonPrimitive() && approveFilter.getAsString().equalsIgnoreCase("PENDING");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject movement : store.list("movement")) {
            String day = movement.has("dateOfMovement") ? text(movement, "dateOfMovement") : "";
            boolean ranged = from.matches("\\d{4}-\\d{2}-\\d{2}") && to.matches("\\d{4}-\\d{2}-\\d{2}");
            if (ranged && (day.compareTo(from) < 0 || day.compareTo(to) > 0)) continue;
            if (self && !String.valueOf(userId).equals(owner(movement))) continue;
            if (team && !below(userId).contains(owner(movement))) continue;
            if (pending && movement.has("isCancelled")) continue;
            kept.add(movement);
        }
        return kept;
    }

    /**
     * The uploaded locations (the points of each location/add) as the request filters them (its date, its userId), in
     * time order, each with its uploader as user, its locationTime as date and the upload's id as locationId.
     */
    private List<JsonObject> locations(Call call, JsonObject fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject upload : store.list("location")) {
            for (JsonElement point : arrayOf(upload, "points")) {
                JsonObject row = point.getAsJsonObject();
                row.add("user", upload.get("createdBy"));
                row.add("date", row.get("locationTime"));
                row.add("locationId", upload.get("id"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> String.valueOf(a.get("date")).compareTo(String.valueOf(b.get("date"))));
        return filter(rows, fields, call);
    }

    /**
     * The asked user's timeline of the asked day, one per device: its points in time order, where the points that
     * follow at the same place join the one before (tillTime and durationInSeconds).
     */
    private List<JsonObject> timeline(Call call, JsonObject fields) {
        Map<String, JsonObject> devices = new LinkedHashMap<>();
        JsonObject last = null;
        for (JsonObject location : locations(call, fields)) {
            JsonObject device = devices.computeIfAbsent(String.valueOf(location.get("imei")), key -> new JsonObject());
            device.add("deviceName", location.get("deviceName"));
            device.add("imei", location.get("imei"));
            if (!device.has("timeLinePoints")) device.add("timeLinePoints", new JsonArray());
            JsonArray points = device.getAsJsonArray("timeLinePoints");
            if (last != null && points.size() > 0 && last == points.get(points.size() - 1) && day(location.get("locationTime")) != null
                    && day(last.get("fromTime")) != null && String.valueOf(last.get("latitude")).equals(String.valueOf(location.get("latitude")))
                    && String.valueOf(last.get("longitude")).equals(String.valueOf(location.get("longitude")))) {
                last.add("tillTime", location.get("locationTime"));
                last.addProperty("durationInSeconds", java.time.Duration.between(LocalDateTime.parse(text(last, "fromTime").replace(' ', 'T')),
                        LocalDateTime.parse(text(location, "locationTime").replace(' ', 'T'))).getSeconds());
                continue;
            }
            last = new JsonObject();
            last.addProperty("pointId", points.size() + 1);
            for (String key : new String[]{"latitude", "longitude", "address", "accuracy", "batteryStatus"}) last.add(key, location.get(key));
            last.add("fromTime", location.get("locationTime"));
            last.add("tillTime", location.get("locationTime"));
            last.addProperty("durationInSeconds", 0);
            points.add(last);
        }
        return new ArrayList<>(devices.values());
    }

    /** The last location on the asked day of each user of the signed-in user's team, with the user's name, code and role. */
    private List<JsonObject> lastLocations(Call call, JsonObject fields) {
        Set<String> team = new HashSet<>();
        for (JsonObject member : team(call, fields)) team.add(member.get("record").getAsString());
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject location : locations(call, fields)) {
            JsonObject user = location.get("user").isJsonObject() ? location.getAsJsonObject("user") : null;
            if (user == null || !team.contains(user.get("id").getAsString())) continue;
            JsonObject row = location.deepCopy();
            row.add("fromTime", location.get("locationTime"));
            row.add("tillTime", location.get("locationTime"));
            JsonObject ref = new JsonObject();
            for (String key : new String[]{"id", "name", "code", "imageUrl"}) ref.add(key, user.get(key));
            ref.add("userRoleId", user.get("roleId"));
            ref.add("userRoleName", user.get("roleName"));
            row.add("user", ref);
            last.put(user.get("id").getAsString(), row);
        }
        return new ArrayList<>(last.values());
    }

    // ---- filters by date and by id

    /** Record fields that date a record, the first present one counting; toDate ends a span. */
    private static final String[] DATE_KEYS = {"date", "claimDate", "collectionTime", "attendedAt", "dateOfMovement",
            "expenseDate", "orderDate", "tourDate", "returnDate", "transactionTime", "surveyDate", "collectionDate",
            "fromDate", "createdAt", "createdOn"};
    /** A request's id parameter (and its ...List) and the record fields that hold such an id. */
    private static final String[][] ID_FILTERS = {{"distributorId", "distributor"}, {"customerId", "customer", "retailer"},
            {"retailerId", "customer", "retailer"}, {"userId", "user", "attendee", "sr"}, {"marketId", "market"}, {"marketIds", "market"},
            {"solnoToId", "solnoTo"}, {"levelId", "solnoTo"}, {"projectId", "project", "site"}, {"siteId", "project", "site"},
            {"srId", "sr"}, {"orderId", "order", "fenroBex", "primaryOrder"}};

    /** A dated record falls in the request's fromDate/toDate, startDate/endDate, date or month and year. */
    private static boolean inRange(JsonObject record, JsonObject fields, Call call) {
        LocalDate from = day(param(fields, call, "fromDate", "startDate", "fromDateTime", "date"));
        LocalDate to = day(param(fields, call, "toDate", "endDate", "toDateTime", "date"));
        Long month = longParam(fields, call, "month");
        Long year = longParam(fields, call, "year");
        if (from == null && to == null && month != null && year != null && month >= 1 && month <= 12) {
            from = LocalDate.of(year.intValue(), month.intValue(), 1);
            to = from.plusMonths(1).minusDays(1);
        }
        LocalDate[] span = span(record);
        if (span == null) return true;
        return (to == null || !span[0].isAfter(to)) && (from == null || !span[1].isBefore(from));
    }

    /** The first and last day of a dated record, null for an undated one. */
    private static LocalDate[] span(JsonObject record) {
        LocalDate start = null;
        for (String key : DATE_KEYS) {
            start = day(record.get(key));
            if (start != null) break;
        }
        if (start == null) return null;
        LocalDate end = day(record.get("toDate"));
        return new LocalDate[]{start, end == null || end.isBefore(start) ? start : end};
    }

    /** The day of a date text (yyyy-MM-dd..., dd-MM-yyyy, dd/MM/yyyy) or of epoch milliseconds; null otherwise. */
    static LocalDate day(JsonElement value) {
        if (value == null || !value.isJsonPrimitive()) return null;
        String text = value.getAsString().trim();
        try {
            if (text.matches("\\d{4}[-/]\\d{2}[-/]\\d{2}.*")) {
                return LocalDate.of(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(5, 7)),
                        Integer.parseInt(text.substring(8, 10)));
            }
            if (text.matches("\\d{2}[-/]\\d{2}[-/]\\d{4}.*")) {
                return LocalDate.of(Integer.parseInt(text.substring(6, 10)), Integer.parseInt(text.substring(3, 5)),
                        Integer.parseInt(text.substring(0, 2)));
            }
            if (text.matches("\\d{11,}")) {
                return Instant.ofEpochMilli(Long.parseLong(text)).atZone(ZoneId.systemDefault()).toLocalDate();
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /**
     * A record that holds a distributor, customer, user, market, level or site keeps only those the request names
     * (a market of marketIds also holds the markets below it); an id of 0 or below names none.
     */
    private boolean holdsIds(JsonObject record, JsonObject fields, Call call) {
        for (String[] filter : ID_FILTERS) {
            Set<String> wanted = new HashSet<>();
            for (String name : new String[]{filter[0], filter[0] + "List"}) {
                JsonElement value = param(fields, call, name);
                if (value != null && value.isJsonArray()) {
                    for (JsonElement item : value.getAsJsonArray()) if (item.isJsonPrimitive()) wanted.add(item.getAsString());
                } else if (value != null && value.isJsonPrimitive() && !value.getAsString().matches("|-.*|0")) {
                    wanted.add(value.getAsString());
                }
            }
            if (wanted.isEmpty()) continue;
            Set<String> held = new HashSet<>();
            boolean holds = false;
            for (int i = 1; i < filter.length; i++) {
                for (String key : new String[]{filter[i], filter[i] + "Id", filter[i] + "s", filter[i] + "List"}) {
                    JsonElement value = record.get(key);
                    if (value == null || value.isJsonNull()) continue;
                    holds = true;
                    for (JsonElement item : value.isJsonArray() ? value.getAsJsonArray() : singleton(value)) {
                        if (item.isJsonPrimitive()) held.add(item.getAsString());
                        if (item.isJsonObject() && item.getAsJsonObject().has("id")) held.add(item.getAsJsonObject().get("id").getAsString());
                    }
                }
            }
            List<JsonObject> markets = filter[0].equals("marketIds") ? store.list("market") : List.of();
            for (JsonObject market : markets) {
                for (String one : new ArrayList<>(held)) {
                    if (NUMBER.matcher(one).matches() && within(markets, Long.valueOf(one), RecordStore.idOf(market))) held.add(String.valueOf(RecordStore.idOf(market)));
                }
            }
            held.retainAll(wanted);
            if (holds && held.isEmpty()) return false;
        }
        return true;
    }

    private static JsonArray singleton(JsonElement value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    // ---- reports computed from the stored records

    /**
     * Reports: the path's end; the resources whose records (filtered by the request) give the rows, each as
     * "resource=kind" ("*": the path's resource; "resource!other": those that no record of the other names as
     * customer), a row getting its amount, quantity and volume as kindValue, kindUnit and kindVolume, its quantity at its
     * product's trade price as kindTp, kindRecords (1 on a record's first row) and kindLines (1), and its kind and
     * records (1 on a record's first row); the row field grouped
     * by ("" for one total) and the name the group goes out under ("name*": the group's fields, each prefixed by name);
     * then "out=in" sums of row fields, where "out=#" counts the records, "out=+in" collects the distinct values (each of
     * a list) and "out=field>name:sum:sum" lists the group's rows grouped again by the field; with no sums, the rows
     * themselves. "$team" rows are the signed-in user's team. Rows by user keep the asked user's (userId) alone.
     */
    private static final String[][] REPORTS = {
            {"retailer-order-by-product", "fenrobex=order", "product", "product", "orderAmount=orderValue", "unit=orderUnit", "orderVolume=orderVolume", "orderCount=#"},
            {"retailer-order-by-retailer", "fenrobex=order", "customer", "retailer", "orderAmount=orderValue", "orderVolume=orderVolume", "orderCount=#"},
            {"retailer-order-by-collector", "fenrobex=order,customerEngagement=visit,engagementManage=visit", "collector", "collector", "orderAmount=orderValue",
                    "orderVolume=orderVolume", "orderCount=orderRecords", "visited=visitRecords"},
            {"retailer-order-by-product-brand", "fenrobex=order", "brand", "productBrand", "orderAmount=orderValue", "unit=orderUnit", "orderVolume=orderVolume", "orderCount=#"},
            {"order-vs-delivery-by-market", "fenrobex=order,customerDelivery=delivery", "market", "market", "orderValue=orderTp", "deliveryValue=deliveryTp", "orderItemPrice=orderValue", "deliveryItemPrice=deliveryValue", "distributors=+distributor", "users=+collector"},
            {"order-vs-delivery-by-sku", "fenrobex=order,customerDelivery=delivery", "product", "product", "orderValue=orderValue", "deliveryValue=deliveryValue", "orderUnit=orderUnit", "deliveryUnit=deliveryUnit",
                    "orderTp=orderTp", "deliveryTp=deliveryTp"},
            {"order-vs-delivery-by-brand", "fenrobex=order,customerDelivery=delivery", "brand", "brand", "orderValue=orderValue", "deliveryValue=deliveryValue", "orderUnit=orderUnit", "deliveryUnit=deliveryUnit",
                    "orderTp=orderTp", "deliveryTp=deliveryTp"},
            {"income/list/total", "income=income", "", "", "fromMrp=fromMrp", "fromServiceOrDelivery=fromServiceOrDelivery", "total=incomeValue"},
            {"market-wise-target-achievement", "marketTarget=target,fenrobex=order", "market", "market", "target=target", "achievement=orderValue", "rdt=rdt"},
            {"market-wise-target-achievement/total", "marketTarget=target,fenrobex=order", "", "", "target=target", "achievement=orderValue", "rdt=rdt"},
            {"summary-by-sku", "dailySummaryIms=ims", "product", "product", "imsAmount=imsValue", "imsUnits=imsUnit", "imsVolume=imsVolume", "imsCount=#"},
            {"summary-by-brand", "dailySummaryIms=ims", "brand", "brand", "imsAmount=imsValue", "imsUnits=imsUnit", "imsVolume=imsVolume", "imsCount=#"},
            {"summary-by-syvanor", "dailySummaryIms=ims", "collector", "user", "imsAmount=imsValue", "imsVolume=imsVolume", "imsCount=#", "orderCount=#"},
            {"daily-summary-ims/summary", "dailySummaryIms=ims,marketTarget=goal", "marketAndUser", "*", "totalImsVolume=imsVolume",
                    "totalTargetVolume=targetVolume", "brandWiseVolumes=brand>brand*:imsVolume=imsVolume:targetVolume=targetVolume",
                    "distributors=+distributor", "users=+collector"},
            {"get-user-kpi/for-app", "customerEngagement=visit,engagementManage=visit,fenrobex=order,customerInvoice=invoice,customerDelivery=delivery", "marketAndUser",
                    "marketAndUser", "visitedCall=visitRecords", "orderCount=orderRecords", "orderAmount=orderValue", "lineCount=orderLines",
                    "soCount=invoiceRecords", "deliveryAmount=deliveryValue", "distributors=+distributor"},
            {"kpi/personWiseMonthlyKpi", "customerEngagement=Visits,engagementManage=Visits,fenrobex=Orders,customerInvoice=Invoices,customerDelivery=Deliveries", "collector",
                    "user", "records=records", "detailList=kind>name:records=records:amount=amount"},
            {"team-presence-summary", "$team", "", "", "teamSize=#", "presentCount=present", "onLeaveCount=leave", "absentCount=absent", "onMoveCount=onMove"},
            {"team-presence-details", "$team", "", ""},
            {"zero-invoiced-retailer-count", "customer!customerInvoice=retailer", "market", "market", "retailerCount=#", "distributors=+distributor", "users=+marketUsers"},
            {"retailerOrder/productSummary", "fenrobex=order", "product", "product", "amount=orderValue", "quantity=orderUnit", "volume=orderVolume"},
            {"/productSummary", "*=order", "product", "product", "amount=orderValue", "quantity=orderUnit", "unit=orderUnit", "volume=orderVolume"},
    };

    private Reply report(Call call, String path, Target target, String[] report, JsonObject fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (String source : report[1].split(",")) {
            String[] resource = source.split("=");
            String[] without = resource[0].replace("*", target.resource).split("!");
            Set<String> named = new HashSet<>();
            for (int i = 1; i < without.length; i++) {
                for (JsonObject other : filter(store.list(without[i]), fields, call)) named.addAll(ids(other, "customer"));
            }
            for (JsonObject record : filter(visible(call.userId, without[0].toLowerCase(), store.list(without[0])), fields, call)) {
                // A check-out (engagementId) closes its check-in's visit, which counts once.
                if (named.contains(String.valueOf(RecordStore.idOf(record))) || record.has("engagementId")) continue;
                boolean first = true;
                for (JsonObject row : rows(record)) {
                    row.addProperty(resource[1] + "Records", first ? 1 : 0);
                    row.addProperty(resource[1] + "Lines", 1);
                    row.addProperty("kind", resource[1]);
                    row.addProperty("records", first ? 1 : 0);
                    first = false;
                    row.add(resource[1] + "Value", row.get("amount"));
                    row.add(resource[1] + "Unit", row.get("quantity"));
                    row.add(resource[1] + "Volume", row.get("volume"));
                    JsonObject product = productOf(row) == null ? null : store.find("product", productOf(row));
                    row.addProperty(resource[1] + "Tp", number(row.get("quantity")) * (product == null ? 0 : number(product.get("tradePrice"))));
                    rows.add(row);
                }
            }
        }
        if (report[1].equals("$team")) rows = team(call, fields);
        if (report[2].equals("marketAndUser")) rows = inScope(rows, fields, call);
        String[] sums = Arrays.copyOfRange(report, 4, report.length);
        if (sums.length == 0) return list(call, path, target, rows, new JsonObject());
        List<JsonObject> groups = aggregate(rows, report[2], report[3], sums);
        if (report[2].isEmpty()) return ok(groups.get(0));
        Long user = report[3].equals("user") ? longParam(fields, call, "userId") : null;
        if (user != null && user > 0) groups.removeIf(group -> !user.equals(refId(group, "user")));
        String first = sums[0].split("=")[0];
        groups.sort((a, b) -> Double.compare(number(b.get(first)), number(a.get(first))));
        for (int i = 0; i < groups.size(); i++) groups.get(i).addProperty("id", i + 1);
        if (report[0].startsWith("kpi/")) groups.forEach(this::scored);
        if (report[0].equals("get-user-kpi/for-app")) groups.forEach(Router::dbInfo);
        return list(call, path, target, groups, new JsonObject());
    }

    /** A KPI row's distributor (dbInfo): the one distributor its records name, if they name one alone. */
    private static void dbInfo(JsonObject kpi) {
        JsonArray distributors = arrayOf(kpi, "distributors");
        if (distributors.size() != 1 || !distributors.get(0).isJsonObject()) return;
        JsonObject distributor = distributors.get(0).getAsJsonObject();
        JsonObject db = new JsonObject();
        db.add("dbId", distributor.get("id"));
        db.add("dbCode", distributor.get("code"));
        db.add("dbName", distributor.get("name"));
        kpi.add("dbInfo", db);
    }

    /**
     * Scores a person's KPI by the stored KPI setup: each setup (name, score, target, measure "records" or "amount")
     * gives its score times the share of its target the person reached (at most all), with the target and the reached
     * value as its additional fields; the total and achieved scores are the sums.
     */
    private void scored(JsonObject kpi) {
        Map<String, JsonObject> reached = new HashMap<>();
        for (JsonElement row : arrayOf(kpi, "detailList")) reached.put(text(row.getAsJsonObject(), "name"), row.getAsJsonObject());
        JsonArray details = new JsonArray();
        long total = 0, achieved = 0;
        for (JsonObject setup : store.list("kpiSetup")) {
            double value = number(reached.getOrDefault(text(setup, "name"), new JsonObject()).get(text(setup, "measure")));
            long score = Math.round(number(setup.get("score")));
            long scored = Math.round(score * Math.min(1, value / number(setup.get("target"))));
            JsonObject fields = new JsonObject();
            fields.addProperty("Target", text(setup, "target"));
            fields.addProperty("Achieved", value % 1 == 0 ? String.valueOf((long) value) : String.valueOf(value));
            JsonObject detail = new JsonObject();
            detail.add("name", setup.get("name"));
            detail.addProperty("score", score);
            detail.addProperty("achievedScore", scored);
            detail.add("additionalFields", fields);
            details.add(detail);
            total += score;
            achieved += scored;
        }
        kpi.add("detailList", details);
        kpi.addProperty("totalScore", total);
        kpi.addProperty("achievedScore", achieved);
    }

    /**
     * The rows of a record: one per line (an item with a product or productId) or the record itself, each with the
     * record's id; its customer, distributor and market (or their ...Id; else those of its first invoice, else the
     * customer's or the distributor's first market; the market also as marketAndUser, with its users as marketUsers);
     * its collector (orderCreatedBy, createdBy or sr, as the user record); the line's product and brand as stored; the quantity
     * (quantity, deliveringQuantity or deliveryQuantity), the amount (totalAmount, value, amount or imsAmount; else
     * price, else the product's retailerPrice, times quantity) and the volume (volume, deliveryVolume or imsVolume;
     * else quantity times unitVolume).
     */
    private List<JsonObject> rows(JsonObject record) {
        // A record may hold its lines under two names ("items" and "fenroBexDetailList"): the first list counts.
        List<JsonObject> lines = productLines(record);
        boolean whole = lines.isEmpty();
        if (whole) lines.add(record);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject line : lines) {
            JsonObject row = line.deepCopy();
            row.add("record", record.get("id"));
            JsonElement invoiceId = record.has("invoiceList") && record.get("invoiceList").isJsonArray()
                    && record.getAsJsonArray("invoiceList").size() > 0 && record.getAsJsonArray("invoiceList").get(0).isJsonObject()
                    ? record.getAsJsonArray("invoiceList").get(0).getAsJsonObject().get("id") : record.get("invoiceId");
            JsonObject invoice = number(invoiceId) > 0 ? store.find("customerInvoice", (long) number(invoiceId)) : null;
            for (String key : new String[]{"customer", "distributor", "market"}) {
                JsonElement reference = record.has(key) || invoice == null ? record.get(key) : invoice.get(key);
                JsonObject stored = reference == null && record.has(key + "Id") ? store.find(key, (long) number(record.get(key + "Id")))
                        : stored(key, reference);
                if (stored != null) row.add(key, stored);
            }
            if (!row.has("distributor") && record.has("distributors") && record.get("distributors").isJsonArray()
                    && record.getAsJsonArray("distributors").size() > 0) {
                row.add("distributor", record.getAsJsonArray("distributors").get(0));
            }
            if (!row.has("market") && record.has("markets") && record.get("markets").isJsonArray() && record.getAsJsonArray("markets").size() > 0) {
                row.add("market", record.getAsJsonArray("markets").get(0));
            }
            if (!row.has("market") && row.has("customer") && row.getAsJsonObject("customer").has("markets")
                    && row.getAsJsonObject("customer").getAsJsonArray("markets").size() > 0) {
                row.add("market", row.getAsJsonObject("customer").getAsJsonArray("markets").get(0));
            }
            if (!row.has("market") && row.has("distributor") && row.get("distributor").isJsonObject()) {
                JsonElement markets = row.getAsJsonObject("distributor").get("marketList");
                if (markets != null && markets.isJsonArray() && markets.getAsJsonArray().size() > 0) row.add("market", markets.getAsJsonArray().get(0));
            }
            if (row.has("market") && row.get("market").isJsonObject()) {
                JsonObject market = row.getAsJsonObject("market");
                row.add("marketAndUser", marketAndUser(market));
                JsonArray users = new JsonArray();
                for (JsonObject user : store.list("user")) {
                    if (ids(user, "market").contains(String.valueOf(RecordStore.idOf(row.getAsJsonObject("market"))))) users.add(user);
                }
                row.add("marketUsers", users);
            }
            JsonElement collector = first(record, "orderCreatedBy", "createdBy", "sr");
            if (collector != null) row.add("collector", collector.isJsonObject() ? stored("user", collector) : collector);
            JsonObject product = line.has("product") ? stored("product", line.get("product"))
                    : store.find("product", (long) number(line.get("productId")));
            if (product != null) {
                row.add("product", product);
                row.add("brand", product.get("productBrand"));
            }
            double quantity = number(first(line, "quantity", "deliveringQuantity", "deliveryQuantity"));
            double price = line.has("price") || product == null ? number(line.get("price")) : number(product.get("retailerPrice"));
            JsonElement amount = first(line, "totalAmount", "value", "amount", "imsAmount");
            JsonElement volume = first(line, "volume", "deliveryVolume", "imsVolume");
            row.addProperty("amount", amount != null ? number(amount) : whole && !line.has("price") ? 0 : price * quantity);
            row.addProperty("quantity", quantity);
            row.addProperty("volume", volume != null || product == null ? number(volume) : quantity * number(product.get("unitVolume")));
            rows.add(row);
        }
        return rows;
    }

    /** The market as a report names it: its id, code and name, and its level's id, name and rank. */
    private static JsonObject marketAndUser(JsonObject market) {
        JsonObject level = market.has("solnoTo") && market.get("solnoTo").isJsonObject() ? market.getAsJsonObject("solnoTo") : new JsonObject();
        JsonObject marketAndUser = new JsonObject();
        marketAndUser.add("marketId", market.get("id"));
        marketAndUser.add("marketCode", market.get("code"));
        marketAndUser.add("marketName", market.get("name"));
        marketAndUser.add("solnoToId", level.get("id"));
        marketAndUser.add("solnoToName", level.get("name"));
        marketAndUser.add("solnoToRank", level.get("levelRank"));
        return marketAndUser;
    }

    /**
     * The signed-in user and the subordinates (theirs in turn), one row each: the user, and whether on the request's
     * date (today when none) the user attended (inTime, outTime), was on a leave not refused (leaveType) or on a movement.
     */
    private List<JsonObject> team(Call call, JsonObject fields) {
        LocalDate date = day(param(fields, call, "date"));
        if (date == null) date = LocalDate.now();
        List<JsonObject> team = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        JsonObject self = call.userId == null ? null : store.find("user", call.userId);
        if (self != null) team.add(self);
        for (int i = 0; i < team.size(); i++) {
            if (seen.add(RecordStore.idOf(team.get(i)))) team.addAll(subordinates(RecordStore.idOf(team.get(i))));
        }
        List<JsonObject> rows = new ArrayList<>();
        seen.clear();
        for (JsonObject user : team) {
            String id = String.valueOf(RecordStore.idOf(user));
            if (!seen.add(RecordStore.idOf(user))) continue;
            JsonObject row = new JsonObject();
            row.add("record", user.get("id"));
            JsonObject ref = new JsonObject();
            for (String key : new String[]{"id", "name", "code", "imageUrl"}) if (user.has(key)) ref.add(key, user.get(key));
            JsonObject role = new JsonObject();
            role.add("name", user.get("roleName"));
            ref.add("role", role);
            row.add("user", ref);
            List<JsonObject> in = on(date, "attendance", id);
            List<JsonObject> leaves = new ArrayList<>();
            for (JsonObject leave : on(date, "userLeave", id)) {
                if (!String.valueOf(leave.get("status")).matches(".*(DISAPPROVED|REJECTED|CANCELLED).*")) leaves.add(leave);
            }
            if (!in.isEmpty()) {
                row.add("inTime", in.get(0).get(in.get(0).has("attendedAt") ? "attendedAt" : "createdAt"));
                JsonObject last = in.get(in.size() - 1);
                row.add("outTime", last.has("lastEntryTime") ? last.get("lastEntryTime") : in.size() > 1 ? last.get("attendedAt") : null);
            }
            row.addProperty("onLeave", !leaves.isEmpty());
            if (!leaves.isEmpty() && leaves.get(0).has("leaveType")) row.add("leaveType", leaves.get(0).getAsJsonObject("leaveType").get("name"));
            row.addProperty("present", in.isEmpty() ? 0 : 1);
            row.addProperty("leave", leaves.isEmpty() ? 0 : 1);
            boolean onMove = !on(date, "movement", id).isEmpty();
            row.addProperty("absent", in.isEmpty() && leaves.isEmpty() && !onMove ? 1 : 0);
            row.addProperty("onMove", onMove ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    /**
     * The user's next follow-ups, in date order: the dates from today on that the user's visit check-outs hold in their
     * visit type's FOLLOW_UP fields, of the visits whose check-in was at the distributor or the site with the given id
     * (the distributor's screen asks by its distributor, the site's by its site).
     */
    private List<JsonObject> followUps(Long userId, Long id) {
        List<String> dates = new ArrayList<>();
        for (JsonObject out : store.list("engagementManage")) {
            JsonObject in = out.has("engagementId") ? store.find("engagementManage", out.get("engagementId").getAsLong()) : null;
            JsonObject type = out.has("visitTypeId") ? store.find("visitType", out.get("visitTypeId").getAsLong()) : null;
            if (in == null || type == null || !ids(out, "createdBy").contains(String.valueOf(userId))
                    || !(ids(in, "distributor").contains(String.valueOf(id)) || ids(in, "project").contains(String.valueOf(id)))) continue;
            for (JsonElement field : arrayOf(out, "visitTypeFields")) {
                boolean followUp = false;
                for (JsonElement info : arrayOf(type, "fieldList")) {
                    followUp |= info.getAsJsonObject().get("id").equals(field.getAsJsonObject().get("fieldInfoId"))
                            && "FOLLOW_UP".equals(text(info.getAsJsonObject(), "dataType"));
                }
                for (String date : followUp ? text(field.getAsJsonObject(), "fieldValue").split(",") : new String[0]) {
                    LocalDate day = day(new JsonPrimitive(date));
                    if (day != null && !day.isBefore(LocalDate.now())) dates.add(date.trim());
                }
            }
        }
        dates.sort(null);
        List<JsonObject> rows = new ArrayList<>();
        for (String date : dates) {
            JsonObject row = new JsonObject();
            row.addProperty("id", rows.size() + 1);
            row.addProperty("date", date);
            rows.add(row);
        }
        return rows;
    }

    /** The records of the resource whose span holds the date and whose user, attendee or creator is the user. */
    private List<JsonObject> on(LocalDate date, String resource, String userId) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : store.list(resource)) {
            LocalDate[] span = span(record);
            if (span == null || date.isBefore(span[0]) || date.isAfter(span[1])) continue;
            Set<String> users = ids(record, "user");
            users.addAll(ids(record, "attendee"));
            users.addAll(ids(record, "createdBy"));
            if (users.contains(userId)) kept.add(record);
        }
        return kept;
    }

    /** The team of the signed-in user on the request's date, each member as a user with the day's first and last entry and leave. */
    private List<JsonObject> attendanceOfTeam(Call call, JsonObject fields) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject member : team(call, fields)) {
            JsonObject user = store.find("user", member.get("record").getAsLong());
            user.add("firstEntryTime", clock(member.get("inTime")));
            user.add("lastEntryTime", clock(member.get("outTime")));
            user.add("isOnLeave", member.get("onLeave"));
            users.add(user);
        }
        return users;
    }

    /** The time of a date-time text ("2026-02-03 09:05:00" gives "09:05:00"); another text as it stands. */
    private static JsonElement clock(JsonElement time) {
        if (time == null || !time.isJsonPrimitive()) return null;
        String text = time.getAsString();
        return new JsonPrimitive(text.matches("\\d{4}-\\d{2}-\\d{2}[ T].+") ? text.substring(11) : text);
    }

    /** The number of customers awaiting approval, as the pending list (approveFilter PENDING) keeps them. */
    private Reply pendingCount(Call call) {
        JsonObject pending = new JsonObject();
        pending.addProperty("approveFilter", "PENDING");
        JsonObject data = new JsonObject();
        data.addProperty("count", filter(store.list("customer"), pending, call).size());
        return ok(data);
    }

    /** Log out: the signed-in user's stored device tokens that are the posted token are removed. */
    private Reply deleteToken(Call call, JsonObject fields) {
        int removed = 0;
        for (JsonObject info : store.list("userFirebaseInfo")) {
            if (String.valueOf(call.userId).equals(owner(info)) && String.valueOf(info.get("token")).equals(String.valueOf(fields.get("token")))) {
                if (store.remove("userFirebaseInfo", info.get("id").getAsLong())) removed++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", removed);
        data.addProperty("success", true);
        return ok(data);
    }

    /** The id of the record's user (user, attendee), else of its creator; null when it names none. */
    private static String owner(JsonObject record) {
        for (String key : new String[]{"user", "attendee", "createdBy"}) {
            Set<String> ids = ids(record, key);
            if (!ids.isEmpty()) return ids.iterator().next();
        }
        return null;
    }

    /** The ids of the users below the user: the subordinates, theirs in turn. */
    private Set<String> below(Long userId) {
        List<JsonObject> team = subordinates(userId);
        for (int i = 0; i < team.size() && i < 1000; i++) team.addAll(subordinates(RecordStore.idOf(team.get(i))));
        Set<String> ids = new HashSet<>();
        for (JsonObject member : team) ids.add(String.valueOf(RecordStore.idOf(member)));
        return ids;
    }

    /** The right that lets a user approve a record of the resource. */
    private static final Map<String, String> APPROVE_RIGHTS = Map.of("lanterix", "APPROVE_EXPENSE_CLAIM", "userleave", "APPROVE_LEAVE",
            "primaryorder", "APPROVE_PRIMARY_ORDER", "distributorpayment", "APPROVE_DISTRIBUTOR_PAYMENT");

    /**
     * What the asker may do with a record of a resource that has an approve right: edit (canEdit) their own pending
     * record, approve (canApprove) a pending one of a user below them when their role holds the right.
     */
    private void rights(Long asker, Target target, JsonObject record) {
        String right = APPROVE_RIGHTS.get(target.resource);
        String owner = owner(record);
        if (right == null || asker == null || owner == null) return;
        JsonElement status = record.get("status");
        boolean pending = (status == null || status.isJsonNull() || status.isJsonPrimitive() && status.getAsString().equals("PENDING"))
                && !(record.get("isApproved") instanceof JsonPrimitive);
        boolean approver = false;
        JsonObject user = store.find("user", asker);
        JsonElement role = user == null ? null : user.get("userRole");
        for (JsonElement module : role != null && role.isJsonObject() ? arrayOf(role.getAsJsonObject(), "moduleList") : new JsonArray()) {
            for (JsonElement held : arrayOf(module.getAsJsonObject(), "resourceList")) approver |= right.equals(text(held.getAsJsonObject(), "resourceEnum"));
        }
        record.addProperty("canEdit", pending && owner.equals(String.valueOf(asker)));
        record.addProperty("canApprove", pending && approver && below(asker).contains(owner));
    }

    /**
     * An expense claim is one claim per user and day: a claim posted for a day on which the user has a pending claim adds
     * its items to that claim. The claim's totalAmount is the sum of its items' amounts.
     */
    private Reply expenseClaim(Call call, Target target, JsonObject posted) {
        JsonObject claim = stamped(call, target, posted);
        JsonArray items = arrayOf(claim, "detailList").deepCopy();
        JsonObject same = null;
        for (JsonObject other : store.list(target.resource)) {
            LocalDate day = day(other.get("expenseDate"));
            if (day != null && day.equals(day(claim.get("expenseDate"))) && String.valueOf(owner(claim)).equals(owner(other))
                    && new JsonPrimitive("PENDING").equals(other.get("status"))) same = other;
        }
        if (same != null) {
            JsonArray all = arrayOf(same, "detailList");
            all.addAll(items);
            items = all;
        }
        double total = claimTotal(items);
        JsonObject change = new JsonObject();
        change.add("detailList", items);
        change.addProperty("totalAmount", total);
        JsonObject record;
        if (same == null) {
            claim.add("detailList", items);
            claim.addProperty("totalAmount", total);
            record = store.add(target.resource, claim);
        } else {
            record = store.update(target.resource, same.get("id").getAsLong(), change);
        }
        JsonObject data = payload(target, record);
        JsonArray ids = new JsonArray();
        ids.add(record.get("id"));
        data.add("idList", ids);
        return ok(data);
    }

    /** An expense claim's totalAmount: the sum of its items' amounts, as added and as edited. */
    private static double claimTotal(JsonArray items) {
        double total = 0;
        for (JsonElement item : items) total += item.isJsonObject() ? number(item.getAsJsonObject().get("amount")) : 0;
        return total;
    }

    /** A tour allowance claim's amount: the claimant's TA and DA of its day, as their daily TA/DA claims not refused hold them. */
    private void allowance(Call call, JsonObject claim) {
        LocalDate date = day(claim.get("date"));
        double amount = 0;
        for (JsonObject daily : date == null ? new ArrayList<JsonObject>() : on(date, "dailyTaDaClaim", String.valueOf(call.userId))) {
            if (!String.valueOf(daily.get("status")).matches(".*(DISAPPROVED|REJECTED|CANCELLED).*")) amount += number(daily.get("TA")) + number(daily.get("DA"));
        }
        putIfAbsent(claim, "amount", new JsonPrimitive(amount));
    }

    /**
     * A distributor's account (the rows of distributor/transactions) as the request filters it: its payments (CREDIT, at their collectionTime) and its
     * invoices (DEBIT, at their createdAt), undated ones first and then in time order, each with the balance before
     * and after it.
     */
    private List<JsonObject> ledger(Call call, JsonObject fields) {
        String[][] sources = {{"distributorPayment", "CREDIT", "PAYMENT", "collectionTime", "amount", "payment", "PAY-"},
                {"garvoTec", "DEBIT", "INVOICE", "createdAt", "totalAmount", "invoice", "INV-"}};
        List<JsonObject> rows = new ArrayList<>();
        for (String[] source : sources) {
            for (JsonObject record : filter(store.list(source[0]), fields, call)) {
                JsonObject row = new JsonObject();
                row.add("distributor", record.get("distributor"));
                row.addProperty("transactionType", source[1]);
                row.addProperty("transactionOperationType", source[2]);
                row.add("transactionTime", record.get(source[3]));
                row.addProperty("amount", number(record.get(source[4])));
                row.addProperty("referenceId", source[6] + RecordStore.idOf(record));
                row.add(source[5], record);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> time(a).compareTo(time(b)));
        double balance = 0;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i);
            row.addProperty("id", i + 1);
            row.addProperty("previousBalance", balance);
            balance += row.get("transactionType").getAsString().equals("CREDIT") ? number(row.get("amount")) : -number(row.get("amount"));
            row.addProperty("balance", balance);
        }
        return rows;
    }

    /** A distributor's balance, the last of its account's, with its credit limit. */
    private Reply balance(Call call, JsonObject fields) {
        List<JsonObject> rows = ledger(call, fields);
        Long id = longParam(fields, call, "distributorId");
        JsonObject distributor = id == null ? null : store.find("distributor", id);
        JsonObject data = new JsonObject();
        data.addProperty("balance", rows.isEmpty() ? 0 : number(rows.get(rows.size() - 1).get("balance")));
        data.add("creditLimit", distributor == null ? null : distributor.get("creditLimit"));
        data.addProperty("checkCredit", distributor != null && distributor.has("creditLimit"));
        return ok(data);
    }

    private static String time(JsonObject row) {
        JsonElement time = row.get("transactionTime");
        return time == null || !time.isJsonPrimitive() ? "" : time.getAsString().replace('T', ' ');
    }

    /** The ids of the key's records that a record names: key (an object or id), keyId, keys or keyList. */
    private static Set<String> ids(JsonObject record, String key) {
        Set<String> ids = new HashSet<>();
        for (String name : new String[]{key, key + "Id", key + "s", key + "List"}) {
            JsonElement value = record.get(name);
            if (value == null || value.isJsonNull()) continue;
            for (JsonElement item : value.isJsonArray() ? value.getAsJsonArray() : singleton(value)) {
                if (item.isJsonPrimitive()) ids.add(item.getAsString());
                if (item.isJsonObject() && item.getAsJsonObject().has("id")) ids.add(item.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    /** A new income's amount is what it takes from the MRP and from service or delivery. */
    private static void incomeAmount(JsonObject income) {
        JsonObject fields = lowerKeys(income).getAsJsonObject();
        if (!fields.has("amount")) income.addProperty("amount", number(fields.get("fromMrp")) + number(fields.get("fromServiceOrDelivery")));
    }

    /** The first of the record's fields that holds a value, or null. */
    private static JsonElement first(JsonObject record, String... keys) {
        for (String key : keys) {
            if (record.has(key) && !record.get(key).isJsonNull()) return record.get(key);
        }
        return null;
    }

    /** The stored record of the resource with the id of the given reference, else the reference as it stands. */
    private JsonObject stored(String resource, JsonElement reference) {
        if (reference == null || !reference.isJsonObject()) return null;
        Long id = RecordStore.idOf(reference.getAsJsonObject());
        JsonObject record = id == null ? null : store.find(resource, id);
        return record != null ? record : reference.getAsJsonObject();
    }

    /** Groups the rows by the field (all in one group when ""), each group holding the field under its name and the sums. */
    static List<JsonObject> aggregate(List<JsonObject> rows, String groupBy, String groupName, String[] sums) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        Map<String, Set<String>> counted = new HashMap<>();
        Map<String, List<JsonObject>> nested = new HashMap<>();
        if (groupBy.isEmpty() && rows.isEmpty()) groups.put("", new JsonObject());
        for (JsonObject row : rows) {
            JsonElement group = groupBy.isEmpty() ? new JsonObject() : row.get(groupBy);
            if (group == null || group.isJsonNull()) continue;
            String key = group.isJsonObject() && group.getAsJsonObject().has("id")
                    ? group.getAsJsonObject().get("id").getAsString() : group.toString();
            JsonObject out = groups.computeIfAbsent(key, k -> new JsonObject());
            String prefix = groupName.endsWith("*") ? groupName.substring(0, groupName.length() - 1) : null;
            for (Map.Entry<String, JsonElement> field : prefix != null && group.isJsonObject() ? group.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
                String name = field.getKey();
                out.add(prefix.isEmpty() ? name : prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1), field.getValue());
            }
            if (!groupName.isEmpty() && prefix == null) out.add(groupName, group);
            for (String sum : sums) {
                String[] names = sum.split("=", 2);
                if (names[1].contains(">")) {
                    nested.computeIfAbsent(key + "/" + names[0], k -> new ArrayList<>()).add(row);
                    continue;
                }
                if (names[1].startsWith("+")) {
                    if (!out.has(names[0])) out.add(names[0], new JsonArray());
                    JsonElement value = row.get(names[1].substring(1));
                    for (JsonElement item : value == null ? new JsonArray() : value.isJsonArray() ? value.getAsJsonArray() : singleton(value)) {
                        if (!item.isJsonNull() && !out.getAsJsonArray(names[0]).contains(item)) out.getAsJsonArray(names[0]).add(item);
                    }
                    continue;
                }
                if (names[1].equals("#") && !counted.computeIfAbsent(key + "/" + names[0], k -> new HashSet<>())
                        .add(String.valueOf(row.get("record")))) continue;
                out.addProperty(names[0], number(out.get(names[0])) + (names[1].equals("#") ? 1 : number(row.get(names[1]))));
            }
        }
        for (Map.Entry<String, JsonObject> group : groups.entrySet()) {
            for (String sum : sums) {
                String[] names = sum.split("=", 2);
                if (!names[1].contains(">")) continue;
                String[] by = names[1].split("[>:]");
                JsonArray list = new JsonArray();
                aggregate(nested.getOrDefault(group.getKey() + "/" + names[0], new ArrayList<>()), by[0], by[1],
                        Arrays.copyOfRange(by, 2, by.length)).forEach(list::add);
                group.getValue().add(names[0], list);
            }
        }
        for (JsonObject out : groups.values()) {
            for (String sum : sums) {
                if (sum.contains("=+") || sum.contains(">")) continue;
                String name = sum.split("=")[0];
                double value = number(out.get(name));
                if (value == Math.rint(value)) out.addProperty(name, (long) value);
                else out.addProperty(name, value);
            }
        }
        return new ArrayList<>(groups.values());
    }

    private static double number(JsonElement value) {
        if (value == null || !value.isJsonPrimitive()) return 0;
        try {
            return value.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private List<JsonObject> subordinates(Long userId) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject user : store.list("user")) {
            JsonElement supervisor = user.get("supervisorId");
            if (supervisor != null && userId != null && supervisor.getAsLong() == userId) kept.add(user);
        }
        return kept;
    }

    /** The user with its role as the user service refers to it: the field operation role as an object with its name. */
    private static JsonObject withRoleRef(JsonObject user) {
        JsonElement userRole = user.get("userRole");
        if (userRole == null || !userRole.isJsonObject()) return user;
        JsonObject role = userRole.getAsJsonObject().deepCopy();
        JsonObject operation = new JsonObject();
        operation.add("name", role.get("fieldOperationRole"));
        role.add("fieldOperationRole", operation);
        user.add("role", role);
        return user;
    }

    /** The roles whose market level ranks below the signed-in user's role (a larger rank number). */
    private List<JsonObject> subordinateRoles(Long userId) {
        JsonObject user = userId == null ? null : store.find("user", userId);
        int rank = rankOf(user == null ? null : user.get("userRole"));
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject role : store.list("userRole")) if (rankOf(role) > rank) kept.add(role);
        return kept;
    }

    private static int rankOf(JsonElement role) {
        if (role == null || !role.isJsonObject() || !role.getAsJsonObject().has("solnoTo")) return Integer.MAX_VALUE;
        return role.getAsJsonObject().getAsJsonObject("solnoTo").get("rank").getAsInt();
    }

    private Reply details(Target target, Long id) {
        return details(null, target, id);
    }

    /** The record, with what the asker (the call's user, when there is a call) may do with it. */
    private Reply details(Call call, Target target, Long id) {
        JsonObject record = id == null ? null : store.find(target.resource, id);
        if (record == null) return failure(404, "Not found: " + target.entity + " " + id);
        if (call != null) rights(call.userId, target, record);
        invoiceCount(target, record);
        return ok(payload(target, record));
    }

    private Reply add(Call call, Target target) {
        JsonElement body = call.body != null ? lowerKeys(call.body) : fields(call);
        if (target.has("refund") && body.isJsonObject()) return refund(target, body.getAsJsonObject());
        if (target.resource.equals("lanterix") && body.isJsonObject()) return expenseClaim(call, target, body.getAsJsonObject());
        if (target.resource.equals("bellelio") && body.isJsonObject()) allowance(call, body.getAsJsonObject());
        if (target.resource.equals("zaltaro") && body.isJsonObject() && body.getAsJsonObject().get("detailList") instanceof JsonArray) {
            return planDays(call, target, body.getAsJsonObject());
        }
        // A multiple add wraps its records as {"list": [...]}: each is stored, as a bare array is.
        if (body.isJsonObject() && body.getAsJsonObject().has("list") && body.getAsJsonObject().get("list").isJsonArray()
                && body.getAsJsonObject().getAsJsonArray("list").size() > 0) {
            body = body.getAsJsonObject().get("list");
        }
        if (body.isJsonArray()) {
            JsonArray ids = new JsonArray();
            for (JsonElement item : body.getAsJsonArray()) {
                if (item.isJsonObject()) ids.add(store.add(target.resource, stamped(call, target, item.getAsJsonObject())).get("id"));
            }
            JsonObject data = new JsonObject();
            data.add("idList", ids);
            if (ids.size() > 0) data.add("id", ids.get(0));
            data.addProperty("success", true);
            return ok(data);
        }
        JsonObject record = store.add(target.resource, stamped(call, target, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject()));
        JsonObject data = payload(target, record);
        JsonArray ids = new JsonArray();
        ids.add(record.get("id"));
        data.add("idList", ids);
        return ok(data);
    }

    /**
     * A tour plan is kept as its days, one record per date and market with the plan's user: a row marked
     * deleted removes its day, a row with a stored id updates that day, any other row is added as a new day.
     */
    private Reply planDays(Call call, Target target, JsonObject plan) {
        JsonElement user = plan.get("user") instanceof JsonObject ? plan.getAsJsonObject("user").get("id") : null;
        JsonArray ids = new JsonArray();
        for (JsonElement item : plan.getAsJsonArray("detailList")) {
            if (!item.isJsonObject()) continue;
            JsonObject row = item.getAsJsonObject();
            Long id = longOf(row, "id");
            if (row.has("deleted") && row.get("deleted").isJsonPrimitive() && row.get("deleted").getAsBoolean()) {
                if (id != null) store.remove(target.resource, id);
                continue;
            }
            boolean stored = id != null && store.find(target.resource, id) != null;
            LocalDate date = day(row.get("tourDate"));
            if (date != null) putIfAbsent(row, "dayName", new JsonPrimitive(date.getDayOfWeek().name()));
            putIfAbsent(row, "userId", user != null ? user : new JsonPrimitive(call.userId));
            putIfAbsent(row, "isActive", new JsonPrimitive(true));
            ids.add((stored ? store.update(target.resource, id, row) : store.add(target.resource, stamped(call, target, row))).get("id"));
        }
        JsonObject data = new JsonObject();
        data.add("idList", ids);
        if (ids.size() > 0) data.add("id", ids.get(0));
        data.addProperty("success", true);
        return ok(data);
    }

    /** The field under which a record of the resource names its user (a leave's, a claim's, an attendance's, a movement's). */
    private static final Map<String, String> OWNER_FIELDS = Map.of("userleave", "user", "lanterix", "user", "bellelio", "user",
            "dailytadaclaim", "user", "attendance", "attendee", "movement", "user");
    /** The field that holds when a record of the resource took place, the time it is added (an attendance's, a payment's). */
    private static final Map<String, String> TIME_FIELDS = Map.of("attendance", "attendedAt", "distributorpayment", "collectionTime");

    /**
     * What a server sets on a record it adds: the fields stored under its own names, the priced lines and
     * header totals, the created date and the signed-in user as creator (and as the user of a leave, claim,
     * attendance or movement; an attendance also attended now, a payment collected now); a document starts PENDING
     * (unless its resource keeps its status as a record; an invoice starts CREATED, invoiced now; a delivery's
     * deliveryStatus starts IN_PROGRESS, to be received, its lines priced as its invoices' and its address its customer's,
     * dealer's or distributor's), and one with
     * product lines also not complete and with no invoice, with the stored customer, distributor and dealer it names
     * and its volume (quantity times unit volume); a requested customer awaits approval; an IMS gets its product rows
     * and totals (imsItems).
     */
    private JsonObject stamped(Call call, Target target, JsonObject posted) {
        JsonObject record = priced(target, invoicePrices(target, storedNames(target, posted)));
        JsonObject creator = call.userId == null ? null : store.find("user", call.userId);
        if (creator != null) {
            for (String key : new String[]{"createdBy", "orderCreatedBy"}) putIfAbsent(record, key, creator);
            if (OWNER_FIELDS.containsKey(target.resource)) putIfAbsent(record, OWNER_FIELDS.get(target.resource), creator);
        }
        String now = LocalDateTime.now().withNano(0).toString();
        putIfAbsent(record, "createdAt", new JsonPrimitive(now));
        if (TIME_FIELDS.containsKey(target.resource)) putIfAbsent(record, TIME_FIELDS.get(target.resource), new JsonPrimitive(now.replace('T', ' ')));
        // An organisation served AUTO_GENERATE_CUSTOMER_CODE true has the server make a new customer's code.
        if (target.resource.equals("customer") && setting(call, "AUTO_GENERATE_CUSTOMER_CODE")) {
            JsonPrimitive code = new JsonPrimitive(String.format("C-%03d", store.list("customer").size() + 1));
            for (String key : new String[]{"code", "customerCode"}) putIfAbsent(record, key, code);
        }
        // A requested customer awaits approval.
        if (target.resource.equals("customer")) putIfAbsent(record, "isApproved", new JsonPrimitive(false));
        boolean statusRecord = false;
        for (JsonObject stored : store.list(target.resource)) statusRecord |= stored.has("status") && stored.get("status").isJsonObject();
        if (target.resource.matches(".*invoice|garvotec")) {
            putIfAbsent(record, "status", new JsonPrimitive("CREATED"));
            putIfAbsent(record, "displayStatus", new JsonPrimitive("CREATED"));
            putIfAbsent(record, "invoicedAt", new JsonPrimitive(now));
        }
        if (target.resource.endsWith("delivery")) putIfAbsent(record, "deliveryStatus", new JsonPrimitive("IN_PROGRESS"));
        if (!statusRecord) putIfAbsent(record, "status", new JsonPrimitive("PENDING"));
        if (record.has("totalAmount") && record.has("subTotal")) {
            putIfAbsent(record, "isComplete", new JsonPrimitive(false));
            putIfAbsent(record, "complete", new JsonPrimitive(false));
            putIfAbsent(record, "invoiceCount", new JsonPrimitive(0));
            for (String key : new String[]{"customer", "distributor", "dealer"}) {
                JsonElement named = record.has(key) ? record.get(key) : record.get(key + "Id");
                Long id = named == null ? null : named.isJsonObject() ? RecordStore.idOf(named.getAsJsonObject()) : longOf(record, key + "Id");
                JsonObject stored = id == null ? null : store.find(key, id);
                if (stored != null) record.add(key, stored);
            }
            double volume = 0;
            for (JsonObject line : productLines(record)) {
                JsonObject product = productOf(line) == null ? null : store.find("product", productOf(line));
                volume += number(line.get("quantity")) * (product == null ? 0 : number(product.get("unitVolume")));
            }
            putIfAbsent(record, "volume", new JsonPrimitive(volume));
        }
        // A delivery goes to the address of the customer it names, else of its dealer, else of its distributor.
        for (String key : target.resource.endsWith("delivery") ? new String[]{"customer", "dealer", "distributor"} : new String[0]) {
            JsonObject named = stored(key, record.get(key));
            if (named != null && named.has("address")) putIfAbsent(record, "address", named.get("address"));
        }
        if (target.resource.equals("dailysummaryims")) imsItems(record);
        return record;
    }

    /**
     * An IMS's items as its product rows: each item's product, its quantities, its delivered volume (quantity times the
     * product's unit volume) and value (at the retailer price), summed into the IMS's amount and volume.
     */
    private void imsItems(JsonObject ims) {
        JsonArray rows = new JsonArray();
        double amount = 0, volume = 0;
        for (JsonElement item : arrayOf(ims, "items")) {
            JsonObject row = item.getAsJsonObject().deepCopy();
            JsonObject product = store.find("product", (long) number(row.get("productId")));
            double quantity = number(row.get("deliveryQuantity"));
            if (product != null) row.add("product", product);
            row.addProperty("deliveryVolume", product == null ? 0 : quantity * number(product.get("unitVolume")));
            row.addProperty("value", product == null ? 0 : quantity * number(product.get("retailerPrice")));
            amount += number(row.get("value"));
            volume += number(row.get("deliveryVolume"));
            rows.add(row);
        }
        ims.add("productItems", rows);
        ims.addProperty("imsAmount", amount);
        ims.addProperty("imsVolume", volume);
        ims.addProperty("numberOfOrders", arrayOf(ims, "orderIds").size());
    }

    /** Whether the asker's organisation's setting of this name is served true. */
    private boolean setting(Call call, String name) {
        for (JsonObject setting : settingsOf(organizationOf(call.userId))) {
            if (name.equals(text(setting, "settingsName"))) return "true".equals(text(setting, "settingsValue"));
        }
        return false;
    }

    private static void putIfAbsent(JsonObject record, String key, JsonElement value) {
        if (!record.has(key) || record.get(key).isJsonNull()) record.add(key, value);
    }

    /**
     * Request fields that a server stores under another name ("resource.field", or "resource.action.field"
     * for one action), read back under that name; a field naming a record by id ("shiftId") stores that
     * record, looked up in the resource given after the name, and one naming records by ids ("marketIds") those records.
     */
    private static final String[][] STORED_AS = {
            {"movement.date", "dateOfMovement"},
            {"dailySummaryIms.srId", "sr", "user"},
            {"dailySummaryIms.srId", "orderCreatedBy", "user"},
            {"dailySummaryIms.srMarketId", "market", "market"},
            {"dailySummaryIms.distributorId", "distributor", "distributor"},
            {"engagementManage.retailerId", "customer", "customer"},
            {"customer.retailerTypeId", "customerType", "customerType"},
            {"customer.name", "customerName"},
            {"customer.code", "customerCode"},
            {"customer.marketIds", "markets", "market"},
            {"customer.marketIds", "marketList", "market"},
            {"income.distributorId", "distributor", "distributor"},
            {"attendance.shiftId", "shift", "dailyShift"},
            {"user.updateAttendanceLocation.lat", "attendanceLat"},
            {"user.updateAttendanceLocation.lon", "attendanceLon"}};

    private JsonObject storedNames(Target target, JsonObject fields) {
        for (String[] rename : STORED_AS) {
            String[] key = rename[0].split("\\.");
            String field = key[key.length - 1];
            if (!key[0].equalsIgnoreCase(target.resource) || (key.length == 3 && !target.has(key[1]))) continue;
            JsonElement value = fields.get(field);
            if (value == null || value.isJsonNull()) continue;
            JsonElement referenced = rename.length > 2 && value.isJsonPrimitive()
                    ? store.find(rename[2], value.getAsLong()) : null;
            if (rename.length > 2 && value.isJsonArray()) {
                JsonArray found = new JsonArray();
                for (JsonElement id : value.getAsJsonArray()) found.add(store.find(rename[2], id.getAsLong()));
                referenced = found;
            }
            fields.add(rename[1], referenced != null ? referenced : value);
        }
        return fields;
    }

    /** A refund marks the return it names REFUNDED with its amount and answers with the return's id. */
    private Reply refund(Target target, JsonObject fields) {
        Long id = RecordStore.idOf(fields);
        JsonObject change = new JsonObject();
        if (fields.has("refundAmount")) change.add("refundAmount", fields.get("refundAmount"));
        change.addProperty("status", "REFUNDED");
        JsonObject record = id == null ? null : store.update(target.resource, id, change);
        if (record == null) return failure(404, "Not found: " + target.entity + " " + id);
        JsonObject data = payload(target, record);
        JsonArray ids = new JsonArray();
        ids.add(id);
        data.add("idList", ids);
        return ok(data);
    }

    private Reply edit(Call call, Target target, JsonObject fields, Long id) {
        if (id == null && target.resource.equals("user")) id = call.userId;
        if (id == null) return add(call, target);
        if (target.resource.equals("lanterix") && fields.has("detailList")) fields.addProperty("totalAmount", claimTotal(arrayOf(fields, "detailList")));
        JsonObject record = store.update(target.resource, id, priced(target, storedNames(target, fields)));
        if (record == null) return failure(404, "Not found: " + target.entity + " " + id);
        // A leave, claim or payment decided by its edit (isApproved, or a forward turned down: forwarded false) takes the
        // status that decision gives and is stamped with its decider, the signed-in user, and when (approvedBy, approvedAt);
        // one forwarded (forwarded true) is stamped with its forwarder and when.
        JsonObject decided = new JsonObject();
        boolean decidable = target.resource.matches("userleave|lanterix|distributorpayment|customerpayment");
        JsonObject signedIn = call.userId == null ? null : store.find("user", call.userId);
        String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        if (decidable && fields.get("isApproved") instanceof JsonPrimitive) {
            decided.addProperty("status", fields.get("isApproved").getAsBoolean() ? approvedStatus(target) : "REJECTED");
        } else if (decidable && fields.get("forwarded") instanceof JsonPrimitive && !fields.get("forwarded").getAsBoolean()) {
            decided.addProperty("status", "REJECTED");
        } else if (decidable && fields.get("forwarded") instanceof JsonPrimitive && signedIn != null) {
            decided.add("forwardedBy", signedIn);
            decided.addProperty("forwardedAt", now);
        }
        if (decided.has("status") && signedIn != null) {
            decided.add("approvedBy", signedIn);
            decided.addProperty("approvedAt", now);
        }
        if (decided.size() > 0) record = store.update(target.resource, id, decided);
        return ok(payload(target, record));
    }

    /** isOnMove: whether the signed-in user has an approved movement of today whose hours hold the present time. */
    private Reply onMove(Call call) {
        LocalDateTime now = LocalDateTime.now();
        boolean onMove = false;
        for (JsonObject movement : store.list("movement")) {
            JsonElement user = movement.get("user");
            if (user == null || !user.isJsonObject() || !String.valueOf(call.userId).equals(String.valueOf(RecordStore.idOf(user.getAsJsonObject())))
                    || !movement.has("approved") || !movement.get("approved").isJsonPrimitive() || !movement.get("approved").getAsBoolean()
                    || !now.toLocalDate().toString().equals(text(movement, "dateOfMovement"))
                    || !movement.has("fromTime") || !movement.has("toTime")) continue;
            String time = String.format("%tT", now);
            onMove |= text(movement, "fromTime").compareTo(time) <= 0 && time.compareTo(text(movement, "toTime")) <= 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("isOnMove", onMove);
        return ok(data);
    }

    private Reply changePassword(Call call, JsonObject fields) {
        JsonElement current = param(fields, call, "currentPassword", "oldPassword");
        JsonElement next = param(fields, call, "newPassword");
        boolean changed = store.changePassword(call.userId,
                current == null ? null : current.getAsString(), next == null ? null : next.getAsString());
        if (!changed) return failure(400, "Current password does not match");
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        return ok(data);
    }

    /**
     * otp/generateForSelf makes a code for the signed-in user, otp/generate for the user with the mobileNo (else the
     * signed-in one); otp/validate answers success true when the code is the user's last one.
     */
    private Reply otp(Call call, Target target, JsonObject fields) {
        JsonElement requestId = param(fields, call, "requestId");
        String request = requestId == null ? null : requestId.getAsString();
        Long userId = call.userId;
        JsonElement mobile = param(fields, call, "mobileNo");
        if (target.has("generate") && mobile != null) {
            for (JsonObject user : store.list("user")) {
                if (user.has("mobile") && user.get("mobile").getAsString().equals(mobile.getAsString())) userId = RecordStore.idOf(user);
            }
        }
        if (userId == null) return failure(404, "No user for the OTP");
        JsonObject data = new JsonObject();
        if (target.has("validate")) {
            JsonElement code = param(fields, call, "otp");
            data.addProperty("success", store.validateOtp(userId, request, code == null ? null : code.getAsString()));
            return ok(data);
        }
        if (!target.has("generate", "generateForSelf")) return failure(404, "Not found: otp " + target.words);
        store.newOtp(userId, request);
        data.addProperty("id", userId);
        data.addProperty("success", true);
        return ok(data);
    }

    private Reply approve(Call call, Target target, JsonObject fields, Long id) {
        JsonElement flag = null;
        for (String key : new String[]{"isApproved", "approved", "approve"}) {
            if (fields.has(key) && fields.get(key).isJsonPrimitive()) flag = fields.get(key);
        }
        boolean approved = !target.has("disapprove") && (flag == null || flag.getAsBoolean());
        JsonObject change = new JsonObject();
        change.addProperty("isApproved", approved);
        change.addProperty("approved", approved);
        // The decision names its maker, the signed-in user, and when (the order details read the time as lastTimestamp); a
        // retailer return names its maker by name and id, as its details by order read them.
        JsonObject approver = call.userId == null ? null : store.find("user", call.userId);
        change.addProperty("approvedAt", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        change.add("lastTimestamp", change.get("approvedAt"));
        if (approver != null) change.add("approvedBy", target.resource.equals("retailerreturn") ? approver.get("name") : approver);
        if (approver != null && target.resource.equals("retailerreturn")) change.add("approvedById", approver.get("id"));
        // A payment approved with a deposit account keeps the account; a delivery approved is received.
        if (fields.get("bankAccount") instanceof JsonObject) change.add("bankAccount", stored("organizationBankAccount", fields.get("bankAccount")));
        if (approved && target.resource.endsWith("delivery")) {
            change.addProperty("deliveryStatus", "DELIVERED");
            change.addProperty("deliveryDate", LocalDateTime.now().withNano(0).toString());
        }
        if (id == null && !fields.has("idList") && fields.has("user") && fields.get("user").isJsonObject() && fields.has("date")) {
            // A tour-plan day is approved by its user and date: every record of that user on that day.
            long user = fields.getAsJsonObject("user").get("id").getAsLong();
            String date = fields.get("date").getAsString();
            JsonArray ids = new JsonArray();
            for (JsonObject record : store.list(target.resource)) {
                JsonElement owner = record.has("userId") ? record.get("userId") : record.has("user") ? record.getAsJsonObject("user").get("id") : null;
                if (owner != null && owner.getAsLong() == user && record.has("tourDate") && record.get("tourDate").getAsString().startsWith(date)) ids.add(record.get("id"));
            }
            fields.add("idList", ids);
        }
        return applyToAll(target, fields, id, change, approved ? approvedStatus(target) : "REJECTED");
    }

    /**
     * An approved return (whole or by serial) has its goods taken back: RETURNED, the status from which it can be refunded.
     * A retailer return is refunded by none: it is APPROVED.
     */
    private static String approvedStatus(Target target) {
        return (target.resource.endsWith("return") && !target.resource.equals("retailerreturn")) || target.resource.endsWith("dallevik") ? "RETURNED" : "APPROVED";
    }

    private Reply changeState(Target target, JsonObject fields, Long id, String status, String... flags) {
        JsonObject change = new JsonObject();
        for (String flag : flags) change.addProperty(flag, true);
        return applyToAll(target, fields, id, change, status);
    }

    /** Applies the change to the record with this id, or to every id of an idList. */
    private Reply applyToAll(Target target, JsonObject fields, Long id, JsonObject change, String status) {
        List<Long> ids = new ArrayList<>();
        if (id != null) ids.add(id);
        if (fields.has("idList") && fields.get("idList").isJsonArray()) {
            for (JsonElement item : fields.getAsJsonArray("idList")) ids.add(item.getAsLong());
        }
        if (ids.isEmpty()) return failure(400, "No id given");
        JsonObject last = null;
        for (long each : ids) {
            JsonObject record = store.find(target.resource, each);
            if (record == null) return failure(404, "Not found: " + target.entity + " " + each);
            JsonObject recordChange = change.deepCopy();
            JsonElement oldStatus = record.get("status");
            if (oldStatus == null || oldStatus.isJsonNull() || oldStatus.isJsonPrimitive()) {
                recordChange.addProperty("status", status);
            }
            // A record that keeps its approval as approvalStatus has it decided there too.
            if (change.has("approved") && record.has("approvalStatus")) recordChange.addProperty("approvalStatus", status);
            last = store.update(target.resource, each, recordChange);
        }
        return ok(payload(target, last));
    }

    private Reply delete(Target target, Long id) {
        if (id == null || !store.remove(target.resource, id)) {
            return failure(404, "Not found: " + target.entity + " " + id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("success", true);
        return ok(data);
    }

    /** Keeps each file part as a "file" record whose url serves the bytes back. */
    private Reply upload(Call call, Target target) {
        int at = target.words.indexOf("upload");
        String destination = at >= 0 && at + 1 < target.words.size() ? target.words.get(at + 1) : target.entity;
        JsonArray ids = new JsonArray();
        JsonObject last = new JsonObject();
        for (BackendServer.Part part : call.files) {
            JsonObject record = new JsonObject();
            record.addProperty("name", part.name);
            record.addProperty("fileName", part.fileName);
            record.addProperty("contentType", part.contentType);
            record.addProperty("size", part.bytes.length);
            record.addProperty("destination", destination);
            for (Map.Entry<String, JsonElement> entry : call.params.entrySet()) record.add(entry.getKey(), entry.getValue());
            last = store.add("file", record);
            long id = last.get("id").getAsLong();
            store.putFile(id, part.bytes, part.contentType);
            String url = call.baseUrl + "file/" + id;
            last = store.update("file", id, urlFields(url));
            ids.add(id);
        }
        if (ids.size() == 0) return failure(400, "No file part");
        JsonObject data = payload(target, last);
        data.add("idList", ids);
        return ok(data);
    }

    private static JsonObject urlFields(String url) {
        JsonObject fields = new JsonObject();
        fields.addProperty("url", url);
        fields.addProperty("fileUrl", url);
        fields.addProperty("imageUrl", url);
        return fields;
    }

    private Reply download(long id) {
        RecordStore.StoredFile file = store.file(id);
        if (file == null) return failure(404, "Not found: file " + id);
        return new Reply(200, file.contentType, file.bytes);
    }

    /** One record per line, then {"endOfStream":true,"totalRecords":n}. */
    private Reply stream(Call call, Target target) {
        List<JsonObject> records = filter(store.list(target.resource), new JsonObject(), call);
        StringBuilder out = new StringBuilder();
        for (JsonObject record : records) out.append(GSON.toJson(bothSpellings(record))).append('\n');
        JsonObject end = new JsonObject();
        end.addProperty("endOfStream", true);
        end.addProperty("totalRecords", records.size());
        out.append(GSON.toJson(end)).append('\n');
        return new Reply(200, "application/x-ndjson", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- work schedules: one record per user and date, {userId, date, workSchedules: [WorkScheduleDto]}

    private Reply workSchedule(Call call, Target target, JsonObject fields) {
        String action = target.words.isEmpty() ? "" : target.words.get(0);
        Long userId = action.equals("update") ? call.userId : longParam(fields, call, "userId");
        String month = String.format("%04d-%02d", longParam(fields, call, "year"), longParam(fields, call, "month"));
        JsonArray content = new JsonArray();
        if (action.startsWith("update")) {
            String date = text(fields, "date");
            if (userId == null || date == null) return failure(400, "A date and a user are required");
            JsonObject change = new JsonObject();
            change.add("workSchedules", scheduleEntries(fields));
            JsonObject day = scheduleDay(userId, date);
            if (day != null) {
                store.update("workSchedule", day.get("id").getAsLong(), change);
            } else {
                change.addProperty("userId", userId);
                change.addProperty("date", date);
                store.add("workSchedule", change);
            }
            JsonObject data = new JsonObject();
            data.addProperty("success", true);
            return ok(data);
        } else if (action.equals("my-schedule-of-today")) {
            JsonObject day = scheduleDay(call.userId, java.time.LocalDate.now().toString());
            if (day != null) content = day.getAsJsonArray("workSchedules");
        } else if (action.equals("schedule-of-user-by-month")) {
            for (JsonObject day : scheduleDays(userId != null ? userId : call.userId, month)) content.add(day);
        } else if (action.startsWith("team-schedule-of-")) {
            String date = text(fields, "date");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : store.list("user")) {
                if (!below(call.userId).contains(String.valueOf(RecordStore.idOf(user)))) continue;
                if (userId != null && userId != user.get("id").getAsLong()) continue;
                rows.add(date != null ? teamDay(user, date) : teamMonth(user, month));
            }
            return list(call, "", target, rows, fields);
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        return ok(data);
    }

    /** The stored day of this user and date, or null. */
    private JsonObject scheduleDay(long userId, String date) {
        List<JsonObject> days = scheduleDays(userId, date);
        return days.isEmpty() ? null : days.get(0);
    }

    /** The stored days of this user whose date starts with the given day or month ("2026-02"), in date order. */
    private List<JsonObject> scheduleDays(long userId, String prefix) {
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject day : store.list("workSchedule")) {
            if (day.has("userId") && day.get("userId").getAsLong() == userId && text(day, "date").startsWith(prefix)) days.add(day);
        }
        days.sort((a, b) -> text(a, "date").compareTo(text(b, "date")));
        return days;
    }

    /** One WorkScheduleDto per posted pjp, tour and route entry, with the names the server looks up. */
    private JsonArray scheduleEntries(JsonObject fields) {
        JsonArray entries = new JsonArray();
        for (String list : new String[]{"pjpList", "tourList", "routeIds"}) {
            if (!fields.has(list) || !fields.get(list).isJsonArray()) continue;
            for (JsonElement item : fields.getAsJsonArray(list)) {
                JsonObject entry = item.isJsonObject() ? item.getAsJsonObject().deepCopy() : new JsonObject();
                JsonElement marketId = item.isJsonObject() ? entry.get("marketId") : item;
                entry.addProperty("workScheduleType", list.equals("pjpList") ? "PJP" : list.equals("tourList") ? "TOUR" : "ROUTE_PLAN");
                entry.addProperty("scheduleId", entries.size() + 1);
                JsonObject market = marketId == null || marketId.isJsonNull() ? null : store.find("market", marketId.getAsLong());
                if (market != null) entry.add("market", market);
                JsonElement purposeId = entry.get("purposeId");
                JsonObject purpose = purposeId == null || purposeId.isJsonNull() ? null : store.find("tourPurpose", purposeId.getAsLong());
                if (purpose != null) entry.add("purposeName", purpose.get("name"));
                if (entry.has("dbIds")) entry.addProperty("distributorCount", entry.getAsJsonArray("dbIds").size());
                if (entry.has("projectIds")) entry.addProperty("projectCount", entry.getAsJsonArray("projectIds").size());
                entries.add(entry);
            }
        }
        return entries;
    }

    /** A WorkScheduleUserDto of the user record. */
    private static JsonObject scheduleUser(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("id", user.get("id"));
        out.add("name", user.get("name"));
        out.add("code", user.get("code"));
        if (user.has("userRole")) out.add("role", user.get("userRole"));
        return out;
    }

    /** A member's month: counts per schedule type and the markets scheduled. */
    private JsonObject teamMonth(JsonObject user, String month) {
        int[] counts = new int[3];
        JsonArray markets = new JsonArray();
        for (JsonObject day : scheduleDays(user.get("id").getAsLong(), month)) {
            for (JsonElement each : day.getAsJsonArray("workSchedules")) {
                JsonObject entry = each.getAsJsonObject();
                int type = Arrays.asList("PJP", "ROUTE_PLAN", "TOUR").indexOf(text(entry, "workScheduleType"));
                if (type >= 0) counts[type]++;
                if (entry.has("market") && !markets.contains(entry.get("market"))) markets.add(entry.get("market"));
            }
        }
        JsonObject row = new JsonObject();
        row.add("user", scheduleUser(user));
        if (user.has("userRole")) row.add("userSolnoTo", user.getAsJsonObject("userRole").get("solnoTo"));
        row.addProperty("pjpCount", counts[0]);
        row.addProperty("routePlanCount", counts[1]);
        row.addProperty("tourCount", counts[2]);
        row.add("markets", markets);
        return row;
    }

    /** A member's schedules of one day. */
    private JsonObject teamDay(JsonObject user, String date) {
        JsonObject day = scheduleDay(user.get("id").getAsLong(), date);
        JsonObject row = new JsonObject();
        row.addProperty("date", date);
        row.add("user", scheduleUser(user));
        row.add("workSchedules", day == null ? new JsonArray() : day.get("workSchedules"));
        return row;
    }

    // ---- envelopes

    /**
     * A delivery advice without a detailList gets one line per product line of the invoices it names
     * (invoiceList ids or invoiceId), read from the records of the matching invoice ("customerDelivery"
     * reads "customerInvoice"), each to be delivered in full.
     */
    private static final Map<String, String> INVOICES_STORED_AS = Map.of("distributorInvoice", "garvoTec");

    private JsonObject invoiced(Target target, JsonObject fields) {
        if (!target.entity.endsWith("Delivery") || fields.has("detailList")) return fields;
        JsonArray details = invoiceLines(target, fields);
        if (details.size() > 0) fields.add("detailList", details);
        return fields;
    }

    /** A delivery's line sent without a price takes the price of its product's line in the invoices the delivery names. */
    private JsonObject invoicePrices(Target target, JsonObject delivery) {
        if (!target.entity.endsWith("Delivery")) return delivery;
        for (JsonElement invoiced : invoiceLines(target, delivery)) {
            for (JsonElement line : arrayOf(delivery, "detailList")) {
                if (line.isJsonObject() && number(line.getAsJsonObject().get("price")) <= 0 && invoiced.getAsJsonObject().has("price")
                        && java.util.Objects.equals(productOf(line.getAsJsonObject()), productOf(invoiced.getAsJsonObject()))) {
                    line.getAsJsonObject().add("price", invoiced.getAsJsonObject().get("price"));
                }
            }
        }
        return delivery;
    }

    /** One line per product line of the invoices a delivery names, each to be delivered in full. */
    private JsonArray invoiceLines(Target target, JsonObject fields) {
        List<Long> ids = new ArrayList<>();
        if (fields.has("invoiceList") && fields.get("invoiceList").isJsonArray()) {
            for (JsonElement item : fields.getAsJsonArray("invoiceList")) {
                if (item.isJsonObject() && item.getAsJsonObject().has("id")) ids.add(item.getAsJsonObject().get("id").getAsLong());
            }
        }
        if (fields.has("invoiceId") && fields.get("invoiceId").isJsonPrimitive()) ids.add(fields.get("invoiceId").getAsLong());
        String invoices = target.entity.substring(0, target.entity.length() - "Delivery".length()) + "Invoice";
        JsonArray details = new JsonArray();
        for (long id : ids) {
            JsonObject invoice = store.find(INVOICES_STORED_AS.getOrDefault(invoices, invoices), id);
            if (invoice == null) continue;
            // An invoice served to several screens holds its lines once for each (items, and its detail list).
            for (JsonObject line : productLines(invoice)) {
                if (!line.has("product")) continue;
                JsonObject detail = new JsonObject();
                detail.add("product", line.get("product"));
                detail.add("quantity", line.get("quantity"));
                detail.add("deliveringQuantity", line.get("quantity"));
                if (line.has("price")) detail.add("price", line.get("price"));
                details.add(detail);
            }
        }
        return details;
    }

    /**
     * Prices each product line (productId or product, quantity, price or the product's trade price on a
     * distributor's document and its retailer price on others, as the line's product was sent with it, else as stored;
     * offerPrice, discount per unit and VAT percent)
     * of the record's lists: subTotal is quantity x the unit price (the line's offer price, else its price),
     * discountTotal quantity x the discount, vatTotal the VAT on what remains, totalAmount subTotal less
     * discountTotal plus vatTotal; the header sums its lines and counts them (itemCount).
     */
    private JsonObject priced(Target target, JsonObject fields) {
        String listPrice = PRIMARY.matcher(target.resource).matches() ? "tradePrice" : "retailerPrice";
        double[] sums = new double[4];
        boolean lines = false;
        int items = 0;
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            if (!entry.getValue().isJsonArray()) continue;
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                if (!element.isJsonObject()) continue;
                JsonObject item = element.getAsJsonObject();
                JsonElement productId = item.has("productId") ? item.get("productId")
                        : item.has("product") && item.get("product").isJsonObject() ? item.getAsJsonObject("product").get("id") : null;
                if (productId == null || !productId.isJsonPrimitive() || !item.has("quantity")) continue;
                JsonObject product = store.find("product", productId.getAsLong());
                if (product == null) product = item.has("product") && item.get("product").isJsonObject() ? item.getAsJsonObject("product") : new JsonObject();
                double quantity = number(item, "quantity");
                JsonObject sent = item.has("product") && item.get("product").isJsonObject() ? item.getAsJsonObject("product") : product;
                double price = number(item, "price") > 0 ? number(item, "price") : number(sent, listPrice) > 0 ? number(sent, listPrice) : number(product, listPrice);
                double unit = number(item, "offerPrice") > 0 ? number(item, "offerPrice") : price;
                double[] line = {quantity * unit, quantity * number(item, "discount"), 0, 0};
                line[2] = (line[0] - line[1]) * number(item, "vat") / 100;
                line[3] = line[0] - line[1] + line[2];
                if (!item.has("product")) item.add("product", product);
                item.addProperty("price", price > 0 ? price : unit);
                item.addProperty("offerPrice", unit);
                String[] names = {"subTotal", "discountTotal", "vatTotal", "totalAmount"};
                for (int i = 0; i < names.length; i++) {
                    item.addProperty(names[i], line[i]);
                    sums[i] += line[i];
                }
                lines = true;
                items++;
            }
        }
        if (lines) {
            fields.addProperty("itemCount", items);
            fields.addProperty("subTotal", sums[0]);
            fields.addProperty("discountTotal", sums[1]);
            fields.addProperty("vatTotal", sums[2]);
            fields.addProperty("totalAmount", sums[3]);
        }
        return fields;
    }

    private static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive()) return 0;
        try {
            return value.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The id of the user's organization, else of the first organization. */
    private long organizationOf(Long userId) {
        JsonObject user = userId == null ? null : store.find("user", userId);
        JsonElement own = user == null ? null : user.get("organization");
        if (own != null && own.isJsonObject()) return own.getAsJsonObject().get("id").getAsLong();
        return RecordStore.idOf(store.list("organization").get(0));
    }

    /** The organization's settings: those naming it (organizationId), and those naming none that it does not set itself. */
    private List<JsonObject> settingsOf(long organization) {
        Set<String> own = new HashSet<>();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject setting : store.list("organizationSettings")) {
            if (Long.valueOf(organization).equals(longOf(setting, "organizationId"))) {
                own.add(text(setting, "settingsName"));
                kept.add(setting);
            }
        }
        for (JsonObject setting : store.list("organizationSettings")) {
            if (!setting.has("organizationId") && !own.contains(text(setting, "settingsName"))) kept.add(setting);
        }
        return kept;
    }

    /** The organization's settings grouped by their module, one entry per module with its settings. */
    private static List<JsonObject> modularSettings(List<JsonObject> settings) {
        Map<String, JsonObject> modules = new LinkedHashMap<>();
        for (JsonObject setting : settings) {
            JsonObject module = modules.computeIfAbsent(setting.get("moduleName").getAsString(), name -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("moduleName", name);
                entry.add("modularSettings", new JsonArray());
                return entry;
            });
            module.getAsJsonArray("modularSettings").add(setting);
        }
        return new ArrayList<>(modules.values());
    }

    /** The record's fields, the record under its entity name (a return by serial's also as ReturnedProducts), and success true. */
    private static JsonObject payload(Target target, JsonObject record) {
        JsonObject data = record.deepCopy();
        String entity = Character.toUpperCase(target.entity.charAt(0)) + target.entity.substring(1);
        data.add(entity, record);
        if (target.resource.equals("customer")) data.add("Customer", record);
        if (entity.endsWith("Delivery")) data.add(entity + "Challan", record);
        if (entity.endsWith("Engagement")) data.add("Engagement", record);
        if (entity.endsWith("DalleVik")) data.add("ReturnedProducts", record);
        data.addProperty("success", true);
        return data;
    }

    private static Reply ok(JsonElement data) {
        return json(200, envelope(200, "Success", data));
    }

    /** An error answer in the same envelope, with the message as error, errors and statusMessage. */
    public static Reply failure(int status, String message) {
        JsonObject envelope = envelope(status, message, null);
        envelope.addProperty("error", message);
        JsonArray errors = new JsonArray();
        errors.add(message);
        envelope.add("errors", errors);
        return json(status, envelope);
    }

    private static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("statusCode", status);
        envelope.addProperty("statusMessage", message);
        envelope.addProperty("timestamp", OffsetDateTime.now().toString());
        if (data != null) envelope.add("data", data);
        return bothSpellings(envelope).getAsJsonObject();
    }

    /** Adds to every key its twin with the first letter's case flipped, unless the twin is there. */
    private static JsonElement bothSpellings(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) copy.add(bothSpellings(item));
            return copy;
        }
        if (!element.isJsonObject()) return element;
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            copy.add(entry.getKey(), bothSpellings(entry.getValue()));
        }
        for (Map.Entry<String, JsonElement> entry : new ArrayList<>(copy.entrySet())) {
            String key = entry.getKey();
            if (key.isEmpty() || SINGLE_SPELLING.contains(key)) continue;
            char first = key.charAt(0);
            char flipped = Character.isUpperCase(first) ? Character.toLowerCase(first) : Character.toUpperCase(first);
            String twin = flipped + key.substring(1);
            if (!copy.has(twin)) copy.add(twin, entry.getValue());
        }
        return copy;
    }

    private static Reply json(int status, JsonElement element) {
        return new Reply(status, "application/json; charset=utf-8",
                GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    // ---- serials, stock and deliveries

    /**
     * Serial look-ups (".../findBySerialFor...") keep the stored serials named in serialList (serialOne or serialTwo),
     * the list filters narrowing them by distributor; the serial advice for a return from main stock gives the
     * distributor's serials of the product that no stored return (distributorDalleVik) has taken back; IMS ordered
     * items sum the lines of the SR's secondary orders at the distributor on the order date (or of the given
     * orderIds) per product, each with the distributor's stock of it; the stock check gives the distributor's stock
     * per product.
     */
    private Reply fromStock(Call call, String path, Target target, JsonObject fields) {
        JsonElement serials = param(fields, call, "serialList");
        if (target.words.size() == 1 && target.words.get(0).startsWith("findBySerialFor") && serials != null && serials.isJsonArray()) {
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject serial : store.list("productSerialInfo")) {
                if (contains(serials.getAsJsonArray(), serial.get("serialOne")) || contains(serials.getAsJsonArray(), serial.get("serialTwo"))) {
                    JsonObject row = serial.deepCopy();
                    row.add("product", stored("product", serial.get("product")));
                    kept.add(row);
                }
            }
            return list(call, path, target, kept, fields);
        }
        Long distributorId = longParam(fields, call, "distributorId");
        if (target.has("serialAdviceForReturnFromMainStock")) {
            Long productId = longParam(fields, call, "productId");
            Set<String> returned = new HashSet<>();
            for (JsonObject item : store.list("distributorDalleVik")) returned.add(String.valueOf(item.get("serialOne")));
            JsonArray ones = new JsonArray();
            JsonArray twos = new JsonArray();
            for (JsonObject serial : store.list("productSerialInfo")) {
                if (distributorId != null && !distributorId.equals(refId(serial, "distributor")) || productId != null && !productId.equals(refId(serial, "product"))
                        || returned.contains(String.valueOf(serial.get("serialOne")))) continue;
                ones.add(serial.get("serialOne"));
                twos.add(serial.get("serialTwo"));
            }
            JsonObject data = new JsonObject();
            data.add("product", productId == null ? null : store.find("product", productId));
            data.addProperty("remaining", ones.size());
            data.add("serialOneList", ones);
            data.add("serialTwoList", twos);
            return ok(data);
        }
        if (path.endsWith("distributor-stock/check-stock-quantity")) {
            JsonArray rows = new JsonArray();
            for (Map.Entry<Long, Double> stock : stockOf(distributorId).entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("productId", stock.getKey());
                row.addProperty("stockQuantity", stock.getValue());
                rows.add(row);
            }
            return ok(rows);
        }
        if (!path.endsWith("daily-summary-ims/ordered-items-for-delivery")) return null;
        Long srId = longParam(fields, call, "srId");
        JsonElement day = param(fields, call, "orderDate");
        JsonElement orderIds = param(fields, call, "orderIds");
        boolean byIds = orderIds != null && orderIds.isJsonArray() && orderIds.getAsJsonArray().size() > 0;
        Map<Long, Double> ordered = new LinkedHashMap<>();
        JsonArray taken = new JsonArray();
        for (JsonObject order : store.list("fenrobex")) {
            if (byIds ? !contains(orderIds.getAsJsonArray(), order.get("id"))
                    : distributorId != null && !distributorId.equals(refId(order, "distributor"))
                    || srId != null && !srId.equals(refId(order, order.has("orderCreatedBy") ? "orderCreatedBy" : "createdBy"))
                    || day != null && day.isJsonPrimitive() && !String.valueOf(text(order, "createdAt")).startsWith(day.getAsString().substring(0, Math.min(10, day.getAsString().length())))) continue;
            taken.add(order.get("id"));
            for (Map.Entry<String, JsonElement> entry : order.entrySet()) {
                if (!entry.getValue().isJsonArray() || entry.getValue().getAsJsonArray().size() == 0) continue;
                boolean lines = false;
                for (JsonElement line : entry.getValue().getAsJsonArray()) {
                    if (!line.isJsonObject() || !line.getAsJsonObject().has("product")) continue;
                    lines = true;
                    Long productId = refId(line.getAsJsonObject(), "product");
                    ordered.merge(productId, number(line.getAsJsonObject().get("quantity")), Double::sum);
                }
                if (lines) break;
            }
        }
        Map<Long, Double> stock = stockOf(distributorId);
        JsonArray items = new JsonArray();
        for (Map.Entry<Long, Double> line : ordered.entrySet()) {
            JsonObject product = store.find("product", line.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("productId", line.getKey());
            item.add("productName", product == null ? null : product.get("name"));
            item.addProperty("quantity", line.getValue().intValue());
            item.addProperty("stockQuantity", stock.getOrDefault(line.getKey(), 0.0));
            if (product != null) item.add("volumePerUnit", product.get("unitVolume"));
            if (product != null) item.add("volumeUom", product.get("measurementUnit"));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        Long marketId = longParam(fields, call, "srMarketId");
        data.add("market", marketId == null ? null : store.find("market", marketId));
        data.add("orderedItems", items);
        data.add("orderIds", taken);
        return ok(data);
    }

    /**
     * A stock set or adjustment is stored with its operation (SET, ADJUST); the stock list and the current stock give
     * the distributor's stock per product, as stockOf computes it, with its value at the product's trade price, kept
     * to the products (productId, productIdList) and the brand, group, line or type the request names.
     */
    private Reply distributorStock(Call call, String path, Target target, JsonObject fields) {
        if (!target.resource.equals("distributorstock")) return null;
        if (target.has("set", "adjust") && call.body != null && call.body.isJsonObject()) {
            call.body.getAsJsonObject().addProperty("stockOperation", target.has("set") ? "SET" : "ADJUST");
            return null;
        }
        // The return stock is the serials that returns (distributorDalleVik) took back from the distributor.
        if (target.has("returnStockList")) return list(call, path, target, store.list("distributorDalleVik"), fields);
        if (!target.has("stockList", "currentStockOfProducts")) return null;
        Long distributorId = longParam(fields, call, "distributorId");
        JsonElement productIds = param(fields, call, "productIdList");
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, Double>> held : stockByDistributor().entrySet()) {
            if (distributorId != null && !distributorId.equals(held.getKey())) continue;
            for (Map.Entry<Long, Double> stock : held.getValue().entrySet()) {
                JsonObject product = stock.getKey() == null ? null : store.find("product", stock.getKey());
                if (product == null || productIds != null && productIds.isJsonArray() && productIds.getAsJsonArray().size() > 0
                        && !contains(productIds.getAsJsonArray(), product.get("id"))) continue;
                boolean kept = true;
                for (String key : new String[]{"product", "productBrand", "productGroup", "productLine", "productType"}) {
                    Long asked = longParam(fields, call, key + "Id");
                    Long own = key.equals("product") ? stock.getKey() : refId(product, key);
                    kept &= asked == null || asked <= 0 || asked.equals(own);
                }
                if (!kept) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", rows.size() + 1);
                row.add("distributor", held.getKey() == null ? null : store.find("distributor", held.getKey()));
                row.add("product", product);
                row.addProperty("quantity", stock.getValue());
                row.addProperty("value", stock.getValue() * number(product, "tradePrice"));
                rows.add(row);
            }
        }
        return list(call, path, target, rows, fields);
    }

    /** The distributor's stock per product (every distributor's summed when none is given). */
    private Map<Long, Double> stockOf(Long distributorId) {
        Map<Long, Double> stock = new LinkedHashMap<>();
        for (Map.Entry<Long, Map<Long, Double>> held : stockByDistributor().entrySet()) {
            if (distributorId != null && !distributorId.equals(held.getKey())) continue;
            held.getValue().forEach((product, quantity) -> stock.merge(product, quantity, Double::sum));
        }
        return stock;
    }

    /**
     * Each distributor's stock per product from its stored stock records, in the order they were stored: a set
     * (stockOperation SET) puts the quantity of each of its products, an adjustment adds its quantities (a negative
     * one takes away).
     */
    private Map<Long, Map<Long, Double>> stockByDistributor() {
        Map<Long, Map<Long, Double>> stock = new LinkedHashMap<>();
        for (JsonObject record : store.list("distributorStock")) {
            Map<Long, Double> held = stock.computeIfAbsent(refId(record, "distributor"), key -> new LinkedHashMap<>());
            boolean set = "SET".equals(text(record, "stockOperation"));
            for (JsonElement line : arrayOf(record, "productStockList")) {
                if (!line.isJsonObject()) continue;
                Long product = refId(line.getAsJsonObject(), "product");
                double quantity = number(line.getAsJsonObject().get("quantity"));
                if (set) held.put(product, quantity);
                else held.merge(product, quantity, Double::sum);
            }
        }
        return stock;
    }

    private static Long refId(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value != null && value.isJsonObject() ? RecordStore.idOf(value.getAsJsonObject()) : longOf(record, key + "Id");
    }

    /** A cancelled delivery's deliveryStatus reads CANCELED, as the app's delivery statuses spell it. */
    private void cancelDelivery(Target target, Long id) {
        JsonObject delivery = target.resource.endsWith("delivery") ? store.find(target.resource, id) : null;
        if (delivery == null || !delivery.has("deliveryStatus")) return;
        JsonObject change = new JsonObject();
        change.addProperty("deliveryStatus", "CANCELED");
        store.update(target.resource, id, change);
    }

    // ---- invoices of orders, PJP days, surveys, fridges and targets

    /**
     * The routes that answer from these records, or null when the request is none of them: an invoice of an order
     * (completed in the request, then added as any record), a stock survey, a fridge inject, the PJP month and day,
     * the target achievement reports and the sales target views.
     */
    private Reply sales(Call call, String path, Target target, JsonObject fields) {
        boolean body = call.body != null && call.body.isJsonObject();
        for (String[] invoiced : INVOICED_ORDERS) {
            if (target.resource.equals(invoiced[0]) && body && (fields.has(invoiced[2]) || fields.has("orderId"))
                    && (startsWith(target, "add") || target.has("create"))) invoiceOfOrder(call, fields, invoiced);
        }
        if (target.resource.equals("stocksurvey") && body && target.has("add")) return surveyAdded(call, target, surveyed(fields));
        if (target.resource.equals("fridge") && body && target.has("inject")) return injectFridge(call, target, fields);
        if (target.resource.equals("pjp")) return pjp(call, path, target, fields);
        if (path.endsWith("brand-wise-target-achievement-report")) return page(call, path, brandAchievements(call, fields), new JsonObject());
        if (path.endsWith("market-product-target-report/target-achievement")) return page(call, path, marketAchievements(call, fields), new JsonObject());
        String named = target.words.isEmpty() ? "" : target.words.get(target.words.size() - 1);
        if (target.resource.equals("target") && named.equals("view") && target.words.size() > 1) {
            String viewed = target.entity + camel("-" + String.join("-", target.words.subList(0, target.words.size() - 1)));
            return list(call, path, target, salesAchieved(call, fields, store.list(viewed)), fields);
        }
        return null;
    }

    /**
     * The visits made by check-in and check-out (engagementManage) at the list's kind of place (customer, distributor
     * or project), each as an engagement: its place, its user, its check-in and check-out times and locations, the
     * seconds between them as its Duration, and as its visit info the check-out's visit type, visit status and note.
     */
    private List<JsonObject> checkInVisits(String resource) {
        String place = resource.replace("engagement", "");
        List<JsonObject> all = store.list("engagementManage");
        List<JsonObject> visits = new ArrayList<>();
        for (JsonObject in : all) {
            Long placeId = longOf(in, place.equals("customer") ? "retailerId" : place + "Id");
            if (in.has("engagementId") || placeId == null) continue;
            JsonObject visit = new JsonObject();
            visit.add("id", in.get("id"));
            visit.add(place, store.find(place, placeId));
            visit.add("user", in.get("createdBy"));
            visit.add("createdAt", in.get("createdAt"));
            visit.add("checkInTime", in.get("createdAt"));
            visit.add("checkInLocation", location(in));
            for (JsonObject out : all) {
                if (!in.get("id").equals(out.get("engagementId"))) continue;
                visit.add("checkOutTime", out.get("createdAt"));
                visit.add("checkOutLocation", location(out));
                visit.addProperty("Duration", java.time.Duration.between(LocalDateTime.parse(text(in, "createdAt").replace(' ', 'T')),
                        LocalDateTime.parse(text(out, "createdAt").replace(' ', 'T'))).getSeconds());
                JsonObject info = new JsonObject();
                info.add("visitType", longOf(out, "visitTypeId") == null ? null : store.find("visitType", longOf(out, "visitTypeId")));
                info.add("visitStatus", longOf(out, "visitStatusId") == null ? null : store.find("visitStatus", longOf(out, "visitStatusId")));
                info.add("note", out.get("note"));
                visit.add("visitInfo", info);
            }
            visits.add(visit);
        }
        return visits;
    }

    /** A user's route plan of a month (route-plan/{userId}/{year}/{month}): the user's days in that month, of a plan's detailsList or each a record. */
    private JsonObject monthlyRoutePlan(String path) {
        String[] asked = path.substring(path.lastIndexOf("route-plan/") + 11).split("/");
        JsonArray days = new JsonArray();
        for (JsonObject plan : store.list("routePlan")) {
            if (!ids(plan, "user").contains(asked[0])) continue;
            for (JsonElement entry : plan.has("tourDate") ? singleton(plan) : arrayOf(plan, "detailsList")) {
                LocalDate date = entry.isJsonObject() ? day(entry.getAsJsonObject().get("tourDate")) : null;
                if (date != null && date.getYear() == Integer.parseInt(asked[1]) && date.getMonthValue() == Integer.parseInt(asked[2])) days.add(entry);
            }
        }
        JsonObject plan = new JsonObject();
        plan.add("detailsList", days);
        return plan;
    }

    /**
     * The signed-in user's route plan of one date (update-route-plan-for-one-date) is the date's markets as sent: one
     * day (userId, tourDate, market) per market, in place of the date's earlier days; the reply's id is the date's first day.
     */
    private Reply routePlanOfDate(Call call, JsonObject fields) {
        String date = text(fields, "date");
        if (date == null) return failure(400, "A date is required");
        JsonObject data = new JsonObject();
        for (JsonObject day : store.list("routePlan")) {
            if (!date.equals(text(day, "tourDate")) || !String.valueOf(call.userId).equals(String.valueOf(longOf(day, "userId")))) continue;
            store.remove("routePlan", day.get("id").getAsLong());
            if (!data.has("id")) data.add("id", day.get("id"));
        }
        boolean first = true;
        for (JsonElement marketId : arrayOf(fields, "marketIds")) {
            JsonObject day = new JsonObject();
            day.addProperty("userId", call.userId);
            day.addProperty("tourDate", date);
            day.add("market", marketId.isJsonPrimitive() ? store.find("market", marketId.getAsLong()) : null);
            JsonObject stored = store.add("routePlan", day);
            if (first) data.add("id", stored.get("id"));
            first = false;
        }
        data.addProperty("success", true);
        return ok(data);
    }

    /**
     * The last visit of each site in the asked market (or below it): the site as partyId and, as visitDate, the latest
     * check-in of its stored visits and of those made by check-in and check-out.
     */
    private List<JsonObject> projectLastVisits(Long marketId) {
        List<JsonObject> markets = store.list("market");
        List<JsonObject> visits = store.list("projectEngagement");
        visits.addAll(checkInVisits("projectengagement"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : store.list("project")) {
            boolean shown = marketId == null;
            for (String market : ids(project, "market")) shown |= within(markets, Long.valueOf(market), marketId == null ? 0 : marketId);
            if (!shown) continue;
            String last = null;
            for (JsonObject visit : visits) {
                String time = text(visit, "checkInTime");
                if (refId(visit, "project") != null && refId(visit, "project").equals(longOf(project, "id")) && time != null
                        && (last == null || time.compareTo(last) > 0)) last = time;
            }
            JsonObject row = new JsonObject();
            row.add("partyId", project.get("id"));
            row.addProperty("visitDate", last);
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject location(JsonObject record) {
        JsonObject location = new JsonObject();
        location.add("latitude", record.get("latitude"));
        location.add("longitude", record.get("longitude"));
        return location;
    }

    /** The product lines of a record: those of its first list that holds lines with a product. */
    private static List<JsonObject> productLines(JsonObject record) {
        for (Map.Entry<String, JsonElement> entry : record.entrySet()) {
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement line : entry.getValue().isJsonArray() ? entry.getValue().getAsJsonArray() : new JsonArray()) {
                if (line.isJsonObject() && (line.getAsJsonObject().has("product") || line.getAsJsonObject().has("productId"))) lines.add(line.getAsJsonObject());
            }
            if (!lines.isEmpty()) return lines;
        }
        return new ArrayList<>();
    }

    private static Long productOf(JsonObject line) {
        return line.has("productId") ? longOf(line, "productId") : refId(line, "product");
    }

    /** The invoices of orders: the invoice's resource, its order's resource and the invoice's field naming the order. */
    private static final String[][] INVOICED_ORDERS = {{"customerinvoice", "fenrobex", "fenroBexId"}, {"garvotec", "primaryorder", "primaryOrderId"}};

    /** An order counts the invoices stored that name it (invoiceCount), and each of its lines what they invoice of its product (invoicedQuantity). */
    private void invoiceCount(Target target, JsonObject order) {
        for (String[] invoiced : INVOICED_ORDERS) {
            if (!invoiced[1].equals(target.resource)) continue;
            int count = 0;
            Map<Long, Double> quantities = new HashMap<>();
            for (JsonObject invoice : store.list(invoiced[0])) {
                if (!RecordStore.idOf(order).equals(longOf(invoice, invoiced[2]))) continue;
                count++;
                for (JsonObject line : productLines(invoice)) quantities.merge(productOf(line), number(line.get("quantity")), Double::sum);
            }
            order.addProperty("invoiceCount", count);
            for (Map.Entry<String, JsonElement> lines : order.entrySet()) {
                for (JsonElement line : lines.getValue().isJsonArray() ? lines.getValue().getAsJsonArray() : new JsonArray()) {
                    if (line.isJsonObject() && productOf(line.getAsJsonObject()) != null) {
                        line.getAsJsonObject().addProperty("invoicedQuantity", quantities.getOrDefault(productOf(line.getAsJsonObject()), 0.0));
                    }
                }
            }
        }
    }

    /**
     * An invoice of a secondary order (fenroBexId, or orderId as the invoice form sends it) or a primary one
     * (primaryOrderId): it names its order under both fields and takes the order's customer, distributor, dealer and
     * market; each line sent without a price takes the price of its product in the order; the order counts the invoice
     * and is complete once its invoices hold all that it ordered.
     */
    private void invoiceOfOrder(Call call, JsonObject invoice, String[] invoiced) {
        Long orderId = longOf(invoice, invoiced[2]) != null ? longOf(invoice, invoiced[2]) : longOf(invoice, "orderId");
        JsonObject order = orderId == null ? null : store.find(invoiced[1], orderId);
        if (order == null) return;
        for (String key : new String[]{invoiced[2], "orderId"}) putIfAbsent(invoice, key, new JsonPrimitive(orderId));
        for (String key : new String[]{"customer", "distributor", "dealer", "market"}) {
            if (order.has(key)) putIfAbsent(invoice, key, order.get(key));
        }
        Map<Long, Double> prices = new HashMap<>();
        Map<Long, Double> left = new HashMap<>();
        for (JsonObject line : productLines(order)) {
            prices.putIfAbsent(productOf(line), number(line.get("price")));
            left.merge(productOf(line), number(line.get("quantity")), Double::sum);
        }
        List<JsonObject> invoices = new ArrayList<>();
        for (JsonObject stored : store.list(invoiced[0])) if (orderId.equals(longOf(stored, invoiced[2]))) invoices.add(stored);
        invoices.add(invoice);
        for (JsonObject each : invoices) {
            for (JsonObject line : productLines(each)) {
                if (each == invoice && number(line.get("price")) <= 0 && prices.containsKey(productOf(line))) {
                    line.addProperty("price", prices.get(productOf(line)));
                }
                left.merge(productOf(line), -number(line.get("quantity")), Double::sum);
            }
        }
        boolean complete = true;
        for (double quantity : left.values()) complete &= quantity <= 0;
        JsonObject change = new JsonObject();
        change.addProperty("invoiceCount", invoices.size());
        change.addProperty("isComplete", complete);
        change.addProperty("complete", complete);
        store.update(invoiced[1], orderId, change);
        call.body = invoice;
    }

    /**
     * A stock survey as stored: its retailer, its date and, per product of its scanned items (one unit each), the
     * count and the amount at the item's trade price (else the product's), with their totals.
     */
    private JsonObject surveyed(JsonObject survey) {
        Long retailerId = longOf(survey, "retailerId");
        JsonObject retailer = retailerId == null ? null : store.find("customer", retailerId);
        if (retailer != null) survey.add("retailer", reference(retailer));
        putIfAbsent(survey, "surveyDate", new JsonPrimitive(LocalDate.now().toString()));
        Map<String, JsonObject> products = new LinkedHashMap<>();
        double quantity = 0, amount = 0;
        for (JsonElement item : arrayOf(survey, "stockSurveyProducts")) {
            if (!item.isJsonObject()) continue;
            JsonObject line = item.getAsJsonObject();
            JsonObject product = longOf(line, "productId") == null ? null : store.find("product", longOf(line, "productId"));
            for (JsonObject each : product == null ? store.list("product") : new ArrayList<JsonObject>()) {
                if (each.get("code").equals(line.get("productCode"))) product = each;
            }
            double price = number(line.get("tradePrice")) > 0 ? number(line.get("tradePrice")) : product == null ? 0 : number(product.get("tradePrice"));
            String key = product != null ? product.get("id").getAsString() : String.valueOf(line.get("productCode"));
            JsonObject row = products.get(key);
            if (row == null) {
                row = new JsonObject();
                JsonObject named = new JsonObject();
                named.add("id", product == null ? line.get("productId") : product.get("id"));
                named.add("code", product == null ? line.get("productCode") : product.get("code"));
                named.add("name", product == null ? line.get("productName") : product.get("name"));
                row.add("product", named);
                products.put(key, row);
            }
            row.addProperty("quantity", number(row.get("quantity")) + 1);
            row.addProperty("amount", number(row.get("amount")) + price);
            quantity++;
            amount += price;
        }
        JsonArray rows = new JsonArray();
        products.values().forEach(rows::add);
        survey.add("productWiseQuantityList", rows);
        survey.addProperty("totalQuantity", (long) quantity);
        survey.addProperty("totalAmount", amount);
        return survey;
    }

    /** Stores the survey, as surveyed, with its creator and creation time (its product rows are counts, not priced lines). */
    private Reply surveyAdded(Call call, Target target, JsonObject survey) {
        JsonObject creator = call.userId == null ? null : store.find("user", call.userId);
        if (creator != null) putIfAbsent(survey, "createdBy", creator);
        putIfAbsent(survey, "createdAt", new JsonPrimitive(LocalDateTime.now().withNano(0).toString()));
        JsonObject record = store.add(target.resource, survey);
        JsonObject data = payload(target, record);
        JsonArray ids = new JsonArray();
        ids.add(record.get("id"));
        data.add("idList", ids);
        return ok(data);
    }

    /** A record's id, code and name. */
    private static JsonObject reference(JsonObject record) {
        JsonObject ref = new JsonObject();
        for (String key : new String[]{"id", "code", "name"}) ref.add(key, record.get(key));
        return ref;
    }

    /**
     * A fridge inject places the fridge at the retailer: the stored fridge of that serial (else of that id) moves there
     * with the details sent; a fridge not stored yet is added there.
     */
    private Reply injectFridge(Call call, Target target, JsonObject fields) {
        JsonObject fridge = null;
        for (JsonObject stored : store.list("fridge")) {
            if (fields.has("serial") && !fields.get("serial").isJsonNull() ? fields.get("serial").equals(stored.get("serial"))
                    : fields.has("id") && fields.get("id").equals(stored.get("id"))) fridge = stored;
        }
        JsonObject change = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) if (!entry.getValue().isJsonNull()) change.add(entry.getKey(), entry.getValue());
        Long retailerId = longOf(change, "retailerId");
        JsonObject retailer = retailerId == null ? null : store.find("customer", retailerId);
        if (retailer != null) change.add("retailer", reference(retailer));
        JsonObject record = fridge == null ? store.add("fridge", stamped(call, target, change))
                : store.update("fridge", fridge.get("id").getAsLong(), change);
        return ok(payload(target, record));
    }

    /**
     * PJP days are kept one record per day (tourDate, market, distributor, tourType, tourWithUsers, userId):
     * pjp/{userId}/{year}/{month} serves that user's days of that month as detailsList, add-single-tour-plan adds
     * the request as a day of the signed-in user with the records its ids name; the rest (delete, lists) goes as for
     * any resource.
     */
    private Reply pjp(Call call, String path, Target target, JsonObject fields) {
        java.util.regex.Matcher month = Pattern.compile(".*pjp/(\\d+)/(\\d+)/(\\d+)").matcher(path);
        if (month.matches()) {
            String prefix = String.format("%04d-%02d", Integer.parseInt(month.group(2)), Integer.parseInt(month.group(3)));
            JsonArray days = new JsonArray();
            for (JsonObject day : store.list("pjp")) {
                if (month.group(1).equals(String.valueOf(longOf(day, "userId"))) && String.valueOf(text(day, "tourDate")).startsWith(prefix)) days.add(day);
            }
            JsonObject data = new JsonObject();
            data.add("detailsList", days);
            data.addProperty("success", true);
            return ok(data);
        }
        if (!target.has("add-single-tour-plan")) return null;
        JsonObject day = fields.deepCopy();
        day.add("tourDate", fields.get("date"));
        day.addProperty("userId", call.userId);
        for (String[] ref : new String[][]{{"marketId", "market"}, {"distributorId", "distributor"}, {"tourTypeId", "tourType"}}) {
            JsonObject record = longOf(fields, ref[0]) == null ? null : store.find(ref[1], longOf(fields, ref[0]));
            if (record != null) day.add(ref[1], record);
        }
        JsonArray users = new JsonArray();
        for (JsonElement userId : arrayOf(fields, "tourWithUserIds")) {
            JsonObject user = userId.isJsonPrimitive() ? store.find("user", userId.getAsLong()) : null;
            if (user != null) users.add(user);
        }
        day.add("tourWithUsers", users);
        JsonObject record = store.add("pjp", stamped(call, target, day));
        JsonObject data = payload(target, record);
        JsonArray ids = new JsonArray();
        ids.add(record.get("id"));
        data.add("idList", ids);
        return ok(data);
    }

    /** The first day of the asked month (month and year), the present month when none is asked. */
    private static LocalDate askedMonth(Call call, JsonObject fields) {
        Long month = longParam(fields, call, "month");
        Long year = longParam(fields, call, "year");
        if (month == null || year == null || month < 1 || month > 12 || year < 1) return LocalDate.now().withDayOfMonth(1);
        return LocalDate.of(year.intValue(), month.intValue(), 1);
    }

    /**
     * What the stored records of the resource dated in [from, to] achieve in the market (and below it), on the lines of
     * the product, brand, product line and distributor that the target names: amount, quantity and volume.
     */
    private double[] achieved(String resource, LocalDate from, LocalDate to, Long marketId, JsonObject target) {
        List<JsonObject> markets = store.list("market");
        double[] sums = new double[3];
        for (JsonObject record : store.list(resource)) {
            LocalDate[] span = span(record);
            if (span == null || span[0].isBefore(from) || span[0].isAfter(to)) continue;
            for (JsonObject row : rows(record)) {
                Long market = row.get("market") instanceof JsonObject ? RecordStore.idOf(row.getAsJsonObject("market")) : null;
                if (marketId != null && !within(markets, market, marketId)) continue;
                JsonObject product = row.get("product") instanceof JsonObject ? row.getAsJsonObject("product") : new JsonObject();
                Long[][] asked = {{refId(target, "product"), RecordStore.idOf(product)},
                        {refId(target, "brand") != null ? refId(target, "brand") : refId(target, "productBrand"), refId(product, "productBrand")},
                        {refId(target, "productLine"), refId(product, "productLine")},
                        {refId(target, "distributor"), row.get("distributor") instanceof JsonObject ? RecordStore.idOf(row.getAsJsonObject("distributor")) : null}};
                boolean kept = true;
                for (Long[] pair : asked) kept &= pair[0] == null || pair[0].equals(pair[1]);
                if (!kept) continue;
                sums[0] += number(row.get("amount"));
                sums[1] += number(row.get("quantity"));
                sums[2] += number(row.get("volume"));
            }
        }
        return sums;
    }

    /** The share of the month gone by: all of a past month, none of a month to come. */
    private static double timePercentage(LocalDate month) {
        LocalDate today = LocalDate.now();
        if (today.isBefore(month)) return 0;
        if (!today.isBefore(month.plusMonths(1))) return 100;
        return 100.0 * today.getDayOfMonth() / month.lengthOfMonth();
    }

    /** The markets at or below the asked market (marketId) at the asked levels (solnoToIds or solnoToFilter). */
    private List<JsonObject> askedMarkets(Call call, JsonObject fields) {
        Long asked = longParam(fields, call, "marketId");
        JsonElement levels = param(fields, call, "solnoToIds", "solnoToFilter");
        List<JsonObject> markets = store.list("market");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject market : markets) {
            JsonElement level = market.get("solnoTo") instanceof JsonObject ? market.getAsJsonObject("solnoTo").get("id") : null;
            if (asked != null && !within(markets, longOf(market, "id"), asked)) continue;
            if (levels != null && (levels.isJsonArray() ? levels.getAsJsonArray().size() > 0 && !contains(levels.getAsJsonArray(), level)
                    : !levels.equals(level) && !levels.getAsString().equals(String.valueOf(level)))) continue;
            kept.add(market);
        }
        return kept;
    }

    /**
     * The brand-wise target achievement of the asked month: per asked market that has brand targets (marketTarget with
     * a brand) at or below it, each brand's target volume and the volume of the month's secondary orders of that
     * brand in the market, the share achieved of all the market's brand targets and the share of the month gone by.
     */
    private List<JsonObject> brandAchievements(Call call, JsonObject fields) {
        LocalDate from = askedMonth(call, fields);
        LocalDate to = from.plusMonths(1).minusDays(1);
        List<JsonObject> markets = store.list("market");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject market : askedMarkets(call, fields)) {
            Map<Long, JsonObject> brands = new LinkedHashMap<>();
            for (JsonObject goal : store.list("marketTarget")) {
                Long brandId = refId(goal, "brand");
                if (brandId == null || !within(markets, refId(goal, "market"), market.get("id").getAsLong())) continue;
                JsonObject brand = brands.computeIfAbsent(brandId, key -> new JsonObject());
                brand.addProperty("brandId", brandId);
                JsonObject named = stored("productBrand", goal.get("brand"));
                brand.add("brandName", named == null ? null : named.get("name"));
                brand.addProperty("target", number(brand.get("target")) + number(goal.get("targetVolume")));
            }
            if (brands.isEmpty()) continue;
            double target = 0, achievement = 0;
            JsonArray list = new JsonArray();
            for (JsonObject brand : brands.values()) {
                JsonObject asked = new JsonObject();
                asked.add("brandId", brand.get("brandId"));
                brand.addProperty("achievement", achieved("fenrobex", from, to, market.get("id").getAsLong(), asked)[2]);
                target += number(brand.get("target"));
                achievement += number(brand.get("achievement"));
                list.add(brand);
            }
            JsonObject row = new JsonObject();
            row.add("market", market);
            row.add("brandDtoList", list);
            row.addProperty("achievementPercentage", target > 0 ? 100 * achievement / target : 0);
            row.addProperty("timePercentage", timePercentage(from));
            rows.add(row);
        }
        return rows;
    }

    /**
     * The market target achievement of the asked month: per asked market that has targets (marketTarget) at or below
     * it, their sums (target as the secondary order amount, targetVolume as its volume, targetQuantity as its units,
     * and any field named ...Target as it is) against what the month's secondary orders, primary orders, secondary
     * invoices and primary invoices in the market achieve in amount, units and volume.
     */
    private List<JsonObject> marketAchievements(Call call, JsonObject fields) {
        LocalDate from = askedMonth(call, fields);
        LocalDate to = from.plusMonths(1).minusDays(1);
        List<JsonObject> markets = store.list("market");
        String[][] sources = {{"fenrobex", "fenroBex"}, {"primaryOrder", "primaryOrder"}, {"customerInvoice", "secondaryInvoice"}, {"garvoTec", "primaryInvoice"}};
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject market : askedMarkets(call, fields)) {
            JsonObject row = new JsonObject();
            boolean targeted = false;
            for (JsonObject goal : store.list("marketTarget")) {
                if (!within(markets, refId(goal, "market"), market.get("id").getAsLong())) continue;
                targeted = true;
                for (Map.Entry<String, JsonElement> entry : goal.entrySet()) {
                    String key = entry.getKey().equals("target") ? "fenroBexAmountTarget" : entry.getKey().equals("targetVolume") ? "fenroBexVolumeTarget"
                            : entry.getKey().equals("targetQuantity") ? "fenroBexUnitTarget" : entry.getKey();
                    if (key.endsWith("Target")) row.addProperty(key, number(row.get(key)) + number(entry.getValue()));
                }
            }
            if (!targeted) continue;
            for (String[] source : sources) {
                double[] sums = achieved(source[0], from, to, market.get("id").getAsLong(), new JsonObject());
                row.addProperty(source[1] + "AmountAchievement", sums[0]);
                row.addProperty(source[1] + "UnitAchievement", sums[1]);
                row.addProperty(source[1] + "VolumeAchievement", sums[2]);
            }
            row.addProperty("id", rows.size() + 1);
            row.add("market", market);
            rows.add(row);
        }
        return rows;
    }

    /**
     * The stored sales targets of a view, kept to the asked year and month (a target of no month is of every month),
     * each with what the stored orders of its period in its market (and below it), of its product or product line and
     * its distributor, achieve: achievedAmount and achievedQuantity, the secondary achieved amount, unit and volume from
     * secondary orders and the primary ones from primary orders.
     */
    private List<JsonObject> salesAchieved(Call call, JsonObject fields, List<JsonObject> targets) {
        Long year = longParam(fields, call, "year");
        Long month = longParam(fields, call, "month");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject target : targets) {
            Long ownYear = longOf(target, "year");
            Long ownMonth = longOf(target, "month");
            if (year != null && year > 0 && ownYear != null && !year.equals(ownYear)) continue;
            if (month != null && month > 0 && ownMonth != null && !month.equals(ownMonth)) continue;
            int y = ownYear != null ? ownYear.intValue() : year != null && year > 0 ? year.intValue() : LocalDate.now().getYear();
            LocalDate from = ownMonth != null ? LocalDate.of(y, ownMonth.intValue(), 1) : LocalDate.of(y, 1, 1);
            LocalDate to = ownMonth != null ? from.plusMonths(1).minusDays(1) : LocalDate.of(y, 12, 31);
            Long market = refId(target, "market");
            double[] secondary = achieved("fenrobex", from, to, market, target);
            double[] primary = achieved("primaryOrder", from, to, market, target);
            target.addProperty("achievedAmount", secondary[0]);
            target.addProperty("achievedQuantity", secondary[1]);
            target.addProperty("secondaryAchievedAmount", secondary[0]);
            target.addProperty("primaryAchievedAmount", primary[0]);
            target.addProperty("secondaryAchievedUnit", secondary[1]);
            target.addProperty("primaryAchievedUnit", primary[1]);
            target.addProperty("secondaryAchievedVolume", secondary[2]);
            target.addProperty("primaryAchievedVolume", primary[2]);
            rows.add(target);
        }
        return rows;
    }
}
