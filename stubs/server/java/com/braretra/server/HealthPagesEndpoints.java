// Part of the backend stand-in (the real backend can't be had): the health pages behind the health
// tab: eat healthy (dietitians, health types, their advice and ingredients).
// Tables: dietitians {id, name, levelName, info, imgUrl}, healthTypes {id, typeName, imageUrl, typeInfo, sort},
// healthAdvice {dietitianId, healthTypeId, advice}, ingredients {id, healthTypeId, recommend (bool),
// ingredientsName, ingredientsImg, intake, nutrients, reason, type}.
package com.braretra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.braretra.server.StandInServer.ApiError;
import static com.braretra.server.StandInServer.bool;
import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;
import static com.braretra.server.StandInServer.str;

public final class HealthPagesEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // EatHelthyDataBean {id, name, levelName, info, imgUrl, healthTypes [HealthType {id, imageUrl, typeName}]}
        // of the first dietitian, types by sort
        server.get("v1/health/selectHealthHomePage", req -> {
            List<JsonObject> dietitians = req.store.table("dietitians");
            if (dietitians.isEmpty()) throw new ApiError(500, "暂无营养师");
            JsonObject d = dietitians.get(0);
            JsonObject o = StartEndpoints.pick(d, "id", "name", "levelName", "info", "imgUrl");
            JsonArray types = new JsonArray();
            for (JsonObject t : types(req.store)) types.add(StartEndpoints.pick(t, "id", "imageUrl", "typeName"));
            o.add("healthTypes", types);
            return ok(o);
        });

        // body GetHelthyDetilReq {dietitianId, healthTypeId}; HelthyDetilBean {advice, dietitianId, id,
        // imgUrl, levelName, name, typeInfo, typeName}: the dietitian's advice on the type
        server.post("v1/health/selectHealthDetail", req -> {
            String dietitianId = str(req.json(), "dietitianId");
            JsonObject type = req.store.byId("healthTypes", str(req.json(), "healthTypeId"));
            JsonObject d = req.store.byId("dietitians", dietitianId);
            if (type == null || d == null) throw new ApiError(404, "内容不存在");
            String advice = "";
            for (JsonObject a : req.store.where("healthAdvice", "healthTypeId", str(type, "id"))) {
                if (dietitianId.equals(str(a, "dietitianId"))) advice = str(a, "advice");
            }
            JsonObject o = StartEndpoints.pick(d, "imgUrl", "levelName", "name");
            o.addProperty("advice", advice);
            o.addProperty("dietitianId", dietitianId);
            o.addProperty("id", str(type, "id"));
            o.addProperty("typeInfo", str(type, "typeInfo"));
            o.addProperty("typeName", str(type, "typeName"));
            return ok(o);
        });

        // body GetHelthyDetilReq {healthTypeId}; HelthyFoodBean {recommended [Recommended], notRecommended
        // [NotRecommended]} of the type's ingredients
        server.post("v1/health/ingredients", req -> {
            String typeId = str(req.json(), "healthTypeId");
            JsonArray yes = new JsonArray();
            JsonArray no = new JsonArray();
            for (JsonObject i : req.store.where("ingredients", "healthTypeId", typeId)) {
                JsonObject o = StartEndpoints.pick(i, "id", "ingredientsImg", "ingredientsName", "reason", "type");
                o.addProperty("show", false);
                if (bool(i, "recommend")) {
                    o.addProperty("intake", str(i, "intake"));
                    o.addProperty("nutrients", str(i, "nutrients"));
                    o.addProperty("typeMember", str(i, "type"));
                    yes.add(o);
                } else {
                    no.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("recommended", yes);
            o.add("notRecommended", no);
            return ok(o);
        });
    }

    static List<JsonObject> types(Store store) {
        List<JsonObject> types = new ArrayList<>(store.table("healthTypes"));
        types.sort(Comparator.comparingInt(t -> num(t, "sort", 0)));
        return types;
    }
}
