// Part of the backend stand-in (the real backend can't be had): the follow feed (dynamics of the
// users the caller follows) and the recommended users with their latest dynamic.
package com.braretra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.braretra.server.StandInServer.arr;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.slice;
import static com.braretra.server.StandInServer.str;

public final class CommunityUsersEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body getDynamicReq {page, size}; DynamicDataBean page of the followed users' published
        // dynamics, newest first.
        server.post("v1/dynamic/listDynamicByFocus", req -> {
            String me = str(req.requireCaller(), "id");
            JsonObject body = req.json();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : CommunityEndpoints.published(req.store)) {
                if (req.store.follows(me, str(d, "userId"))) rows.add(CommunityEndpoints.dynamic(req.store, d, me));
            }
            return ok(page(rows, num(body, "page", 1), num(body, "size", 15)));
        });

        // body getDynamicReq {page, size}; RecommendUserBean: one page of the users other than the
        // caller (not locked), most fans first, each with its latest published dynamic (its
        // pictures comma-joined) and the caller's follow state.
        server.post("v1/dynamic/getRecommendUserInfo", req -> {
            String me = req.callerId();
            JsonObject body = req.json();
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : req.store.table("users")) {
                if (!str(u, "id").equals(me) && num(u, "isLock", 0) == 0) users.add(u);
            }
            users.sort(Comparator.comparingInt((JsonObject u) -> -req.store.fansCount(str(u, "id"))).thenComparing(u -> str(u, "id")));
            JsonArray out = new JsonArray();
            for (JsonObject u : slice(users, num(body, "page", 1), num(body, "size", 15))) {
                String id = str(u, "id");
                List<JsonObject> own = new ArrayList<>();
                for (JsonObject d : CommunityEndpoints.published(req.store)) if (id.equals(str(d, "userId"))) own.add(d);
                JsonObject d = own.isEmpty() ? new JsonObject() : own.get(0);
                JsonObject topic = req.store.byId("topics", str(d, "topicId"));
                List<String> pictures = new ArrayList<>();
                if (d.has("imgUrl")) arr(d, "imgUrl").forEach(p -> pictures.add(p.getAsString()));
                JsonObject o = new JsonObject();
                o.addProperty("activeNum", own.size());
                o.addProperty("commentsNumber", own.isEmpty() ? 0 : req.store.commentCount("dynamic", str(d, "id")));
                o.addProperty("content", str(d, "content"));
                o.addProperty("dynamicNumber", own.size());
                o.addProperty("dynamicPictureUrl", String.join(",", pictures));
                o.addProperty("fansNumber", req.store.fansCount(id));
                o.addProperty("nickName", str(u, "nickName"));
                o.addProperty("phone", str(u, "phone"));
                o.addProperty("pictureUrl", str(u, "pictureUrl"));
                o.addProperty("praiseNumber", own.isEmpty() ? 0 : req.store.praiseCount("dynamic", str(d, "id")));
                o.addProperty("topicId", str(d, "topicId"));
                o.addProperty("topicInfo", topic == null ? "" : str(topic, "title"));
                o.addProperty("userId", id);
                o.addProperty("vip", num(u, "vip", 0));
                o.addProperty("focus", req.store.follows(me, id));
                o.addProperty("dynamicId", str(d, "id"));
                out.add(o);
            }
            return ok(out);
        });
    }
}
