/*
 * Returns the lowercase hex MD5 digest of the string's bytes in the default charset, two digits
 * per byte (32 characters). If MD5 is unavailable, it returns an empty string.
 */
package com.jalrora.irverb.d;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {

    public static String md5Hex(String message) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] digest = md.digest();

            for (byte b : digest) {
                // The mask turns a byte such as -1 into the int 255, which prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
