// Part of the backend stand-in (the real backend can't be had): the mine tab's personal data
// screen — profile updates.
package com.braretra.server;

import com.google.gson.JsonObject;

import static com.braretra.server.StandInServer.done;
import static com.braretra.server.StandInServer.fail;

public final class ProfileEndpoints implements StandInServer.EndpointGroup {

    private static final String[] FIELDS = {"pictureUrl", "birthday", "gender", "introduce", "describes"};

    @Override
    public void register(StandInServer server) {
        // body: the whole UserInfo; its profile fields (pictureUrl, birthday, gender, introduce,
        // describes) replace the caller's stored ones, and "name" (the nickname the app submits)
        // becomes nickName; BaseData
        server.put("v1/user/updateUserInfo", req -> {
            JsonObject me = req.requireCaller();
            JsonObject body = req.json();
            if (body.has("name") && StandInServer.str(body, "name").isEmpty()) return fail(500, "昵称不能为空");
            if (body.has("name")) me.add("nickName", body.get("name"));
            for (String f : FIELDS) if (body.has(f)) me.add(f, body.get(f));
            return done();
        });
    }
}
