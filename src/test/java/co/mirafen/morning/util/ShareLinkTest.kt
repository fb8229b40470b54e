/*
 * Checks that buildUrl and extractTextFromUri round-trip a recipe id. The link must start with the
 * share_url resource, its extracted hash must equal encrypt of the id with the encryption_key
 * resource, and decrypting the hash must give the id back. The activity is built only to read
 * those string resources.
 */
package co.mirafen.morning.util

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.util.Base64
import co.mirafen.morning.R
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareLinkTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val shareUrl = activity.getString(R.string.share_url)
    private val key = activity.getString(R.string.encryption_key)

    /** What the server does with the hash of a link. */
    private fun decrypt(hash: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The key string's bytes are used directly, so their count must be a valid AES key length
        // or init throws.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        // The hash is decoded as Base64 without line breaks before decryption.
        return String(cipher.doFinal(Base64.decode(hash, Base64.NO_WRAP)))
    }

    @Test
    fun aShareLinkCarriesTheEncryptedRecipeIdThatTheLauncherExtracts() {
        // Ids of one, two and seven digits.
        for (recipeId in listOf(1, 42, 1234567)) {
            val link = buildUrl(activity, recipeId)
            assertTrue(link.startsWith(shareUrl))

            val hash = extractTextFromUri(shareUrl, Uri.parse(link))

            assertEquals(encrypt(recipeId.toString(), key), hash)
            assertEquals(recipeId.toString(), decrypt(hash!!))
        }
        // The same id and key always give the same hash, so a recipe's share link does not change
        // between builds of it.
        assertEquals(encrypt("42", key), encrypt("42", key))
        // A null URI yields null instead of a hash.
        assertNull(extractTextFromUri(shareUrl, null))
    }
}
