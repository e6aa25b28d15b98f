// Part of the backend stand-in (the real backend can't be had): the health pages behind the health
// tab: eat healthy (dietitians, health types, their advice and ingredients) and the encyclopedia
// (types: top ones have an empty parentId; articles in table encyclopedias, collects of targetType "encyclopedia").
// Tables: dietitians {id, name, levelName, info, imgUrl}, healthTypes {id, typeName, imageUrl, typeInfo, sort},
// healthAdvice {dietitianId, healthTypeId, advice}, ingredients {id, healthTypeId, recommend (bool),
// ingredientsName, ingredientsImg, intake, nutrients, reason, type}.
package com.braretra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.braretra.server.StandInServer.ApiError;
import static com.braretra.server.StandInServer.done;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.bool;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.str;

public final class HealthPagesEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // EatHelthyDataBean {id, name, levelName, info, imgUrl, healthTypes [HealthType {id, imageUrl, typeName}]}
        // of the first dietitian, types by sort
        server.get("v1/health/selectHealthHomePage", req -> {
            List<JsonObject> dietitians = req.store.table("dietitians");
            if (dietitians.isEmpty()) throw new ApiError(500, "暂无营养师");
            JsonObject d = dietitians.get(0);
            JsonObject o = StartEndpoints.pick(d, "id", "name", "levelName", "info", "imgUrl");
            JsonArray types = new JsonArray();
            for (JsonObject t : types(req.store)) types.add(StartEndpoints.pick(t, "id", "imageUrl", "typeName"));
            o.add("healthTypes", types);
            return ok(o);
        });

        // body GetHelthyDetilReq {dietitianId, healthTypeId}; HelthyDetilBean {advice, dietitianId, id,
        // imgUrl, levelName, name, typeInfo, typeName}: the dietitian's advice on the type
        server.post("v1/health/selectHealthDetail", req -> {
            String dietitianId = str(req.json(), "dietitianId");
            JsonObject type = req.store.byId("healthTypes", str(req.json(), "healthTypeId"));
            JsonObject d = req.store.byId("dietitians", dietitianId);
            if (type == null || d == null) throw new ApiError(404, "内容不存在");
            String advice = "";
            for (JsonObject a : req.store.where("healthAdvice", "healthTypeId", str(type, "id"))) {
                if (dietitianId.equals(str(a, "dietitianId"))) advice = str(a, "advice");
            }
            JsonObject o = StartEndpoints.pick(d, "imgUrl", "levelName", "name");
            o.addProperty("advice", advice);
            o.addProperty("dietitianId", dietitianId);
            o.addProperty("id", str(type, "id"));
            o.addProperty("typeInfo", str(type, "typeInfo"));
            o.addProperty("typeName", str(type, "typeName"));
            return ok(o);
        });

        // body GetHelthyDetilReq {healthTypeId}; HelthyFoodBean {recommended [Recommended], notRecommended
        // [NotRecommended]} of the type's ingredients
        server.post("v1/health/ingredients", req -> {
            String typeId = str(req.json(), "healthTypeId");
            JsonArray yes = new JsonArray();
            JsonArray no = new JsonArray();
            for (JsonObject i : req.store.where("ingredients", "healthTypeId", typeId)) {
                JsonObject o = StartEndpoints.pick(i, "id", "ingredientsImg", "ingredientsName", "reason", "type");
                o.addProperty("show", false);
                if (bool(i, "recommend")) {
                    o.addProperty("intake", str(i, "intake"));
                    o.addProperty("nutrients", str(i, "nutrients"));
                    o.addProperty("typeMember", str(i, "type"));
                    yes.add(o);
                } else {
                    no.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("recommended", yes);
            o.add("notRecommended", no);
            return ok(o);
        });
        // [EncyclopediasTabBeanItem {creatTime, enable, id, isDelete, sort, title}] of the top types, by sort
        server.get("v1/encyclopediaType/listEncyTypeFather", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : encyTypes(req.store, "")) {
                JsonObject o = StartEndpoints.pick(t, "creatTime", "id", "sort");
                o.addProperty("enable", true);
                o.addProperty("isDelete", 0);
                o.addProperty("title", str(t, "name"));
                out.add(o);
            }
            return ok(out);
        });

        // [EncyclopediasContentBeanItem {fatherId, fatherName, sonTypes [SonType {id, imgUrl, name}]}],
        // in the order of listEncyTypeFather
        server.get("v1/encyclopediaType/selectAllNextEncyType", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : encyTypes(req.store, "")) {
                JsonObject o = new JsonObject();
                o.addProperty("fatherId", str(f, "id"));
                o.addProperty("fatherName", str(f, "name"));
                JsonArray sons = new JsonArray();
                for (JsonObject t : encyTypes(req.store, str(f, "id"))) sons.add(StartEndpoints.pick(t, "id", "imgUrl", "name"));
                o.add("sonTypes", sons);
                out.add(o);
            }
            return ok(out);
        });

        // EncyclopediasintroduceBean {content, id, imgUrl, name, num (its articles)}
        server.get("v1/encyclopediaType/selectOneEncyTypeById/{id}", req -> {
            JsonObject t = req.store.byId("encyclopediaTypes", req.var("id"));
            if (t == null) throw new ApiError(404, "分类不存在");
            JsonObject o = StartEndpoints.pick(t, "content", "id", "imgUrl", "name");
            o.addProperty("num", req.store.where("encyclopedias", "typeId", str(t, "id")).size());
            return ok(o);
        });

        // body getArticleListrEQ {page, size, type}; ArticleListBean (page shape) with rows
        // [Article {collectionNumber, coverPictureUrl, id, readingNumber, title, collect, uid}], newest first
        server.post("v1/encyclopedia/selectAllEncyByTypeId", req -> {
            JsonObject body = req.json();
            List<JsonObject> items = new ArrayList<>(req.store.where("encyclopedias", "typeId", str(body, "type")));
            items.sort(Comparator.comparingLong((JsonObject i) -> Store.millis(str(i, "releaseTime"))).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : items) {
                JsonObject o = StartEndpoints.pick(i, "coverPictureUrl", "id", "readingNumber", "title", "uid");
                o.addProperty("collectionNumber", req.store.collectCount(ENCY, str(i, "id")));
                o.addProperty("collect", req.store.collected(req.callerId(), ENCY, str(i, "id")));
                rows.add(o);
            }
            return ok(page(rows, num(body, "page", 1), num(body, "size", 10)));
        });

        // ArticleDetilBean {collect, collectionNumber, content, id, readingNumber, releaseTime, timeStamp,
        // title, type, typeName}; each read counts
        server.get("v1/encyclopedia/selectEncyById/{id}", req -> {
            JsonObject i = req.store.byId("encyclopedias", req.var("id"));
            if (i == null) throw new ApiError(404, "文章不存在");
            i.addProperty("readingNumber", num(i, "readingNumber", 0) + 1);
            JsonObject o = StartEndpoints.pick(i, "content", "id", "readingNumber", "releaseTime", "title");
            o.addProperty("collect", req.store.collected(req.callerId(), ENCY, str(i, "id")));
            o.addProperty("collectionNumber", req.store.collectCount(ENCY, str(i, "id")));
            o.addProperty("timeStamp", Store.millis(str(i, "releaseTime")));
            o.addProperty("type", str(i, "typeId"));
            o.addProperty("typeName", str(req.store.byId("encyclopediaTypes", str(i, "typeId")), "name"));
            return ok(o);
        });

        // body CollectionArticleReq {encyclopediaId}; the caller collects / stops collecting the article
        server.post("v1/encyclopedia/addCollection", req -> {
            String id = collectable(req);
            if (!req.store.add("collects", req.callerId(), ENCY, id)) throw new ApiError(500, "已收藏");
            return done();
        });
        server.delete("v1/encyclopedia/cancelCollection", req -> {
            String id = collectable(req);
            if (!req.store.remove("collects", req.callerId(), ENCY, id)) throw new ApiError(500, "未收藏");
            return done();
        });
    }

    static final String ENCY = "encyclopedia";

    private static String collectable(StandInServer.Request req) {
        req.requireCaller();
        String id = str(req.json(), "encyclopediaId");
        if (req.store.byId("encyclopedias", id) == null) throw new ApiError(404, "文章不存在");
        return id;
    }

    /** The enabled, undeleted encyclopedia types under parentId ("" = top), by sort. */
    static List<JsonObject> encyTypes(Store store, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.where("encyclopediaTypes", "parentId", parentId)) {
            if (num(t, "isDelete", 0) == 0 && (!t.has("enable") || bool(t, "enable"))) out.add(t);
        }
        out.sort(Comparator.comparingInt(t -> num(t, "sort", 0)));
        return out;
    }

    static List<JsonObject> types(Store store) {
        List<JsonObject> types = new ArrayList<>(store.table("healthTypes"));
        types.sort(Comparator.comparingInt(t -> num(t, "sort", 0)));
        return types;
    }
}
