/*
 * Provides a bottom sheet base that inflates the layout passed to its constructor under a fixed
 * theme and turns errors into modal alerts. showError(Throwable) maps the exception to a message
 * and hands it to showError(String), which adds the error title and calls showAlert. An
 * unauthorized ResourceException is the exception: it restarts the launcher instead of showing a
 * dialog.
 */
package co.mirafen.morning.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import co.mirafen.morning.R
import co.mirafen.morning.data.network.errors.ErrorType
import co.mirafen.morning.data.network.errors.NoInternetException
import co.mirafen.morning.data.network.errors.ResourceException
import co.mirafen.morning.ui.LauncherActivity
import com.amazonaws.AmazonClientException
import com.amazonaws.AmazonServiceException
import com.amplifyframework.auth.AuthException
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.IOException

/**
 * [BottomSheetDialogFragment] with common functionality.
 */
open class BaseBottomSheetDialogFragment(@LayoutRes private val layoutId: Int): BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return layoutInflater.inflate(layoutId, container, false)
    }

    fun showError(message: String, onOkClickListener: (() -> Unit)? = null) {
        showAlert(getString(R.string.error_title), message, onOkClickListener)
    }

    fun showError(throwable: Throwable?, onOkClickListener: (() -> Unit)? = null) {
        // A null throwable shows nothing, so the callback never runs.
        if (throwable == null) { return }
        val cause = throwable.cause

        val resourceException = throwable as? ResourceException
        // This check runs before message mapping, so unauthorized errors never show a dialog and
        // never invoke the callback.
        if (resourceException?.errorType == ErrorType.UNAUTHORIZED) {
            startLauncher(false)
            return
        }

        // The first matching branch wins. For example, an AuthException whose cause is an
        // AmazonServiceException shows that cause's errorMessage.
        val message = when {
            throwable is AuthException ->
                when (cause) {
                    is AmazonServiceException -> cause.errorMessage
                    is AmazonClientException -> cause.message
                    else -> throwable.message
                }
            throwable is IOException ->
                getString(R.string.error_no_connection_message)
            throwable is NoInternetException ->
                getString(R.string.error_no_connection_message)
            resourceException?.errorType == ErrorType.ALERT ->
                resourceException.errorMessage
            else ->
                getString(R.string.error_generic_error_message)
        }
        // A null message becomes an empty string, so the alert still appears with only its title.
        showError(message ?: "", onOkClickListener)
    }

    fun startLauncher(showOnboarding: Boolean) {
        // If the fragment has no activity, nothing happens.
        activity?.let { LauncherActivity.start(it,  showOnboarding); it.finish() }
    }

    fun showAlert(
        title: String? = null, message: String, onOkClickListener: (() -> Unit)? = null
    ) {
        // requireContext throws if the fragment is not attached.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                // The callback runs only after the dialog is dismissed, because back and outside
                // taps cannot cancel it.
                onOkClickListener?.invoke()
            }
            .setCancelable(false)
            .show()
    }

}
