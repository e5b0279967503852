/*
 * Decrypts a byte array with AES in ECB mode and PKCS5 padding, under a fixed key built into the
 * class, and returns the plaintext as UTF-8 text. Any cipher failure, such as bad padding or a
 * length that isn't a multiple of 16, surfaces as an IllegalStateException.
 */
package com.torvelix.droid.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密启动时下发的域名列表（AES/ECB/PKCS5Padding，密钥与服务端一致）
 */
public class DecryptUtils {

    private static final byte[] KEY = "Jm7Qx2Lr9Vt4Kp1Z".getBytes(StandardCharsets.US_ASCII);

    public static String decrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
