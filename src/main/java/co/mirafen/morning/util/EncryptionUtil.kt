package co.mirafen.morning.util

import android.util.Base64

import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

private const val ENCRYPTION_ALGORITHM = "AES"
private const val ENCRYPTION_TRANSFORMATION = "AES/ECB/PKCS5Padding"
private const val ENCRYPTION_CHARSET = "UTF-8"

/**
 * Encrypts text with AES under key (its UTF-8 bytes, so 16, 24 or 32 of them) and returns the
 * cipher text in Base64 without line breaks. The same text and key always give the same result;
 * the server reverses it to find the shared recipe.
 */
@Throws(
    UnsupportedEncodingException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun encrypt(text: String, key: String): String {
    val secretKey = SecretKeySpec(key.toByteArray(charset(ENCRYPTION_CHARSET)), ENCRYPTION_ALGORITHM)
    val cipher = Cipher.getInstance(ENCRYPTION_TRANSFORMATION)
    cipher.init(Cipher.ENCRYPT_MODE, secretKey)
    val encrypted = cipher.doFinal(text.toByteArray(charset(ENCRYPTION_CHARSET)))
    return Base64.encodeToString(encrypted, Base64.NO_WRAP)
}
