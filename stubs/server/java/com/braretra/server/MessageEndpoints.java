// Part of the backend stand-in (the real backend can't be had): the caller's like and comment messages.
package com.braretra.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.str;

public final class MessageEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body PraiseInfoReq {page, size, praiseIds}; DataBean (page shape) with rows [Row] of the
        // caller's like messages (praiseInfos of messageType 1), newest first; the ids handed in
        // (the unread ones) are marked read (isConsumed "1")
        server.post("v1/praiseInfo/queryPraiseInfo", req -> query(req, 1));
        server.post("v1/praiseInfo/queryCommentInfo", req -> query(req, 2));

        // body DeleteMessageReq {messageType, praiseIds}: removes the caller's messages of that type
        server.post("v1/praiseInfo/deleteMessage", req -> {
            String me = str(req.requireCaller(), "id");
            int type = num(req.json(), "messageType", 1);
            List<String> ids = new ArrayList<>();
            for (JsonElement e : StandInServer.arr(req.json(), "praiseIds")) ids.add(e.getAsString());
            int before = req.store.table("praiseInfos").size();
            req.store.table("praiseInfos").removeIf(m -> me.equals(str(m, "targetUserId"))
                    && num(m, "messageType", 1) == type && ids.contains(str(m, "id")));
            return ok(before - req.store.table("praiseInfos").size());
        });
    }

    private static Object query(StandInServer.Request req, int messageType) {
        String me = str(req.requireCaller(), "id");
        JsonObject body = req.json();
        List<String> read = new ArrayList<>();
        for (JsonElement e : StandInServer.arr(body, "praiseIds")) read.add(e.getAsString());
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : req.store.table("praiseInfos")) {
            if (!me.equals(str(m, "targetUserId")) || num(m, "messageType", 1) != messageType) continue;
            if (read.contains(str(m, "id"))) m.addProperty("isConsumed", "1");
            mine.add(m);
        }
        mine.sort(Comparator.comparingLong((JsonObject m) -> Store.millis(str(m, "praiseTime"))).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : mine) rows.add(row(req.store, m, me));
        return ok(page(rows, num(body, "page", 1), num(body, "size", 10)));
    }

    /**
     * Row {obj, praiseType, praiseId, praiseTime, sourceUser, targetUser, targetToUser, isConsumed}.
     * A message row is {id, praiseType, messageType (1 like, 2 comment), sourceUserId, targetUserId,
     * targetToUserId?, objType dynamic / video / information, objId, commentId? (obj.commentContent),
     * replyId? (obj.replyComment), praiseTime, isConsumed}.
     */
    private static JsonObject row(Store store, JsonObject m, String me) {
        String objId = str(m, "objId");
        JsonObject obj;
        switch (str(m, "objType")) {
            case "video":
                obj = VideoEndpoints.video(store, store.byId("videos", objId), me);
                break;
            case "information":
                obj = HealthEndpoints.information(store, store.byId("information", objId));
                break;
            default:
                obj = CommunityEndpoints.dynamic(store, store.byId("dynamics", objId), me);
                obj.remove("createTime"); // Obj.createTime is a Date: timeStamp carries it
        }
        obj.addProperty("id", objId);
        obj.addProperty("commentContent", str(store.byId("comments", str(m, "commentId")), "content"));
        obj.addProperty("replyComment", str(store.byId("comments", str(m, "replyId")), "content"));
        JsonObject o = new JsonObject();
        o.add("obj", obj);
        o.addProperty("praiseType", num(m, "praiseType", 1));
        o.addProperty("praiseId", str(m, "id"));
        o.addProperty("praiseTime", str(m, "praiseTime"));
        o.add("sourceUser", user(store, str(m, "sourceUserId"), me));
        o.add("targetUser", user(store, str(m, "targetUserId"), me));
        o.add("targetToUser", user(store, str(m, "targetToUserId"), me));
        o.addProperty("isConsumed", str(m, "isConsumed"));
        return o;
    }

    /** SourceUser / TargetUser: UserInfo plus createTime and phone; JSON null when there is no such user. */
    private static JsonElement user(Store store, String id, String me) {
        JsonObject u = store.user(id);
        if (u == null) return JsonNull.INSTANCE;
        JsonObject o = UserEndpoints.userInfo(store, u, me);
        o.addProperty("createTime", str(u, "createTime"));
        o.addProperty("phone", str(u, "phone"));
        return o;
    }
}
