/*
 * Part of the backend stand-in (see Backend): the gate host's task actions. Tasks, their lines'
 * details, the port tree, each line's log, the exception categories and the progress nodes with
 * their form items are seeded from tasks.json; the files the seeded log names (files/*) are served
 * back at the URLs the log then holds. A task's log grows with each entry added, an exception can
 * be cancelled, and a task is finished once every node of its port type has a progress entry.
 */
package com.galtedex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskApi implements Backend.Area {
    private static final String TASK = "/api/trace/m/waybillLineTask/";
    private static final String LOG = "/api/trace/m/taskLog/";

    private final Backend backend;
    private JsonObject seed;
    /** Every log entry of every line, oldest first. */
    public JsonArray log;

    TaskApi(Backend backend) {
        this.backend = backend;
        backend.route(TASK + "taskList", this::taskList);
        backend.route("/api/base/m/port/findAll/anon", r -> seed.get("ports"));
        backend.route("/api/trace/m/waybillLine/lineDetail", this::lineDetail);
        backend.route(LOG + "getWaybillLineLog", this::lineLog);
        backend.route(LOG + "cancelExcept", this::cancelException);
        backend.route(TASK + "portTypeStatus", this::taskStatus);
        backend.route(TASK + "exceptionInfo", r -> seed.get("errors"));
        backend.route(TASK + "geNodes", this::nodes);
        backend.route(TASK + "nodeItems", this::nodeItems);
        backend.route(LOG + "getNodeLogInfo", this::nodeEntry);
        backend.route(LOG + "addExceptionLog", this::addEntry);
        backend.route(LOG + "addTaskLog", this::addEntry);
        backend.route(LOG + "addNodeProcess", this::addEntry);
        backend.area(this);
    }

    @Override
    public void reset() {
        seed = Backend.seed("tasks").getAsJsonObject();
        log = seed.getAsJsonArray("log");
        for (JsonElement element : log) {
            JsonObject entry = element.getAsJsonObject();
            String voice = entry.get("voiceUrl").getAsString();
            entry.addProperty("voiceUrl", voice.isEmpty() ? "" : serve(voice));
            entry.add("imgUrl", serve(entry.getAsJsonArray("imgUrl")));
            entry.add("imgThumUrl", serve(entry.getAsJsonArray("imgThumUrl")));
        }
    }

    /** The user's tasks that pass every filter sent, one page of them. */
    private Object taskList(Backend.Request r) {
        String userId = r.user().get("userId").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            String keyword = r.string("keyword");
            String status = r.string("status");
            if (task.get("userId").getAsString().equals(userId)
                    && (text(task, "waybillNo").contains(keyword) || text(task, "shipName").contains(keyword)
                    || text(task, "materialCategoryName").contains(keyword))
                    && (status.isEmpty() || (task.get("status").getAsInt() == 1) == status.equals("3"))
                    && matches(r, "portType", text(task, "assignType"))
                    && text(task, "fromPortName").contains(r.string("fromPort"))
                    && text(task, "toPortName").contains(r.string("toPort"))
                    && text(task, "laydays").startsWith(r.string("startLoadTime"))
                    && matches(r, "laydaysRange", text(task, "laydaysRange"))
                    && (r.string("eventType").isEmpty() || events(task).contains(r.string("eventType")))) {
                found.add(task);
            }
        }
        int size = (int) r.number("pageSize");
        int from = (int) (r.number("pageNum") - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, found.size()); i++) {
            rows.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("rows", rows);
        return data;
    }

    private Object lineDetail(Backend.Request r) {
        r.user();
        for (JsonElement line : seed.getAsJsonArray("lines")) {
            if (line.getAsJsonObject().get("id").getAsLong() == r.number("waybillLineId")) {
                return line;
            }
        }
        throw new Backend.Fail("航线不存在");
    }

    /** The task's entries, newest first, of one log type or of all. */
    private Object lineLog(Backend.Request r) {
        r.user();
        JsonArray entries = new JsonArray();
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject entry = log.get(i).getAsJsonObject();
            if (ofTask(entry, r.number("waybillLineId"), r.string("portType")) && matches(r, "logType", text(entry, "logType"))) {
                entries.add(entry);
            }
        }
        return entries;
    }

    private Object cancelException(Backend.Request r) {
        r.user();
        for (JsonElement entry : log) {
            if (entry.getAsJsonObject().get("logId").getAsLong() == r.number("logId")) {
                entry.getAsJsonObject().addProperty("exceptStatus", 1);
                return null;
            }
        }
        throw new Backend.Fail("异常不存在");
    }

    /** portTypeStatus 1 when the user's task on this line and port type is finished. */
    private Object taskStatus(Backend.Request r) {
        JsonObject task = task(r, r.number("waybillLineId"), r.string("portType"));
        JsonObject data = new JsonObject();
        data.add("portTypeStatus", task.get("status"));
        data.add("waybillStatus", task.get("waybillStatus"));
        return data;
    }

    /** The port type's nodes, status 1 where the line has a progress entry for the node. */
    private Object nodes(Backend.Request r) {
        JsonObject task = task(r, r.number("waybillLineId"), r.string("portType"));
        JsonArray nodes = new JsonArray();
        for (JsonElement element : seed.getAsJsonObject("nodes").getAsJsonArray(r.string("portType"))) {
            JsonObject node = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("nodeId", node.get("nodeId"));
            row.add("nodeName", node.get("nodeName"));
            row.add("taskId", task.get("taskId"));
            row.addProperty("status", progress(task, node.get("nodeId").getAsLong()) == null ? 0 : 1);
            nodes.add(row);
        }
        return nodes;
    }

    /** A node's form items: dataType 0 text, 1 date-time, 2 number, 3 drop-down of subItem. */
    private Object nodeItems(Backend.Request r) {
        r.user();
        for (String portType : new String[]{"0", "1"}) {
            for (JsonElement node : seed.getAsJsonObject("nodes").getAsJsonArray(portType)) {
                if (node.getAsJsonObject().get("nodeId").getAsLong() == r.number("nodeId")) {
                    return node.getAsJsonObject().get("items");
                }
            }
        }
        throw new Backend.Fail("节点不存在");
    }

    /** The node's latest progress entry on the line. */
    private Object nodeEntry(Backend.Request r) {
        r.user();
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject entry = log.get(i).getAsJsonObject();
            if (entry.get("waybillLineId").getAsLong() == r.number("waybillLineId") && entry.get("logType").getAsInt() == 0
                    && entry.get("nodeId").getAsLong() == r.number("nodeId")) {
                return entry;
            }
        }
        throw new Backend.Fail("该节点暂无记录");
    }

    /** A progress, log or exception entry, as sent, appended to the task's log. */
    private Object addEntry(Backend.Request r) {
        JsonObject user = r.user();
        JsonObject task = task(r, r.number("waybillLineId"), r.string("taskPortType"));
        JsonObject entry = r.body.deepCopy();
        entry.addProperty("logId", log.size() == 0 ? 1 : log.get(log.size() - 1).getAsJsonObject().get("logId").getAsLong() + 1);
        entry.add("createName", user.get("userName"));
        entry.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        entry.addProperty("exceptStatus", 0);
        log.add(entry);
        boolean finished = true;
        for (JsonElement node : seed.getAsJsonObject("nodes").getAsJsonArray(text(task, "assignType"))) {
            finished &= progress(task, node.getAsJsonObject().get("nodeId").getAsLong()) != null;
        }
        if (finished) {
            task.addProperty("status", 1);
        }
        return null;
    }

    /** The user's task on the line for the port type; refused when there is none. */
    private JsonObject task(Backend.Request r, long line, String portType) {
        String userId = r.user().get("userId").getAsString();
        for (JsonElement element : seed.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (task.get("userId").getAsString().equals(userId) && task.get("wayBillLineId").getAsLong() == line
                    && text(task, "assignType").equals(portType)) {
                return task;
            }
        }
        throw new Backend.Fail("任务不存在");
    }

    private JsonObject progress(JsonObject task, long nodeId) {
        for (JsonElement element : log) {
            JsonObject entry = element.getAsJsonObject();
            if (ofTask(entry, task.get("wayBillLineId").getAsLong(), text(task, "assignType"))
                    && entry.get("logType").getAsInt() == 0 && entry.get("nodeId").getAsLong() == nodeId) {
                return entry;
            }
        }
        return null;
    }

    /** The exception types (excepType) of the task's open exceptions. */
    private List<String> events(JsonObject task) {
        List<String> events = new ArrayList<>();
        for (JsonElement element : log) {
            JsonObject entry = element.getAsJsonObject();
            if (ofTask(entry, task.get("wayBillLineId").getAsLong(), text(task, "assignType"))
                    && entry.get("logType").getAsInt() == 2 && entry.get("exceptStatus").getAsInt() != 1) {
                events.add(text(entry, "excepType"));
            }
        }
        return events;
    }

    private static boolean ofTask(JsonObject entry, long line, String portType) {
        return entry.get("waybillLineId").getAsLong() == line && text(entry, "taskPortType").equals(portType);
    }

    /** An empty or absent filter passes everything. */
    private static boolean matches(Backend.Request r, String key, String value) {
        return r.string(key).isEmpty() || r.string(key).equals(value);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonArray serve(JsonArray names) {
        JsonArray urls = new JsonArray();
        for (JsonElement name : names) {
            urls.add(new JsonPrimitive(serve(name.getAsString())));
        }
        return urls;
    }

    /** A seeded file, stored and served back at the URL returned. */
    private String serve(String name) {
        try (InputStream in = TaskApi.class.getResourceAsStream("/backend/files/" + name)) {
            return backend.putFile(name, Backend.readAll(in));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
