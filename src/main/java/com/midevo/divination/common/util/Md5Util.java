/*
 * Hashes a string's bytes, in the platform default charset, with MD5 and returns the digest as 32
 * lowercase hex characters.
 */
package com.midevo.divination.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String string) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        messageDigest.update(string.getBytes());
        byte[] digest = messageDigest.digest();
        StringBuilder stringBuilder = new StringBuilder();
        for (byte value : digest) {
            String hex = Integer.toHexString(0xFF & value);
            // Integer.toHexString drops leading zeros, so byte 0x0a gives "a", which is padded
            // here to "0a".
            while (hex.length() < 2) {
                hex = "0" + hex;
            }
            stringBuilder.append(hex);
        }
        return stringBuilder.toString();
    }
}
