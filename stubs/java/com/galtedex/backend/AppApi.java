/*
 * Part of the backend stand-in (see Backend): the app's version record, which the app asks for to
 * offer an update, and the package file the record's downloadUrl points at, served by the stand-in
 * itself. The file's bytes are a placeholder, not a real Android package.
 */
package com.galtedex.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class AppApi implements Backend.Area {
    private final Backend backend;
    /** The newest version of the app: appId, updateId, remark, downloadUrl. */
    public JsonObject version;

    AppApi(Backend backend) {
        this.backend = backend;
        backend.route("/api/base/m/version/versionInfo/anon", this::versionInfo);
        backend.area(this);
    }

    @Override
    public void reset() {
        version = Backend.seed("app").getAsJsonObject();
        String file = version.remove("file").getAsString();
        byte[] bytes = ("stand-in package " + file + " " + version.get("updateId")).getBytes(StandardCharsets.UTF_8);
        version.addProperty("downloadUrl", backend.putFile(file, bytes));
    }

    private Object versionInfo(Backend.Request request) {
        if (!version.get("appId").getAsString().equals(request.string("appId"))) {
            throw new Backend.Fail("应用不存在");
        }
        return version;
    }
}
