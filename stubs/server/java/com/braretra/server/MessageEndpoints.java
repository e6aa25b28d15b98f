// Part of the backend stand-in (the real backend can't be had): the caller's like and comment
// messages, which other users' likes, comments and replies leave (liked, commented, add).
package com.braretra.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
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
        mine.sort(Store.newestFirst("praiseTime"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : mine) rows.add(row(req.store, m, me));
        return ok(page(rows, num(body, "page", 1), num(body, "size", 10)));
    }

    /** The text of a comment or of a reply (ids are unique over both tables). */
    private static String text(Store store, String id) {
        JsonObject c = store.byId("comments", id);
        return str(c != null ? c : store.byId("replies", id), "content");
    }

    // praiseType by what was liked (like messages) and by what was commented on (comment messages;
    // 2 is a reply to a dynamic's comment or reply, see DynamicDetailEndpoints)
    private static final List<String> LIKED = Arrays.asList("dynamic", "dynamicComment", "video", "videoComment", "informationComment");
    private static final List<String> COMMENTED = Arrays.asList("dynamic", "reply", "video", "", "information");

    /** A like of a dynamic, video or comment (praises targetType) tells its owner. */
    static void liked(Store store, String userId, String type, String targetId) {
        JsonObject c = type.endsWith("Comment") ? store.byId("comments", targetId) : null;
        String objType = c == null ? type : str(c, "targetType");
        String owner = str(c != null ? c : store.byId(table(type), targetId), "userId");
        add(store, 1, LIKED.indexOf(type) + 1, userId, owner, objType, c == null ? targetId : str(c, "targetId"), c == null ? null : targetId, null);
    }

    /** The comment commentId on a dynamic, video or information tells its owner. */
    static void commented(Store store, String userId, String type, String targetId, String commentId) {
        add(store, 2, COMMENTED.indexOf(type) + 1, userId, str(store.byId(table(type), targetId), "userId"), type, targetId, commentId, null);
    }

    private static String table(String type) {
        return "information".equals(type) ? type : type + "s";
    }

    /**
     * Adds an unread message (see row) for the owner, none when the owner is the acting user or
     * there is none; commentId is what the user wrote or liked, replyId what a reply answers.
     */
    static JsonObject add(Store store, int messageType, int praiseType, String userId, String owner,
                          String objType, String objId, String commentId, String replyId) {
        if (owner.isEmpty() || owner.equals(userId)) return null;
        JsonObject m = new JsonObject();
        m.addProperty("id", store.newId());
        m.addProperty("praiseType", praiseType);
        m.addProperty("messageType", messageType);
        m.addProperty("sourceUserId", userId);
        m.addProperty("targetUserId", owner);
        m.addProperty("objType", objType);
        m.addProperty("objId", objId);
        if (commentId != null) m.addProperty("commentId", commentId);
        if (replyId != null) m.addProperty("replyId", replyId);
        m.addProperty("praiseTime", Store.now());
        m.addProperty("isConsumed", "0");
        store.table("praiseInfos").add(m);
        return m;
    }

    /**
     * Row {obj, praiseType, praiseId, praiseTime, sourceUser, targetUser, targetToUser, isConsumed}.
     * A message row is {id, praiseType, messageType (1 like, 2 comment), sourceUserId, targetUserId,
     * targetToUserId?, objType dynamic / video / information, objId, commentId? (obj.commentContent:
     * the comment or reply written or liked), replyId? (obj.replyComment: the comment or reply a
     * reply answers), praiseTime, isConsumed}.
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
        obj.addProperty("commentContent", text(store, str(m, "commentId")));
        obj.addProperty("replyComment", text(store, str(m, "replyId")));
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
