/*
 * Manages a per-user RSA signing key in the Android Keystore for fingerprint checks. createKey
 * generates a 2048-bit key pair under the current user's alias when FingerprintKeyStore has no
 * value for that user, or when forced, and then saves a marker value. createSignature loads that
 * private key and returns a SHA256withRSA Signature initialized for signing. It returns null if no
 * key exists yet or if loading fails. Because the key requires user authentication, signing works
 * only after the user has authenticated.
 */
package org.welnovel.messenger.fingerprint;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.FingerprintKeyStore;
import org.welnovel.messenger.UserConfig;

public class SignatureHelper {

    private static SignatureHelper instance;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both passed the outer one from each creating an instance.
     */
    static SignatureHelper getInstance(){
        if (instance==null){
            synchronized (SignatureHelper.class){
                if (instance==null){
                    instance = new SignatureHelper();
                }
            }
        }
        return instance;
    }

    Signature createSignature() {
        Signature signature = null;
        try {
            signature = Signature.getInstance("SHA256withRSA");
            KeyStore keystore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) must run before the AndroidKeyStore provider can be read.
            keystore.load(null);
            PrivateKey key = (PrivateKey)keystore.getKey(FingerprintKeyStore.getKeyAlias(UserConfig.getCurrentClientUserId()),null);

            // If no key exists under the alias, getKey returns null and initSign throws
            // InvalidKeyException, so the catch below makes the method return null.
            signature.initSign(key);
        } catch (NoSuchAlgorithmException | KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
        return signature;
    }

    void createKey(Context context, boolean forceCreate) {
        if (context==null){
            throw new RuntimeException("context can not be null");
        }
        try {
            // The stored value serves only as a marker that a key was generated. An empty or
            // missing entry, or forceCreate, leads to generating a new key pair.
            if (TextUtils.isEmpty(FingerprintKeyStore.getInstance().getFingerprintValue(UserConfig.getCurrentClientUserId()))|| forceCreate){
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA
                        , "AndroidKeyStore");
                keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                        FingerprintKeyStore.getKeyAlias(UserConfig.getCurrentClientUserId()),
                        KeyProperties.PURPOSE_SIGN)
                        .setKeySize(2048)//密钥长度
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)//签名填充
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)//加密填充
                        .setDigests(KeyProperties.DIGEST_SHA256) // 加密摘要算法
                        .setUserAuthenticationRequired(true) // 用户认证，必须使用指纹就传true
                        .build()
                );
                FileLog.d( "KeyStoreUtils---create newkey");
                keyPairGenerator.generateKeyPair();
                // The marker is saved only after generateKeyPair returns, so a failure leaves the
                // entry empty and a later call tries again.
                FingerprintKeyStore.getInstance().saveFingerprintValue(UserConfig.getCurrentClientUserId(),"KEY");
            }
        } catch (InvalidAlgorithmParameterException e) {
            // A rejected key spec is rethrown unchecked, while a missing algorithm or provider is
            // only printed and leaves neither a key nor a marker.
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException |NoSuchProviderException e) {
            e.printStackTrace();
        }

    }
}
