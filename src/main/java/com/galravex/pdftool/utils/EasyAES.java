/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, using a fixed key and
 * IV and carrying the ciphertext as Base64 text. Both methods build one static Cipher, key spec
 * and IV spec on first use and share them afterwards. On any exception, each method returns its
 * input unchanged instead of reporting an error.
 */
package com.galravex.pdftool.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EasyAES {

    private static final String AES_CBC= "AES/CBC/PKCS5Padding";
    private static final String AES_ECB = "AES/ECB/PKCS5Padding";
    private static final String AES_CFB = "AES/CFB/PKCS5Padding";
    // ECB不需要偏移向量,CBC要偏移向量,偏移向量IV长度必须为 16
    private static final String KEY = "AES_KEY_16_BYTES"; // 密钥
    private static final String IV = "0123456789123456"; // iv

    private static final Integer IV_LENGTH = 16; // IV长度

    private static Cipher cipher = null;
    private static SecretKeySpec secretKeySpec = null;
    private static IvParameterSpec ivParameterSpec = null;

    /**
     * 进行AES加密。
     *
     * @param contents 要加密的内容
     * @return String 返回加密过后的base64文本
     */
    public static String encryptString(String contents) {
        try {
            if (cipher == null) {
                cipher = Cipher.getInstance(AES_CBC);
            }
            if (secretKeySpec == null) {
                secretKeySpec = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
            }
            if (ivParameterSpec == null) {
                ivParameterSpec = new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8));
            }
            // init runs on every call and resets the mode and IV; without it, a decrypt that
            // follows an encrypt would stay in encrypt mode.
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] result = cipher.doFinal(contents.getBytes(StandardCharsets.UTF_8));
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline;
            // decrypt decodes with the same flags, which accept them.
            return new String(Base64.encode(result, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return contents;
        }
    }

    /**
     * 解密
     */
    public static String decrypt(String content) {
        try {
            // Plain text passed here by mistake usually fails Base64 decoding or the padding
            // check, and the catch then returns it unchanged.
            byte[] encrypted1 = Base64.decode(content, Base64.DEFAULT);
            if (cipher == null) {
                cipher = Cipher.getInstance(AES_CBC);
            }
            if (secretKeySpec == null) {
                secretKeySpec = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
            }
            if (ivParameterSpec == null) {
                ivParameterSpec = new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8));
            }

            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, StandardCharsets.UTF_8);
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
    }

}
