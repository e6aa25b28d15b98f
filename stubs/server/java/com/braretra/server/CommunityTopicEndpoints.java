// Part of the backend stand-in (the real backend can't be had): the topic list, a topic's detail
// and its dynamics (newest / hottest first).
package com.braretra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.str;

public final class CommunityTopicEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // TopicBean: every topic, hottest first (heat as in selectHotTopic), rank 1..n
        server.get("v1/topic/selectHotTopicAll", req -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject t : req.store.table("topics")) if (num(t, "isDelete", 0) == 0) topics.add(t);
            topics.sort(Comparator.comparingInt((JsonObject t) -> CommunityEndpoints.topicHeat(req.store, t)).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject t : topics) {
                JsonObject o = CommunityEndpoints.topic(req.store, t);
                o.addProperty("rank", out.size() + 1);
                out.add(o);
            }
            return ok(out);
        });

        // TopicDetilBean {discussNum, hot, id, imgUrl, joinNum, title, topDescribe}
        server.post("v1/topic/selectTopicDetailById/{id}", req -> {
            JsonObject t = req.store.byId("topics", req.var("id"));
            if (t == null || num(t, "isDelete", 0) != 0) return fail(500, "话题不存在");
            JsonObject o = CommunityEndpoints.topic(req.store, t);
            o.addProperty("hot", CommunityEndpoints.topicHeat(req.store, t));
            o.addProperty("topDescribe", str(t, "topDescribe"));
            return ok(o);
        });

        // body getDynamicReq {page, size, topicId}; DynamicDataBean page of the topic's published dynamics
        server.post("v1/dynamic/listDynamicByTopicIdNew", req -> topicDynamics(req, false));
        server.post("v1/dynamic/listDynamicByTopicIdHot", req -> topicDynamics(req, true));
    }

    private static JsonObject topicDynamics(StandInServer.Request req, boolean hot) {
        JsonObject body = req.json();
        String topicId = str(body, "topicId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : CommunityEndpoints.published(req.store)) if (topicId.equals(str(d, "topicId"))) list.add(d);
        if (hot) list.sort(Comparator.comparingInt((JsonObject d) -> CommunityEndpoints.dynamicHeat(req.store, d)).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : list) rows.add(CommunityEndpoints.dynamic(req.store, d, req.callerId()));
        return ok(page(rows, num(body, "page", 1), num(body, "size", 15)));
    }
}
