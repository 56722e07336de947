/*
 * Builds a POST request to SSO_GET_SMS_CODE with the given mobile number under the key "mobile".
 * The constructor stores it once, and each getParams call passes the URL constant, the type and
 * the same map to RequestParamsFactory with the flag true.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class GetSMSCodeAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private final String MOBILE = "mobile";
    private Map<String, Object> params = new HashMap<>();

    public GetSMSCodeAction(String mobile) {
        try {
            params.put(MOBILE, mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    //获取手机验证码
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.SSO_GET_SMS_CODE, type, params, true);
    }
}
