/*
 * Turns a hex string back into text by AES-decrypting it. The key is the SHA-256 hash of the
 * string returned by SecurityToken.a.c(). decryptHex runs the steps in order: it hashes that
 * string with deriveAesKey, parses the hex with hexToBytes, and decrypts the bytes.
 */
package app.ads

import app.iap.AppLogger
import com.google.firebase.SecurityToken
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class AdKeyDecryptor {
    // The AES key is the SHA-256 digest of the password
    private fun deriveAesKey(password: String): SecretKey {
        return SecretKeySpec(
            MessageDigest.getInstance("SHA-256").digest(password.toByteArray(Charsets.UTF_8)),
            "AES"
        )
    }

    private fun hexToBytes(hexString: String): ByteArray {
        // The input must have an even length; an odd length makes hexString[i + 1] throw, and
        // decryptHex turns that into null. For example, "1f" becomes (1 shl 4) + 15 = 31.
        val byteArray = ByteArray(hexString.length / 2)
        for (i in hexString.indices step 2) {
            byteArray[i / 2] =
                ((Character.digit(hexString[i], 16) shl 4) + Character.digit(
                    hexString[i + 1],
                    16
                )).toByte()
        }
        return byteArray
    }


    fun decryptHex(hexString: String): String? {
        return try {
            // A null from the call gives "" instead of null; resolveAdKey treats both the same
            // way.
            val keyFromLib = SecurityToken.a.c() ?: return ""
            val secretKey = deriveAesKey(keyFromLib)
            // The bare name "AES" leaves the mode and padding to the provider's default.
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            val encryptedBytes = hexToBytes(hexString)
            val decryptedBytes = cipher.doFinal(encryptedBytes)
            String(
                decryptedBytes,
                Charsets.UTF_8
            ).also { AppLogger.log("adsId $it") }
        } catch (e: Exception) {
            null
        }
    }
}
