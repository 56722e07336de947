package com.galtedex.trace.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Wraps the per-request AES key with the sign-on server's RSA public key
 * (RSA/ECB/PKCS1Padding, Base64 out). Only the server holds the private key.
 */
public class RSAUtils {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNX9b/o4ppe7LxV9DlD9uC1TSqlP+yrJMoKCWzo+DuiRo7nlLvRyf3wtnHZLzj97IkbLk5SfAkthl0cZpLw0WqmXqjyF7KoDar+4HEiv3PipU7A5NPMebXrsDB4/5flp7n5cCs4SBbrJMsxtKZ35QJJ4upnyS37Q6yVLpbIRW82QIDAQAB";

    public static String encryptByPublicKey(String data) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
