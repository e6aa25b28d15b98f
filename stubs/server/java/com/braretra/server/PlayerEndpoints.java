// Part of the backend stand-in (the real backend can't be had): the player's exercise-mode
// ("一起练") recommendations.
package com.braretra.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.str;

public final class PlayerEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body GetRecommendVideoReq {videoId, typeId, page, size}; RecommendVideoBean {rows:
        // [RecommendVideoInfo]}: the other videos that can be exercised together, newest first
        server.post("v1/video/selectRecommendedVideoOpenExerciseTogether", req -> {
            JsonObject body = req.json();
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject v : req.store.table("videos")) {
                if (num(v, "isDelete", 0) == 0 && num(v, "exerciseTogether", 0) == 1 && !str(v, "id").equals(str(body, "videoId"))) videos.add(v);
            }
            videos.sort(Comparator.comparingLong((JsonObject v) -> Store.millis(str(v, "releaseTime"))).reversed());
            return ok(page(VideoPlayEndpoints.recommendations(req.store, videos, req.callerId()), num(body, "page", 1), num(body, "size", 10)));
        });
    }
}
