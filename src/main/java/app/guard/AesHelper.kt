/*
 * Decrypts byte arrays with AES and uses the results as a class name and a field name, so a public
 * static String can be read by reflection without those names appearing as plain text. The same
 * companion also encrypts with AES/CBC/PKCS5Padding and makes random 16-byte IVs. Both the decrypt
 * and encrypt paths fall back to the companion's default key and IV when callers pass none. Every
 * failure is caught and turned into null, so callers must treat null as "unavailable".
 */
package app.guard

import androidx.annotation.WorkerThread
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesHelper {

    /**
     * The default key and IV are shared by decrypt and encryptAes whenever a caller omits them.
     */
    companion object {
        private val defaultKey = byteArrayOf()
        private val defaultIv = byteArrayOf()

        /**
         * Differs from getSecondaryString only in the encrypted field name it hands to
         * readStaticString.
         */
        fun getPrimaryString(): String? {
            return readStaticString(
                fieldName = byteArrayOf(),
            )
        }

        fun getSecondaryString(): String? {
            return readStaticString(
                fieldName = byteArrayOf(),
            )
        }

        // Reads a public static String field whose class and field names are stored encrypted.
        fun readStaticString(
            fieldName: ByteArray,
        ): String? {
            // Only the field name comes from the caller. The class name is decrypted from an array
            // fixed in this method, using the default key and IV. A null from decrypt leaves
            // readStaticString itself through the elvis return.
            return try {
                val decodedClassName = String(
                    decrypt(encrypted = byteArrayOf()) ?: return null,
                    Charsets.UTF_8,
                )

                val decodedFieldName = String(
                    decrypt(encrypted = fieldName) ?: return null,
                    Charsets.UTF_8,
                )

                // getField sees public fields only. Passing null to get works for static fields,
                // while an instance field throws and ends in the catch below. The safe cast gives
                // null for a value that is not a String.
                val field = Class.forName(decodedClassName)
                    .getField(decodedFieldName)

                field.get(null) as? String
            } catch (exception: Exception) {
                // A missing class or field, access errors and cast failures all become null here,
                // and no stack trace is printed, unlike in decrypt.
                null
            }
        }

        // Cipher classes and methods are resolved by reflection from encoded names.
        fun decrypt(
            key: ByteArray = defaultKey,
            iv: ByteArray = defaultIv,
            encrypted: ByteArray,
        ): ByteArray? {
            // The key object, IV object and cipher are all built by reflection from Base64-decoded
            // names. The key is made from the key bytes plus a second decoded string. The IV
            // object is made from the IV bytes alone. The cipher comes from a static one-String
            // factory on the resolved cipher class.
            return try {
                val secretKey = Class.forName(
                    decodeBase64Text(byteArrayOf()),
                ).getConstructor(
                    ByteArray::class.java,
                    String::class.java,
                ).newInstance(
                    key,
                    decodeBase64Text(byteArrayOf()),
                )

                val ivSpec = Class.forName(
                    decodeBase64Text(byteArrayOf()),
                ).getConstructor(
                    ByteArray::class.java,
                ).newInstance(iv)

                val cipherClass = Class.forName(
                    decodeBase64Text(byteArrayOf()),
                )

                val cipher = cipherClass
                    .getMethod(
                        decodeBase64Text(byteArrayOf()),
                        String::class.java,
                    ).invoke(
                        null,
                        decodeBase64Text(byteArrayOf()),
                    )

                // Initialises the cipher in Cipher.DECRYPT_MODE. The method is found by an int
                // parameter and two parameter types that are themselves resolved from decoded
                // names, so a wrong name fails here with an exception.
                cipherClass
                    .getMethod(
                        decodeBase64Text(byteArrayOf()),
                        Int::class.javaPrimitiveType,
                        Class.forName(decodeBase64Text(byteArrayOf())),
                        Class.forName(decodeBase64Text(byteArrayOf())),
                    ).invoke(
                        cipher,
                        Cipher.DECRYPT_MODE,
                        secretKey,
                        ivSpec,
                    )

                // The final one-argument call on the byte array is cast to ByteArray. Errors
                // raised inside the invoked methods, such as a bad key length or bad padding,
                // arrive wrapped by reflection and are caught below.
                cipherClass
                    .getMethod(
                        decodeBase64Text(byteArrayOf()),
                        ByteArray::class.java,
                    ).invoke(
                        cipher,
                        encrypted,
                    ) as ByteArray
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }

        /**
         * Decodes Base64 with NO_WRAP and reads the bytes as UTF-8. Malformed input throws
         * IllegalArgumentException, which decrypt's catch absorbs.
         */
        fun decodeBase64Text(input: ByteArray): String {
            val outputBytes = android.util.Base64.decode(input, android.util.Base64.NO_WRAP)
            return String(outputBytes, Charsets.UTF_8)
        }

        /**
         * Output is the content padded up to the next 16-byte block, with at least one padding
         * byte. For example, 20 bytes become 32, and 16 bytes also become 32. A key that is not
         * 16, 24 or 32 bytes, or an IV that is not 16 bytes, makes init throw, and the method
         * returns null.
         */
        @WorkerThread
        fun encryptAes(
            key: ByteArray = defaultKey,
            iv: ByteArray = defaultIv,
            content: ByteArray,
        ): ByteArray? {
            try {
                val secretKey = SecretKeySpec(key, "AES")
                val ivSpec = IvParameterSpec(iv)

                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)

                val encrypted = cipher.doFinal(content)
                return encrypted
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }
        }

        /**
         * Returns 16 bytes because a CBC IV must match the AES block size. Each call creates a new
         * SecureRandom.
         */
        @WorkerThread
        fun generateIv(): ByteArray {
            val iv = ByteArray(16)
            SecureRandom().nextBytes(iv)

            return iv
        }
    }
}
