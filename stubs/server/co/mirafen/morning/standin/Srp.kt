// Stand-in for the server side of Cognito's SRP-6a sign-in (USER_SRP_AUTH), as the AWS Android SDK's
// client computes it: N is the 3072-bit group of RFC 5054 with g = 2, hashes are SHA-256 over
// BigInteger.toByteArray(), and the session key is HKDF-SHA256(salt = u, ikm = S, "Caldera Derived Key").
package co.mirafen.morning.standin

import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Srp {
    private val N = BigInteger(
        "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DD" +
        "EF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED" +
        "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F" +
        "83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3B" +
        "E39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA0510" +
        "15728E5A8AAAC42DAD33170D04507A33A85521ABDF1CBA64ECFB850458DBEF0A8AEA71575D060C7DB3970F85A6E1E4C7" +
        "ABF5AE8CDB0933D71E8C94E04A25619DCEE3D2261AD2EE6BF12FFA06D98A0864D87602733EC86A64521F2B18177B200C" +
        "BBE117577A615D6C770988C0BAD946E208E24FA074E5AB3143DB5BFCE0FD108E4B82D120A93AD2CAFFFFFFFFFFFFFFFF",
        16
    )
    private val g = BigInteger.valueOf(2)
    private val k = BigInteger(1, sha256(N.toByteArray(), g.toByteArray()))
    private val random = SecureRandom()

    class Verifier(val salt: BigInteger, val v: BigInteger)

    class Challenge(val secret: BigInteger, val B: BigInteger)

    fun verifier(
        poolName: String, userId: String, password: String,
        salt: BigInteger = BigInteger(1, ByteArray(16).also(random::nextBytes))
    ) = Verifier(salt, g.modPow(x(poolName, userId, password, salt), N))

    fun challenge(verifier: Verifier): Challenge {
        while (true) {
            val b = BigInteger(1, ByteArray(128).also(random::nextBytes))
            val B = k.multiply(verifier.v).add(g.modPow(b, N)).mod(N)
            if (B.signum() != 0) return Challenge(b, B)
        }
    }

    /** The signature that a client knowing the password sends back for [challenge]. */
    fun expectedSignature(
        poolName: String, userId: String, verifier: Verifier, challenge: Challenge,
        A: BigInteger, secretBlock: String, timestamp: String
    ): String? {
        if (A.mod(N).signum() == 0) return null
        val u = BigInteger(1, sha256(A.toByteArray(), challenge.B.toByteArray()))
        val S = A.multiply(verifier.v.modPow(u, N)).modPow(challenge.secret, N)
        val key = hkdf(S.toByteArray(), u.toByteArray(), "Caldera Derived Key".toByteArray(), 16)
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        mac.update(poolName.toByteArray())
        mac.update(userId.toByteArray())
        mac.update(Base64.getDecoder().decode(secretBlock))
        return Base64.getEncoder().encodeToString(mac.doFinal(timestamp.toByteArray()))
    }

    private fun x(poolName: String, userId: String, password: String, salt: BigInteger): BigInteger {
        val userIdHash = sha256("$poolName$userId:$password".toByteArray())
        return BigInteger(1, sha256(salt.toByteArray(), userIdHash))
    }

    private fun sha256(vararg parts: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").run { parts.forEach(::update); digest() }

    private fun hkdf(ikm: ByteArray, salt: ByteArray, info: ByteArray, length: Int): ByteArray {
        val prk = Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(salt, "HmacSHA256")); doFinal(ikm) }
        val okm = Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(prk, "HmacSHA256")); update(info); doFinal(byteArrayOf(1))
        }
        return okm.copyOf(length)
    }
}
