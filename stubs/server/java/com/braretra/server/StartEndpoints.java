// Part of the backend stand-in (the real backend can't be had): what the app asks for when it
// starts: latest app version, open-screen ad and theme, marketing popup, analytics events.
package com.braretra.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static com.braretra.server.StandInServer.bool;
import static com.braretra.server.StandInServer.copy;
import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.str;

public final class StartEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body GetVersionReq {platformType}; answer VersionBean {appVersion: AppVersion or null}:
        // the highest version of that platform (MainViewModel / SplashViewModel / SettingActivityViewModel)
        server.post("v1/appVersion/latestVersion", req -> {
            int platform = num(req.json(), "platformType", 1);
            JsonObject best = null;
            for (JsonObject v : req.store.table("appVersions")) {
                if (num(v, "platformType", 1) != platform || num(v, "isDelete", 0) != 0) continue;
                if (best == null || compareVersions(str(v, "version"), str(best, "version")) > 0) best = v;
            }
            JsonObject data = new JsonObject();
            data.add("appVersion", best == null ? JsonNull.INSTANCE : appVersion(best));
            return ok(data);
        });

        // SplashBean {openScreenPO, themePO}: the first active open-screen ad (recommendSwitch 1, within
        // its start/end time) and the first active theme; either is null when none is active
        server.get("v1/screen/showOpenScreenNew", req -> {
            JsonObject screen = null;
            for (JsonObject o : req.store.table("openScreens")) {
                if (Store.activeNow(o) && num(o, "recommendSwitch", 1) == 1) {
                    screen = o;
                    break;
                }
            }
            JsonObject theme = null;
            for (JsonObject o : req.store.table("themes")) {
                if (Store.activeNow(o)) {
                    theme = o;
                    break;
                }
            }
            JsonObject data = new JsonObject();
            data.add("openScreenPO", screen == null ? JsonNull.INSTANCE : pick(screen,
                    "createTime", "endTime", "id", "isDelete", "name", "pictureUrl", "recommendSwitch", "startTime", "url"));
            data.add("themePO", theme == null ? JsonNull.INSTANCE : pick(theme,
                    "backgroundIcon", "communityIcon", "createTime", "endTime", "exerciseIcon", "firstPageIcon", "healthIcon",
                    "id", "name", "startTime", "userIcon", "exersizeHeaderColor", "exersizeClassColor",
                    "exersizeSelectedColor", "exersizeSelectedIconColor"));
            return ok(data);
        });

        // query Sid (the install's uuid; "uuid" is read too); MarketingBean of the first active popup
        // (recommendSwitch 1, within its time) that this Sid has not been shown yet. Each popup is shown
        // once per Sid; none left -> code 500, so the app runs its failure path (shows its own guide).
        server.get("v1/market_popup/showMarketPopup", req -> {
            String sid = req.query("Sid");
            if (sid == null || sid.isEmpty()) sid = req.query("uuid");
            for (JsonObject p : req.store.table("marketPopups")) {
                if (!Store.activeNow(p) || num(p, "recommendSwitch", 1) != 1) continue;
                String key = str(p, "id") + ":" + (sid == null ? "" : sid);
                if (sid != null && !sid.isEmpty() && !req.store.popupsShown.add(key)) continue;
                return ok(pick(p, "createTime", "endTime", "id", "isDelete", "name", "pictureUrl", "recommendSwitch", "startTime", "url"));
            }
            return fail(500, "暂无营销弹窗");
        });

        // body BuriedPointData (eventId, eventDes, eventType, ...); kept in table trackPoints with the
        // caller's id and the time received
        server.post("v1/track/insertTrackPoint", req -> {
            JsonObject e = req.json().deepCopy();
            String id = req.store.newId();
            e.addProperty("id", id);
            e.addProperty("userId", req.callerId());
            e.addProperty("receivedTime", Store.now());
            req.store.table("trackPoints").add(e);
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            return ok(data);
        });
    }

    /** AppVersion bean: createTime, id, isPush, isUpdate, platformName, platformType, platfromLink, version, versionDesc, agreementVersion. */
    public static JsonObject appVersion(JsonObject v) {
        JsonObject o = pick(v, "createTime", "id", "platformName", "platfromLink", "version", "versionDesc", "agreementVersion");
        o.addProperty("isPush", bool(v, "isPush"));
        o.addProperty("isUpdate", bool(v, "isUpdate"));
        o.addProperty("platformType", num(v, "platformType", 1));
        return o;
    }

    /** A new object with copies of the named members (null when missing). */
    public static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = copy(from, k);
            o.add(k, e);
        }
        return o;
    }

    /** Compares "1.10.2" and "1.9" part by part as numbers. */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
