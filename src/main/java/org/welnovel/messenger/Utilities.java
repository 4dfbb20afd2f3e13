/*
 * Holds the app's shared background queues and static helpers for reading numbers out of text,
 * hex, message digests, AES in CBC, GCM and IGE modes, secp384r1 keys with ECDH, and canonical
 * JSON text. Most helpers catch exceptions, log them through FileLog and return a fallback (0,
 * null, an empty or zero-filled array, or the input text) rather than throw, so callers must check
 * what comes back. getAesPwdKey chains the others: an ECDH secret from a generateSecp384r1KeyPair
 * key pair, a double SHA-256 of the password with a fixed suffix, then AES-CBC and hex. All
 * elliptic-curve calls share one BouncyCastle provider, which is made on first use.
 */
package org.welnovel.messenger;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;
import org.spongycastle.jce.spec.ECPublicKeySpec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The shared worker queues, and the hex, hash, AES and elliptic-curve helpers of the app.
 *
 * The key exchange with the payment servers: the app makes a secp384r1 key pair, sends the
 * public point compressed as hex, and derives the ECDH secret from the server's public point
 * (compressed or uncompressed hex). A password travels as AES-CBC(SHA-256(MD5(password) ||
 * "PCPAY")) with the first 16 bytes of the secret as IV and the last 16 as key.
 */
public class Utilities {

    /**
     * The six queues are built when the class loads, each a separate DispatchQueue named after its
     * field; volatile makes a reassigned queue visible to every thread.
     */
    public static volatile DispatchQueue stageQueue = new DispatchQueue("stageQueue");
    public static volatile DispatchQueue globalQueue = new DispatchQueue("globalQueue");
    public static volatile DispatchQueue fileQueue = new DispatchQueue("fileQueue");
    public static volatile DispatchQueue searchQueue = new DispatchQueue("searchQueue");
    public static volatile DispatchQueue workQueue = new DispatchQueue("workQueue");
    public static volatile DispatchQueue otherQueue = new DispatchQueue("otherQueue");

    /**
     * One SecureRandom, used by key generation and open to any caller.
     */
    public static SecureRandom random = new SecureRandom();

    private static final String CURVE = "secp384r1";
    private static final byte[] PASSWORD_SUFFIX = "PCPAY".getBytes(StandardCharsets.UTF_8);
    /**
     * Matches any run of digits and minus signs, so text such as "1-2" or "--" matches but is then
     * rejected by the number parser.
     */
    private static final Pattern pattern = Pattern.compile("[\\-0-9]+");
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    private static BouncyCastleProvider provider;

    public interface Callback<T> {
        void run(T arg);
    }

    public interface FetchCallback<A, B> {
        void run(A first, B second);
    }

    public interface HashFetchCallback<A, B, C, D> {
        void run(A first, B second, C third, D fourth);
    }

    /**
     * synchronized so that two threads asking at the same moment still get one shared provider
     * instance.
     */
    private static synchronized BouncyCastleProvider provider() {
        if (provider == null) {
            provider = new BouncyCastleProvider();
        }
        return provider;
    }

    // numbers

    /**
     * The first number in the text, such as 30 in FLOOD_WAIT_30; 0 when there is none.
     */
    public static Integer parseInt(CharSequence value) {
        // Null gives a boxed 0, not null, so callers can unbox the result directly.
        if (value == null) {
            return 0;
        }
        int val = 0;
        try {
            Matcher matcher = pattern.matcher(value);
            if (matcher.find()) {
                // "FLOOD_WAIT_30" finds "30" and gives 30; a malformed run or one past the int
                // range throws NumberFormatException, which the catch turns into 0.
                val = Integer.parseInt(matcher.group(0));
            }
        } catch (Exception ignore) {
            val = 0;
        }
        return val;
    }

    /**
     * Unboxing cannot fail, because parseInt returns 0 rather than null.
     */
    public static int parseIntSafe(String value) {
        return parseInt(value);
    }

    public static int parseFloodWait(String error) {
        return parseInt(error);
    }

