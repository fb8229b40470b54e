/*
 * Hosts the app's navigation and reacts to authentication events. The static start entry point
 * packs launch options into intent extras, and onCreate reads them back to decide on the country
 * prompt and the jump to pairing. A lifecycle-bound collector watches the hub view model's events
 * and sends the user back to the launcher on sign-out or session expiry. Each resume
 * force-refreshes the profile and re-initialises push registration with its repository, and back
 * presses go to screens that observe the back-button event.
 */
package co.mirafen.morning.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import co.mirafen.morning.MainNavigationDirections
import co.mirafen.morning.databinding.ActivityMainBinding
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.service.PushRegistrationManager
import co.mirafen.morning.ui.home.profile.NewProfileViewModel
import co.mirafen.morning.ui.util.BackButtonObservable
import co.mirafen.morning.ui.util.SingleLiveEvent
import co.mirafen.morning.ui.vm.AmplifyHubViewModel
import co.mirafen.morning.util.debugLog
import com.amplifyframework.auth.AuthChannelEventName
import com.amplifyframework.core.InitializationStatus
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), BackButtonObservable {

    private lateinit var binding: ActivityMainBinding
    private val viewModel: AmplifyHubViewModel by viewModels()
    private val profileViewModel: NewProfileViewModel by viewModels()

    /**
     * Back presses are delivered here instead of the default handling whenever some screen is
     * actively observing it; see onBackPressed.
     */
    private val backButtonEvent = SingleLiveEvent<Unit>()

    companion object {
        const val EXTRA_RECIPE = "extra_recipe"
        private const val EXTRA_ONBOARDING = "extra_onboarding"
        private const val EXTRA_COUNTRY_CONFIRMATION = "country_confirmation"
        private const val TAG = "MainActivity"

        fun start(
            context: Context,
            showOnboarding: Boolean? = false,
            promptCountryConfirmation: Boolean = false,
            navigation: String? = null,
            recipe: Recipe? = null,
            navigationException: Throwable? = null
        ) {
            val startIntent = Intent(context, MainActivity::class.java)
            // The Boolean is stored through the Serializable overload; a null value reads back as
            // false through getBooleanExtra in onCreate.
            startIntent.putExtra(EXTRA_ONBOARDING, showOnboarding as Serializable?)
            // This literal key matches EXTRA_COUNTRY_CONFIRMATION, which onCreate reads.
            startIntent.putExtra("country_confirmation", promptCountryConfirmation)
            startIntent.putExtra("NAVIGATION", navigation)
            startIntent.putExtra("NAVIGATION_EXCEPTION", navigationException as Serializable?)
            startIntent.putExtra(EXTRA_RECIPE, recipe as Serializable?)
            // Together these flags clear the existing task, so this activity becomes its only root
            // and Back leaves the app instead of returning to the caller.
            startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(startIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushRegistrationManager.createChannel(this.applicationContext, resources)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val showOnboarding = intent.getBooleanExtra(EXTRA_ONBOARDING, false)

        lifecycleScope.launch {
            // The prompt is started from lifecycleScope with an empty completion callback, so
            // nothing here waits on its result.
            if (intent.getBooleanExtra(EXTRA_COUNTRY_CONFIRMATION, false)) {
                promptCountryConfirmation { }
            }
        }

        // Events are collected only while the activity is at least STARTED, and launchIn ties the
        // collector to lifecycleScope, so it stops when the activity is destroyed.
        viewModel.hubEventState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach { hubEvent ->
            when {
                hubEvent.name == InitializationStatus.SUCCEEDED.toString() -> {
                    debugLog(TAG, "Auth successfully initialized")
                }

                hubEvent.name == InitializationStatus.FAILED.toString() -> {
                    debugLog(TAG, "Auth failed to succeed")
                }

                else -> {
                    // Initialisation status names are matched first; any other name is resolved by
                    // exact constant name against AuthChannelEventName.
                    when (AuthChannelEventName.valueOf(hubEvent.name)) {
                        AuthChannelEventName.SIGNED_IN -> debugLog(TAG, "Auth just became signed in.")
                        AuthChannelEventName.SIGNED_OUT -> {
                            debugLog(TAG, "Auth just became signed out.")
                            // Stored data is cleared before the launcher is restarted.
                            viewModel.clearStorage()
                            startLauncher()
                        }

                        AuthChannelEventName.SESSION_EXPIRED -> {
                            debugLog(TAG, "Auth session just expired.")
                            // Here the launcher starts first, and the sign-out and storage
                            // clearing follow it.
                            startLauncher()
                            viewModel.amplifySignOut()
                            viewModel.clearStorage()
                        }

                        else -> {}
                    }
                }
            }
        }.launchIn(this.lifecycleScope)

        // Navigate to pairing screen if onboarding
        val host = binding.navHostFragment.getFragment<NavHostFragment>()
        val navController = host.navController

        if (showOnboarding) {
            // Posting to the main looper defers navigation until after onCreate returns, rather
            // than running it while the activity is still being created.
            Handler(Looper.getMainLooper()).post {
                val directions = MainNavigationDirections.actionGlobalPairingNavigation(null)
                navController.navigate(directions)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the profile is refetched, ignoring any cached copy, each
        // time the user returns.
        profileViewModel.fetchProfile(isForce = true)
        PushRegistrationManager.initialize(applicationContext, profileViewModel.userRepository)
    }

    override fun onBackPressed() {
        // Screens that observe this event while started take over Back; with no active observer,
        // the default back behaviour runs.
        if (backButtonEvent.hasActiveObservers()) {
            backButtonEvent.call()
        } else {
            super.onBackPressed()
        }
    }

    override fun getBackButtonLiveData() = backButtonEvent
}
