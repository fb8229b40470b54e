/*
 * Shows a non-cancellable loading dialog, asks BrowserViewModel to resolve the given URL into a
 * redirect target, then opens that target in a Custom Tab and finishes. If the view model returns
 * null, the loading dialog is dismissed and an error dialog offers a choice. Cancel finishes the
 * activity. Retry shows loading again and repeats the request. The URL and title arrive as intent
 * extras written by launch.
 */
package co.mirafen.morning.ui.cart

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope

import co.mirafen.morning.R
import co.mirafen.morning.ui.base.LoadingIndicator

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class BrowserActivity : Hilt_BrowserActivity() {

    companion object {
        private const val EXTRA_URL = "arg_extra_url"
        private const val EXTRA_TITLE = "arg_extra_title"

        fun launch(context: Activity, url: String, @StringRes title: Int = R.string.cart_title) {
            context.run {
                val options = ActivityOptions.makeSceneTransitionAnimation(this)
                Intent(this, BrowserActivity::class.java).apply {
                    putExtra(EXTRA_URL, url)
                    putExtra(EXTRA_TITLE, title)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Inside apply, this is the Intent, so this call is the Activity's
                    // startActivity, which passes the scene-transition options bundle.
                    startActivity(this, options.toBundle())
                }
            }
        }
    }

    private val viewModel: BrowserViewModel by viewModels()
    private var loadingIndicator: LoadingIndicator? = null

    private val url: String by lazy {
        // The extra is read once on first use. A missing EXTRA_URL throws, so callers must start
        // this activity through launch.
        intent.getStringExtra(EXTRA_URL)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoading()
        requestRedirect()
    }

    private fun showLoading() {
        // showError dismisses the instance stored here, and a retry then builds a fresh one.
        loadingIndicator = LoadingIndicator(this, R.style.Theme_Morning_Transparent).apply {
            setContentView(R.layout.state_loading)
            setCancelable(false)
            show()
        }
    }

    private fun requestRedirect() {
        lifecycleScope.launch {
            // A non-null result is the address to open. A null result falls through the elvis to
            // showError.
            viewModel.requestRedirect(url)?.also {
                CustomTabsIntent.Builder().build().launchUrl(this@BrowserActivity, Uri.parse(it))
                finish()
            } ?: apply {
                showError()
            }
        }
    }

    fun showError() {
        loadingIndicator?.dismiss()
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.error_title))
            .setMessage(getString(R.string.error_no_connection_message))
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                finish()
            }
            .setPositiveButton(getString(R.string.error_generic_error_action)) { dialog, _ ->
                showLoading()
                dialog.dismiss()
                requestRedirect()
            }
            .setCancelable(false)
            .show()
    }
}
