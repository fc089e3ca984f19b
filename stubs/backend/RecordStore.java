package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend REST server: the in-memory records of that server, one list per
 * resource, seeded from seed.json, plus the logins, the issued tokens and the uploaded files.
 * Resource names are kept in lower case, so "fenroBex" and "fenrobex" are one resource.
 */
public class RecordStore {

    /** An uploaded file: its bytes and content type. */
    public static class StoredFile {
        public final byte[] bytes;
        public final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Long> userIds = new HashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<Long, StoredFile> files = new HashMap<>();
    /** The one-time code last made for each user: its request id and the code. */
    private final Map<Long, String[]> otps = new HashMap<>();
    private final java.util.Random random = new java.security.SecureRandom();
    private long nextId = 1000;

    /** Loads the seed from the given JSON text. */
    public RecordStore(String seedJson) {
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("credentials")) {
            JsonObject login = element.getAsJsonObject();
            String username = login.get("username").getAsString().toLowerCase();
            passwords.put(username, login.get("password").getAsString());
            userIds.put(username, login.get("userId").getAsLong());
        }
        JsonObject resources = seed.getAsJsonObject("resources");
        for (Map.Entry<String, JsonElement> entry : resources.entrySet()) {
            List<JsonObject> list = listOf(entry.getKey());
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                list.add(element.getAsJsonObject());
            }
        }
        for (List<JsonObject> list : records.values()) {
            for (int i = 0; i < list.size(); i++) {
                list.set(i, resolve(list.get(i), resources, 0).getAsJsonObject());
            }
        }
    }

    /**
     * Reads the seed: the file named by -Dbackend.seed, else backend/seed.json on the class path,
     * else stubs/backend/seed.json under the working directory.
     */
    public static String readSeed() throws java.io.IOException {
        String file = System.getProperty("backend.seed");
        if (file == null) {
            InputStream in = RecordStore.class.getResourceAsStream("/backend/seed.json");
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    StringBuilder text = new StringBuilder();
                    char[] buffer = new char[8192];
                    for (int n; (n = reader.read(buffer)) > 0; ) text.append(buffer, 0, n);
                    return text.toString();
                }
            }
            file = "stubs/backend/seed.json";
        }
        Path path = Paths.get(file);
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    /** Takes over the tokens that an earlier store issued, so signed-in clients stay signed in. */
    public void keepSessionsOf(RecordStore earlier) {
        accessTokens.putAll(earlier.accessTokens);
        refreshTokens.putAll(earlier.refreshTokens);
    }

    /**
     * Replaces every {"$ref": "resource/id"} by a copy of that seed record, and every "$today" text by the day the
     * seed is loaded ("$today-3 10:00:00": three days before, then the rest as written).
     */
    private JsonElement resolve(JsonElement element, JsonObject resources, int depth) {
        if (depth > 8) return element;
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("$today")) {
            java.util.regex.Matcher day = java.util.regex.Pattern.compile("\\$today([+-]\\d+)?(.*)").matcher(element.getAsString());
            day.matches();
            long offset = day.group(1) == null ? 0 : Long.parseLong(day.group(1).replace("+", ""));
            return new com.google.gson.JsonPrimitive(java.time.LocalDate.now().plusDays(offset) + day.group(2));
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) copy.add(resolve(item, resources, depth + 1));
            return copy;
        }
        if (!element.isJsonObject()) return element;
        JsonObject object = element.getAsJsonObject();
        if (object.has("$ref")) {
            String[] ref = object.get("$ref").getAsString().split("/");
            for (JsonElement candidate : resources.getAsJsonArray(ref[0])) {
                if (candidate.getAsJsonObject().get("id").getAsString().equals(ref[1])) {
                    return resolve(candidate, resources, depth + 1);
                }
            }
            throw new IllegalArgumentException("seed: no record " + object.get("$ref"));
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            copy.add(entry.getKey(), resolve(entry.getValue(), resources, depth + 1));
        }
        return copy;
    }

    private List<JsonObject> listOf(String resource) {
        return records.computeIfAbsent(resource.toLowerCase(), key -> new ArrayList<>());
    }

    /** A copy of the records of a resource, in the order they were stored. */
    public synchronized List<JsonObject> list(String resource) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject record : listOf(resource)) copy.add(record.deepCopy());
        return copy;
    }

    /** A copy of the record with this id, or null. */
    public synchronized JsonObject find(String resource, long id) {
        JsonObject record = findStored(resource, id);
        return record == null ? null : record.deepCopy();
    }

    private JsonObject findStored(String resource, long id) {
        for (JsonObject record : listOf(resource)) {
            Long recordId = idOf(record);
            if (recordId != null && recordId == id) return record;
        }
        return null;
    }

    /** Stores a new record under a new id and returns a copy of it. */
    public synchronized JsonObject add(String resource, JsonObject posted) {
        JsonObject record = posted.deepCopy();
        record.remove("Id");
        record.addProperty("id", nextId++);
        listOf(resource).add(record);
        return record.deepCopy();
    }

    /** Merges the given fields into the stored record; returns a copy, or null if there is none. */
    public synchronized JsonObject update(String resource, long id, JsonObject fields) {
        JsonObject record = findStored(resource, id);
        if (record == null) return null;
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("id")) continue;
            record.add(entry.getKey(), entry.getValue().deepCopy());
        }
        return record.deepCopy();
    }

    /** Removes the record; false if there was none. */
    public synchronized boolean remove(String resource, long id) {
        JsonObject record = findStored(resource, id);
        return record != null && listOf(resource).remove(record);
    }

    /** The id of a record or request body, read from "id" or "Id"; null if absent or not a number. */
    public static Long idOf(JsonObject object) {
        for (String key : new String[]{"id", "Id"}) {
            JsonElement value = object.get(key);
            if (value == null || !value.isJsonPrimitive()) continue;
            try {
                return value.getAsLong();
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Issues a new token pair for the user when the password matches; null otherwise. */
    public synchronized String[] login(String username, String password) {
        if (username == null || password == null) return null;
        String key = username.trim().toLowerCase();
        if (!password.equals(passwords.get(key))) return null;
        return issueTokens(userIds.get(key));
    }

    /** Exchanges a refresh token for a new token pair; null if the refresh token is unknown. */
    public synchronized String[] refresh(String refreshToken) {
        Long userId = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        return userId == null ? null : issueTokens(userId);
    }

    /** Sets a new password for the user when the current one matches; false otherwise. */
    public synchronized boolean changePassword(long userId, String current, String next) {
        for (Map.Entry<String, Long> login : userIds.entrySet()) {
            if (login.getValue() != userId) continue;
            if (next == null || !passwords.get(login.getKey()).equals(current)) return false;
            passwords.put(login.getKey(), next);
            return true;
        }
        return false;
    }

    private String[] issueTokens(long userId) {
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        return new String[]{access, refresh};
    }

    /** The id of the user the access token was issued to, or null. */
    public synchronized Long userOfToken(String accessToken) {
        return accessToken == null ? null : accessTokens.get(accessToken);
    }

    /** Makes a four-digit one-time code for the user under the request id, replacing the user's earlier one. */
    public synchronized String newOtp(long userId, String requestId) {
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(userId, new String[]{requestId, code});
        return code;
    }

    /** The code last made for the user, as the message to the user's phone carries it; null if none. */
    public synchronized String otpOf(long userId) {
        String[] otp = otps.get(userId);
        return otp == null ? null : otp[1];
    }

    /** True when the code is the user's last one and of the same request (when one is named); a valid code is used up. */
    public synchronized boolean validateOtp(long userId, String requestId, String code) {
        String[] otp = otps.get(userId);
        if (otp == null || code == null || !otp[1].equals(code.trim())) return false;
        if (requestId != null && otp[0] != null && !otp[0].equals(requestId)) return false;
        otps.remove(userId);
        return true;
    }

    /** Keeps the bytes of an uploaded file under the id of its record. */
    public synchronized void putFile(long id, byte[] bytes, String contentType) {
        files.put(id, new StoredFile(bytes, contentType));
    }

    public synchronized StoredFile file(long id) {
        return files.get(id);
    }
}
