/*
 * Builds a POST request to APP_VERSION_INFO_URL whose only parameter is the caller's appId under
 * the key "appId". The constructor fills the map once, and getParams passes url, type and that map
 * to RequestParamsFactory with the flag true.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class AppVersionInfoAction implements IBaseAction {
    private String url = HttpUrlConstants.APP_VERSION_INFO_URL;
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private Map<String, Object> params = new HashMap<>();

    public AppVersionInfoAction(String appId) {
        params.put("appId", appId);
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(url, type, params, true);
    }
}
