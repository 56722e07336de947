/*
 * Sets up a POST with the JSON body flag, sent to ERRORLIST_URL, that carries no parameters.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class ErrorListAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params;

    public ErrorListAction() {
        // An empty map rather than null is passed on, so the request has a parameter map to read.
        params = new HashMap<>();
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.ERRORLIST_URL, type, params, true);
    }

}
