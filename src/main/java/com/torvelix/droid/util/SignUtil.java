/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 lowercase hex characters.
 */
package com.torvelix.droid.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app-sign header: lowercase hex MD5 of the signed string.
 */
public class SignUtil {

    public static String sign(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Formatting a Byte with %02x adds 256 to negative values, so -1 becomes ff and every
            // byte gives exactly two characters.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
