// Part of the backend stand-in (the real backend can't be had): WeChat / QQ sign-in and binding a
// phone to such an account. No WeChat or QQ server can be reached: the WeChat auth code and the QQ
// openId stand for the third-party account itself; table "thirdPartyBindings" {type 1 WeChat /
// 2 QQ, otherId, userId} holds the accounts bound to users.
package com.braretra.server;

import com.google.gson.JsonObject;

import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.str;

public final class LoginSearchEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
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
