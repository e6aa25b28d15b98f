// Part of the backend stand-in (the real backend can't be had): one dynamic's detail with its
// comments (comments of targetType "dynamic"), the caller's comments on it, comment likes, and the
// replies to a comment (replies {id, commentId, userId, content, replyUserId, replyCommentsId,
// createTime}, oldest first).
package com.braretra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.braretra.server.StandInServer.done;
import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.slice;
import static com.braretra.server.StandInServer.str;

public final class DynamicDetailEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body GetDynamicDetailReq {size, id, page}; DynamicDetailsData: the list shape with the
        // author's avatar as userImg, the pictures as pictureUrl, and the page of comments, newest first.
        server.post("v1/dynamic/dynamicDetail", req -> {
            JsonObject body = req.json();
            String me = req.callerId();
            JsonObject d = null;
            for (JsonObject x : CommunityEndpoints.published(req.store)) if (str(body, "id").equals(str(x, "id"))) d = x;
            if (d == null) return fail(500, "动态不存在");
            JsonObject o = CommunityEndpoints.dynamic(req.store, d, me);
            o.add("pictureUrl", o.remove("imgUrl"));
            o.addProperty("createTime", iso(str(d, "createTime")));
            List<JsonObject> items = new ArrayList<>(req.store.where("comments", "targetId", str(d, "id")));
            items.removeIf(c -> !"dynamic".equals(str(c, "targetType")));
            items.sort(Store.newestFirst("createTime"));
            JsonArray comments = new JsonArray();
            for (JsonObject c : slice(items, num(body, "page", 1), num(body, "size", 15))) {
                JsonObject u = req.store.user(str(c, "userId"));
                JsonObject v = new JsonObject();
                v.addProperty("id", str(c, "id"));
                v.addProperty("userId", str(c, "userId"));
                v.addProperty("pictureUrl", str(u, "pictureUrl"));
                v.addProperty("nickName", str(u, "nickName"));
                v.addProperty("createTime", iso(str(c, "createTime")));
                v.addProperty("timeStamp", Store.millis(str(c, "createTime")));
                v.addProperty("praise", req.store.praised(me, "dynamicComment", str(c, "id")));
                v.addProperty("praiseNumber", req.store.praiseCount("dynamicComment", str(c, "id")));
                v.addProperty("content", str(c, "content"));
                List<JsonObject> replies = replies(req.store, str(c, "id"));
                JsonArray two = new JsonArray();
                for (JsonObject r : slice(replies, 1, 2)) two.add(reply(req.store, r));
                v.add("replies", two);
                v.addProperty("replyNumber", replies.size());
                v.addProperty("focus", req.store.follows(me, str(c, "userId")));
                v.addProperty("dynamicId", str(d, "id"));
                v.addProperty("vip", num(u, "vip", 0));
                v.addProperty("isLock", num(u, "isLock", 0));
                v.addProperty("dynamicUserId", str(d, "userId"));
                comments.add(v);
            }
            o.add("comments", comments);
            return ok(o);
        });

        // body AddCommentsReq {id, content}; BaseData. The caller comments on the published dynamic.
        server.post("v1/dynamic/addComments", req -> {
            String me = str(req.requireCaller(), "id");
            JsonObject body = req.json();
            if (!CommunityEndpoints.published(req.store).contains(req.store.byId("dynamics", str(body, "id")))) return fail(500, "动态不存在");
            String content = str(body, "content").trim();
            if (content.isEmpty() || content.length() > 500) return fail(500, "评论内容须为1-500字");
            req.store.addComment(me, "dynamic", str(body, "id"), content);
            return done();
        });

        // body DynamicCommentsPraiseReq {userId, dynamicCommentsId}; BaseData. The caller likes /
        // unlikes the comment.
        server.post("v1/dynamic/dynamicCommentsPraise", req -> {
            String me = str(req.requireCaller(), "id");
            String id = str(req.json(), "dynamicCommentsId");
            if (req.store.byId("comments", id) == null) return fail(500, "评论不存在");
            if (!req.store.add("praises", me, "dynamicComment", id)) return fail(500, "已点赞");
            return done();
        });
        server.delete("v1/dynamic/cancelDynamicCommentsPraise", req -> {
            String me = str(req.requireCaller(), "id");
            if (!req.store.remove("praises", me, "dynamicComment", str(req.json(), "dynamicCommentsId"))) return fail(500, "未点赞");
            return done();
        });

        // body DoPraiseReq {id}; BaseData. The caller's own comment goes, with its replies.
        server.delete("v1/dynamic/comments", req -> {
            String me = str(req.requireCaller(), "id");
            JsonObject c = req.store.byId("comments", str(req.json(), "id"));
            if (c == null) return fail(500, "评论不存在");
            if (!me.equals(str(c, "userId"))) return fail(500, "只能删除自己的评论");
            req.store.table("comments").remove(c);
            req.store.table("replies").removeIf(r -> str(c, "id").equals(str(r, "commentId")));
            return done();
        });

        // body AddReplyReq {dynamicCommentsId, replyContent, userId, replyUserId, replyUserName,
        // replyCommentsId}; BaseData. The caller replies to the comment (or to one of its replies);
        // the author of what it answers gets a comment message (praiseType 2; targetToUser: whom
        // an answered reply itself answered).
        server.post("v1/dynamic/replyDynamicComments", req -> {
            String me = str(req.requireCaller(), "id");
            JsonObject body = req.json();
            JsonObject comment = req.store.byId("comments", str(body, "dynamicCommentsId"));
            if (comment == null) return fail(500, "评论不存在");
            String content = str(body, "replyContent").trim();
            if (content.isEmpty() || content.length() > 500) return fail(500, "回复内容须为1-500字");
            JsonObject r = new JsonObject();
            r.addProperty("id", req.store.newId());
            r.addProperty("commentId", str(body, "dynamicCommentsId"));
            r.addProperty("userId", me);
            r.addProperty("content", content);
            r.addProperty("replyUserId", str(body, "replyUserId"));
            r.addProperty("replyCommentsId", str(body, "replyCommentsId"));
            r.addProperty("createTime", Store.now());
            req.store.table("replies").add(r);
            JsonObject answered = str(body, "replyCommentsId").isEmpty() ? comment : req.store.byId("replies", str(body, "replyCommentsId"));
            JsonObject m = MessageEndpoints.add(req.store, 2, 2, me, str(answered, "userId"), "dynamic", str(comment, "targetId"), str(r, "id"), str(answered, "id"));
            if (m != null && !str(answered, "replyUserId").isEmpty()) m.addProperty("targetToUserId", str(answered, "replyUserId"));
            return done();
        });

        // body GetReplyListReq {id: the comment, page, size}; ReplyListBean page of its replies.
        server.post("v1/dynamic/listDynamicCommentsReplyAll", req -> {
            JsonObject body = req.json();
            if (req.store.byId("comments", str(body, "id")) == null) return fail(500, "评论不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : replies(req.store, str(body, "id"))) rows.add(reply(req.store, r));
            return ok(page(rows, num(body, "page", 1), num(body, "size", 20)));
        });

        // body DoPraiseReq {id}; BaseData. The caller's own reply goes.
        server.delete("v1/dynamic/deleteDynaCommentsReply", req -> {
            String me = str(req.requireCaller(), "id");
            JsonObject r = req.store.byId("replies", str(req.json(), "id"));
            if (r == null) return fail(500, "回复不存在");
            if (!me.equals(str(r, "userId"))) return fail(500, "只能删除自己的回复");
            req.store.table("replies").remove(r);
            return done();
        });
    }

    /** The replies of a comment, oldest first. */
    private static List<JsonObject> replies(Store store, String commentId) {
        List<JsonObject> out = new ArrayList<>(store.where("replies", "commentId", commentId));
        out.sort(Comparator.comparingLong((JsonObject r) -> Store.millis(str(r, "createTime"))));
        return out;
    }

    /** Info / DynamicCommentsReplyVO: a reply with its author and the user it answers. */
    private static JsonObject reply(Store store, JsonObject r) {
        JsonObject u = store.user(str(r, "userId"));
        JsonObject to = store.user(str(r, "replyUserId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(r, "id"));
        o.addProperty("dynamicCommentsId", str(r, "commentId"));
        o.addProperty("userId", str(r, "userId"));
        o.addProperty("nickName", str(u, "nickName"));
        o.addProperty("pictureUrl", str(u, "pictureUrl"));
        o.addProperty("replyContent", str(r, "content"));
        o.addProperty("replyUserId", str(r, "replyUserId"));
        o.addProperty("replyUserName", to == null ? "" : str(to, "nickName"));
        o.addProperty("createTime", iso(str(r, "createTime")));
        o.addProperty("timeStamp", Store.millis(str(r, "createTime")));
        o.addProperty("vip", num(u, "vip", 0));
        o.addProperty("isLock", num(u, "isLock", 0));
        return o;
    }

    /** The beans read createTime as a Date, which the app's Gson parses in ISO 8601 form. */
    private static String iso(String time) {
        return time.replace(' ', 'T') + "+08:00";
    }
}
