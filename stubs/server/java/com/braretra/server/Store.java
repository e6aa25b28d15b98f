// Part of the backend stand-in (the real backend can't be had): the in-memory data the endpoints
// read and change, seeded from data.json (the class path resource com/braretra/server/data.json or
// data.json, else the file stubs/server/data.json).
//
// data.json is one object. Every member that is an array of objects becomes a table: a mutable list
// of JsonObjects reached with table("name") (tables a group needs that data.json lacks start empty).
// Other members: "tokens" {token: userId} (logins that exist from the start), "files" {key: base64}
// (bytes served under /files/<key>). The text "{base}" anywhere in data.json becomes the server's
// base URL (http://127.0.0.1:<port>), so picture and download links point at this server.
//
// Tables used so far (see data.json): users, videoTypes, videos, informationTypes, information,
// encyclopediaTypes, encyclopedias, topics, dynamics, comments, banners, appVersions, openScreens,
// themes, marketPopups, praises {userId,targetType,targetId}, collects {userId,targetType,targetId},
// follows {userId,followId}, praiseInfos (the like/comment messages other users' actions leave the
// owner of what they liked or commented on), replies, watchRecords, trackPoints.
// Times are "yyyy-MM-dd HH:mm:ss" text.
package com.braretra.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import static com.braretra.server.StandInServer.LOG;
import static com.braretra.server.StandInServer.str;

