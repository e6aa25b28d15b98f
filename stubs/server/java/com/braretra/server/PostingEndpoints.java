// Part of the backend stand-in (the real backend can't be had): the caller's posting — publish a dynamic and keep drafts (dynamics rows with state "0").
package com.braretra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.braretra.server.StandInServer.done;
import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.str;

public final class PostingEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body SendDynamicReq {topicId, pictureUrl (URLs joined by ","), topicInfo, content}; BaseData.
        // A published dynamics row of the caller (it shows in the feeds).
        server.post("v1/dynamic/releaseDynamic", req -> {
            String me = str(req.requireCaller(), "id");
            JsonObject body = req.json();
            if (str(body, "content").isEmpty()) return fail(500, "内容不能为空");
            JsonObject d = new JsonObject();
            d.addProperty("id", req.store.newId());
            d.addProperty("userId", me);
            fill(d, body);
            d.addProperty("state", "1");
            d.addProperty("heat", 0);
            d.addProperty("sort", 0);
            req.store.table("dynamics").add(d);
            return done();
        });

        // body AddDraftsReq {module, contentTotal, content, topicId, pictureUrl, topicInfo}; BaseData.
        server.post("v1/dynamic/drafts", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("id", req.store.newId());
            d.addProperty("userId", str(req.requireCaller(), "id"));
            d.addProperty("state", "0");
            fill(d, req.json());
            req.store.table("dynamics").add(d);
            return done();
        });

        // body AddDraftsReq with the draft's id: the caller's draft takes the new fields.
        server.put("v1/dynamic/drafts", req -> {
            JsonObject body = req.json();
            JsonObject d = own(req, str(body, "id"));
            if (d == null || !"0".equals(str(d, "state")) || num(d, "isDelete", 0) != 0) return fail(500, "草稿不存在");
            fill(d, body);
            return done();
        });

        // DraftBean (page shape) with rows [Draft {content, contentTotal, createTime, id, module,
        // pictureUrl, timeStamp, topicId, topicInfo}]: the caller's drafts, newest first.
        server.get("v1/dynamic/drafts/{page}/{size}", req -> {
            String me = str(req.requireCaller(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : req.store.table("dynamics")) {
                if (!me.equals(str(d, "userId")) || !"0".equals(str(d, "state")) || num(d, "isDelete", 0) != 0) continue;
                JsonObject topic = req.store.byId("topics", str(d, "topicId"));
                JsonObject o = new JsonObject();
                for (String k : new String[]{"content", "contentTotal", "createTime", "id", "module", "topicId"}) o.addProperty(k, str(d, k));
                o.add("pictureUrl", StandInServer.arr(d, "imgUrl").deepCopy());
                o.addProperty("timeStamp", Store.millis(str(d, "createTime")));
                o.addProperty("topicInfo", topic == null ? "" : str(topic, "title"));
                rows.add(o);
            }
            rows.sort((a, b) -> Long.compare(b.get("timeStamp").getAsLong(), a.get("timeStamp").getAsLong()));
            return ok(page(rows, Integer.parseInt(req.var("page")), Integer.parseInt(req.var("size"))));
        });

        // The caller's own dynamic (a draft, as the app uses it) is marked deleted.
        server.delete("v1/dynamic/{id}", req -> {
            JsonObject d = own(req, req.var("id"));
            if (d == null || num(d, "isDelete", 0) != 0) return fail(500, "草稿不存在");
            d.addProperty("isDelete", 1);
            return done();
        });
    }

    private static JsonObject own(StandInServer.Request req, String id) {
        JsonObject d = req.store.byId("dynamics", id);
        return d != null && str(req.requireCaller(), "id").equals(str(d, "userId")) ? d : null;
    }

    /** content, topicId, module, contentTotal and imgUrl (from the comma-joined pictureUrl) of a request; createTime now. */
    private static void fill(JsonObject d, JsonObject body) {
        for (String k : new String[]{"content", "topicId", "module", "contentTotal"}) d.addProperty(k, str(body, k));
        JsonArray imgs = new JsonArray();
        for (String u : str(body, "pictureUrl").split(",")) if (!u.isEmpty()) imgs.add(u);
        d.add("imgUrl", imgs);
        d.addProperty("createTime", Store.now());
    }
}
