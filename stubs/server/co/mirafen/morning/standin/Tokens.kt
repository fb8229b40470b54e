// Stand-in for the JSON Web Tokens that Cognito issues: three base64url parts (header, claims,
// HMAC-SHA256 signature under a key of this process). The app's libraries read the claims only;
// the API stand-in checks the signature and the expiry.
package co.mirafen.morning.standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Unlike Cognito, which signs with RS256 under RSA keys it publishes as a JSON Web Key Set so that
 * anyone can check its tokens, these tokens check only through verify() in the same JVM, because
 * the key is random for each process and never leaves it.
 */
object Tokens {
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val encoder = Base64.getUrlEncoder().withoutPadding()
    /** Per user: tokens issued up to this second are revoked. */
    private val revoked = java.util.concurrent.ConcurrentHashMap<String, Long>()

    /** Revokes the tokens issued to [username] so far. */
    fun revoke(username: String) {
        revoked[username.lowercase()] = System.currentTimeMillis() / 1000
    }

    /** A token of [use] ("access", "id" or "refresh") for the user, valid for [seconds]. */
    fun mint(use: String, username: String, sub: String, email: String?, seconds: Long): String {
        val now = System.currentTimeMillis() / 1000
        val claims = JsonObject().apply {
            addProperty("sub", sub)
            addProperty("token_use", use)
            addProperty("username", username)
            addProperty("cognito:username", username)
            if (email != null) addProperty("email", email)
            addProperty("iat", now)
            addProperty("exp", now + seconds)
        }
        val body = encode("""{"alg":"HS256","typ":"JWT"}""") + "." + encode(claims.toString())
        return body + "." + encoder.encodeToString(sign(body))
    }

    /** The claims of a token this stand-in signed and that has not expired nor been revoked, or null. */
    fun verify(token: String, use: String): JsonObject? {
        val parts = token.split(".")
        if (parts.size != 3) return null
        val signature = runCatching { Base64.getUrlDecoder().decode(parts[2]) }.getOrNull() ?: return null
        if (!sign(parts[0] + "." + parts[1]).contentEquals(signature)) return null
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        val expired = claims["exp"].asLong < System.currentTimeMillis() / 1000 ||
            claims["iat"].asLong <= (revoked[claims["username"].asString.lowercase()] ?: -1)
        return if (expired || claims["token_use"].asString != use) null else claims
    }

    private fun encode(text: String) = encoder.encodeToString(text.toByteArray())

    private fun sign(text: String) =
        Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(text.toByteArray()) }
}
