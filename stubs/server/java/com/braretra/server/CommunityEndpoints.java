// Part of the backend stand-in (the real backend can't be had): the community page's hot topics
// and hot dynamics (posts). A dynamic with state "1" is published ("0" is a draft).
package com.braretra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.braretra.server.StandInServer.arr;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.str;

public final class CommunityEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body getTopicBean {size}; TopicBean: [TopicBeanItem {discussNum, id, joinNum, rank, title,
        // imgUrl}] of the `size` hottest topics (heat = hot + 10 x discussNum), rank 1..n
        server.post("v1/topic/selectHotTopic", req -> {
            int size = num(req.json(), "size", 0);
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject t : req.store.table("topics")) if (num(t, "isDelete", 0) == 0) topics.add(t);
            topics.sort(Comparator.comparingInt((JsonObject t) -> topicHeat(req.store, t)).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject t : topics) {
                if (size > 0 && out.size() >= size) break;
                JsonObject o = topic(req.store, t);
                o.addProperty("rank", out.size() + 1);
                out.add(o);
            }
            return ok(out);
        });

        // body getDynamicReq {page, size, topicId}; DynamicDataBean (page shape) with rows [Data] of the
        // published dynamics (of the topic when topicId is given), hottest first (heat = heat +
        // 2 x likes + 3 x comments), then newest
        server.post("v1/dynamic/listDynamicByHot", req -> {
            JsonObject body = req.json();
            String topicId = str(body, "topicId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : published(req.store)) if (topicId.isEmpty() || topicId.equals(str(d, "topicId"))) list.add(d);
            list.sort(Comparator.comparingInt((JsonObject d) -> dynamicHeat(req.store, d))
                    .thenComparingLong(d -> Store.millis(str(d, "createTime"))).reversed());
            List<JsonObject> rows = new ArrayList<>();
            String me = req.callerId();
            for (JsonObject d : list) rows.add(dynamic(req.store, d, me));
            return ok(page(rows, num(body, "page", 1), num(body, "size", 15)));
        });
    }

    /** Published dynamics (state "1", not deleted), newest first. */
    public static List<JsonObject> published(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.table("dynamics")) {
            if ("1".equals(str(d, "state")) && num(d, "isDelete", 0) == 0) out.add(d);
        }
        out.sort(Store.newestFirst("createTime"));
        return out;
    }

    public static int dynamicHeat(Store store, JsonObject d) {
        String id = str(d, "id");
        return num(d, "heat", 0) + 2 * store.praiseCount("dynamic", id) + 3 * store.commentCount("dynamic", id);
    }

    public static int topicHeat(Store store, JsonObject t) {
        return num(t, "hot", 0) + 10 * discussNum(store, str(t, "id"));
    }

    /** Published dynamics of the topic. */
    public static int discussNum(Store store, String topicId) {
        int n = 0;
        for (JsonObject d : published(store)) if (topicId.equals(str(d, "topicId"))) n++;
        return n;
    }

    /** Distinct authors of the topic's published dynamics. */
    public static int joinNum(Store store, String topicId) {
        Set<String> users = new HashSet<>();
        for (JsonObject d : published(store)) if (topicId.equals(str(d, "topicId"))) users.add(str(d, "userId"));
        return users.size();
    }

    /** TopicBeanItem without rank: discussNum, id, joinNum, title, imgUrl. */
    public static JsonObject topic(Store store, JsonObject t) {
        String id = str(t, "id");
        JsonObject o = new JsonObject();
        o.addProperty("discussNum", discussNum(store, id));
        o.addProperty("id", id);
        o.addProperty("joinNum", joinNum(store, id));
        o.addProperty("title", str(t, "title"));
        o.addProperty("imgUrl", str(t, "imgUrl"));
        return o;
    }

    /**
     * Data bean (a dynamic as lists show it): commentsNumber, content, createTime, focus (the caller
     * follows the author), id, imgUrl, name / nickName / userImg / pictureUrl / vip / isLock (of the
     * author), phone (masked), praise (the caller liked it), praiseNumber, timeStamp, topicId,
     * topicInfo (the topic's title), userId, heat, sort, state, hasEllipsis (null).
     */
    public static JsonObject dynamic(Store store, JsonObject d, String callerId) {
        String id = str(d, "id");
        String userId = str(d, "userId");
        JsonObject author = store.user(userId);
        JsonObject topic = store.byId("topics", str(d, "topicId"));
        String phone = str(author, "phone");
        JsonObject o = new JsonObject();
        o.addProperty("commentsNumber", store.commentCount("dynamic", id));
        o.addProperty("content", str(d, "content"));
        o.addProperty("createTime", str(d, "createTime"));
        o.addProperty("focus", store.follows(callerId, userId));
        o.addProperty("id", id);
        o.add("imgUrl", arr(d, "imgUrl").deepCopy());
        o.addProperty("name", str(author, "nickName"));
        o.addProperty("nickName", str(author, "nickName"));
        o.addProperty("pictureUrl", str(author, "pictureUrl"));
        o.addProperty("userImg", str(author, "pictureUrl"));
        o.addProperty("praise", store.praised(callerId, "dynamic", id));
        o.addProperty("praiseNumber", store.praiseCount("dynamic", id));
        o.addProperty("timeStamp", Store.millis(str(d, "createTime")));
        o.addProperty("topicId", str(d, "topicId"));
        o.addProperty("topicInfo", topic == null ? "" : str(topic, "title"));
        o.addProperty("userId", userId);
        o.addProperty("heat", dynamicHeat(store, d));
        o.addProperty("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        o.addProperty("sort", num(d, "sort", 0));
        o.addProperty("state", str(d, "state"));
        o.add("hasEllipsis", JsonNull.INSTANCE);
        o.addProperty("vip", num(author, "vip", 0));
        o.addProperty("isLock", num(author, "isLock", 0));
        return o;
    }
}
