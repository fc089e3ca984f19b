package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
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
 * preview/advice (echo, unpriced items priced), add/create/save/submit/..., edit/update, details ({id} or details), and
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

        if (!call.files.isEmpty() || target.has("upload")) return upload(call, target);
        if (path.contains("sync-stream")) return stream(call, target);
        if (call.method.equals("DELETE") || startsWith(target, "delete")) return delete(target, id);
        if (target.has("approve", "approveItem", "bulkApprove", "approveWithDepositAccount", "disapprove")) {
            return approve(target, fields, id);
        }
        if (target.has("cancel")) return changeState(target, fields, id, "CANCELLED", "cancelled", "isCancelled");
        if (target.has("close")) return changeState(target, fields, id, "CLOSED", "closed", "isClosed");
        if (target.resource.equals("user") && target.has("self")) {
            if (target.has("subordinates")) return list(call, path, target, subordinates(call.userId), fields);
            return details(target, call.userId);
        }
        if (target.resource.equals("userrole") && target.has("subordinates")) {
            return list(call, path, target, subordinateRoles(call.userId), fields);
        }
        if (target.resource.equals("user") && target.has("changePassword")) return changePassword(call, fields);
        if (target.resource.equals("organization") && call.method.equals("GET") && id == null) {
            List<JsonObject> organizations = store.list("organization");
            return organizations.isEmpty() ? failure(404, "No organization")
                    : ok(payload(target, organizations.get(0)));
        }
        // A path ending in "list" ("belleLio/claim/list") lists, whatever action word comes before it.
        boolean listed = !target.words.isEmpty() && target.words.get(target.words.size() - 1).equals("list");
        for (String word : listed ? new ArrayList<String>() : target.words) {
            String lower = word.toLowerCase();
            if (lower.contains("preview") || lower.contains("advice")) return ok(payload(target, priced(invoiced(target, fields))));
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
            return details(target, id);
        }
        String named = target.words.isEmpty() ? "" : target.words.get(target.words.size() - 1);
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
        if (!named.isEmpty() && !store.list(target.entity + camel(named)).isEmpty()) {
            return list(call, path, target, store.list(target.entity + camel(named)), fields);
        }
        return list(call, path, target, store.list(target.resource), fields);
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
        records = filter(records, fields, call);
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

    /** Keeps the records matching idList, nameList, searchKey and approveFilter when given. */
    private static List<JsonObject> filter(List<JsonObject> records, JsonObject fields, Call call) {
        JsonElement idList = param(fields, call, "idList");
        JsonElement nameList = param(fields, call, "nameList");
        JsonElement searchKey = param(fields, call, "searchKey");
        JsonElement approveFilter = param(fields, call, "approveFilter");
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
                    && record.has("isApproved") && !record.get("isApproved").getAsBoolean()) continue;
            if (approveFilter != null && approveFilter.isJsonPrimitive() && approveFilter.getAsString().equalsIgnoreCase("PENDING")
                    && record.has("isApproved") && record.get("isApproved").getAsBoolean()) continue;
            kept.add(record);
        }
        return kept;
    }

    private static boolean contains(JsonArray array, JsonElement value) {
        if (value == null || !value.isJsonPrimitive()) return false;
        for (JsonElement item : array) {
            if (item.isJsonPrimitive() && item.getAsString().equals(value.getAsString())) return true;
        }
        return false;
    }

    private List<JsonObject> subordinates(Long userId) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject user : store.list("user")) {
            JsonElement supervisor = user.get("supervisorId");
            if (supervisor != null && userId != null && supervisor.getAsLong() == userId) kept.add(user);
        }
        return kept;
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
        JsonObject record = id == null ? null : store.find(target.resource, id);
        if (record == null) return failure(404, "Not found: " + target.entity + " " + id);
        return ok(payload(target, record));
    }

    private Reply add(Call call, Target target) {
        JsonElement body = call.body != null ? lowerKeys(call.body) : fields(call);
        // A multiple add wraps its records as {"list": [...]}: each is stored, as a bare array is.
        if (body.isJsonObject() && body.getAsJsonObject().has("list") && body.getAsJsonObject().get("list").isJsonArray()
                && body.getAsJsonObject().getAsJsonArray("list").size() > 0) {
            body = body.getAsJsonObject().get("list");
        }
        if (body.isJsonArray()) {
            JsonArray ids = new JsonArray();
            for (JsonElement item : body.getAsJsonArray()) {
                if (item.isJsonObject()) ids.add(store.add(target.resource, item.getAsJsonObject()).get("id"));
            }
            JsonObject data = new JsonObject();
            data.add("idList", ids);
            if (ids.size() > 0) data.add("id", ids.get(0));
            data.addProperty("success", true);
            return ok(data);
        }
        JsonObject record = store.add(target.resource, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        return ok(payload(target, record));
    }

    private Reply edit(Call call, Target target, JsonObject fields, Long id) {
        if (id == null && target.resource.equals("user")) id = call.userId;
        if (id == null) return add(call, target);
        JsonObject record = store.update(target.resource, id, fields);
        if (record == null) return failure(404, "Not found: " + target.entity + " " + id);
        return ok(payload(target, record));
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

    private Reply approve(Target target, JsonObject fields, Long id) {
        JsonElement flag = null;
        for (String key : new String[]{"isApproved", "approved", "approve"}) {
            if (fields.has(key) && fields.get(key).isJsonPrimitive()) flag = fields.get(key);
        }
        boolean approved = !target.has("disapprove") && (flag == null || flag.getAsBoolean());
        JsonObject change = new JsonObject();
        change.addProperty("isApproved", approved);
        change.addProperty("approved", approved);
        change.addProperty("approvedAt", OffsetDateTime.now().toString());
        return applyToAll(target, fields, id, change, approved ? "APPROVED" : "DISAPPROVED");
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

    // ---- envelopes

    /**
     * A delivery advice without a detailList gets one line per product line of the invoices it names
     * (invoiceList ids or invoiceId), read from the records of the matching invoice ("customerDelivery"
     * reads "customerInvoice"), each to be delivered in full.
     */
    private JsonObject invoiced(Target target, JsonObject fields) {
        if (!target.entity.endsWith("Delivery") || fields.has("detailList")) return fields;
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
            JsonObject invoice = store.find(invoices, id);
            if (invoice == null) continue;
            for (Map.Entry<String, JsonElement> entry : invoice.entrySet()) {
                if (!entry.getValue().isJsonArray()) continue;
                for (JsonElement line : entry.getValue().getAsJsonArray()) {
                    if (!line.isJsonObject() || !line.getAsJsonObject().has("product")) continue;
                    JsonObject detail = new JsonObject();
                    detail.add("product", line.getAsJsonObject().get("product"));
                    detail.add("quantity", line.getAsJsonObject().get("quantity"));
                    detail.add("deliveringQuantity", line.getAsJsonObject().get("quantity"));
                    details.add(detail);
                }
            }
        }
        if (details.size() > 0) fields.add("detailList", details);
        return fields;
    }

    /** A preview prices its unpriced items (productId, quantity, discount per unit) from the product records. */
    private JsonObject priced(JsonObject fields) {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            if (!entry.getValue().isJsonArray()) continue;
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                if (!element.isJsonObject()) continue;
                JsonObject item = element.getAsJsonObject();
                if (item.has("price") || !item.has("productId") || !item.get("productId").isJsonPrimitive()) continue;
                JsonObject product = store.find("product", item.get("productId").getAsLong());
                if (product == null) continue;
                JsonElement price = product.has("retailerPrice") ? product.get("retailerPrice") : product.get("tradePrice");
                double unit = price == null || !price.isJsonPrimitive() ? 0 : price.getAsDouble();
                double quantity = item.has("quantity") ? item.get("quantity").getAsDouble() : 0;
                double discount = item.has("discount") ? item.get("discount").getAsDouble() : 0;
                item.add("product", product);
                item.addProperty("price", unit);
                item.addProperty("discountTotal", discount * quantity);
                item.addProperty("totalAmount", (unit - discount) * quantity);
            }
        }
        return fields;
    }

    /** The record's fields, the record under its entity name, and success true. */
    private static JsonObject payload(Target target, JsonObject record) {
        JsonObject data = record.deepCopy();
        String entity = Character.toUpperCase(target.entity.charAt(0)) + target.entity.substring(1);
        data.add(entity, record);
        if (target.resource.equals("customer")) data.add("Customer", record);
        if (entity.endsWith("Delivery")) data.add(entity + "Challan", record);
        if (entity.endsWith("Engagement")) data.add("Engagement", record);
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
}
