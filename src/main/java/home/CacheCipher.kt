package home

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the cached answers of a host (AES-GCM, a key per host) and names their cache rows.
 * A value that cannot be decrypted reads as null.
 */
object CacheCipher {
    private const val IV_SIZE = 12

    private fun key(host: String) = SecretKeySpec(sha256("cache:$host").copyOf(16), "AES")

    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())

    fun encrypt(plain: String, host: String): String? = try {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key(host), GCMParameterSpec(128, iv))
        Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }

    fun decrypt(encrypted: String, host: String): String? = try {
        val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key(host), GCMParameterSpec(128, bytes, 0, IV_SIZE))
        String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    } catch (e: Exception) {
        null
    }

    /** The row id of a request: the host and the request key, hashed. */
    fun buildCacheKey(requestKey: String, host: String): String =
        sha256("$host|$requestKey").joinToString("") { "%02x".format(it) }
}
