/*
 * Part of the backend stand-in (see Backend): the sign-on host's actions. Passwords arrive
 * AES-encrypted under a per-request key that is RSA-wrapped with the public key the app's RSAUtils
 * holds; only this stand-in holds the private key. SMS codes are not sent: each text goes to the
 * outbox (and the console), where a test or a person reads it.
 */
package com.galtedex.backend;

import com.google.gson.JsonObject;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SsoApi implements Backend.Area {
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAM1f1v+jiml7svFX0OUP24LVNKqU/7KskygoJbOj4O6JGjueUu9HJ/fC2cdkvOP3siRsuTlJ8CS2GXRxmkvDRaqZeqPIXsqgNqv7gcSK/c+KlTsDk08x5teuwMHj/l+WnuflwKzhIFuskyzG0pnflAkni6mfJLftDrJUulshFbzZAgMBAAECgYANNZsfRa5PIw7rIX4U4Zx5kYuJ5jv9CscLR+vG3mVHCmf2yjPk4oOCVtTJk6PnmMSrPZf7RJNu1QyVlgH52gU2uoStImQc6cYEX2dRS1fy2cfdW2AiISTkZN6aXvv7e/BTFI3p+X8XlPR+NzJ6SPKFCF1HnTn+HvNIELlFQO/cJQJBANS8o5fxMc3zRUIrBadT8ssrXxc3WnmKqU7oZtJXCXOHoW7pCL+DkTADpfS1npWuGvJe0GnQG0ixZwAGALOpCO0CQQD3I+ZIbrt9rucpWOO+Z6r+j8M4n7O4X7tNTpIlv+eIsRe9CJbaBU5FmADpHmzQ9me9Pbu1GpeDf83fq0KP+WIdAkBddDkRqH1Okg3c0XV8Wl6Qbg8p7cErH4TdCy8QO/gE7pI2XNzg9PU0+IVRCPAPpRplWs2HjkpOFtC+q+RnCFzJAkBKn9dwNad9iuuYC5QxMUJrvWM4XNi6qoV3EWuF5I14M+k0Fjzetk1tLDnSKnK3IkAu304noFDxzwyOJjtiF+5tAkEAp4bEde+DSQbxq+E3AHUY9aTLwpYBcQHNW52bATzYBYi3h3am+5gorr3BN1q0jPNTP5eP0ODViqnYu42okEmiQw==";

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    /** ssmCaptchaId -> {mobile, code} */
    private final Map<String, String[]> codes = new HashMap<>();
    /** Codes sent so far: each new code takes the next number as its id. */
    private int sent;
    /** Every SMS text "sent", oldest first: "<mobile>:<text>". */
    public final List<String> outbox = new ArrayList<>();

    SsoApi(Backend backend) {
        this.backend = backend;
        backend.route("/api/login", this::login);
        backend.route("/api/sendSSM", this::sendSms);
        backend.route("/api/register", this::register);
        backend.route("/api/findPassword", this::findPassword);
        backend.area(this);
    }

    @Override
    public void reset() {
        codes.clear();
        outbox.clear();
    }

    private Object login(Backend.Request request) throws Exception {
        JsonObject user = backend.userByLoginName(request.string("username"));
        if (user == null || !user.get("password").getAsString().equals(password(request))) {
            throw new Backend.Fail("用户名或密码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", backend.login(user));
        JsonObject userData = new JsonObject();
        userData.add("userId", user.get("userId"));
        userData.add("loginName", user.get("loginName"));
        data.add("user", userData);
        return data;
    }

    private Object sendSms(Backend.Request request) {
        String mobile = request.string("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Backend.Fail("手机号格式不对");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String id = String.valueOf(++sent);
        codes.put(id, new String[]{mobile, code});
        String text = mobile + ":【货运追踪】您的验证码是" + code + "，请勿告诉他人。";
        outbox.add(text);
        System.out.println("SMS " + text);
        JsonObject data = new JsonObject();
        data.addProperty("ssmCaptchaId", id);
        return data;
    }

    private Object register(Backend.Request request) throws Exception {
        String mobile = request.string("username");
        checkCode(request, mobile);
        if (backend.userByLoginName(mobile) != null) {
            throw new Backend.Fail("该手机号已注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(10000 + backend.users.size() + 1));
        user.addProperty("loginName", mobile);
        user.addProperty("password", password(request));
        user.addProperty("phone", mobile);
        backend.users.add(user);
        return null;
    }

    private Object findPassword(Backend.Request request) throws Exception {
        String mobile = request.string("mobile");
        checkCode(request, mobile);
        JsonObject user = backend.userByLoginName(mobile);
        if (user == null) {
            throw new Backend.Fail("该手机号未注册");
        }
        user.addProperty("password", password(request));
        return null;
    }

    /** The code must be the one sent to this mobile under this id; it is used up. */
    private void checkCode(Backend.Request request, String mobile) {
        String[] sent = codes.get(request.string("ssmCaptchaId"));
        if (sent == null || !sent[0].equals(mobile) || !sent[1].equals(request.string("ssmCaptcha"))) {
            throw new Backend.Fail("验证码错误");
        }
        codes.remove(request.string("ssmCaptchaId"));
    }

    /** RSA unwraps the AES key, AES decrypts the password. */
    private String password(Backend.Request request) throws Exception {
        if (request.string("password").isEmpty() || request.string("rsaEncryptKey").isEmpty()) {
            throw new Backend.Fail("密码加密失败");
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        byte[] key = rsa.doFinal(Base64.getDecoder().decode(request.string("rsaEncryptKey")));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(aes.doFinal(Base64.getDecoder().decode(request.string("password"))), "UTF-8");
    }
}
