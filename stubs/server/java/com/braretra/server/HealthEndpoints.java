// Part of the backend stand-in (the real backend can't be had): the health page's tabs
// (information types) and the information (资讯, the app's health news) of a tab.
package com.braretra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.braretra.server.StandInServer.arr;
import static com.braretra.server.StandInServer.bool;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.page;
import static com.braretra.server.StandInServer.str;

public final class HealthEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body HelthBeanReq {page, size}; HelthTabBean (page shape) with rows
        // [HelthTab {creatTime, enable, id, isDelete, name, sort}] of the enabled types, by sort
        server.post("v1/messageType/listMsgType", req -> {
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : req.store.table("informationTypes")) {
                if (num(t, "isDelete", 0) == 0 && (!t.has("enable") || bool(t, "enable"))) types.add(t);
            }
            types.sort(Comparator.comparingInt(t -> num(t, "sort", 0)));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : types) {
                JsonObject o = new JsonObject();
                o.addProperty("creatTime", str(t, "creatTime"));
                o.addProperty("enable", true);
                o.addProperty("id", str(t, "id"));
                o.addProperty("isDelete", 0);
                o.addProperty("name", str(t, "name"));
                o.addProperty("sort", num(t, "sort", 0));
                rows.add(o);
            }
            return ok(page(rows, num(req.json(), "page", 1), num(req.json(), "size", 10)));
        });

        // body GetInformationListReq {page, size, id (the type)}; InforMationListData (page shape)
        // with rows [InforMationData] of the type's information, newest first
        server.post("v1/information/listInformationByType", req -> {
            JsonObject body = req.json();
            String typeId = str(body, "id");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject i : req.store.table("information")) {
                if (num(i, "isDelete", 0) == 0 && typeId.equals(str(i, "typeId"))) items.add(i);
            }
            items.sort(Comparator.comparingLong((JsonObject i) -> Store.millis(str(i, "releaseTime"))).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : items) rows.add(information(req.store, i));
            return ok(page(rows, num(body, "page", 1), num(body, "size", 15)));
        });
    }

    /** InforMationData: id, imgUrl, readNumber, releaseTime, timeStamp, title, typeId, typeName, userId, uid. */
    public static JsonObject information(Store store, JsonObject i) {
        JsonObject type = store.byId("informationTypes", str(i, "typeId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(i, "id"));
        JsonArray img = arr(i, "imgUrl").deepCopy();
        o.add("imgUrl", img);
        o.addProperty("readNumber", num(i, "readNumber", 0));
        o.addProperty("releaseTime", str(i, "releaseTime"));
        o.addProperty("timeStamp", Store.millis(str(i, "releaseTime")));
        o.addProperty("title", str(i, "title"));
        o.addProperty("typeId", str(i, "typeId"));
        o.addProperty("typeName", str(type, "name"));
        o.addProperty("userId", str(i, "userId"));
        o.addProperty("uid", str(i, "uid"));
        return o;
    }
}
