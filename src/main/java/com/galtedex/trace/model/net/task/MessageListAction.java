/*
 * Sets up a POST with the JSON body flag, sent to MESSAGELIST_URL, that sends an empty parameter
 * map.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class MessageListAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params;

    public MessageListAction() {
        // Because the map is created here, getParams never passes null on.
        params = new HashMap<>();
    }

    @Override
    public HttpRequestParams getParams() {
        // The type stays POST, so RequestParamsFactory keeps the URL unchanged.
        return RequestParamsFactory.getParams(HttpUrlConstants.MESSAGELIST_URL, type, params, true);
    }

}
