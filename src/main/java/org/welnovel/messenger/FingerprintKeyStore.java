/*
 * Wraps the Android key store for RSA keys created per alias, plus a private preferences file that
 * keeps a per-account marker string. generateKey makes a 2048-bit pair whose use needs user
 * authentication and writes the marker; deleteKey clears the marker and removes the entry. Other
 * methods fetch the entry by alias to encrypt or decrypt with PKCS1 padding, to sign or verify
 * with SHA256withRSA, or to export the public key as PEM. Most failures are printed, and the
 * method returns null or false instead of throwing.
 */
package org.welnovel.messenger;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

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
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class FingerprintKeyStore {
  
  /**
   * volatile so that the unlocked null check in getInstance never sees a half-built object.
   */
  private static volatile FingerprintKeyStore instance;
  private static Object lock = new Object();
  private static final String rsaTransformation = "RSA/ECB/PKCS1Padding";
  public static final String keyPrefix = "FingerprintPay";
  public static final String publicKeyHeader = "-----BEGIN PUBLIC KEY-----\n";
  public static final String publicKeyFooter = "\n-----END PUBLIC KEY-----";
  private KeyStore keyStore;
  private SharedPreferences prefs;
  
  private FingerprintKeyStore() {
    // If the key store fails to load, keyStore stays null; hasKey and getAliases then report false
    // or null.
    prefs = ApplicationLoader.applicationContext.getSharedPreferences("defaultKey", Activity.MODE_PRIVATE);
    loadKeyStore();
  }
  
  public static String encodeBase64(byte[] bytes) {
    // DEFAULT encoding wraps the output into lines, and trim removes only the trailing newline.
    // The PEM body in getPublicKeyPem is multi-line for that reason.
    return Base64.encodeToString(bytes, Base64.DEFAULT).trim();
  }
  
  public static byte[] decodeBase64(String str) {
    return Base64.decode(str, Base64.NO_WRAP);
  }
  
  public static FingerprintKeyStore getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new FingerprintKeyStore();
        }
      }
    }
    
    return instance;
  }
  
  public static String getKeyAlias(int accountId) {
    // Account 0 uses the bare prefix "FingerprintPay"; account 3 gets "FingerprintPay3".
    return accountId == 0 ? keyPrefix : keyPrefix + accountId;
  }
  
  private void loadKeyStore() {
    try {
      keyStore = KeyStore.getInstance("AndroidKeyStore");
      // The Android key store must be loaded with a null parameter before any alias can be read.
      keyStore.load(null);
    } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
      e.printStackTrace();
    }
  }
  
  public boolean hasKey(String alias) {
    boolean contains = false;
    
    // A null or empty alias returns false without touching the store.
    if (keyStore != null && !TextUtils.isEmpty(alias)) {
      try {
        contains = keyStore.containsAlias(alias);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return contains;
  }
  
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void generateKey(String alias) {
    KeyPairGenerator generator;
    try {
      generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
    } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
      // Unlike the other methods, a missing algorithm or provider is rethrown unchecked.
      throw new RuntimeException("Failed to get an instance of KeyPairGenerator", e);
    }
    try {
      // The key may sign and decrypt, and its private half works only after the user
      // authenticates. The public half still encrypts without that, as encryptWithKey does.
      generator.initialize(new KeyGenParameterSpec.Builder(alias,
          KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_DECRYPT)
          .setKeySize(2048)
          .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
          .setDigests(KeyProperties.DIGEST_SHA256)
          .setUserAuthenticationRequired(true)
          .build());
      generator.generateKeyPair();
      
      // Marks "KEY" for the current user, not the user the alias was made for.
      getInstance().saveFingerprintValue(UserConfig.getCurrentClientUserId(), "KEY");
    } catch (InvalidAlgorithmParameterException e) {
      throw new RuntimeException(e);
    }
  }
  
  public byte[] decryptWithKey(byte[] encryptedPassBytes, String alias) {
    KeyStore.Entry entry;
    byte[] decryptedBytes = null;
    try {
      entry = keyStore.getEntry(alias, null);
      PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
      
      Cipher cipher = Cipher.getInstance(rsaTransformation);
      cipher.init(Cipher.DECRYPT_MODE, privateKey);
      // A 2048-bit key with PKCS1 padding gives 256 bytes of ciphertext. The matching encryption
      // accepts at most 256 - 11 = 245 bytes of input.
      decryptedBytes = cipher.doFinal(encryptedPassBytes);
    } catch (NoSuchAlgorithmException | InvalidKeyException | UnrecoverableEntryException |
        NoSuchPaddingException | KeyStoreException | BadPaddingException | IllegalBlockSizeException e) {
      e.printStackTrace();
    }
    return decryptedBytes;
  }
  
  public void deleteKey(final String alias) {
    try {
      // The marker is cleared before the entry is deleted, so it ends up empty even when
      // deleteEntry throws.
      saveFingerprintValue(UserConfig.getCurrentClientUserId(), "");
      keyStore.deleteEntry(alias);
      FileLog.write("KeyStoreUtils-deleteKey");
    } catch (Exception e) {
      FileLog.write("KeyStoreUtils-deleteKey err " + e.getMessage());
      e.printStackTrace();
    }
  }
  
  public byte[] encryptWithKey(byte[] passBytes, String alias) {
    KeyStore.Entry entry;
    
    byte[] encryptedBytes = null;
    try {
      entry = keyStore.getEntry(alias, null);
      RSAPublicKey publicKey = (RSAPublicKey) ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
      
      Cipher cipher = Cipher.getInstance(rsaTransformation);
      cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      // Inputs over 245 bytes raise IllegalBlockSizeException, and the method then returns null.
      encryptedBytes = cipher.doFinal(passBytes);
    } catch (NoSuchAlgorithmException | InvalidKeyException | UnrecoverableEntryException
        | NoSuchPaddingException | KeyStoreException | BadPaddingException | IllegalBlockSizeException e) {
      e.printStackTrace();
    }
    return encryptedBytes;
  }
  
  public Enumeration<String> getAliases() {
    if (keyStore == null) {
      return null;
    }
    try {
      return keyStore.aliases();
    } catch (KeyStoreException e) {
      e.printStackTrace();
    }
    return null;
  }
  
  public String getFingerprintValue(int accountId) {
    // Account 0 reads "hasFingerKey" and account 5 reads "hasFingerKey5"; an unset value comes
    // back as "".
    String key = accountId != 0 ? "hasFingerKey" + accountId : "hasFingerKey";
    return prefs.getString(key, "");
  }
  
  /**
   * Null for a key the keystore keeps to itself, as its keys made by generateKey are: such a key
   * gives no encoding.
   */
  public String getPrivateKeyEncoded(String alias) throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException {
    KeyStore.Entry entry = keyStore.getEntry(alias, null);
    PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
    byte[] encoded = privateKey.getEncoded();
    return encoded == null ? null : encodeBase64(encoded);
  }
  
  public String getPublicKeyPem(String alias) throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException {
    KeyStore.Entry entry = keyStore.getEntry(alias, null);
    RSAPublicKey publicKey = (RSAPublicKey) ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
    // The X.509 encoding of the public key is placed between the PEM header and footer.
    return publicKeyHeader + encodeBase64(publicKey.getEncoded()) + publicKeyFooter;
  }
  
  public void logAliases() {
    Enumeration<String> aliases = getAliases();
    // Each alias is written to FileLog.d with a fixed prefix.
    while (aliases.hasMoreElements()) {
      String alias = aliases.nextElement();
      FileLog.d("KeyStoreUtils-aliases-" + alias);
    }
  }
  
  public void saveFingerprintValue(int accountId, String value) {
    String key = accountId != 0 ? "hasFingerKey" + accountId : "hasFingerKey";
    prefs.edit().putString(key, value).apply();
  }
  
  public String signData(byte[] dataBytes, String alias) {
    KeyStore.Entry entry;
    String signedString = null;
    try {
      entry = keyStore.getEntry(alias, null);
      Signature signature = Signature.getInstance("SHA256withRSA");
      PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
      signature.initSign(privateKey);
      signature.update(dataBytes);
      byte[] signedBytes = signature.sign();
      // The signature is turned into a string with Utilities.bytesToString; verifySignature, by
      // contrast, expects Base64 text.
      signedString = Utilities.bytesToString(signedBytes);
    } catch (NoSuchAlgorithmException | KeyStoreException | UnrecoverableEntryException | SignatureException
        | InvalidKeyException e) {
      e.printStackTrace();
    }
    return signedString;
  }
  
  /**
   * Only updates and signs, so the caller must pass a Signature that was already set up with
   * initSign.
   */
  public String signWith(byte[] dataBytes, Signature signature) {
    String signedString = null;
    try {
      signature.update(dataBytes);
      byte[] signedBytes = signature.sign();
      signedString = Utilities.bytesToString(signedBytes);
    } catch (SignatureException e) {
      e.printStackTrace();
    }
    return signedString;
  }
  
  public boolean verifySignature(byte[] dataBytes, String signature, String alias) {
    KeyStore.Entry entry;
    boolean verified = false;
    try {
      entry = keyStore.getEntry(alias, null);
      Certificate cert = ((KeyStore.PrivateKeyEntry) entry).getCertificate();
      Signature s = Signature.getInstance("SHA256withRSA");
      s.initVerify(cert);
      s.update(dataBytes);
      // The signature text is decoded as Base64 before it is checked against the entry's
      // certificate.
      verified = s.verify(Base64.decode(signature, Base64.NO_WRAP));
    } catch (NoSuchAlgorithmException | KeyStoreException | InvalidKeyException | SignatureException | UnrecoverableEntryException e) {
      e.printStackTrace();
    }
    return verified;
  }
}
