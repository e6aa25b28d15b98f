// Part of the backend stand-in (the real backend can't be had): the signed-in user's own page, another user's page and
// unread message count.
package com.braretra.server;

import com.google.gson.JsonObject;

import static com.braretra.server.StandInServer.ApiError;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.str;
import static com.braretra.server.StandInServer.strOrNull;

public final class UserEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // UserInfo of the caller (504 without a valid token)
        server.get("v1/user/showPersonalPage", req -> {
            JsonObject me = req.requireCaller();
            return ok(userInfo(req.store, me, str(me, "id")));
        });

        // UserInfo of another user, with the caller's follow state
        server.get("v1/user/showOtherPage/{otherId}", req -> {
            JsonObject u = req.store.user(req.var("otherId"));
            if (u == null) throw new ApiError(404, "用户不存在");
            return ok(userInfo(req.store, u, req.callerId()));
        });

        // BaseRsp<Int>: the caller's unread like/comment messages (praiseInfos to the caller with
        // isConsumed "0"); MineFregmentViewModel adds its local unread system messages
        server.post("v1/praiseInfo/countMessage", req -> {
            String me = str(req.requireCaller(), "id");
            int n = 0;
            for (JsonObject m : req.store.table("praiseInfos")) {
                if (me.equals(str(m, "targetUserId")) && "0".equals(str(m, "isConsumed"))) n++;
            }
            return ok(n);
        });
    }

    /**
     * UserInfo: id, nickName, name, pictureUrl, birthday, gender, introduce, describes, followNumber,
     * fansNumber, vip, follow ("1" when callerId follows the user, else "0"), isLock.
     */
    public static JsonObject userInfo(Store store, JsonObject u, String callerId) {
        String id = str(u, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("nickName", str(u, "nickName"));
        o.addProperty("name", str(u, "nickName"));
        o.addProperty("pictureUrl", strOrNull(u, "pictureUrl"));
        o.addProperty("birthday", strOrNull(u, "birthday"));
        o.addProperty("gender", strOrNull(u, "gender"));
        o.addProperty("introduce", strOrNull(u, "introduce"));
        o.addProperty("describes", strOrNull(u, "describes"));
        o.addProperty("followNumber", store.followingCount(id));
        o.addProperty("fansNumber", store.fansCount(id));
        o.addProperty("vip", num(u, "vip", 0));
        o.addProperty("follow", store.follows(callerId, id) ? "1" : "0");
        o.addProperty("isLock", num(u, "isLock", 0));
        return o;
    }
}
