/*
 * Gives the app's activities shared behaviour: error and alert dialogs, padding views for the
 * system bars, passing intent extras to a navigation graph, and a country confirmation flow. The
 * country flow starts in promptCountryConfirmation, which stores a callback and may show a dialog.
 * Confirming leads to confirmNewCountry, which updates the user's country through the repository
 * and then calls launchViewModel.fetchAuthSessionAndUserProfile. Choosing manually opens
 * ChooseCountryActivity through a launcher registered in onCreate. Failures from the update go
 * through showError, which maps the throwable type to a message and ends in showAlert, and
 * showAlert dismisses any tracked dialog and loading indicator before showing its own.
 */
package co.mirafen.morning.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import co.mirafen.morning.R
import co.mirafen.morning.data.network.errors.ErrorType
import co.mirafen.morning.data.network.errors.NoInternetException
import co.mirafen.morning.data.network.errors.ResourceException
import co.mirafen.morning.ui.ChooseCountryActivity
import co.mirafen.morning.ui.LauncherActivity
import co.mirafen.morning.ui.vm.LaunchViewModel
import co.mirafen.morning.util.localise
import com.amazonaws.AmazonClientException
import com.amazonaws.AmazonServiceException
import com.amplifyframework.auth.AuthException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * With the Hilt entry point annotation, the viewModels() delegates below obtain Hilt-provided view
 * models.
 */
@AndroidEntryPoint
abstract class BaseActivity : Hilt_BaseActivity {

    /**
     * Both constructors pass through, so a subclass can either set its content itself or supply a
     * layout id.
     */
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Supplies userLocationUseCase, preferenceStorage and userRepository to the country flow.
     */
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Internal so subclasses in the module can use it; the country flow calls
     * fetchAuthSessionAndUserProfile on it to continue once a country is settled.
     */
    internal val launchViewModel: LaunchViewModel by viewModels()

    /**
     * Kept so showAlert can dismiss a visible indicator before a dialog appears; null means none
     * is tracked.
     */
    private var loadingIndicator: LoadingIndicator? = null
    /**
     * The one tracked alert: showAlert replaces it and hideAlertDialog clears it. Dialogs built in
     * the country flow are not stored here.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Assigned at the start of each promptCountryConfirmation call and invoked there when no
     * confirmation is needed.
     */
    private lateinit var countryConfirmedCallback: () -> Unit

