// Part of the backend stand-in (the real backend can't be had): the mine tab's own screens —
// message counts and feedback.
package com.braretra.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.braretra.server.StandInServer.done;
import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.str;
import static com.braretra.server.StandInServer.strings;

public final class MineEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // PriaiseMessageCountBean {praiseIds}: the caller's unread like messages (praiseInfos to the
        // caller with isConsumed "0"; messageType 1, the default)
        server.post("v1/praiseInfo/countPraise", req -> ok(unread(req, 1)));

        // the same for comment messages (praiseInfos with messageType 2)
        server.post("v1/praiseInfo/countComment", req -> ok(unread(req, 2)));

        // body AddFeedbackReq {content, url (comma-joined image URLs), id, type 1 proposal / 2
        // complaint}; stored in "feedbacks" for the caller; BaseData
        server.post("v1/feedback/addFeedback", req -> {
            String me = str(req.requireCaller(), "id");
            JsonObject body = req.json();
            String content = str(body, "content");
            int type = num(body, "type", 0);
            if (content.isEmpty() || content.length() > 90 || (type != 1 && type != 2)) return fail(500, "参数错误");
            JsonObject f = new JsonObject();
            f.addProperty("id", req.store.newId());
            f.addProperty("userId", me);
            f.addProperty("content", content);
            f.addProperty("url", str(body, "url"));
            f.addProperty("type", type);
            f.addProperty("createTime", Store.now());
            req.store.table("feedbacks").add(f);
            return done();
        });
    }

    private static JsonObject unread(StandInServer.Request req, int messageType) {
        String me = str(req.requireCaller(), "id");
        List<String> ids = new ArrayList<>();
        for (JsonObject m : req.store.table("praiseInfos")) {
            if (me.equals(str(m, "targetUserId")) && "0".equals(str(m, "isConsumed"))
                    && num(m, "messageType", 1) == messageType) ids.add(str(m, "id"));
        }
        JsonObject o = new JsonObject();
        o.add("praiseIds", strings(ids));
        return o;
    }
}
