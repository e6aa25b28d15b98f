// Part of the backend stand-in (the real backend can't be had): the mine tab's friends list —
// a user's follows and fans.
package com.braretra.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.str;

public final class FriendsEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // FollowListBean page of FollowList rows: the users {userId} follows, in follow order
        server.post("v1/user/selectFollow/{userId}/{page}/{size}", req -> list(req, "userId", "followId"));

        // the same for the users following {userId}
        server.post("v1/user/selectFans/{userId}/{page}/{size}", req -> list(req, "followId", "userId"));
    }

    /** FollowList: id, isMutualFollow ("1" when the two follow each other), fansNumber, nickName, pictureUrl, isLock, vip. */
    private static JsonObject list(StandInServer.Request req, String mine, String other) {
        String userId = req.var("userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : req.store.where("follows", mine, userId)) {
            String id = str(f, other);
            JsonObject u = req.store.user(id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("isMutualFollow", req.store.follows(userId, id) && req.store.follows(id, userId) ? "1" : "0");
            o.addProperty("fansNumber", req.store.fansCount(id));
            o.addProperty("nickName", str(u, "nickName"));
            o.addProperty("pictureUrl", str(u, "pictureUrl"));
            o.addProperty("isLock", num(u, "isLock", 0));
            o.addProperty("vip", num(u, "vip", 0));
            rows.add(o);
        }
        return ok(page(rows, Integer.parseInt(req.var("page")), Integer.parseInt(req.var("size"))));
    }
}
