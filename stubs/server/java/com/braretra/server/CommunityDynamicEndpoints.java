// Part of the backend stand-in (the real backend can't be had): the caller's actions on community
// dynamics (like, follow the author, delete own, report). Writes change the store.
package com.braretra.server;

import com.google.gson.JsonObject;

import static com.braretra.server.StandInServer.done;
import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.str;

public final class CommunityDynamicEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body DoPraiseReq {id}; BaseData. The caller likes / unlikes the published dynamic.
        server.post("v1/dynamic/praise", req -> {
            JsonObject me = req.requireCaller();
            String id = str(req.json(), "id");
            if (dynamic(req.store, id) == null) return fail(500, "动态不存在");
            if (!req.store.add("praises", str(me, "id"), "dynamic", id)) return fail(500, "已点赞");
            return done();
        });
        server.post("v1/dynamic/cancelPraise", req -> {
            JsonObject me = req.requireCaller();
            if (!req.store.remove("praises", str(me, "id"), "dynamic", str(req.json(), "id"))) return fail(500, "未点赞");
            return done();
        });

        // body DoPraiseReq {id: the user to follow}; BaseData. follows rows are {userId, followId}.
        server.post("v1/user/addFollow", req -> {
            String me = str(req.requireCaller(), "id");
            String id = str(req.json(), "id");
            if (req.store.user(id) == null) return fail(500, "用户不存在");
            if (id.equals(me)) return fail(500, "不能关注自己");
            if (req.store.follows(me, id)) return fail(500, "已关注");
            JsonObject f = new JsonObject();
            f.addProperty("userId", me);
            f.addProperty("followId", id);
            f.addProperty("createTime", Store.now());
            req.store.table("follows").add(f);
            return done();
        });
        server.delete("v1/user/cancelFollow/{id}", req -> {
            String me = str(req.requireCaller(), "id");
            String id = req.var("id");
            if (!req.store.table("follows").removeIf(f -> me.equals(str(f, "userId")) && id.equals(str(f, "followId")))) return fail(500, "未关注");
            return done();
        });

        // The caller's own dynamic is marked deleted (it leaves every feed).
        server.delete("v1/dynamic/deleteDynamic/{id}", req -> {
            String me = str(req.requireCaller(), "id");
            JsonObject d = req.store.byId("dynamics", req.var("id"));
            if (d == null || num(d, "isDelete", 0) != 0) return fail(500, "动态不存在");
            if (!me.equals(str(d, "userId"))) return fail(500, "只能删除自己的动态");
            d.addProperty("isDelete", 1);
            return done();
        });

        // body ReportReq {imgUrl, reverseInformerId, reason (1-based index of the 9 reasons), id, type};
        // stored in reports with the informer.
        server.post("v1/dynamic/toReport", req -> {
            String me = str(req.requireCaller(), "id");
            JsonObject body = req.json();
            int reason = num(body, "reason", 0);
            if (reason < 1 || reason > 9) return fail(500, "请选择举报原因");
            if (str(body, "id").isEmpty()) return fail(500, "举报对象不存在");
            JsonObject r = body.deepCopy();
            r.addProperty("id", req.store.newId());
            r.addProperty("targetId", str(body, "id"));
            r.addProperty("informerId", me);
            r.addProperty("createTime", Store.now());
            req.store.table("reports").add(r);
            return done();
        });
    }

    private static JsonObject dynamic(Store store, String id) {
        for (JsonObject d : CommunityEndpoints.published(store)) if (id.equals(str(d, "id"))) return d;
        return null;
    }
}
