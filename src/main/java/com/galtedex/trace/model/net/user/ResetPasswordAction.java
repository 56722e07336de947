/*
 * Builds a POST request to RESET_PASSWORD that sets a new password for a mobile number, sent
 * together with an SMS captcha and its id. The password is AES-encrypted with a key made in the
 * constructor, and that key is RSA-encrypted with the public key and sent under "rsaEncryptKey".
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;
import com.galtedex.trace.util.AESUtils;
import com.galtedex.trace.util.RSAUtils;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordAction implements IBaseAction {
    private String url = HttpUrlConstants.RESET_PASSWORD;
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private final String MOBILE = "mobile";
    private final String PASSWORD = "password";
    private final String SSM_CAPTCHA = "ssmCaptcha";
    private final String SSM_CAPTCHA_ID = "ssmCaptchaId";
    private final String RSA_ENCRYPT_KEY = "rsaEncryptKey";
    private Map<String, Object> params = new HashMap<>();

    public ResetPasswordAction(String mobile, String password, String ssmCaptcha, String ssmCaptchaId) {
        try {
            String key = AESUtils.generateKey();
            params.put(MOBILE, mobile);
            // The RSA put comes before the password put. Map order does not matter, but if the RSA
            // step throws, only "mobile" has been stored and the password is never added.
            params.put(RSA_ENCRYPT_KEY, RSAUtils.encryptByPublicKey(key));
            params.put(PASSWORD, AESUtils.encryptData(key, password));
            params.put(SSM_CAPTCHA, ssmCaptcha);
            params.put(SSM_CAPTCHA_ID, ssmCaptchaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(url, type, params, true);
    }
}
