/*
 * Builds a POST request that updates the password for the given mobile number. The password is
 * AES-encrypted under a fresh key, that key is RSA-encrypted with the public key, and the request
 * also carries the user token held by UserManager.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;
import com.galtedex.trace.util.AESUtils;
import com.galtedex.trace.util.RSAUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordAction implements IBaseAction {
    private final String url = "http:// sso_host:8080/ api/updatePassword";
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;

    private Map<String, Object> params = new HashMap<>();
    public ChangePasswordAction( String mobile, String password) {
        try {
            // A new AES key is made for each instance and must exist before both uses below. The
            // same key encrypts the password and is itself sent RSA-encrypted, so the "password"
            // and "rsaEncryptKey" entries belong together.
            String aesKey = AESUtils.generateKey();
            params.put("mobile", mobile);
            params.put("password", AESUtils.encryptData(aesKey,password));
            params.put("rsaEncryptKey", RSAUtils.encryptByPublicKey(aesKey));
            params.put("token", UserManager.getInstance().getUserToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(url, type, params, true);
    }

}
