// Part of the backend stand-in (the real backend can't be had): banners of the home (module 1),
// health (2) and community (3) pages.
package com.braretra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.braretra.server.StandInServer.num;
import static com.braretra.server.StandInServer.ok;

public final class BannerEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // body BannerReq {module}; BannerBean: [BannerBeanItem {createTime, module, pictureUrl,
        // projectId, promoteMethod, title, updateTime, jumpUrl, id}] of the module's active banners, by sort
        server.post("v1/banner/selectBrand", req -> {
            int module = num(req.json(), "module", 0);
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : req.store.table("banners")) {
                if (num(b, "module", 0) == module && Store.activeNow(b)) banners.add(b);
            }
            banners.sort(Comparator.comparingInt(b -> num(b, "sort", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject b : banners) {
                JsonObject o = StartEndpoints.pick(b, "createTime", "pictureUrl", "projectId", "title", "updateTime", "jumpUrl", "id");
                o.addProperty("module", module);
                o.addProperty("promoteMethod", num(b, "promoteMethod", 1));
                out.add(o);
            }
            return ok(out);
        });
    }
}
