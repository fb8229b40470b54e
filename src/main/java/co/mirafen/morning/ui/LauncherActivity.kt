/*
 * Runs the app's startup routing. It installs the splash screen, plays a loading animation, and
 * reacts to three view-model flows in turn. The profile flow either opens name entry for a result
 * or goes straight to filter initialization. The launcher state flow then opens the landing
 * screen, or asks the view model to decode a shared recipe link from the launch intent. The
 * decoded-recipe flow finally starts the main screen and finishes. A separate collector shows a
 * country prompt on each emission and keeps its result, which is later handed to the main screen
 * in negated form.
 */
package co.mirafen.morning.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import co.mirafen.morning.R
import co.mirafen.morning.databinding.ActivityLauncherBinding
import co.mirafen.morning.model.isNamePartEmpty
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.BackButtonObservable
import co.mirafen.morning.ui.util.SingleLiveEvent
import co.mirafen.morning.ui.vm.LaunchDestination
import co.mirafen.morning.ui.vm.LaunchViewModel
import co.mirafen.morning.util.debugLog
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Entry activity: shows the splash and loading animation, loads the profile and then
 * routes to [MainActivity] or [LandingActivity].
 */
@AndroidEntryPoint
class LauncherActivity : Hilt_LauncherActivity(), BackButtonObservable {
    private lateinit var binding: ActivityLauncherBinding
    private val viewModel: LaunchViewModel by viewModels()
    /**
     * Handed out through getBackButtonLiveData; onBackPressed fires it only while it has active
     * observers.
     */
    private val backButtonEvent = SingleLiveEvent<Unit>()
    /**
     * Always overwritten in onCreate from the launch intent before any use.
     */
    private var showOnboarding = true
    /**
     * Stays true unless the country flow emits, so the main screen then receives false for its
     * negated argument.
     */
    var isCountryScreenShown = true

    /**
     * Registered while the activity is being constructed, as the result API requires. RESULT_OK
     * continues to filter initialization, RESULT_CANCELED closes the launcher, and any other
     * result code does nothing.
     */
    private val getResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            viewModel.initializeFilters()
        } else if (activityResult.resultCode == Activity.RESULT_CANCELED) {
            // Name entry was cancelled, just exit the app in this case.
            finish()
        }
    }

    companion object {
        private const val EXTRA_ONBOARDING = "extra_onboarding"
        val TAG: String = LauncherActivity::class.java.simpleName

        /**
         * Stores the onboarding flag as an intent extra, which onCreate reads back.
         */
        fun start(
            context: Context,
            showOnboarding: Boolean? = false
        ) {
            val intent = Intent(context, LauncherActivity::class.java).apply {
                putExtra(EXTRA_ONBOARDING, showOnboarding)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate for the splash screen to take effect.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        Glide.with(this).asGif().load(R.raw.ic_loading).into(binding.ivLoading)
        setContentView(binding.root)

        // A missing extra, or a missing extras bundle, yields false.
        showOnboarding = intent.extras?.getBoolean(EXTRA_ONBOARDING) ?: false

        viewModel.fetchProfile()
        // Collected down to CREATED, so this keeps running while the activity is stopped.
        viewModel.profileState.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.CREATED
        ).onEach { state ->
            when (state) {
                is UiState.Success -> {
                    // On this path, initializeFilters runs only after the name-entry screen
                    // returns RESULT_OK through getResult.
                    if (state.data.isNamePartEmpty()) {
                        // User has not done the EnterName screen
                        val intent = Intent(this, EnterNameActivity::class.java)
                        getResult.launch(intent)
                    } else {
                        // Name is already set, just initialize the filters
                        viewModel.initializeFilters()
                    }
                }
                is UiState.Error -> {
                    // A failed profile load does not block startup; filters are initialized
                    // anyway.
                    viewModel.initializeFilters()
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)

        // collectLatest cancels a still-suspended prompt block when a newer value arrives and runs
        // the block again for that value.
        lifecycleScope.launch {
            viewModel.showCountryScreen.collectLatest {
                isCountryScreenShown = promptCountryConfirmation {
                    // Fetch the session and profile once the country prompt is confirmed
                    viewModel.fetchAuthSessionAndUserProfile()
                }
            }
        }

        // Unlike the other two flows, this one is collected only while at least STARTED.
        viewModel.launcherUiState.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.STARTED
        ).onEach { state ->
            when (state) {
                is UiState.Success -> {
                    // A Main destination continues through decryptedRecipeState, and any other
                    // destination opens the landing screen here.
                    if (state.data is LaunchDestination.Main) {
                        // Decode a shared recipe link, if any, before opening the main screen.
                        viewModel.decryptRecipe(
                            getString(R.string.share_url),
                            intent.data
                        )
                    } else {
                        val intent = Intent(
                            this@LauncherActivity,
                            LandingActivity::class.java
                        ).apply {
                            // Clearing the task means Back from the landing screen cannot return
                            // to this launcher.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        startActivity(intent)
                        finish()
                    }
                }
                is UiState.Error -> {
                    // IOException gets the dialog with a retry button; any other failure gets a
                    // dialog that only closes.
                    if (state.exception is IOException) {
                        showNetworkError()
                    } else {
                        showGeneralError()
                    }
                }
                else -> debugLog(TAG, "Event doesn't handle")
            }
        }.launchIn(lifecycleScope)

        viewModel.decryptedRecipeState.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.CREATED
        ).onEach { state ->
            when (state) {
                is UiState.Success -> {
                    // Example: a decoded recipe gives "BREW". No recipe plus a "NAVIGATION" extra
                    // gives that extra's value, and neither gives null.
                    val navGraph: String? = if (state.data != null) {
                        // A decoded recipe opens in the brew navigation
                        "BREW"
                    } else {
                        // Otherwise use the navigation passed in the launch intent, if any
                        intent.extras?.getString("NAVIGATION")
                    }

                    viewModel.cacheHeroBanner()
                    // The main screen gets true for the country argument only when the prompt
                    // returned false.
                    MainActivity.start(
                        this@LauncherActivity,
                        showOnboarding,
                        !isCountryScreenShown,
                        navGraph,
                        state.data
                    )
                    finish()
                }
                is UiState.Error -> {
                    // A decode failure still opens the main screen, in the brew navigation with no
                    // recipe and with the exception passed along.
                    MainActivity.start(
                        this@LauncherActivity,
                        showOnboarding,
                        !isCountryScreenShown,
                        "BREW",
                        null,
                        state.exception
                    )
                    finish()
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Delivers the back press to an active observer, if any, instead of the default handling.
     */
    override fun onBackPressed() {
        // LiveData counts an observer as active only while its lifecycle is at least STARTED.
        if (backButtonEvent.hasActiveObservers()) {
            backButtonEvent.call()
        } else {
            super.onBackPressed()
        }
    }

    override fun getBackButtonLiveData(): SingleLiveEvent<Unit> {
        return backButtonEvent
    }

    private fun showNetworkError() {
        // The dialog cannot be dismissed by tapping outside it, so the user must either close the
        // launcher or retry the session and profile fetch.
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.error_title))
            .setMessage(getString(R.string.error_no_connection_message))
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setPositiveButton(getString(R.string.error_generic_error_action)) { dialog, _ ->
                dialog.dismiss()

                // Retry
                viewModel.fetchAuthSessionAndUserProfile()
            }
            .setCancelable(false)
            .show()
    }

    private fun showGeneralError() {
        // getText keeps any styling in the message resource, unlike getString.
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.error_title))
            .setMessage(getText(R.string.error_generic_error_message))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setCancelable(false)
            .show()
    }
}
