/*
 * Builds a POST request to SSO_CHECK_MOBILE with the given phone number under the key "mobile".
 * getParams uses the URL constant directly instead of a field, and passes it with the type and map
 * to RequestParamsFactory with the flag true.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class CheckMobileAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private final String MOBILE = "mobile";
    private Map<String, Object> params = new HashMap<>();
    public CheckMobileAction(String phoneNo) {
        try {
            params.put(MOBILE, phoneNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.SSO_CHECK_MOBILE, type, params, true);
    }
}
