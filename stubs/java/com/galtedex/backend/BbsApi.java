/*
 * Part of the backend stand-in (see Backend): the gate host's community posts, newest first, served
 * a page at a time. A new post belongs to the logged-in user and goes first. The seeded pictures
 * (avatars, photos and their thumbnails) are served like uploaded files.
 */
package com.galtedex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BbsApi implements Backend.Area {
    private final Backend backend;
    /** Newest first, in the app's shape: userName, headUrl, craeteTime, content, imgUrls, imgThumUrls. */
    public JsonArray posts;

    BbsApi(Backend backend) {
        this.backend = backend;
        backend.route("/api/ucenter/m/bbs/getBbsList", this::getBbsList);
        backend.route("/api/ucenter/m/bbs/addBbsInfo", this::addBbsInfo);
        backend.area(this);
    }

    /** Seeds the posts, each picture named in the data file stored once and given its URL. */
    @Override
    public void reset() {
        posts = new JsonArray();
        Map<String, String> urls = new HashMap<>();
        for (JsonElement element : Backend.seed("posts").getAsJsonArray()) {
            JsonObject post = element.getAsJsonObject();
            String head = post.get("headUrl").getAsString();
            post.addProperty("headUrl", head.isEmpty() ? "" : url(urls, head));
            JsonArray imgUrls = new JsonArray();
            JsonArray imgThumUrls = new JsonArray();
            for (JsonElement photo : post.remove("photos").getAsJsonArray()) {
                imgUrls.add(url(urls, photo.getAsString()));
                imgThumUrls.add(url(urls, "thumb_" + photo.getAsString()));
            }
            post.add("imgUrls", imgUrls);
            post.add("imgThumUrls", imgThumUrls);
            posts.add(post);
        }
    }

    /** One page: pageNum from 1, pageSize posts; past the end the rows are empty. */
    private Object getBbsList(Backend.Request request) {
        request.user();
        long size = Math.max(request.number("pageSize"), 0);
        long from = Math.min(Math.max(request.number("pageNum") - 1, 0) * size, posts.size());
        JsonArray rows = new JsonArray();
        for (long i = from; i < Math.min(from + size, posts.size()); i++) {
            rows.add(posts.get((int) i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", posts.size());
        page.add("rows", rows);
        return page;
    }

    private Object addBbsInfo(Backend.Request request) {
        JsonObject user = request.user();
        if (request.string("content").trim().isEmpty()) {
            throw new Backend.Fail("内容不能为空");
        }
        JsonObject post = new JsonObject();
        post.add("userName", user.get("userName"));
        post.add("headUrl", user.get("headUrl"));
        post.addProperty("craeteTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        post.addProperty("content", request.string("content"));
        post.add("imgUrls", list(request, "imgUrls"));
        post.add("imgThumUrls", list(request, "imgThumUrls"));
        JsonArray newest = new JsonArray();
        newest.add(post);
        newest.addAll(posts);
        posts = newest;
        return null;
    }

    private static JsonArray list(Backend.Request request, String key) {
        JsonElement value = request.body.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** The URL of a seeded picture; a thumb_ name is a copy of the picture it names. */
    private String url(Map<String, String> urls, String name) {
        if (!urls.containsKey(name)) {
            try (InputStream in = BbsApi.class.getResourceAsStream("/backend/" + name.replaceFirst("^thumb_", ""))) {
                urls.put(name, backend.putFile(name, Backend.readAll(in)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return urls.get(name);
    }
}
