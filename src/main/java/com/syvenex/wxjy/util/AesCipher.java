/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the ciphertext as
 * uppercase hex. encryptToHex turns the key, input and salt into bytes and passes the salt bytes
 * to encrypt as the IV. It then hex-encodes the result. If anything fails, the stack trace is
 * printed and toHex(null) yields an empty string.
 */
package com.syvenex.wxjy.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static byte[] encrypt(byte[] key, byte[] input, byte[] iv) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        if (iv == null) {
            // Mode 1 is Cipher.ENCRYPT_MODE. Without an IV, a zero-filled IV one block long (16
            // bytes for AES) is used.
            cipher.init(1, keySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        } else {
            // The key must be 16, 24 or 32 bytes and the IV 16 bytes. Other lengths make init
            // throw, and encryptToHex turns that into an empty string.
            cipher.init(1, keySpec, new IvParameterSpec(iv));
        }
        return cipher.doFinal(input);
    }

    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHexByte(StringBuffer buf, byte b) {
        String table = "0123456789ABCDEF";
        // Each byte becomes two digits, high nibble first. Masking with 0x0F removes sign
        // extension, so byte -1 gives "FF" and 0x3A gives "3A".
        buf.append(table.charAt((b >> 4) & 0x0F)).append(table.charAt(b & 0x0F));
    }

    public static String encryptToHex(String key, String input, String salt){
        byte[] data = null;
        try {
            // 加密
            data = encrypt(key.getBytes(), input.getBytes(), salt.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 转16进制
        String hex = toHex(data);
        return hex;
    }
}
