// Part of the backend stand-in (the real backend can't be had): the health pages behind the health
// tab: eat healthy (dietitians, health types, their advice and ingredients) and the encyclopedia
// (types: top ones have an empty parentId; articles in table encyclopedias, collects of targetType "encyclopedia"),
// and the information detail with its comments (comments of targetType "information", praises of
// targetType "informationComment").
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
        // InformationDetilBean {commentsNumber, content, id, imgUrl, readNumber, showReadNumber, releaseTime,
        // timeStamp, title, typeName}; each read counts
        server.get("v1/information/informationDetailById/{id}", req -> {
            JsonObject i = req.store.byId("information", req.var("id"));
            if (i == null || num(i, "isDelete", 0) != 0) throw new ApiError(404, "资讯不存在");
            i.addProperty("readNumber", num(i, "readNumber", 0) + 1);
            JsonObject o = HealthEndpoints.information(req.store, i);
            o.addProperty("commentsNumber", req.store.commentCount(INFO, str(i, "id")));
            o.addProperty("content", str(i, "content"));
            o.addProperty("showReadNumber", num(i, "readNumber", 0));
            return ok(o);
        });

        // body GetInformationListReq {page, size, id}; InfromationCommentBean (page shape) with rows
        // [CommentBean], newest first, praise = the caller's
        server.post("v1/information/listMsgComments", req -> {
            JsonObject body = req.json();
            List<JsonObject> items = new ArrayList<>(req.store.where("comments", "targetId", str(body, "id")));
            items.removeIf(c -> !INFO.equals(str(c, "targetType")));
            items.sort(Store.newestFirst("createTime"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : items) {
                JsonObject u = req.store.user(str(c, "userId"));
                JsonObject o = StartEndpoints.pick(c, "content", "id", "userId");
                o.addProperty("creatTime", str(c, "createTime"));
                o.addProperty("informationId", str(c, "targetId"));
                o.addProperty("name", str(u, "nickName"));
                o.addProperty("pictureUrl", str(u, "pictureUrl"));
                o.addProperty("praise", req.store.praised(req.callerId(), INFO_COMMENT, str(c, "id")));
                o.addProperty("praiseNumber", req.store.praiseCount(INFO_COMMENT, str(c, "id")));
                o.addProperty("timeStamp", Store.millis(str(c, "createTime")));
                o.addProperty("vip", num(u, "vip", 0));
                o.addProperty("isLock", num(u, "isLock", 0));
                o.addProperty("identityState", num(u, "identityState", 0));
                rows.add(o);
            }
            return ok(page(rows, num(body, "page", 1), num(body, "size", 10)));
        });

        // body AddInformationCommentsReq {messageId, content}: the caller comments
        server.post("v1/information/addComments", req -> {
            JsonObject u = req.requireCaller();
            String id = str(req.json(), "messageId");
            String content = str(req.json(), "content").trim();
            if (req.store.byId("information", id) == null) throw new ApiError(404, "资讯不存在");
            if (content.isEmpty() || content.length() > 500) throw new ApiError(400, "评论内容为空或超过500字");
            req.store.addComment(str(u, "id"), INFO, id, content);
            return done();
        });

        // body DeletInformationCommentReq {messageId, messageCommentsId}: the caller deletes an own comment
        server.post("v1/information/deleteComments", req -> {
            JsonObject c = req.store.byId("comments", str(req.json(), "messageCommentsId"));
            if (c == null || !INFO.equals(str(c, "targetType"))) throw new ApiError(404, "评论不存在");
            if (!str(c, "userId").equals(str(req.requireCaller(), "id"))) throw new ApiError(403, "只能删除自己的评论");
            req.store.table("comments").remove(c);
            return done();
        });

        // body AddInformationPriseReq {commentId}: the caller praises / stops praising a comment
        server.put("v1/information/addCommentsPraise", req -> {
            String id = comment(req);
            if (!req.store.add("praises", req.callerId(), INFO_COMMENT, id)) throw new ApiError(500, "已点赞");
            return done();
        });
        server.delete("v1/information/cancelCommentsPraise", req -> {
            String id = comment(req);
            if (!req.store.remove("praises", req.callerId(), INFO_COMMENT, id)) throw new ApiError(500, "未点赞");
            return done();
        });
    }

    static final String INFO = "information";
    static final String INFO_COMMENT = "informationComment";

    private static String comment(StandInServer.Request req) {
        req.requireCaller();
        JsonObject c = req.store.byId("comments", str(req.json(), "commentId"));
        if (c == null || !INFO.equals(str(c, "targetType"))) throw new ApiError(404, "评论不存在");
        return str(c, "id");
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
