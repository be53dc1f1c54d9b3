/*
 * Encrypts and decrypts strings with AES. The key is read once from a native library loader and
 * kept as Base64 text, and ciphertext also travels as Base64. symmetricEncrypt turns a plaintext
 * into Base64 ciphertext, and symmetricDecrypt reverses it with the same key.
 */
package com.elsavo.utils.global;

import android.org.apache.commons.codec.binary.Base64;

import com.elsavo.dashboard.compose.commonComponent.NativeLibLoader;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    static NativeLibLoader nativeLibLoader = new NativeLibLoader();
    /**
     * Set once at class load. Both methods Base64-decode it on every call, so the decoded bytes
     * must be a valid AES key length or cipher init fails.
     */
    static String secretKey = nativeLibLoader.getEncryptionKey();

    public static String symmetricDecrypt(String encdatatext){
        try {
            byte[] base64EncryptionKey = Base64.decodeBase64(secretKey);
            SecretKeySpec secretKeySpec = new SecretKeySpec(base64EncryptionKey,"AES");
            byte[] base64decodetext = Base64.decodeBase64(encdatatext);
            Cipher cipher=Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE,secretKeySpec);
            byte[] decodedtext =  cipher.doFinal(base64decodetext);
            // Both directions convert between text and bytes with the platform default charset, so
            // round trips match only on the same charset.
            return new String(decodedtext);
        }catch (Exception e){
            e.printStackTrace();
            // Any failure returns the literal "Error" instead of throwing, so callers must test
            // for that value.
            return "Error";
        }
    }

    public static String symmetricEncrypt(String plaintext){
        byte[] datatext = plaintext.getBytes();
        try {
            byte[] base64EncryptionKey = Base64.decodeBase64(secretKey);
            SecretKeySpec secretKeySpec = new SecretKeySpec(base64EncryptionKey,"AES");
            Cipher cipher=Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE,secretKeySpec);
            byte[] encodedtext =  cipher.doFinal(datatext);
            return Base64.encodeBase64String(encodedtext);
        }catch (Exception e){
            e.printStackTrace();
            return "Error";
        }
    }
}
