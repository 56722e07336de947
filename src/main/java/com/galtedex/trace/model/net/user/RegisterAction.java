/*
 * Builds a POST registration request to REGISTER_URL from a phone number, password, image captcha,
 * SMS captcha and SMS captcha id. The password is AES-encrypted with a key generated in the
 * constructor, and that key is RSA-encrypted with the public key and sent beside it, so both
 * entries must come from the same key. The nested RegisterParams holds the same six key names as
 * mutable fields with getters and setters.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.config.HttpUrlConstants;
import com.galtedex.trace.model.net.HttpRequestParams;
import com.galtedex.trace.model.net.IBaseAction;
import com.galtedex.trace.model.net.factory.RequestParamsFactory;
import com.galtedex.trace.util.AESUtils;
import com.galtedex.trace.util.LogUtils;
import com.galtedex.trace.util.RSAUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterAction implements IBaseAction {

    /**
     * The map is created in the constructor, not at its declaration, and getParams hands this same
     * map to the factory on every call.
     */
    private Map<String, Object> params;
    private HttpRequestParams.RequestType type = HttpRequestParams.RequestType.POST;
    private final String USERNAME = "username";
    private final String PASSWORD = "password";
    private final String CAPTCHA = "captcha";
    private final String SMS_CAPTCHA = "ssmCaptcha";
    private final String RSA_ENCRYPT_KEY = "rsaEncryptKey";
    private final String SMS_CAPTCHA_ID = "ssmCaptchaId";

    public RegisterAction(String phoneNo, String pwd, String imagCode, String msgCode, String ssmCaptchaId) {
        params = new HashMap<>();
        try {
            // Encryption runs before any put. If key generation or AES encryption throws, the map
            // stays empty. If only the RSA step throws, username, password, captcha and ssmCaptcha
            // are present but rsaEncryptKey and ssmCaptchaId are not.
            String key = AESUtils.generateKey();
            String pwdString = AESUtils.encryptData(key, pwd);
            params.put(USERNAME, phoneNo);
            params.put(PASSWORD, pwdString);
            params.put(CAPTCHA, imagCode);
            params.put(SMS_CAPTCHA, msgCode);
            params.put(RSA_ENCRYPT_KEY, RSAUtils.encryptByPublicKey(key));
            params.put(SMS_CAPTCHA_ID, ssmCaptchaId);
        } catch (Exception e) {
            // The failure is logged through LogUtils as the exception's string form, without a
            // stack trace.
            LogUtils.e(e.toString());
        }
    }
    @Override
    public HttpRequestParams getParams() {
        return RequestParamsFactory.getParams(HttpUrlConstants.REGISTER_URL, type, params, true);
    }

     /**
      * The default values equal the outer class's key constants, and each setter only overwrites
      * the stored name.
      */
     static class RegisterParams{
         private String USERNAME = "username";
         private String PASSWORD = "password";
         private String CAPTCHA = "captcha";
         private String SMS_CAPTCHA = "ssmCaptcha";
         private String RSA_ENCRYPT_KEY = "rsaEncryptKey";
         private String SMS_CAPTCHA_ID = "ssmCaptchaId";

         public String getUSERNAME() {
             return USERNAME;
         }

         public void setUSERNAME(String USERNAME) {
             this.USERNAME = USERNAME;
         }

         public String getPASSWORD() {
             return PASSWORD;
         }

         public void setPASSWORD(String PASSWORD) {
             this.PASSWORD = PASSWORD;
         }

         public String getCAPTCHA() {
             return CAPTCHA;
         }

         public void setCAPTCHA(String CAPTCHA) {
             this.CAPTCHA = CAPTCHA;
         }

         public String getSMS_CAPTCHA() {
             return SMS_CAPTCHA;
         }

         public void setSMS_CAPTCHA(String SMS_CAPTCHA) {
             this.SMS_CAPTCHA = SMS_CAPTCHA;
         }

         public String getRSA_ENCRYPT_KEY() {
             return RSA_ENCRYPT_KEY;
         }

         public void setRSA_ENCRYPT_KEY(String RSA_ENCRYPT_KEY) {
             this.RSA_ENCRYPT_KEY = RSA_ENCRYPT_KEY;
         }

         public String getSMS_CAPTCHA_ID() {
             return SMS_CAPTCHA_ID;
         }

         public void setSMS_CAPTCHA_ID(String SMS_CAPTCHA_ID) {
             this.SMS_CAPTCHA_ID = SMS_CAPTCHA_ID;
         }
     }
}
