/*
 * Encrypts a string with AES under one key fixed in the class and returns the ciphertext as
 * single-line Base64 text. decryptString reverses each step, so text written by encryptString
 * reads back through it.
 */
package com.bradaria.sdkplay.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本机账号列表的加密与解密（AES，结果为 Base64 文本）
 */
public class AesUtils {
    /**
     * Both methods must use this same transformation and key, or decryption throws instead of
     * returning text.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final SecretKeySpec KEY = new SecretKeySpec(
            "bradaria.sdkplay".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encryptString(String value) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, KEY);
        // NO_WRAP keeps line breaks out of the output, and decryptString decodes with the same
        // flag.
        return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decryptString(String value) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, KEY);
        // Malformed Base64 or corrupted ciphertext surfaces as an exception to the caller, never
        // as partial text.
        return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
