/*
 * Encrypts and decrypts strings with DES, using a key built from the UTF-8 bytes of what
 * MD5Utils.getMd5 returns for a fixed constant, and carries the ciphertext as Base64 text. Both
 * directions return the input unchanged on any failure, so the return value alone does not show
 * whether the call succeeded.
 */
package com.qualeto.bytechintl.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 描述： 用来对密码加密、解密
 */

public class StringEncryptDecryptUtils {
    private final static String PASSWORD_ENC_SECRET = "<PASSWORD_ENC_SECRET>";
    /**
     * DESKeySpec uses only the first 8 bytes of the key material. Plain "DES" takes the provider's
     * default mode and padding, which decryptStr relies on matching.
     */
    public static String encryptStr(String str) {
        try {
            DESKeySpec dks = new DESKeySpec(MD5Utils.getMd5(PASSWORD_ENC_SECRET).getBytes("UTF-8"));
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey desKey = skf.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            byte[] pasByte = cipher.doFinal(str.getBytes("UTF-8"));
            return Base64.encodeToString(pasByte, Base64.DEFAULT);
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Input that fails Base64 decoding or decryption, including null, lands in the catch and comes
     * back as is.
     */
    public static String decryptStr(String str) {
        try {
            DESKeySpec dks = new DESKeySpec(MD5Utils.getMd5(PASSWORD_ENC_SECRET).getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);

            byte[] pasByte = Base64.decode(str, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptPasByte = cipher.doFinal(pasByte);
            return new String(decryptPasByte);
        } catch (Exception e) {
            return str;
        }
    }

}
