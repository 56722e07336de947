/*
 * Sets up a POST with the JSON body flag, sent to MESSAGE_INVITE_DISPOSE_URL, carrying an id and a
 * status chosen by the caller.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class MessageInviteDisposeAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params;

    public MessageInviteDisposeAction(long id, int status) {
        params = new HashMap<>();
        try {
            // id is boxed as a Long and status as an Integer; no check limits status to particular
            // values.
            params.put("id", id);
            params.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        // Each call returns a new request that shares this map.
        return RequestParamsFactory.getParams(HttpUrlConstants.MESSAGE_INVITE_DISPOSE_URL, type, params, true);
    }
}