    /**
     * Registered in onCreate because activity result callers must register before the activity is
     * started, which is why it is lateinit.
     */
    private lateinit var chooseCountryActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        chooseCountryActivityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                // If the user cancelled the manual country selection process,
                // confirm the detected country instead
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    confirmNewCountry()
                } else {
                    // manual country selection success,
                    // continue the launch flow by re-triggering the authentication check
                    launchViewModel.fetchAuthSessionAndUserProfile()
                }
            }
    }

    /**
     * Extension function: adds the system bar insets to the view's initial padding.
     *
     * @param left `true` if the inset should be added to the left padding, `false` otherwise.
     * @param top `true` if the inset should be added to the top padding, `false` otherwise.
     * @param right `true` if the inset should be added to the right padding, `false` otherwise.
     * @param bottom `true` if the inset should be added to the bottom padding, `false` otherwise.
     */
    fun View.addSystemWindowInsetToPadding(
        left: Boolean = false,
        top: Boolean = false,
        right: Boolean = false,
        bottom: Boolean = false,
    ) {
        // Read once, when the extension is called, so each insets pass adds to the original
        // padding rather than to padding grown by an earlier pass.
        val initialPadding = listOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
        val (initialLeftPadding, initialTopPadding, initialRightPadding, initialBottomPadding) = initialPadding

        // Setting this listener replaces any insets listener already set on the view.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // For example, an initial top padding of 16 with a status bar inset of 24 gives 40 on
            // every pass; with top false it stays 16.
            val leftPadding = initialLeftPadding + (if (left) bars.left else 0)
            val topPadding = initialTopPadding + (if (top) bars.top else 0)
            val rightPadding = initialRightPadding + (if (right) bars.right else 0)
            val bottomPadding = initialBottomPadding + (if (bottom) bars.bottom else 0)

            v.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            // The insets are returned unconsumed, so they still reach the view's children.
            insets
        }
    }

    /**
     * Finishing here means back does not return to this activity; showError uses this for
     * UNAUTHORIZED resource errors.
     */
    fun startLauncher() {
        startActivity(Intent(this, LauncherActivity::class.java))
        finish()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with Lokalise, so resource string lookups in this activity go
        // through its wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase!!))
    }

    /**
     * The id must name a NavHostFragment in this activity; setGraph replaces its graph and hands
     * the intent extras to the start destination as arguments.
     */
    fun passArgsToStartDestination(@IdRes navHostId: Int, @NavigationRes navGraphId: Int) {
        val navHostFragment = supportFragmentManager.findFragmentById(navHostId) as NavHostFragment

        navHostFragment.navController.setGraph(navGraphId, intent.extras)
    }

    /**
     * Returns true when a confirmation dialog is shown, and then continueCallback is not called
     * here; returns false after calling continueCallback at once.
     */
    fun promptCountryConfirmation(continueCallback: () -> Unit): Boolean {
        countryConfirmedCallback = continueCallback

        // A dialog is needed only when the use case asks for action, reports a detected country,
        // and a jwtToken is saved.
        val userLocationActionResponse = viewModel.userLocationUseCase.perform()
        // Compare user country to physical location reported by locationUseCase
        if (userLocationActionResponse.actionRequired &&
            userLocationActionResponse.countryDetected != null &&
            !TextUtils.isEmpty(viewModel.preferenceStorage.jwtToken)
        ) {
            // There is a difference between country selected in account and physical location,
            // ask user if they still want to change country
            lifecycleScope.launch {
                // The dialog can't be cancelled without a choice: confirm adopts the detected
                // country, and manual change opens the picker, whose result the launcher from
                // onCreate handles.
                MaterialAlertDialogBuilder(this@BaseActivity)
                    .setTitle(
                        getString(
                            R.string.country_changed_title,
                            localise(
                                context = this@BaseActivity,
                                localisedStringKey = userLocationActionResponse.countryDetected
                                    ?.localisationKeys
                                    ?.name,
                                nonLocalizedMessage = userLocationActionResponse.countryDetected!!.name
                            )
                        )
                    )
                    .setMessage(R.string.country_changed_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        confirmNewCountry()
                    }
                    .setNegativeButton(R.string.change_manually) { _, _ ->
                        intent = Intent(this@BaseActivity, ChooseCountryActivity::class.java)
                        // This also replaces the activity's own intent with the picker intent.
                        chooseCountryActivityResultLauncher.launch(intent)
                    }
                    .create()
                    .show()
            }
            return true
        } else {
            // No mismatch, no detected country or no saved token: the caller's flow goes on at
            // once.
            countryConfirmedCallback()
            return false
        }
    }

    /**
     * Call to confirm a new user country detected by the user location usecase.
     */
    private fun confirmNewCountry() {
        // Queries the use case again rather than reusing the caller's response, so it acts on the
        // country detected now.
        val userLocationActionResponse = viewModel.userLocationUseCase.perform()
        lifecycleScope.launch {
            // Runs in lifecycleScope, so collection is cancelled if the activity is destroyed.
            viewModel.userRepository.updateUserCountry(userLocationActionResponse.countryDetected!!.id)
                .catch {
                    // Connection failures get a retry dialog; any other error goes to showError
                    // and finishes the activity on OK.
                    when (it) {
                        is IOException -> {
                            // Let the user retry the update,
                            // or close the activity on cancel
                            MaterialAlertDialogBuilder(this@BaseActivity)
                                .setTitle(getString(R.string.error_title))
                                .setMessage(getString(R.string.error_no_connection_message))
                                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                                    dialog.dismiss()
                                    finish()
                                }
                                .setPositiveButton(
                                    getString(R.string.error_generic_error_action),
                                ) { dialog, _ ->
                                    dialog.dismiss()
                                    // Retrying runs the whole update again, including a fresh use
                                    // case query.
                                    confirmNewCountry()
                                }
                                .setCancelable(false)
                                .show()
                        }
                        else -> {
                            showError(it) {
                                // If ok is pressed on the error dialog then finish the activity
                                finish()
                            }
                        }
                    }
                }
                .collect {
                    // Each emitted value restarts the auth session and profile fetch.
                    launchViewModel.fetchAuthSessionAndUserProfile()
                }
        }
    }

    fun showError(
        throwable: Throwable?,
        onOkClickListener: (() -> Unit)? = null,
    ) {
        if (throwable == null) return
        val cause = throwable.cause
        val resourceException = throwable as? ResourceException
        // An UNAUTHORIZED resource error shows no dialog and restarts at LauncherActivity, so
        // onOkClickListener is not called.
        if (resourceException != null && resourceException.errorType == ErrorType.UNAUTHORIZED) {
            startLauncher()
            return
        }

        // An AuthException prefers the message of its Amazon cause; both connection error types
        // share one string; a ResourceException shows its own errorMessage only when its type is
        // ALERT, and other types get the generic message.
        val message: String? = when (throwable) {
            is AuthException -> when (cause) {
                is AmazonServiceException -> cause.errorMessage
                is AmazonClientException -> cause.message
                else -> throwable.message
            }
            is IOException -> {
                getString(R.string.error_no_connection_message)
            }
            is NoInternetException -> {
                getString(R.string.error_no_connection_message)
            }
            is ResourceException -> {
                if (throwable.errorType === ErrorType.ALERT) {
                    throwable.errorMessage
                } else {
                    getString(R.string.error_generic_error_message)
                }
            }
            else -> {
                getString(R.string.error_generic_error_message)
            }
        }
        // A null message becomes an empty string, so the dialog still appears under the error
        // title.
        showError(
            message ?: "",
            onOkClickListener
        )
    }

    fun showError(
        message: String,
        onOkClickListener: (() -> Unit)? = null,
    ) {
        showAlert(
            getString(R.string.error_title),
            message,
            onOkClickListener
        )
    }

    fun showAlert(
        title: String? = null,
        message: String,
        onOkClickListener: (() -> Unit)? = null,
    ) {
        // Clearing both first leaves at most one tracked alert on screen.
        hideLoadingIndicator()
        hideAlertDialog()

        alertDialog = MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                // Runs after dismissal, so the listener may show another dialog or finish the
                // activity.
                onOkClickListener?.invoke()
            }
            .setCancelable(false)
            .show()

        performHapticFeedback()
    }

    fun hideLoadingIndicator() {
        loadingIndicator?.dismiss()
        loadingIndicator = null
    }

    fun hideAlertDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    fun performHapticFeedback(feedbackConstants: Int = HapticFeedbackConstants.VIRTUAL_KEY) {
        // The null-checked chain does nothing when the window or its decor view is unavailable.
        window?.decorView?.rootView?.performHapticFeedback(feedbackConstants)
    }
}
