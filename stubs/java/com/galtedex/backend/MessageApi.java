/*
 * Part of the backend stand-in (see Backend): the gate host's messages. A user's system messages,
 * and the invitations companies send a user, which the user agrees to, rejects or deletes.
 */
package com.galtedex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class MessageApi implements Backend.Area {
    /** Invitation states: 0 pending, 1 agreed, 2 rejected, 3 deleted. */
    public JsonArray invitations;
    public JsonArray messages;

    MessageApi(Backend backend) {
        backend.route("/api/trace/m/waybillLineTask/inviteMsg", this::inviteMsg);
        backend.route("/api/trace/m/waybillLineTask/agreeInvite", this::agreeInvite);
        backend.route("/api/trace/m/waybillLineTask/getMsg", this::getMsg);
        backend.area(this);
    }

    @Override
    public void reset() {
        JsonObject seed = Backend.seed("messages").getAsJsonObject();
        invitations = seed.getAsJsonArray("invitations");
        messages = seed.getAsJsonArray("messages");
    }

    private Object inviteMsg(Backend.Request request) {
        return mine(invitations, request);
    }

    private Object getMsg(Backend.Request request) {
        return mine(messages, request);
    }

    /** Answers one of the user's invitations with its new state: 1 agree, 2 reject, 3 delete. */
    private Object agreeInvite(Backend.Request request) {
        long status = request.number("status");
        if (status < 1 || status > 3) {
            throw new Backend.Fail("处理状态有误");
        }
        for (JsonElement invitation : mine(invitations, request)) {
            if (invitation.getAsJsonObject().get("id").getAsLong() == request.number("id")) {
                invitation.getAsJsonObject().addProperty("status", status);
                return null;
            }
        }
        throw new Backend.Fail("邀请不存在");
    }

    /** The entries that belong to the logged-in user, in their stored order. */
    private static JsonArray mine(JsonArray entries, Backend.Request request) {
        String userId = request.user().get("userId").getAsString();
        JsonArray mine = new JsonArray();
        for (JsonElement entry : entries) {
            if (entry.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                mine.add(entry);
            }
        }
        return mine;
    }
}
