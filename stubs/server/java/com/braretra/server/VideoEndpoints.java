// Part of the backend stand-in (the real backend can't be had): the home tab's video types and
// video lists. Types form a tree (parentId "" = a home tab); a video belongs to its typeId and to
// every ancestor of it. Lists are newest first unless asked otherwise.
package com.braretra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.braretra.server.StandInServer.arr;
import static com.braretra.server.StandInServer.bool;
import static com.braretra.server.StandInServer.copy;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.slice;
import static com.braretra.server.StandInServer.str;

public final class VideoEndpoints implements StandInServer.EndpointGroup {

    /** How many videos a quick-exercise section shows (a 2 x 2 grid). */
    public static final int SECTION_VIDEOS = 4;

    @Override
    public void register(StandInServer server) {
        // HomeFragmentTabBean: [{enable, id, name, sort}] of the enabled top-level types, by sort
        server.get("v1/video/selectFirstType", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : children(req.store, "")) {
                JsonObject o = new JsonObject();
                o.addProperty("enable", true);
                o.addProperty("id", str(t, "id"));
                o.addProperty("name", str(t, "name"));
                o.addProperty("sort", num(t, "sort", 0));
                out.add(o);
            }
            return ok(out);
        });

        // QuickExerciseBean: [{id, name, videoList: [Video]}]: one page of the type's enabled child
        // types that have videos (by sort), each with its newest SECTION_VIDEOS videos; page 1-based
        server.get("v1/video/selectHomePageVideo/{typeId}/{page}/{size}", req -> {
            String me = req.callerId();
            List<JsonObject> sections = new ArrayList<>();
            for (JsonObject t : children(req.store, req.var("typeId"))) {
                if (!videosUnder(req.store, str(t, "id")).isEmpty()) sections.add(t);
            }
            JsonArray out = new JsonArray();
            for (JsonObject t : slice(sections, intVar(req.var("page")), intVar(req.var("size")))) {
                JsonArray videos = new JsonArray();
                for (JsonObject v : slice(videosUnder(req.store, str(t, "id")), 1, SECTION_VIDEOS)) videos.add(video(req.store, v, me));
                JsonObject o = new JsonObject();
                o.addProperty("id", str(t, "id"));
                o.addProperty("name", str(t, "name"));
                o.add("videoList", videos);
                out.add(o);
            }
            return ok(out);
        });

        // body MorePracticeVideoReq {typeId, page, size, status, queryKey, queryValue, orderValue};
        // RecommendedVideoBean {recommendedVideo: [RecommendedVideo]}: one page of the videos of the
        // type and its descendants. orderValue "playNumber" / "praiseNumber" sorts by that, else newest
        // first; queryKey + queryValue keep videos whose member queryKey (text or list) contains
        // queryValue. status is not used.
        server.post("v1/video/selectSecondVideoInfo", req -> {
            JsonObject body = req.json();
            String me = req.callerId();
            List<JsonObject> videos = videosUnder(req.store, str(body, "typeId"));
            String key = str(body, "queryKey");
            String value = str(body, "queryValue");
            if (!key.isEmpty() && !value.isEmpty()) videos.removeIf(v -> !contains(v.get(key), value));
            String order = str(body, "orderValue");
            if ("playNumber".equals(order)) {
                videos.sort(Comparator.comparingInt((JsonObject v) -> num(v, "playNumber", 0)).reversed());
            } else if ("praiseNumber".equals(order)) {
                videos.sort(Comparator.comparingInt((JsonObject v) -> req.store.praiseCount("video", str(v, "id"))).reversed());
            }
            JsonArray rows = new JsonArray();
            for (JsonObject v : slice(videos, num(body, "page", 1), num(body, "size", 10))) rows.add(recommendedVideo(req.store, v, me));
            JsonObject data = new JsonObject();
            data.add("recommendedVideo", rows);
            return ok(data);
        });
    }

    private static int intVar(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean contains(JsonElement e, String value) {
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (contains(x, value)) return true;
            return false;
        }
        return e.isJsonPrimitive() && e.getAsString().contains(value);
    }

    /** Enabled types whose parentId is parentId ("" = top level), by sort. */
    public static List<JsonObject> children(Store store, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.table("videoTypes")) {
            if (str(t, "parentId").equals(parentId == null ? "" : parentId) && (!t.has("enable") || bool(t, "enable"))) out.add(t);
        }
        out.sort(Comparator.comparingInt(t -> num(t, "sort", 0)));
        return out;
    }

    /** Whether the type typeId is the type or one of its ancestors. */
    public static boolean isUnder(Store store, String type, String typeId) {
        for (int depth = 0; type != null && !type.isEmpty() && depth < 20; depth++) {
            if (type.equals(typeId)) return true;
            JsonObject t = store.byId("videoTypes", type);
            type = t == null ? null : str(t, "parentId");
        }
        return false;
    }

    /** Videos (not deleted) of the type and its descendants, newest first. */
    public static List<JsonObject> videosUnder(Store store, String typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.table("videos")) {
            if (num(v, "isDelete", 0) == 0 && isUnder(store, str(v, "typeId"), typeId)) out.add(v);
        }
        out.sort(Comparator.comparingLong((JsonObject v) -> Store.millis(str(v, "releaseTime"))).reversed());
        return out;
    }

    /**
     * Video bean: id, label, nickName, pictureUrl, playNumber, praiseNumber, time, title, userId,
     * userPictureUrl, exerciseTogether, uid (nickName and picture from the author).
     */
    public static JsonObject video(Store store, JsonObject v, String callerId) {
        String id = str(v, "id");
        JsonObject author = store.user(str(v, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("label", arr(v, "label").deepCopy());
        o.addProperty("nickName", str(author, "nickName"));
        o.addProperty("pictureUrl", str(v, "pictureUrl"));
        o.addProperty("playNumber", num(v, "playNumber", 0));
        o.addProperty("praiseNumber", store.praiseCount("video", id));
        o.addProperty("time", str(v, "time"));
        o.addProperty("title", str(v, "title"));
        o.addProperty("userId", str(v, "userId"));
        o.addProperty("userPictureUrl", str(author, "pictureUrl"));
        o.addProperty("exerciseTogether", num(v, "exerciseTogether", 0));
        o.add("uid", copy(v, "uid"));
        return o;
    }

    /**
     * RecommendedVideo bean: the Video fields plus showPlayNumber, praise (the caller liked it),
     * collectionNumber and vip.
     */
    public static JsonObject recommendedVideo(Store store, JsonObject v, String callerId) {
        String id = str(v, "id");
        JsonObject o = video(store, v, callerId);
        o.addProperty("showPlayNumber", num(v, "playNumber", 0));
        o.addProperty("praise", store.praised(callerId, "video", id));
        o.addProperty("collectionNumber", store.collectCount("video", id));
        o.addProperty("vip", num(v, "vip", 0));
        return o;
    }
}
