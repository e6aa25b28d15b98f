// Part of the backend stand-in (the real backend can't be had): the mine tab's own screens —
// message counts and feedback.
package com.braretra.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.braretra.server.StandInServer.done;
import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.str;
import static com.braretra.server.StandInServer.strings;

public final class MineEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // PriaiseMessageCountBean {praiseIds}: the caller's unread like messages (praiseInfos to the
        // caller with isConsumed "0"; messageType 1, the default)
        server.post("v1/praiseInfo/countPraise", req -> ok(unread(req, 1)));

        // the same for comment messages (praiseInfos with messageType 2)
        server.post("v1/praiseInfo/countComment", req -> ok(unread(req, 2)));

        // body AddFeedbackReq {content, url (comma-joined image URLs), id, type 1 proposal / 2
        // complaint}; stored in "feedbacks" for the caller; BaseData
        server.post("v1/feedback/addFeedback", req -> {
            String me = str(req.requireCaller(), "id");
            JsonObject body = req.json();
            String content = str(body, "content");
            int type = num(body, "type", 0);
            if (content.isEmpty() || content.length() > 90 || (type != 1 && type != 2)) return fail(500, "参数错误");
            JsonObject f = new JsonObject();
            f.addProperty("id", req.store.newId());
            f.addProperty("userId", me);
            f.addProperty("content", content);
            f.addProperty("url", str(body, "url"));
            f.addProperty("type", type);
            f.addProperty("createTime", Store.now());
            req.store.table("feedbacks").add(f);
            return done();
        });

        // VideoCollectionListBean {rows: [VideoCollectionBean]} of the caller's video collects,
        // newest first; isDelete "0" while the video exists
        server.get("v1/collect/selectVideoCollectContent/{page}/{size}", req -> {
            String me = str(req.requireCaller(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : req.store.collectsOf(me, "video")) {
                String id = str(c, "targetId");
                JsonObject v = req.store.byId("videos", id);
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("pictureUrl", str(v, "pictureUrl"));
                o.addProperty("time", str(v, "time"));
                o.addProperty("title", str(v, "title"));
                o.addProperty("videoUrl", str(v, "videoUrl"));
                o.addProperty("playNumber", num(v, "playNumber", 0));
                o.addProperty("showPlayNumber", num(v, "playNumber", 0));
                o.addProperty("praiseNumber", req.store.praiseCount("video", id));
                o.addProperty("isDelete", v == null ? "1" : "0");
                o.addProperty("exerciseTogether", num(v, "exerciseTogether", 0));
                o.addProperty("uid", str(v, "uid"));
                rows.add(o);
            }
            return ok(page(rows, Integer.parseInt(req.var("page")), Integer.parseInt(req.var("size"))));
        });

        // body CancleCollectionVideoReq {idList (video ids)}: removes the caller's collects of them
        server.post("v1/video/cancelVideoCollection", req -> {
            String me = str(req.requireCaller(), "id");
            for (JsonElement e : req.json().getAsJsonArray("idList")) req.store.remove("collects", me, "video", e.getAsString());
            return done();
        });

        // WatchHistoryListBean (page shape) with rows [WatchHistory] of the caller's watchRecords
        // {id, userId, videoId, watchTime} (VideoPlayEndpoints writes them), newest first; the row id
        // is the video's id, isDelete "1" when the video is gone
        server.get("v1/watchRecord/selectWatchHistory/{page}/{size}", req -> {
            String me = str(req.requireCaller(), "id");
            List<JsonObject> records = new ArrayList<>(req.store.where("watchRecords", "userId", me));
            records.sort(Store.newestFirst("watchTime"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : records) {
                JsonObject v = req.store.byId("videos", str(r, "videoId"));
                JsonObject o = new JsonObject();
                o.addProperty("tagName", "");
                o.addProperty("id", str(r, "videoId"));
                o.addProperty("pictureUrl", str(v, "pictureUrl"));
                o.addProperty("playNumber", num(v, "playNumber", 0));
                o.addProperty("showPlayNumber", num(v, "playNumber", 0));
                o.addProperty("time", str(v, "time"));
                o.addProperty("title", str(v, "title"));
                o.addProperty("videoUrl", str(v, "videoUrl"));
                o.addProperty("watchTime", str(r, "watchTime"));
                o.addProperty("isDelete", v == null ? "1" : "0");
                o.addProperty("exerciseTogether", num(v, "exerciseTogether", 0));
                o.addProperty("uid", str(v, "uid"));
                rows.add(o);
            }
            return ok(page(rows, Integer.parseInt(req.var("page")), Integer.parseInt(req.var("size"))));
        });

        // body DeleteHistoryReq {idList (video ids)}: removes the caller's records of those videos
        server.delete("v1/watchRecord/deleteWatchHistory", req -> {
            String me = str(req.requireCaller(), "id");
            List<String> ids = new ArrayList<>();
            for (JsonElement e : req.json().getAsJsonArray("idList")) ids.add(e.getAsString());
            req.store.table("watchRecords").removeIf(r -> me.equals(str(r, "userId")) && ids.contains(str(r, "videoId")));
            return ok(ids.size());
        });
    }

    private static JsonObject unread(StandInServer.Request req, int messageType) {
        String me = str(req.requireCaller(), "id");
        List<String> ids = new ArrayList<>();
        for (JsonObject m : req.store.table("praiseInfos")) {
            if (me.equals(str(m, "targetUserId")) && "0".equals(str(m, "isConsumed"))
                    && num(m, "messageType", 1) == messageType) ids.add(str(m, "id"));
        }
        JsonObject o = new JsonObject();
        o.add("praiseIds", strings(ids));
        return o;
    }
}
