// Part of the backend stand-in (the real backend can't be had): sign-in by SMS code (no SMS is
// sent: the code is printed to the log and kept in the Store), logout, and the push registration
// id the app sends after signing in.
package com.braretra.server;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import static com.braretra.server.StandInServer.LOG;
import static com.braretra.server.StandInServer.done;
import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.str;

public final class LoginEndpoints implements StandInServer.EndpointGroup {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    public static boolean validPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    @Override
    public void register(StandInServer server) {
        // body GetCodeReq {phone, type}; a 6-digit code per phone, printed as
        // "[stand-in] code for <phone>: 123456"; invalid phone -> 500 "手机号不合法"
        server.post("v1/login/sendCode", req -> {
            String phone = str(req.json(), "phone").trim();
            if (!validPhone(phone)) return fail(500, "手机号不合法");
            String code = req.store.issueCode(phone);
            System.out.println(LOG + "code for " + phone + ": " + code);
            JsonObject data = new JsonObject();
            data.addProperty("phone", phone);
            data.addProperty("type", num(req.json(), "type", 1));
            return ok(data);
        });

        // body LogingReq {phone, code, registerId}; UserBean {id, nickName, phone, token, code}.
        // The code is used up; a new phone becomes a new user; a banned user (isLock 1) gets 505,
        // which the app shows as a banned account.
        server.post("v1/login/loginByCode", req -> {
            JsonObject body = req.json();
            String phone = str(body, "phone").trim();
            String code = str(body, "code").trim();
            if (!validPhone(phone)) return fail(500, "手机号不合法");
            String sent = req.store.codes.get(phone);
            if (sent == null || !sent.equals(code)) return fail(500, "验证码错误");
            req.store.codes.remove(phone);
            JsonObject user = req.store.userByPhone(phone);
            if (user == null) user = newUser(req.store, phone);
            if (num(user, "isLock", 0) == 1) return fail(505, "账号因存在违规操作已被封禁");
            if (num(user, "isLock", 0) == 2) user.addProperty("isLock", 0); // a cancelled account signs up again
            String registerId = str(body, "registerId");
            if (!registerId.isEmpty()) user.addProperty("registerId", registerId);
            return ok(userBean(user, req.store.issueToken(str(user, "id"))));
        });

        // BaseData; the caller's token stops working
        server.get("v1/login/logout", req -> {
            req.requireCaller();
            req.store.tokens.remove(req.token);
            return done();
        });

        // body SetUserInfoReq {phone, registerId}: stores the push registration id on the caller
        // (the user of the token, else the user of the phone: the WeChat/QQ flows send it before they
        // keep the token)
        server.post("v1/user/setUserSetting", req -> {
            JsonObject user = req.caller();
            if (user == null) user = req.store.userByPhone(str(req.json(), "phone").trim());
            if (user == null) return fail(500, "用户不存在");
            user.addProperty("registerId", str(req.json(), "registerId"));
            JsonObject data = new JsonObject();
            data.addProperty("id", str(user, "id"));
            data.addProperty("registerId", str(user, "registerId"));
            return ok(data);
        });
    }

    /** Adds a user for a new phone: nickName "用户" + last 4 digits, no picture. */
    public static JsonObject newUser(Store store, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("id", store.newId());
        u.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("phone", phone);
        u.addProperty("pictureUrl", "");
        u.addProperty("birthday", "");
        u.addProperty("gender", "");
        u.addProperty("introduce", "");
        u.addProperty("describes", "");
        u.addProperty("vip", 0);
        u.addProperty("isLock", 0);
        u.addProperty("registerId", "");
        u.addProperty("createTime", Store.now());
        store.table("users").add(u);
        return u;
    }

    /** UserBean: id, nickName, phone, token, code ("" : only unbound WeChat/QQ accounts carry one). */
    public static JsonObject userBean(JsonObject user, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(user, "id"));
        o.addProperty("nickName", str(user, "nickName"));
        o.addProperty("phone", str(user, "phone"));
        o.addProperty("token", token);
        o.addProperty("code", "");
        return o;
    }
}
