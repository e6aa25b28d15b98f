// Part of the backend stand-in (the real backend can't be had): one dynamic's detail with its
// comments (comments of targetType "dynamic"), and the caller's comments on it.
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
            items.sort(Comparator.comparingLong((JsonObject c) -> Store.millis(str(c, "createTime"))).reversed());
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
                v.add("replies", new JsonArray());
                v.addProperty("replyNumber", 0);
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

        // body AddCommentsReq {id, content}; BaseData. The caller comments on the dynamic.
        server.post("v1/dynamic/addComments", req -> {
            String me = str(req.requireCaller(), "id");
            JsonObject body = req.json();
            if (req.store.byId("dynamics", str(body, "id")) == null) return fail(500, "动态不存在");
            String content = str(body, "content").trim();
            if (content.isEmpty() || content.length() > 500) return fail(500, "评论内容须为1-500字");
            JsonObject c = new JsonObject();
            c.addProperty("id", req.store.newId());
            c.addProperty("targetType", "dynamic");
            c.addProperty("targetId", str(body, "id"));
            c.addProperty("userId", me);
            c.addProperty("content", content);
            c.addProperty("createTime", Store.now());
            req.store.table("comments").add(c);
            return done();
        });
    }

    /** The beans read createTime as a Date, which the app's Gson parses in ISO 8601 form. */
    private static String iso(String time) {
        return time.replace(' ', 'T') + "+08:00";
    }
}
