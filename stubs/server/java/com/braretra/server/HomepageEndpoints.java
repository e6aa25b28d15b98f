// Part of the backend stand-in (the real backend can't be had): the posts listed on a user's homepage.
package com.braretra.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.str;

public final class HomepageEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // DynamicDataBean (page shape) with rows [Data] of the caller's published dynamics, newest first
        server.get("v1/dynamic/{page}/{size}", req -> posts(req, str(req.requireCaller(), "id")));

        // the same for another user's published dynamics, with the caller's like / follow state
        server.get("v1/dynamic/other/{id}/{page}/{size}", req -> posts(req, req.var("id")));
    }

    private static Object posts(StandInServer.Request req, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : CommunityEndpoints.published(req.store)) {
            if (userId.equals(str(d, "userId"))) rows.add(CommunityEndpoints.dynamic(req.store, d, req.callerId()));
        }
        JsonObject page = page(rows, Integer.parseInt(req.var("page")), Integer.parseInt(req.var("size")));
        if (rows.isEmpty()) page.add("rows", JsonNull.INSTANCE); // no posts at all: rows null, as HomepageActivity reads it
        return ok(page);
    }
}
