/*
 * Builds a POST login request to SSO_LOGIN, with the phone number under "username" and the
 * password AES-encrypted with a key made in the constructor. That key is then RSA-encrypted with
 * the public key and sent as "rsaEncryptKey".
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

public class LoginAction implements IBaseAction {
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private final String PHONE_NO = "username";
    private final String PWD = "password";
    private Map<String, Object> params = new HashMap<>();

    public LoginAction(String phoneNo, String pwd) {
        try {
            // Each instance gets one key. Because the key is generated at construction, calling
            // getParams again resends the same ciphertexts instead of encrypting anew.
            String key = AESUtils.generateKey();
            params.put(PHONE_NO, phoneNo);
            params.put(PWD, AESUtils.encryptData(key, pwd));
            params.put("rsaEncryptKey", RSAUtils.encryptByPublicKey(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.SSO_LOGIN, type, params, true);
    }
}
