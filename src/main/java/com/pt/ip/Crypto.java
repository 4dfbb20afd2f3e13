/*
 * Decrypts bytes with DES in CBC mode with PKCS5 padding and returns the result as a String. It
 * returns an empty string for null or empty input, and also when any step throws.
 */
package com.pt.ip;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Crypto {
    private final static String KEY = "pt.im@ip";

    public static String decrypt(byte[] decryptKey){
        if (decryptKey == null || decryptKey.length == 0){
            return "";
        }
        try {
            DESKeySpec keySpec = new DESKeySpec(KEY.getBytes());
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey key = factory.generateSecret(keySpec);

            // The key constant's bytes are used as the IV too, so the IV has the same length as
            // the key bytes.
            IvParameterSpec iv = new IvParameterSpec(KEY.getBytes());

            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            //用密钥和一组算法参数（如果需要）初始化此 Cipher 对象。
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] res = cipher.doFinal(decryptKey);//真正开始 解密操作了
            // The String is built with the platform default charset.
            return new String(res);//解密成功之后的操作
        } catch(Exception e){
            e.printStackTrace();
        }

       return "";
    }
}
