/*
 * Part of the backend stand-in (see Backend): the profile actions of the gate host. The profile
 * (user and company) is the user's record in Backend.users; the partner companies come from
 * partners.json.
 */
package com.galtedex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ProfileApi implements Backend.Area {
    private final Backend backend;
    public JsonArray partners;

    ProfileApi(Backend backend) {
        this.backend = backend;
        backend.route("/api/ucenter/anon/m/ucUser/userMessage", this::myInfo);
        backend.route("/api/ucenter/m/ucUser/updateCurUser", this::changeMyInfo);
        backend.route("/api/ucenter/m/ucUser/changeUserMessageSetting", this::msgSwitch);
        backend.route("/api/trace/m/waybillLineTask/assignCompany", this::partners);
        backend.area(this);
    }

    @Override
    public void reset() {
        partners = Backend.seed("partners").getAsJsonArray();
    }

    /** The token's user: {ucUser:{userName, phone, email, headUrl, messageSetting}, ucCompany:{companyName}}. */
    private Object myInfo(Backend.Request request) {
        JsonObject user = request.user();
        JsonObject ucUser = new JsonObject();
        for (String key : new String[]{"userName", "phone", "email", "headUrl", "messageSetting"}) {
            ucUser.add(key, user.get(key));
        }
        JsonObject ucCompany = new JsonObject();
        ucCompany.add("companyName", user.get("companyName"));
        JsonObject data = new JsonObject();
        data.add("ucUser", ucUser);
        data.add("ucCompany", ucCompany);
        return data;
    }

    /** Each non-empty field replaces the user's value; an empty one leaves it as it is. */
    private Object changeMyInfo(Backend.Request request) {
        JsonObject user = request.user();
        String[][] fields = {{"email", "email"}, {"headUrl", "headUrl"}, {"myCompany", "companyName"}, {"userName", "userName"}};
        for (String[] field : fields) {
            if (!request.string(field[0]).isEmpty()) {
                user.addProperty(field[1], request.string(field[0]));
            }
        }
        return null;
    }

    /** 0 all day, 1 day, 2 night, 3 off. */
    private Object msgSwitch(Backend.Request request) {
        request.user().addProperty("messageSetting", request.number("setting"));
        return null;
    }

    /** One page of the partner companies: [{companyName, companyPhone}]. */
    private Object partners(Backend.Request request) {
        request.user();
        int size = (int) request.number("pageSize");
        int from = (int) Math.max(0, (request.number("pageNum") - 1) * size);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, partners.size()); i++) {
            page.add(partners.get(i));
        }
        return page;
    }
}
