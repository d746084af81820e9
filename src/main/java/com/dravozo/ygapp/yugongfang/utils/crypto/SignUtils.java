/*
 * Signs text with an RSA private key and returns the signature as Base64. The key is Base64 PKCS#8
 * text decoded by Base64Utils, and the content is signed as UTF-8 bytes with SHA256WithRSA when
 * rsa2SignType is true, otherwise SHA1WithRSA. The signature is then encoded by
 * Base64Utils.encode.
 */
package com.dravozo.ygapp.yugongfang.utils.crypto;


import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    public static String sign(String content, String privateKey, boolean rsa2SignType) {

        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Utils.decode(privateKey));

            KeyFactory keyf = KeyFactory.getInstance("RSA");

            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance(getAlgorithmName(rsa2SignType));

            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            return Base64Utils.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String getAlgorithmName(boolean rsa2SignType) {
        return rsa2SignType ? "SHA256WithRSA" : "SHA1WithRSA";
    }
}