public final class Store {

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public final String baseUrl;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** token -> user id */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** phone -> last verification code sent */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** object key -> bytes (seeded files, served under /files/<key>, and the bucket's objects, under /media-bucket/<key>) */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Sid (install uuid) values that have already been shown a marketing popup, as "popupId:sid" */
    public final Set<String> popupsShown = new HashSet<>();

    private final AtomicLong ids = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();

    private Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** A store fresh from data.json, with "{base}" replaced by baseUrl. */
    public static Store load(String baseUrl) {
        Store s = new Store(baseUrl);
        String text = readData().replace("{base}", baseUrl);
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> m : root.entrySet()) {
            String name = m.getKey();
            JsonElement v = m.getValue();
            if ("tokens".equals(name)) {
                for (Map.Entry<String, JsonElement> t : v.getAsJsonObject().entrySet()) s.tokens.put(t.getKey(), t.getValue().getAsString());
            } else if ("files".equals(name)) {
                for (Map.Entry<String, JsonElement> f : v.getAsJsonObject().entrySet()) {
                    s.files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
                }
            } else if (v.isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : v.getAsJsonArray()) if (e.isJsonObject()) rows.add(e.getAsJsonObject());
                s.tables.put(name, rows);
            }
        }
        return s;
    }

    private static String readData() {
        for (String res : new String[]{"com/braretra/server/data.json", "data.json"}) {
            try (InputStream in = Store.class.getClassLoader().getResourceAsStream(res)) {
                if (in != null) return new String(StandInServer.readAll(in), StandardCharsets.UTF_8);
            } catch (IOException ignored) {
                // try the next place
            }
        }
        for (String path : new String[]{"stubs/server/data.json", "data.json"}) {
            File f = new File(path);
            if (f.isFile()) {
                try {
                    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                } catch (IOException ignored) {
                    // try the next place
                }
            }
        }
        throw new IllegalStateException("stand-in: data.json is neither on the class path nor in stubs/server/");
    }

    // ---------------------------------------------------------------- tables

    /** The rows of a table (created empty when missing); the list itself is the data, change it freely. */
    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** The row whose "id" is id, or null. */
    public JsonObject byId(String table, String id) {
        if (id == null) return null;
        for (JsonObject o : table(table)) if (id.equals(str(o, "id"))) return o;
        return null;
    }

    /** Rows whose member key equals value (as text). */
    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (value != null && value.equals(str(o, key))) out.add(o);
        return out;
    }

    /** A new unique id (numeric text, above the seeded ones). */
    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---------------------------------------------------------------- users and tokens

    public JsonObject user(String id) {
        return byId("users", id);
    }

    public JsonObject userByPhone(String phone) {
        List<JsonObject> l = where("users", "phone", phone);
        return l.isEmpty() ? null : l.get(0);
    }

    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        return user(tokens.get(token));
    }

    /** Issues a new token for the user (earlier tokens stay valid until logout). */
    public String issueToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    /** A 6-digit verification code for the phone, kept for loginByCode (replaces an earlier one). */
    public String issueCode(String phone) {
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, c);
        return c;
    }

    /** The code last sent to the phone, or null (for tests). */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    // ---------------------------------------------------------------- relations (counts and the caller's state)

    /** Rows of a relation table {userId, targetType, targetId} (praises, collects...). */
    private static boolean rel(JsonObject o, String userId, String type, String targetId) {
        return (userId == null || userId.equals(str(o, "userId")))
                && type.equals(str(o, "targetType")) && targetId.equals(str(o, "targetId"));
    }

    public int count(String table, String type, String targetId) {
        int n = 0;
        for (JsonObject o : table(table)) if (rel(o, null, type, targetId)) n++;
        return n;
    }

    public boolean has(String table, String userId, String type, String targetId) {
        if (userId == null) return false;
        for (JsonObject o : table(table)) if (rel(o, userId, type, targetId)) return true;
        return false;
    }

    /**
     * Adds {userId, targetType, targetId, createTime} unless present; false when it was there
     * already. A like (praises) tells the owner of what was liked (MessageEndpoints.liked).
     */
    public boolean add(String table, String userId, String type, String targetId) {
        if (has(table, userId, type, targetId)) return false;
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("targetType", type);
        o.addProperty("targetId", targetId);
        o.addProperty("createTime", now());
        table(table).add(o);
        if ("praises".equals(table)) MessageEndpoints.liked(this, userId, type, targetId);
        return true;
    }

    /**
     * Stores the user's comment {id, targetType, targetId, userId, content, createTime} and tells
     * the owner of what was commented on (MessageEndpoints.commented).
     */
    public void addComment(String userId, String type, String targetId, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("id", newId());
        c.addProperty("targetType", type);
        c.addProperty("targetId", targetId);
        c.addProperty("userId", userId);
        c.addProperty("content", content);
        c.addProperty("createTime", now());
        table("comments").add(c);
        MessageEndpoints.commented(this, userId, type, targetId, str(c, "id"));
    }

    /** Removes the relation; false when it was not there. */
    public boolean remove(String table, String userId, String type, String targetId) {
        return table(table).removeIf(o -> rel(o, userId, type, targetId));
    }

    public int praiseCount(String type, String id) {
        return count("praises", type, id);
    }

    public boolean praised(String userId, String type, String id) {
        return has("praises", userId, type, id);
    }

    public int collectCount(String type, String id) {
        return count("collects", type, id);
    }

    public boolean collected(String userId, String type, String id) {
        return has("collects", userId, type, id);
    }

    /** The user's collects of one target type, newest first. */
    public List<JsonObject> collectsOf(String userId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : where("collects", "userId", userId)) if (type.equals(str(c, "targetType"))) out.add(c);
        out.sort(Comparator.comparingLong((JsonObject c) -> millis(str(c, "createTime"))).reversed());
        return out;
    }

    /** Comments {id, targetType, targetId, userId, content, createTime} on the target. */
    public int commentCount(String type, String id) {
        int n = 0;
        for (JsonObject o : table("comments")) if (type.equals(str(o, "targetType")) && id.equals(str(o, "targetId"))) n++;
        return n;
    }

    /** follows rows are {userId, followId}: userId follows followId. */
    public boolean follows(String userId, String followId) {
        if (userId == null || followId == null) return false;
        for (JsonObject o : table("follows")) if (userId.equals(str(o, "userId")) && followId.equals(str(o, "followId"))) return true;
        return false;
    }

    public int followingCount(String userId) {
        return where("follows", "userId", userId).size();
    }

    public int fansCount(String userId) {
        return where("follows", "followId", userId).size();
    }

    // ---------------------------------------------------------------- time

    public static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /** Newest first by the time member; rows of the same second by id, the later (larger) first. */
    public static Comparator<JsonObject> newestFirst(String timeKey) {
        return Comparator.comparingLong((JsonObject o) -> millis(str(o, timeKey)))
                .thenComparingInt(o -> StandInServer.num(o, "id", 0)).reversed();
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") text; 0 when empty or malformed. */
    public static long millis(String time) {
        if (time == null || time.isEmpty()) return 0;
        try {
            return new SimpleDateFormat(time.length() > 10 ? TIME_FORMAT : "yyyy-MM-dd").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** True when the row is not deleted (isDelete 0 / missing) and now is within [startTime, endTime] (either may be missing). */
    public static boolean activeNow(JsonObject o) {
        if (StandInServer.num(o, "isDelete", 0) != 0) return false;
        long now = System.currentTimeMillis();
        String start = str(o, "startTime");
        String end = str(o, "endTime");
        return (start.isEmpty() || millis(start) <= now) && (end.isEmpty() || now <= millis(end));
    }

    void log(String line) {
        System.out.println(LOG + line);
    }
}
