// Part of the backend stand-in (the real backend can't be had): WeChat / QQ sign-in and binding a
// phone to such an account. No WeChat or QQ server can be reached: the WeChat auth code and the QQ
// openId stand for the third-party account itself; table "thirdPartyBindings" {type 1 WeChat /
// 2 QQ, otherId, userId} holds the accounts bound to users. Search suggestions over the stored
// users, videos, articles and topics, and search over the stored users, videos, articles and
// dynamics.
package com.braretra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.str;

public final class LoginSearchEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body SuggestionReq {keyword}; SuggestionBean: a list of texts
        server.post("v1/query/suggestion", req -> ok(suggestions(req.store, str(req.json(), "keyword").trim())));

        // body getSearchResultReq {keyword, queryType 0 all / 1 video / 2 article / 3 dynamic /
        // 4 user, page, size}; SearchResultBean {count, videoList, informationList, dynamicList,
        // userList}: the kinds asked for, one page of each (page/size 0: the first 3 of each, as
        // the All tab shows them); count is the number of matches of those kinds
        server.post("v1/query/queryByKeywords", req -> {
            JsonObject body = req.json();
            String keyword = str(body, "keyword").trim();
            int type = num(body, "queryType", 0);
            int page = num(body, "page", 0);
            int size = num(body, "size", 0);
            if (page < 1 || size < 1) { page = 1; size = 3; }
            String me = req.callerId();
            JsonArray videos = new JsonArray(), infos = new JsonArray(), dynamics = new JsonArray(), users = new JsonArray();
            int count = 0;
            if (!keyword.isEmpty()) {
                if (type == 0 || type == 1) {
                    List<JsonObject> l = new ArrayList<>();
                    for (JsonObject v : req.store.table("videos")) if (str(v, "title").contains(keyword) || str(v, "label").contains(keyword)) l.add(v);
                    count += l.size();
                    for (JsonObject v : StandInServer.slice(l, page, size)) videos.add(searchVideo(req.store, v, me));
                }
                if (type == 0 || type == 2) {
                    List<JsonObject> l = new ArrayList<>();
                    for (JsonObject i : req.store.table("information")) if (num(i, "isDelete", 0) == 0 && str(i, "title").contains(keyword)) l.add(i);
                    count += l.size();
                    for (JsonObject i : StandInServer.slice(l, page, size)) infos.add(HealthEndpoints.information(req.store, i));
                }
                if (type == 0 || type == 3) {
                    List<JsonObject> l = new ArrayList<>();
                    for (JsonObject d : CommunityEndpoints.published(req.store)) {
                        JsonObject topic = req.store.byId("topics", str(d, "topicId"));
                        if (str(d, "content").contains(keyword) || (topic != null && str(topic, "title").contains(keyword))) l.add(d);
                    }
                    count += l.size();
                    for (JsonObject d : StandInServer.slice(l, page, size)) dynamics.add(searchDynamic(req.store, d, me));
                }
                if (type == 0 || type == 4) {
                    List<JsonObject> l = new ArrayList<>();
                    for (JsonObject u : req.store.table("users")) if (num(u, "isLock", 0) == 0 && str(u, "nickName").contains(keyword)) l.add(u);
                    count += l.size();
                    for (JsonObject u : StandInServer.slice(l, page, size)) users.add(searchUser(req.store, u, me));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            o.add("videoList", videos);
            o.add("informationList", infos);
            o.add("dynamicList", dynamics);
            o.add("userList", users);
            return ok(o);
        });

        // body LogingBywxReq {code}; bound: UserBean with a token; unbound: 201 "微信未绑定用户"
        // with UserBean {phone "", code: the credential to bind}
        server.post("v1/login/loginByWx", req -> {
            String code = str(req.json(), "code").trim();
            if (code.isEmpty()) return fail(500, "微信授权失败");
            return thirdPartyLogin(req.store, 1, code, 201, "微信未绑定用户");
        });

        // body LoginByQQReq {accessToken, openId}; unbound: 202 "QQ未绑定用户"
        server.post("v1/login/loginByQQ", req -> {
            JsonObject body = req.json();
            String openId = str(body, "openId").trim();
            if (str(body, "accessToken").trim().isEmpty() || openId.isEmpty()) return fail(500, "QQ授权失败");
            return thirdPartyLogin(req.store, 2, openId, 202, "QQ未绑定用户");
        });

        // body BindPhoneReq {phone, code, otherID, bindingCode 1 WeChat / 2 QQ}: checks and uses up
        // the SMS code, binds the account to the phone's user (a new phone becomes a new user)
        server.post("v1/login/bindByThirdPartyPhone", req -> {
            JsonObject body = req.json();
            String phone = str(body, "phone").trim();
            String otherId = str(body, "otherID").trim();
            int type = num(body, "bindingCode", 0);
            if (!LoginEndpoints.validPhone(phone)) return fail(500, "手机号不合法");
            String sent = req.store.codes.get(phone);
            if (sent == null || !sent.equals(str(body, "code").trim())) return fail(500, "验证码错误");
            if ((type != 1 && type != 2) || otherId.isEmpty() || "null".equals(otherId)) return fail(500, "第三方凭证无效");
            if (binding(req.store, type, otherId) != null) return fail(500, "该账号已绑定手机号");
            req.store.codes.remove(phone);
            JsonObject user = req.store.userByPhone(phone);
            if (user == null) user = LoginEndpoints.newUser(req.store, phone);
            if (num(user, "isLock", 0) == 1) return fail(505, "账号因存在违规操作已被封禁");
            JsonObject b = new JsonObject();
            b.addProperty("type", type);
            b.addProperty("otherId", otherId);
            b.addProperty("userId", str(user, "id"));
            req.store.table("thirdPartyBindings").add(b);
            return ok(LoginEndpoints.userBean(user, req.store.issueToken(str(user, "id"))));
        });
    }

    /** SearchVideo bean; praise: the caller liked it. */
    static JsonObject searchVideo(Store store, JsonObject v, String me) {
        String id = str(v, "id");
        JsonObject o = new JsonObject();
        o.addProperty("collectionNumber", store.collectCount("video", id));
        o.addProperty("commentsNumber", store.commentCount("video", id));
        o.addProperty("heat", 0);
        o.addProperty("id", id);
        o.addProperty("isDelete", "0");
        o.addProperty("label", String.join(",", labels(v)));
        o.addProperty("pictureUrl", str(v, "pictureUrl"));
        o.addProperty("playNumber", num(v, "playNumber", 0));
        o.addProperty("showPlayNumber", num(v, "playNumber", 0));
        o.addProperty("praiseNumber", store.praiseCount("video", id));
        o.addProperty("releaseTime", str(v, "releaseTime"));
        o.addProperty("time", str(v, "time"));
        o.addProperty("timeStamp", Store.millis(str(v, "releaseTime")));
        o.addProperty("title", str(v, "title"));
        o.addProperty("type", str(v, "typeId"));
        o.addProperty("uid", str(v, "uid"));
        o.addProperty("userId", str(v, "userId"));
        o.addProperty("videoUrl", str(v, "videoUrl"));
        o.addProperty("praise", store.praised(me, "video", id));
        o.addProperty("exerciseTogether", num(v, "exerciseTogether", 0));
        return o;
    }

    private static List<String> labels(JsonObject v) {
        List<String> out = new ArrayList<>();
        if (v.has("label") && v.get("label").isJsonArray()) {
            for (com.google.gson.JsonElement e : v.getAsJsonArray("label")) out.add(e.getAsString());
        } else if (!str(v, "label").isEmpty()) {
            out.add(str(v, "label"));
        }
        return out;
    }

    /** SearchDynamic bean: pictureUrl is the dynamic's images, userImg the author's picture. */
    static JsonObject searchDynamic(Store store, JsonObject d, String me) {
        JsonObject o = CommunityEndpoints.dynamic(store, d, me);
        o.add("pictureUrl", StandInServer.arr(d, "imgUrl").deepCopy());
        return o;
    }

    /** SearchUser bean; isMutualFollow: "0" both follow each other, "1" the caller follows the user, "2" the user follows the caller, "" neither. */
    static JsonObject searchUser(Store store, JsonObject u, String me) {
        String id = str(u, "id");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"birthday", "createTime", "describes", "gender", "introduce", "nickName", "pictureUrl"}) o.addProperty(k, str(u, k));
        o.addProperty("fansNumber", store.fansCount(id));
        o.addProperty("followNumber", store.followingCount(id));
        o.addProperty("generate", 0);
        o.addProperty("id", id);
        boolean mine = store.follows(me, id), theirs = store.follows(id, me);
        o.addProperty("isMutualFollow", mine ? (theirs ? "0" : "1") : (theirs ? "2" : ""));
        String phone = str(u, "phone");
        o.addProperty("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        o.addProperty("timeStamp", Store.millis(str(u, "createTime")));
        o.addProperty("vip", num(u, "vip", 0));
        o.addProperty("isLock", num(u, "isLock", 0));
        return o;
    }

    /** Up to 10 distinct texts of the stored names and titles that contain the keyword. */
    static JsonArray suggestions(Store store, String keyword) {
        Set<String> out = new LinkedHashSet<>();
        String[][] sources = {{"videos", "title"}, {"information", "title"}, {"topics", "title"}, {"users", "nickName"}};
        for (String[] src : sources) {
            for (JsonObject o : store.table(src[0])) {
                if (num(o, "isDelete", 0) == 1 || num(o, "isLock", 0) == 1) continue;
                String text = str(o, src[1]);
                if (!keyword.isEmpty() && text.contains(keyword) && out.size() < 10) out.add(text);
            }
        }
        JsonArray a = new JsonArray();
        for (String t : out) a.add(t);
        return a;
    }

    private static JsonObject binding(Store store, int type, String otherId) {
        for (JsonObject b : store.where("thirdPartyBindings", "otherId", otherId)) {
            if (num(b, "type", 0) == type) return b;
        }
        return null;
    }

    private static JsonObject thirdPartyLogin(Store store, int type, String otherId, int unboundCode, String unbound) {
        JsonObject b = binding(store, type, otherId);
        JsonObject user = b == null ? null : store.user(str(b, "userId"));
        if (user == null) {
            JsonObject o = new JsonObject();
            o.addProperty("id", "");
            o.addProperty("nickName", "");
            o.addProperty("phone", "");
            o.addProperty("token", "");
            o.addProperty("code", otherId);
            JsonObject rsp = ok(o);
            rsp.addProperty("code", unboundCode);
            rsp.addProperty("message", unbound);
            return rsp;
        }
        if (num(user, "isLock", 0) == 1) return fail(505, "账号因存在违规操作已被封禁");
        return ok(LoginEndpoints.userBean(user, store.issueToken(str(user, "id"))));
    }
}
