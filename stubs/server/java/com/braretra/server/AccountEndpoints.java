// Part of the backend stand-in (the real backend can't be had): account and security (change the phone, cancel the account) and the encyclopedia collections.
package com.braretra.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.braretra.server.StandInServer.done;
import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.str;

public final class AccountEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body UpdatePhoneReq {phone, code (sent to the new phone)}: the caller's phone becomes it and
        // the caller's tokens stop working (the app logs out); BaseRsp<String> data = the new phone
        server.put("v1/user/updatePhone", req -> {
            JsonObject me = req.requireCaller();
            String phone = str(req.json(), "phone").trim();
            if (!LoginEndpoints.validPhone(phone)) return fail(500, "手机号不合法");
            if (!str(req.json(), "code").trim().equals(req.store.codes.get(phone))) return fail(500, "验证码错误");
            JsonObject other = req.store.userByPhone(phone);
            if (other != null && other != me) return fail(500, "该手机号已被注册");
            req.store.codes.remove(phone);
            me.addProperty("phone", phone);
            req.store.tokens.values().removeIf(str(me, "id")::equals);
            return ok(phone);
        });

        // the caller's account is cancelled (isLock 2: shown as a cancelled account, the phone may
        // sign up again) and its tokens stop working; BaseData
        server.post("v1/user/deleteUserInfo", req -> {
            JsonObject me = req.requireCaller();
            me.addProperty("isLock", 2);
            req.store.tokens.values().removeIf(str(me, "id")::equals);
            return done();
        });

        // EncyclopediasCollectionListBean (page shape) with rows [EncyclopediasCollection] of the
        // caller's encyclopedia collects, newest first; isDelete "1" when the article is gone
        server.get("v1/collect/selectEncyclopediasCollect/{page}/{size}", req -> {
            String me = str(req.requireCaller(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : req.store.collectsOf(me, "encyclopedia")) {
                String id = str(c, "targetId");
                JsonObject a = req.store.byId("encyclopedias", id);
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("title", str(a, "title"));
                o.addProperty("coverPictureUrl", str(a, "coverPictureUrl"));
                o.addProperty("readingNumber", num(a, "readingNumber", 0));
                o.addProperty("collectionNumber", req.store.collectCount("encyclopedia", id));
                o.addProperty("isDelete", a == null ? "1" : "0");
                o.addProperty("uid", str(a, "uid"));
                rows.add(o);
            }
            return ok(page(rows, Integer.parseInt(req.var("page")), Integer.parseInt(req.var("size"))));
        });

        // body CancleCollectionVideoReq {idList (article ids)}: removes the caller's collects of them
        server.delete("v1/collect/deleteEncyclopediasCollect", req -> {
            String me = str(req.requireCaller(), "id");
            for (JsonElement e : req.json().getAsJsonArray("idList")) req.store.remove("collects", me, "encyclopedia", e.getAsString());
            return done();
        });
    }
}
