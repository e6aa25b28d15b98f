// Part of the backend stand-in (the real backend can't be had): the object storage bucket the app's
// OssService uploads to, the files behind every picture URL of the data, and the APK the app-update
// dialog downloads.
package com.braretra.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static com.braretra.server.StandInServer.GSON;
import static com.braretra.server.StandInServer.fail;
import static com.braretra.server.StandInServer.str;

public final class FileEndpoints implements StandInServer.EndpointGroup {

    @Override
    public void register(StandInServer server) {
        // the object storage's PutObject and GetObject (the app's OssService uses the Aliyun OSS
        // client, which addresses the bucket media-bucket path-style on an IP endpoint:
        // /media-bucket/<key>); the bytes are kept under the key; no signature is checked
        server.put("media-bucket/{key...}", req -> {
            req.store.files.put(req.var("key"), req.body);
            return new StandInServer.Raw(200, "application/xml", new byte[0]);
        });
        server.get("media-bucket/{key...}", req -> {
            byte[] b = req.store.files.get(req.var("key"));
            if (b == null) return notFound("no such object: " + req.var("key"));
            return new StandInServer.Raw(200, contentType(req.var("key")), b);
        });

        // the stored bytes, 404 when there are none
        server.get("files/{key...}", req -> {
            byte[] b = req.store.files.get(req.var("key"));
            if (b == null) return notFound("no such file: " + req.var("key"));
            return new StandInServer.Raw(200, contentType(req.var("key")), b);
        });

        // a few bytes of fake APK, for the names that an app version's platfromLink points at
        server.get("apk/{name}.apk", req -> {
            String name = req.var("name");
            for (JsonObject v : req.store.table("appVersions")) {
                if (str(v, "platfromLink").endsWith("/apk/" + name + ".apk")) {
                    byte[] apk = ("PK\u0003\u0004 braretra stand-in apk " + name + " " + str(v, "version") + "\n")
                            .getBytes(StandardCharsets.ISO_8859_1);
                    return new StandInServer.Raw(200, "application/vnd.android.package-archive", apk);
                }
            }
            return notFound("no such apk: " + name);
        });
    }

    private static StandInServer.Raw notFound(String message) {
        return new StandInServer.Raw(404, "application/json;charset=UTF-8",
                GSON.toJson(fail(404, message)).getBytes(StandardCharsets.UTF_8));
    }

    public static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".html")) return "text/html;charset=UTF-8";
        if (k.endsWith(".json")) return "application/json;charset=UTF-8";
        return "application/octet-stream";
    }
}
