// Part of the backend stand-in (the real backend can't be had): the video play screen's details
// and its comments (comments of targetType "video", praises of targetType "videoComment"), the
// caller's like / collect of the video and its comments.
package com.braretra.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.braretra.server.StandInServer.ApiError;
import static com.braretra.server.StandInServer.copy;
import static com.braretra.server.StandInServer.done;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.str;

public final class VideoPlayEndpoints implements StandInServer.EndpointGroup {

    static final String VIDEO = "video";
    static final String VIDEO_COMMENT = "videoComment";

    @Override
    public void register(StandInServer server) {
        // VideoInfoBean: the RecommendedVideo fields plus commentsNumber, isCollect, releaseTime,
        // timeStamp, type, videoUrl, videoDefinition, videoSdUrl, videoFdUrl. A signed-in caller's
        // opening counts a play (after this answer) and is the newest of its watchRecords
        // {id, userId, videoId, watchTime} (one per video).
        server.get("v1/video/selectVideoDetails/{videoId}", req -> {
            JsonObject v = req.store.byId("videos", req.var("videoId"));
            if (v == null || num(v, "isDelete", 0) != 0) throw new ApiError(404, "视频不存在");
            String me = req.callerId();
            String id = str(v, "id");
            JsonObject o = VideoEndpoints.recommendedVideo(req.store, v, me);
            o.addProperty("commentsNumber", req.store.commentCount(VIDEO, id));
            o.addProperty("isCollect", req.store.collected(me, VIDEO, id));
            o.addProperty("releaseTime", str(v, "releaseTime"));
            o.addProperty("timeStamp", Store.millis(str(v, "releaseTime")));
            o.addProperty("type", str(v, "typeId"));
            o.addProperty("videoUrl", str(v, "videoUrl"));
            o.add("videoDefinition", copy(v, "videoDefinition"));
            o.add("videoSdUrl", copy(v, "videoSdUrl"));
            o.add("videoFdUrl", copy(v, "videoFdUrl"));
            if (me != null) {
                v.addProperty("playNumber", num(v, "playNumber", 0) + 1);
                req.store.table("watchRecords").removeIf(r -> me.equals(str(r, "userId")) && id.equals(str(r, "videoId")));
                JsonObject r = new JsonObject();
                r.addProperty("id", req.store.newId());
                r.addProperty("userId", me);
                r.addProperty("videoId", id);
                r.addProperty("watchTime", Store.now());
                req.store.table("watchRecords").add(r);
            }
            return ok(o);
        });

        // body GetRecommendVideoReq {videoId, typeId, page, size}; RecommendVideoBean {rows:
        // [RecommendVideoInfo]}: the other videos under the same type, newest first
        server.post("v1/video/selectRecommendedVideoNew", req -> {
            JsonObject body = req.json();
            List<JsonObject> videos = VideoEndpoints.videosUnder(req.store, str(body, "typeId"));
            videos.removeIf(v -> str(v, "id").equals(str(body, "videoId")));
            return ok(page(recommendations(req.store, videos, req.callerId()), num(body, "page", 1), num(body, "size", 10)));
        });

        // body GetVideoCommunicationReq {videoId, page, size}; VideoCommunicationBean {rows:
        // [CommunicationInfo], total}: the video's comments, newest first
        server.post("v1/video/selectCommentsByPage", req -> {
            JsonObject body = req.json();
            String me = req.callerId();
            List<JsonObject> items = new ArrayList<>(req.store.where("comments", "targetId", str(body, "videoId")));
            items.removeIf(c -> !VIDEO.equals(str(c, "targetType")));
            items.sort(Store.newestFirst("createTime"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : items) {
                JsonObject u = req.store.user(str(c, "userId"));
                JsonObject o = StartEndpoints.pick(c, "content", "createTime", "id", "userId");
                o.addProperty("nickName", str(u, "nickName"));
                o.addProperty("pictureUrl", str(u, "pictureUrl"));
                o.addProperty("praiseNumber", req.store.praiseCount(VIDEO_COMMENT, str(c, "id")));
                o.addProperty("timeStamp", Store.millis(str(c, "createTime")));
                o.addProperty("praise", req.store.praised(me, VIDEO_COMMENT, str(c, "id")));
                o.addProperty("focus", req.store.follows(me, str(c, "userId")));
                o.addProperty("vip", num(u, "vip", 0));
                o.addProperty("isLock", num(u, "isLock", 0));
                o.addProperty("identityState", num(u, "identityState", 0));
                rows.add(o);
            }
            return ok(page(rows, num(body, "page", 1), num(body, "size", 10)));
        });

        // BaseData: the caller likes / stops liking the video
        server.get("v1/video/addVideoPraise/{videoId}", req -> {
            if (!req.store.add("praises", caller(req), VIDEO, video(req, req.var("videoId")))) throw new ApiError(500, "已点赞");
            return done();
        });
        server.delete("v1/video/cancelVideoPraise/{videoId}", req -> {
            if (!req.store.remove("praises", caller(req), VIDEO, video(req, req.var("videoId")))) throw new ApiError(500, "未点赞");
            return done();
        });

        // body CollectionVideoReq {videoId}: the caller collects the video (cancelVideoCollection is in MineEndpoints)
        server.post("v1/video/addVideoCollect", req -> {
            if (!req.store.add("collects", caller(req), VIDEO, video(req, str(req.json(), "videoId")))) throw new ApiError(500, "已收藏");
            return done();
        });

        // BaseData: the caller likes / stops liking a comment of a video
        server.get("v1/video/addVideoCommentsPraise/{commentsId}", req -> {
            if (!req.store.add("praises", caller(req), VIDEO_COMMENT, comment(req, req.var("commentsId")))) throw new ApiError(500, "已点赞");
            return done();
        });
        server.delete("v1/video/cancelVideoCommentsPraise/{commentsId}", req -> {
            if (!req.store.remove("praises", caller(req), VIDEO_COMMENT, comment(req, req.var("commentsId")))) throw new ApiError(500, "未点赞");
            return done();
        });

        // body AddVideoCommentReq {videoId, content}: the caller comments on the video
        server.post("v1/video/addVideoComments", req -> {
            String me = caller(req);
            String content = str(req.json(), "content").trim();
            String id = video(req, str(req.json(), "videoId"));
            if (content.isEmpty() || content.length() > 500) throw new ApiError(400, "评论内容为空或超过500字");
            req.store.addComment(me, VIDEO, id, content);
            return done();
        });

        // body DeleteVideoCommunicationReq {videoId, id}: the caller deletes an own comment
        server.delete("v1/video/deleteVideoComments", req -> {
            String me = caller(req);
            JsonObject c = req.store.byId("comments", comment(req, str(req.json(), "id")));
            if (!me.equals(str(c, "userId"))) throw new ApiError(403, "只能删除自己的评论");
            req.store.table("comments").remove(c);
            return done();
        });
    }

    private static String caller(StandInServer.Request req) {
        return str(req.requireCaller(), "id");
    }

    private static String video(StandInServer.Request req, String id) {
        JsonObject v = req.store.byId("videos", id);
        if (v == null || num(v, "isDelete", 0) != 0) throw new ApiError(404, "视频不存在");
        return id;
    }

    private static String comment(StandInServer.Request req, String id) {
        JsonObject c = req.store.byId("comments", id);
        if (c == null || !VIDEO.equals(str(c, "targetType"))) throw new ApiError(404, "评论不存在");
        return id;
    }

    /** RecommendVideoInfo rows: the video bean with the caller's collect state and the release time. */
    static List<JsonObject> recommendations(Store store, List<JsonObject> videos, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos) {
            JsonObject o = VideoEndpoints.recommendedVideo(store, v, me);
            o.addProperty("isCollect", store.collected(me, VIDEO, str(v, "id")));
            o.addProperty("timeStamp", Store.millis(str(v, "releaseTime")));
            out.add(o);
        }
        return out;
    }
}