    public static Long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        long val = 0;
        try {
            Matcher matcher = pattern.matcher(value);
            if (matcher.find()) {
                // Same rule as parseInt but in the long range, so a run such as "9999999999" is
                // read whole instead of falling back to 0.
                val = Long.parseLong(matcher.group(0));
            }
        } catch (Exception ignore) {
            val = 0;
        }
        return val;
    }

    /**
     * The arguments are value, max, min, in that order; clamp(5, 3, 1) gives min(5,3)=3, then
     * max(3,1)=3, and when min exceeds max the result is min.
     */
    public static float clamp(float value, float maxValue, float minValue) {
        return Math.max(Math.min(value, maxValue), minValue);
    }

    // hex and base64

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Two upper-case characters per byte; null gives "" rather than null.
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // The mask stops sign extension: byte -1 becomes 255, which prints as "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String bytesToString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static String hexOf(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        int len = hex.length();
        // An odd length drops the last character, so "0a1" gives one byte 0x0A; a character that
        // is not hex makes Character.digit return -1, which is folded into the byte without an
        // error.
        byte[] data = new byte[len / 2];
        for (int i = 0; i + 1 < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    public static String base64Encode(byte[] bytes) {
        // NO_WRAP keeps the Base64 text on one line, without the line breaks Android's default
        // flags add.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * The salt as hex text.
     */
    public static String decodeSalt(byte[] salt) {
        return bytesToHex(salt);
    }

    /**
     * The app keeps some of its strings encoded; this build holds no decoder for them, so the
     * encoded text is handed on as it is.
     */
    public static String decodeString(String encoded) {
        return encoded;
    }

    /**
     * As decodeString, for encoded keys.
     */
    public static String decodeKey(String encoded) {
        return encoded;
    }

    /**
     * As decodeString, for the hex-encoded keys and addresses.
     */
    public static String decrypt(String encodedHex) {
        return encodedHex;
    }

    // hashes

    private static byte[] digest(String algorithm, byte[] data, int offset, int length) {
        // Digests of a slice of the array; the data must not be null, since the callers read
        // data.length first.
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data, offset, length);
            return md.digest();
        } catch (Exception e) {
            FileLog.e(e);
        }
        // An unknown algorithm yields an empty array, not null, so callers see length 0.
        return new byte[0];
    }

    public static byte[] computeSHA1(byte[] data) {
        return digest("SHA-1", data, 0, data.length);
    }

    /**
     * The SHA-1 of the buffer's bytes from its position to its limit; the position is left as it
     * was.
     */
    public static byte[] computeSHA1(ByteBuffer buffer) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // The duplicate shares the bytes but has its own position, so reading it to the end
            // leaves the caller's buffer position untouched.
            ByteBuffer copy = buffer.duplicate();
            md.update(copy);
            return md.digest();
        } catch (Exception e) {
            FileLog.e(e);
        }
        // On failure the result is 20 zero bytes, the length of a SHA-1 digest.
        return new byte[20];
    }

    public static byte[] sha1(byte[] data) {
        return computeSHA1(data);
    }

    public static byte[] computeSHA256(byte[] data) {
        return digest("SHA-256", data, 0, data.length);
    }

    public static byte[] computeSHA256(byte[] data, int offset, int length) {
        return digest("SHA-256", data, offset, length);
    }

    /**
     * The SHA-256 of a part of the array followed by a part of the buffer.
     */
    public static byte[] computeSHA256(byte[] data, int offset, int length, ByteBuffer buffer, int bufferOffset, int bufferLength) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(data, offset, length);
            // A duplicate is narrowed so that the caller's position and limit stay as they were.
            ByteBuffer part = buffer.duplicate();
            // Position is set before limit, so a bufferOffset past the buffer's current limit
            // throws; the catch then returns 32 zero bytes.
            part.position(bufferOffset);
            part.limit(bufferOffset + bufferLength);
            md.update(part);
            return md.digest();
        } catch (Exception e) {
            FileLog.e(e);
        }
        return new byte[32];
    }

    public static byte[] sha256(byte[] data) {
        return computeSHA256(data);
    }

    public static byte[] sha256(byte[] data, int offset, int length) {
        return digest("SHA-256", data, offset, length);
    }

    public static byte[] sha256(String text) {
        return computeSHA256(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] sha256Of(String text) {
        return sha256(text);
    }

    public static String MD5(String text) {
        if (text == null) {
            return null;
        }
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        // bytesToHex gives upper case, so the digest is lowered: the result is always 32
        // lower-case hex characters for a non-null text.
        return bytesToHex(digest("MD5", data, 0, data.length)).toLowerCase(Locale.US);
    }

    public static String md5(String text) {
        return MD5(text);
    }

    public static String hashString(String text) {
        return MD5(text);
    }

    /**
     * The first step of every password hash: the password's SHA-256 (computeSHA256, as the pay
     * screens that call it by that name hash it before the SHA-256 with "PCPAY").
     */
    public static byte[] hashBytes(byte[] password) {
        // Null passes through as null instead of failing on data.length inside computeSHA256.
        return password == null ? null : computeSHA256(password);
    }

    public static byte[] encodeBytes(byte[] password) {
        return hashBytes(password);
    }

    public static byte[] deriveKeyBytes(byte[] password) {
        return hashBytes(password);
    }

    public static byte[] toLen16Bytes(byte[] password) {
        return hashBytes(password);
    }

    public static byte[] computePasswordHash(byte[] password) {
        return hashBytes(password);
    }

    public static byte[] passwordHash(byte[] password) {
        return hashBytes(password);
    }

    public static String urlToFileName(String url) {
        // The url must not be null: MD5 would return null, but lastIndexOf below then throws.
        String name = MD5(url);
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        // The search for '?' starts at the last dot, so a query mark earlier in the url cannot cut
        // the extension.
        int query = url.indexOf('?', Math.max(dot, 0));
        if (dot > slash && dot < url.length() - 1) {
            String ext = url.substring(dot + 1, query > dot ? query : url.length());
            // Extensions longer than five characters are dropped, leaving only the hash.
            if (ext.length() <= 5) {
                return name + "." + ext;
            }
        }
        return name;
    }

    // AES

    private static byte[] aes(int mode, String transformation, byte[] data, byte[] key, byte[] iv) {
        // Null input gives null, the same as a cipher failure, so callers cannot tell the two
        // apart.
        if (data == null || key == null || iv == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // The key length picks AES-128, -192 or -256 (16, 24 or 32 bytes); any other key
            // length, or an IV not 16 bytes long, throws and ends in null.
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            FileLog.e(e);
        }
        return null;
    }

    private static byte[] bytes(String text) {
        // Key and IV text become UTF-8 bytes, so a 16-character ASCII string makes a 16-byte key,
        // while non-ASCII characters add bytes and change the key size.
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] aesCbcEncrypt(byte[] data, byte[] key, byte[] iv) {
        return aes(Cipher.ENCRYPT_MODE, "AES/CBC/PKCS5Padding", data, key, iv);
    }

    private static byte[] aesCbcDecrypt(byte[] data, byte[] key, byte[] iv) {
        return aes(Cipher.DECRYPT_MODE, "AES/CBC/PKCS5Padding", data, key, iv);
    }

    public static byte[] aesEncrypt(byte[] data, byte[] key, byte[] iv) {
        return aesCbcEncrypt(data, key, iv);
    }

    public static byte[] aesEncrypt(byte[] data, String key, String iv) {
        return aesCbcEncrypt(data, bytes(key), bytes(iv));
    }

    public static byte[] aesDecrypt(byte[] data, String key, String iv) {
        return aesCbcDecrypt(data, bytes(key), bytes(iv));
    }

    public static byte[] aesDecrypt(byte[] data, String key, byte[] iv) {
        return aesCbcDecrypt(data, bytes(key), iv);
    }

    /**
     * AES-CBC with the IV first and the key second.
     */
    public static byte[] encrypt(byte[] data, byte[] iv, byte[] key) {
        // Takes the IV before the key, the reverse of aesEncrypt.
        return aesCbcEncrypt(data, key, iv);
    }

    public static byte[] decrypt(byte[] data, String key, byte[] iv) {
        return aesCbcDecrypt(data, bytes(key), iv);
    }

    /**
     * AES-CBC without padding: the data is filled up with zero bytes to a whole block.
     */
    public static byte[] aesCbcNoPaddingEncrypt(byte[] data, String key, String iv) {
        // Rounds up to whole 16-byte blocks: 20 bytes become 32, and 16 stay 16.
        int size = (data.length + 15) / 16 * 16;
        byte[] padded = new byte[size];
        System.arraycopy(data, 0, padded, 0, data.length);
        return aes(Cipher.ENCRYPT_MODE, "AES/CBC/NoPadding", padded, bytes(key), bytes(iv));
    }

    /**
     * The decrypted bytes with the zero filling of aesCbcNoPaddingEncrypt cut off.
     */
    public static byte[] aesCbcNoPaddingDecrypt(byte[] data, String key, String iv) {
        byte[] out = aes(Cipher.DECRYPT_MODE, "AES/CBC/NoPadding", data, bytes(key), bytes(iv));
        if (out == null) {
            return null;
        }
        int end = out.length;
        // Every trailing zero byte is cut, so a plaintext that itself ended in zero bytes comes
        // back shorter.
        while (end > 0 && out[end - 1] == 0) {
            end--;
        }
        byte[] result = new byte[end];
        System.arraycopy(out, 0, result, 0, end);
        return result;
    }

    public static byte[] decryptBytes(byte[] data, String key, String iv) {
        return aesCbcNoPaddingDecrypt(data, key, iv);
    }

    /**
     * AES-GCM with the 16 bytes of keyMaterial as nonce and the tag given apart from the cipher
     * text; null when the tag does not match.
     */
    public static byte[] aesGcmDecrypt(byte[] key, byte[] keyMaterial, byte[] aad, byte[] payload, byte[] authTag) {
        try {
            // The JCE GCM cipher expects the tag at the end of the cipher text, so payload and tag
            // are joined into one input.
            byte[] input = new byte[payload.length + authTag.length];
            System.arraycopy(payload, 0, input, 0, payload.length);
            System.arraycopy(authTag, 0, input, payload.length, authTag.length);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The tag length in bits follows the tag array (16 bytes give 128); a tag that does
            // not match makes doFinal throw, and the catch returns null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(authTag.length * 8, keyMaterial));
            if (aad != null) {
                // Extra authenticated data must go in before doFinal, or it is not checked.
                cipher.updateAAD(aad);
            }
            return cipher.doFinal(input);
        } catch (Exception e) {
            FileLog.e(e);
        }
        return null;
    }

    /**
     * AES-256 in IGE mode over length bytes of the buffer from offset, in place. The 32-byte IV
     * is updated to the last blocks when changeIv is set.
     */
    public static void aesIgeEncryption(ByteBuffer buffer, byte[] key, byte[] iv, boolean encrypt, boolean changeIv, int offset, int length) {
        try {
            // IGE is built from single ECB block calls: encrypting gives c = E(m xor x) xor y,
            // where x is the previous cipher block and y the previous plain block, both taken
            // first from the two halves of the IV.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            // The caller's iv is only read here; it is written back at the end, and only when
            // changeIv is set.
            byte[] ivWork = changeIv ? iv : iv.clone();
            byte[] x = new byte[16];
            byte[] y = new byte[16];
            System.arraycopy(ivWork, 0, x, 0, 16);
            System.arraycopy(ivWork, 16, y, 0, 16);
            byte[] block = new byte[16];
            byte[] in = new byte[16];
            // Only whole 16-byte blocks are processed, and a shorter tail is left as it was;
            // absolute get and put leave the buffer position unchanged.
            for (int pos = offset; pos + 16 <= offset + length; pos += 16) {
                for (int i = 0; i < 16; i++) {
                    in[i] = buffer.get(pos + i);
                }
                // When decrypting the roles swap: y holds the previous plain block and x the
                // previous cipher block, so m = D(c xor y) xor x.
                byte[] prevIn = encrypt ? x : y;
                byte[] prevOut = encrypt ? y : x;
                for (int i = 0; i < 16; i++) {
                    block[i] = (byte) (in[i] ^ prevIn[i]);
                }
                byte[] out = cipher.doFinal(block);
                for (int i = 0; i < 16; i++) {
                    out[i] ^= prevOut[i];
                    buffer.put(pos + i, out[i]);
                }
                // In both directions x ends as the last cipher block and y as the last plain
                // block, so the written-back IV lets a later call carry on the same stream.
                if (encrypt) {
                    System.arraycopy(out, 0, x, 0, 16);
                    System.arraycopy(in, 0, y, 0, 16);
                } else {
                    System.arraycopy(out, 0, y, 0, 16);
                    System.arraycopy(in, 0, x, 0, 16);
                }
            }
            if (changeIv) {
                System.arraycopy(x, 0, iv, 0, 16);
                System.arraycopy(y, 0, iv, 16, 16);
            }
        } catch (Exception e) {
            // A failure part way through leaves the blocks already done transformed in the buffer.
            FileLog.e(e);
        }
    }

    // elliptic curves

    public static KeyPair generateSecp384r1KeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", provider());
            // The curve parameters come from BouncyCastle's named-curve table, and the shared
            // SecureRandom supplies the private key.
            generator.initialize(ECNamedCurveTable.getParameterSpec(CURVE), random);
            return generator.generateKeyPair();
        } catch (Exception e) {
            FileLog.e(e);
        }
        return null;
    }

    public static KeyPair generateKeyPair() {
        return generateSecp384r1KeyPair();
    }

    /**
     * A public key from its point, compressed or not, in hex.
     */
    private static PublicKey publicKeyFromHex(String hex) throws Exception {
        ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec(CURVE);
        // decodePoint takes either encoding: for this curve a compressed point is 49 bytes led by
        // 02 or 03, and an uncompressed one is 97 bytes led by 04.
        ECPublicKeySpec keySpec = new ECPublicKeySpec(spec.getCurve().decodePoint(hexToBytes(hex)), spec);
        return KeyFactory.getInstance("EC", provider()).generatePublic(keySpec);
    }

    /**
     * The ECDH secret of our private key and the peer's public point in hex; null on failure.
     */
    public static byte[] doECDH(PrivateKey privateKey, String peerPublicKeyHex) {
        if (privateKey == null || peerPublicKeyHex == null) {
            return null;
        }
        try {
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH", provider());
            agreement.init(privateKey);
            // true marks the only phase of a two-party agreement; a point that is not on the curve
            // throws and ends in null.
            agreement.doPhase(publicKeyFromHex(peerPublicKeyHex), true);
            // The secret is the shared point's x coordinate, 48 bytes long for secp384r1.
            return agreement.generateSecret();
        } catch (Exception e) {
            FileLog.e(e);
        }
        return null;
    }

    public static byte[] computeSharedKey(PrivateKey privateKey, String peerPublicKeyHex) {
        return doECDH(privateKey, peerPublicKeyHex);
    }

    public static byte[] deriveSecret(PrivateKey privateKey, String peerPublicKeyHex) {
        return doECDH(privateKey, peerPublicKeyHex);
    }

    public static byte[] getSharedSecret(PrivateKey privateKey, String peerPublicKeyHex) {
        return doECDH(privateKey, peerPublicKeyHex);
    }

    public static byte[] generateSharedSecret(PrivateKey privateKey, String peerPublicKeyHex) {
        return doECDH(privateKey, peerPublicKeyHex);
    }

    /**
     * The password for the server as hex, encrypted under the secret agreed with the server's
     * public key; "" when the agreement or the encryption fails.
     */
    public static String getAesPwdKey(String password, String serverPublicKeyHex, KeyPair keyPair) {
        if (password == null || keyPair == null) {
            return "";
        }
        byte[] secret = doECDH(keyPair.getPrivate(), serverPublicKeyHex);
        // The secret needs at least 16 bytes for the key and IV slices taken below.
        if (secret == null || secret.length < 16) {
            return "";
        }
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        // With a 48-byte secret the key is bytes 0 to 15 and the IV bytes 32 to 47; the middle 16
        // bytes go unused.
        System.arraycopy(secret, 0, key, 0, 16);
        System.arraycopy(secret, secret.length - 16, iv, 0, 16);
        // The 32-byte SHA-256 of the password plus the 5 suffix bytes makes 37 bytes, which are
        // hashed again to 32.
        byte[] hashed = computeSHA256(password.getBytes(StandardCharsets.UTF_8));
        byte[] withSuffix = new byte[hashed.length + PASSWORD_SUFFIX.length];
        System.arraycopy(hashed, 0, withSuffix, 0, hashed.length);
        System.arraycopy(PASSWORD_SUFFIX, 0, withSuffix, hashed.length, PASSWORD_SUFFIX.length);
        // PKCS5 padding adds a full block to the 32 bytes, giving 48 bytes, which print as 96
        // upper-case hex characters.
        byte[] encrypted = aesCbcEncrypt(computeSHA256(withSuffix), key, iv);
        return encrypted == null ? "" : bytesToHex(encrypted);
    }

    // JSON for signing

    private static Object sorted(Object value) throws Exception {
        // Each object becomes a RawJson holding its finished text, with keys in TreeMap order,
        // which compares UTF-16 code units, so upper-case keys sort before lower-case ones.
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            TreeMap<String, Object> map = new TreeMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are sorted before they are stored, so nested objects and arrays are
                // already text by the time the parent is written.
                map.put(key, sorted(object.get(key)));
            }
            StringBuilder builder = new StringBuilder("{");
            for (String key : map.keySet()) {
                if (builder.length() > 1) {
                    builder.append(',');
                }
                builder.append(JSONObject.quote(key)).append(':').append(toJsonText(map.get(key)));
            }
            // Wrapping the text in RawJson stops toJsonText from quoting it a second time as a
            // string.
            return new RawJson(builder.append('}').toString());
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            StringBuilder builder = new StringBuilder("[");
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) {
                    builder.append(',');
                }
                // Array elements keep their order; only the objects inside them are reordered.
                builder.append(toJsonText(sorted(array.get(i))));
            }
            return new RawJson(builder.append(']').toString());
        }
        // Numbers, booleans and JSONObject.NULL pass through unchanged and are printed by
        // String.valueOf, so NULL prints as null.
        return value;
    }

    private static String toJsonText(Object value) {
        if (value instanceof RawJson) {
            return ((RawJson) value).text;
        } else if (value instanceof String) {
            // quote adds the surrounding quotes and escapes the string's special characters.
            return JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }

    private static class RawJson {
        final String text;

        RawJson(String text) {
            this.text = text;
        }
    }

    /**
     * The JSON text again with the keys of every object in alphabetical order.
     */
    public static String sortJson(String json) {
        try {
            // The top level must be an object; array text throws here and is logged.
            return toJsonText(sorted(new JSONObject(json)));
        } catch (Exception e) {
            FileLog.e(e);
        }
        // On any failure the input comes back unchanged, so callers cannot tell sorted text from
        // unsorted.
        return json;
    }

    public static String sortJsonForKey(String json) {
        return sortJson(json);
    }

    /**
     * The top-level fields of the JSON object as key=value pairs joined by '&', in key order.
     */
    public static String toMapData(String json) {
        // {"b":2,"a":"x","c":{"k":1}} gives a=x&b=2&c={"k":1}: nested values print through their
        // own toString, unsorted, and nothing is URL-encoded or escaped.
        try {
            JSONObject object = new JSONObject(json);
            TreeMap<String, String> map = new TreeMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, String.valueOf(object.get(key)));
            }
            StringBuilder builder = new StringBuilder();
            for (String key : map.keySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(key).append('=').append(map.get(key));
            }
            return builder.toString();
        } catch (Exception e) {
            FileLog.e(e);
        }
        // Text that does not parse as an object comes back unchanged.
        return json;
    }

    public static String formatJson(String json) {
        return toMapData(json);
    }
}
