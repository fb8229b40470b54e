/*
 * Builds and sends a plain-text share message for a recipe. The message carries a link whose tail
 * is the recipe id, encrypted and URL-encoded. The same code pulls the encoded text back out of an
 * incoming link. Roaster recipes get a message that names the owner, and others use the user
 * template. Exceptions thrown while building the link or starting the chooser are caught and
 * logged, so a failed share shows nothing to the user.
 */
package co.mirafen.morning.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log

import co.mirafen.morning.R
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.getOwnerName

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

private const val CHARACTER_ENCODING_TYPE = "UTF-8"
private const val SHARING_CONTENT_TYPE = "text/plain"

fun share(activity: Activity?, recipe: Recipe) {
    val ownerName =
        if (recipe.ownerType == Recipe.OwnerType.ROASTER_RECIPE) recipe.getOwnerName() else null
    share(activity, recipe.name, ownerName, recipe.id)
}

private fun share(activity: Activity?, recipeName: String, ownerName: String?, recipeId: Int) {
    // A null activity makes sharing a no-op.
    activity ?: return
    try {
        val message = if (ownerName == null) activity.getString(
            R.string.share_message_user,
            recipeName,
            buildUrl(activity, recipeId)
        )
        else activity.getString(
            R.string.share_message_roaster,
            recipeName, ownerName, buildUrl(activity, recipeId)
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = SHARING_CONTENT_TYPE
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, message)
        activity.startActivity(Intent.createChooser(intent, ""))
    } catch (e: Exception) {
        Log.e("TAG", "share: ${e.localizedMessage}")
    }
}

@Throws(
    UnsupportedEncodingException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
/**
 * Appends the URL-encoded result of encrypt on the id text, keyed by a string resource, to the
 * share URL resource. The declared exceptions are not caught here and reach the caller.
 */
fun buildUrl(activity: Activity, recipeId: Int) =
    "${activity.getString(R.string.share_url)}${
        URLEncoder.encode(
            encrypt(
                recipeId.toString(),
                activity.getString(R.string.encryption_key)
            ), CHARACTER_ENCODING_TYPE
        )
    }"

/**
 * Takes everything after the first occurrence of shareUrl and URL-decodes it, returning null for a
 * null URI. If shareUrl does not occur, substringAfter returns the whole URI string. This undoes
 * only the URL encoding from buildUrl and leaves the encrypted text as it is.
 */
fun extractTextFromUri(shareUrl: String, uri: Uri?): String? =
    uri?.run {
        URLDecoder.decode(this.toString().substringAfter(shareUrl), CHARACTER_ENCODING_TYPE)
    }
