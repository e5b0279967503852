/*
 * Turns a hex string into bytes two characters at a time, so 0aFF gives {10, -1}. A non-hex pair
 * throws NumberFormatException.
 */
package com.torvelix.droid.util;

/**
 * 十六进制字符串转字节（大小写均可）
 */
public class HexUtils {

    public static byte[] decode(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }
}
