/*
 * Builds a POST request to SSO_GET_IMG_CODE carrying the caller's captchaId under the key
 * "captchaId". The constructor stores the id once, and each getParams call passes the URL
 * constant, the type and the same map to RequestParamsFactory with the flag true.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;

import java.util.HashMap;
import java.util.Map;

public class GetImageCodeAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private final String CAPTCHA_ID = "captchaId";
    private Map<String, Object> params = new HashMap<>();

    public GetImageCodeAction(String captchaId) {
        try {
            params.put(CAPTCHA_ID, captchaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    //获取图片验证码
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.SSO_GET_IMG_CODE, type, params, true);
    }
}
