/*
 * Base class for the app's fragments: it owns the modal UI a screen can show (one loading dialog,
 * alert, retry, confirm and settings dialogs, a bottom-sheet menu and a filter sheet) and a set of
 * Navigation-component routes. The show methods first dismiss the loading indicator, and showAlert
 * also replaces the previous tracked alert, so one fragment keeps at most one of each.
 * onDestroyView and onDestroy tear these down. Bottom menu and filter callbacks are held in
 * fields, reached through the listener interfaces this class implements, and cleared when the
 * sheet closes. showError turns exceptions into user messages, and an unauthorized resource error
 * restarts the launcher instead.
 */
package co.mirafen.morning.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import co.mirafen.morning.BuildConfig
import co.mirafen.morning.LandingNavigationDirections
import co.mirafen.morning.PairingNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.data.network.errors.ErrorType
import co.mirafen.morning.data.network.errors.ResourceException
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.Filter
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.Roaster
import co.mirafen.morning.ui.LauncherActivity
import co.mirafen.morning.ui.auth.AuthFragmentDirections
import co.mirafen.morning.ui.auth.password.ConfirmResetPasswordFragmentDirections
import co.mirafen.morning.ui.auth.password.OnboardResetPasswordFragmentDirections
import co.mirafen.morning.ui.auth.signin.SignInFragmentDirections
import co.mirafen.morning.ui.auth.signup.ConfirmSignUpFragmentDirections
import co.mirafen.morning.ui.bottom_filter.BottomFilterData
import co.mirafen.morning.ui.bottom_filter.BottomFilterDialog
import co.mirafen.morning.ui.bottom_filter.BottomFilterDismissListener
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineListDialog
import co.mirafen.morning.ui.bottom_menu.BottomMenuData
import co.mirafen.morning.ui.bottom_menu.BottomMenuDialog
import co.mirafen.morning.ui.bottom_menu.BottomMenuDismissListener
import co.mirafen.morning.ui.bottom_menu.BottomMenuItem
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemClickListener
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsFragmentDirections
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragmentArgs
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragmentDirections
import co.mirafen.morning.ui.home.details.RoasterDetailsFragmentArgs
import co.mirafen.morning.ui.home.profile.NewProfileFragmentDirections
import co.mirafen.morning.ui.home.recipe.RecipeFragmentDirections
import co.mirafen.morning.ui.notifications.NotificationsFragmentDirections
import co.mirafen.morning.ui.search.ScanFragmentArgs
import co.mirafen.morning.ui.search.ScanFragmentDirections
import co.mirafen.morning.ui.search.SearchFragmentArgs
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.hideKeyboard
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.ui.widget.LoadingViewDialog
import co.mirafen.morning.util.debugLog
import com.amazonaws.AmazonClientException
import com.amazonaws.AmazonServiceException
import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.auth.AuthException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Open base for screens; the two constructors let a subclass either inflate its own view or pass a
 * layout resource that Fragment inflates for it.
 */
open class BaseFragment : Fragment, BottomMenuItemClickListener, BottomMenuDismissListener,
    BottomFilterDismissListener {

    companion object {
        private const val TAG = "BaseFragment"
    }
    /**
     * The single loading dialog owned by this fragment; showLoadingIndicator replaces it and
     * hideLoadingIndicator always resets it to null.
     */
    private var loadingIndicator: LoadingIndicator? = null
    /**
     * Version label shown only in the dev and stg flavors, null in others; lazy, so the first read
     * must happen while the fragment is attached, because getString needs a context.
     */
    internal val appVersion: String? by lazy {
        if (BuildConfig.FLAVOR in setOf("dev", "stg")) {
            getString(
                R.string.app_info_android,
                BuildConfig.VERSION_NAME,
                BuildConfig.VERSION_CODE
            )
        } else {
            null
        }
    }

    /**
     * Backend base URL exposed only for the dev and stg flavors, null otherwise.
     */
    internal val appBaseUrl: String? by lazy {
        if (BuildConfig.FLAVOR in setOf("dev", "stg")) {
            "https://api.backend.example/v2/"
        } else {
            null
        }
    }
    /**
     * Holds only dialogs built by showAlert; retry, confirm and settings dialogs are not stored,
     * so hideAlertDialog and the lifecycle cleanup never dismiss them.
     */
    private var alertDialog: AlertDialog? = null
    private var bottomMenu: BottomMenuDialog? = null
    /**
     * Callback registered by showBottomMenu, kept until the menu is hidden or reports dismissal.
     */
    private var bottomMenuItemClickListener: ((BottomMenuItem) -> Unit)? = null
    private var bottomFilter: BottomFilterDialog? = null
    /**
     * Callback registered by showBottomFilter; onBottomFilterDismissed runs it once and then drops
     * it.
     */
    private var bottomFilterDismissListener: ((List<Filter>) -> Unit)? = null

    /**
     * Starts at 0, which stands for no keyboard on screen.
     */
    private val _keyboardHeightStateFlow = MutableStateFlow(0)

    /**
     * StateFlow to notify about the keyboard's height during show & hide events
     */
    val keyboardHeightStateFlow: StateFlow<Int> = _keyboardHeightStateFlow.asStateFlow()

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the IME inset from each insets pass, e.g. a keyboard covering 800 px emits 800 and
        // closing it emits 0; a StateFlow drops a value equal to the current one, so repeated
        // passes with the same height do not re-notify collectors. The insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            // tryEmit on a MutableStateFlow never suspends and always succeeds, which suits this
            // non-suspending callback.
            _keyboardHeightStateFlow.tryEmit(imeHeight)

            insets
        }
    }

    /**
     * Repeats the view teardown; each hide method checks for null first, so running it again after
     * onDestroyView does nothing.
     */
    override fun onDestroy() {
        hideLoadingIndicator()
        hideAlertDialog()
        activity?.hideKeyboard()
        super.onDestroy()
    }

    /**
     * Dismisses windows tied to this view's context before the view goes away, so no dialog
     * outlives the screen that opened it.
     */
    override fun onDestroyView() {
        hideLoadingIndicator()
        hideAlertDialog()
        activity?.hideKeyboard()

        super.onDestroyView()
    }

    /**
     * Forwards the tapped item to the lambda from showBottomMenu; with no lambda registered the
     * tap is ignored.
     */
    override fun onBottomMenuItemClicked(item: BottomMenuItem) {
        bottomMenuItemClickListener?.invoke(item)
    }

    /**
     * Drops the callback so a later sheet cannot fire a stale one; the bottomMenu reference itself
     * is left for hideBottomMenu to clear.
     */
    override fun onBottomMenuDismissed() {
        bottomMenuItemClickListener = null
    }

    override fun onBottomFilterDismissed(filters: List<Filter>) {

        // Runs the callback with the final filter list and then clears it, so each
        // showBottomFilter produces at most one result.
        bottomFilterDismissListener?.invoke(filters)
        bottomFilterDismissListener = null
    }

    /**
     * Method to hide or show a view, showing after a short delay
     */
    internal fun hide(view: View, isGone: Boolean) {
        // Runs in the fragment's lifecycleScope, so a pending delayed show is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            if (isGone) {
                view.visibility = View.GONE
            } else {
                // Showing waits 20 ms, while hiding applies as soon as the coroutine is
                // dispatched.
                delay(20)
                view.visibility = View.VISIBLE
            }
        }
    }

    fun hideAlertDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    fun openUrl(url: String) {
        // Only http and https links are opened; any other scheme is silently ignored.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try {
                val uri = Uri.parse(url)
                // When no app can handle the link, the ActivityNotFoundException is swallowed and
                // nothing is shown.
                activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    fun showOrHideLoadingIndicator(uiState: UiState<*>) {
        // Every state other than Loading, including success and error, hides the indicator.
        if (uiState is UiState.Loading) {
            showLoadingIndicator()
        } else {
            hideLoadingIndicator()
        }
    }

    fun performHapticFeedback(feedbackConstants: Int = HapticFeedbackConstants.VIRTUAL_KEY) {
        // Plays feedback on the activity's root view; does nothing when the fragment has no
        // activity or window.
        activity?.window?.decorView?.rootView?.performHapticFeedback(feedbackConstants)
    }

    /**
     * Shows a non-cancelable dialog with a single OK button and keeps it in alertDialog;
     * requireContext throws if the fragment is not attached.
     */
    fun showAlert(
        title: String? = null,
        message: String,
        onOkClickListener: (() -> Unit)? = null
    ) {
        hideLoadingIndicator()
        // Dismisses the previously tracked alert so only the newest one stays on screen.
        hideAlertDialog()
        alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the callback runs, so the callback can safely
                // open another dialog.
                onOkClickListener?.invoke()
            }
            .setCancelable(false)
            .show()

        performHapticFeedback()
    }

    /**
     * findNavController throws IllegalStateException when no NavController can be found; this
     * turns that into false.
     */
    fun hasNavController(): Boolean {
        return try {
            findNavController()
            true
        } catch (e: IllegalStateException) {
            false
        }
    }

    /**
     * Retry dialog titled with the generic error title; see showRetry for button behaviour.
     */
    fun showErrorRetry(
        message: String,
        onCancelClickListener: (() -> Unit)? = null,
        onRetryClickListener: (() -> Unit)? = null
    ) {
        showRetry(getString(R.string.error_title), message, onCancelClickListener, onRetryClickListener)
    }

    fun showRetry(
        title: String?,
        message: String,
        onCancelClickListener: (() -> Unit)? = null,
        onRetryClickListener: (() -> Unit)? = null
    ) {
        // This dialog is not kept in alertDialog, so a later showAlert does not replace it and
        // lifecycle cleanup does not dismiss it.
        hideLoadingIndicator()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
                onCancelClickListener?.invoke()
            }
            .setPositiveButton(getString(R.string.error_generic_error_action)) { dialog, _ ->
                dialog.dismiss()
                onRetryClickListener?.invoke()
            }
            .setCancelable(false)
            .show()

        performHapticFeedback()
    }

    /**
     * Replaces any current indicator, labels it with strID or the default processing text, and
     * blocks back and outside taps; only when onDismissListener is given can the user close it, by
     * tapping the container, which dismisses and then runs the listener.
     */
    fun showLoadingIndicator(@StringRes strID: Int? = null, onDismissListener: (() -> Unit)? = null) {
        hideLoadingIndicator()
        val labelResId = strID ?: R.string.processing

        loadingIndicator = LoadingIndicator(requireContext(), R.style.Theme_Morning_Transparent).also { indicator ->
            indicator.setContentView(R.layout.state_loading)
            indicator.setCancelable(false)
            onDismissListener?.let { listener ->
                indicator.findViewById<View>(R.id.state_loading_container).setOnHapticClickListener {
                    indicator.dismiss()
                    listener.invoke()
                }
            }
        }

        // The custom loader view is looked up after setContentView has inflated the layout; if it
        // is absent the label step is skipped.
        val loaderView = loadingIndicator?.findViewById<LoadingViewDialog>(R.id.viewContentDialog)

        loaderView?.apply {
            setLabel(labelResId)
        }

        loadingIndicator?.show()
    }

    /**
     * Dismisses only when the dialog is showing; exceptions from dismiss, such as
     * IllegalArgumentException when the window is no longer attached, are logged instead of
     * thrown.
     */
    fun hideLoadingIndicator() {
        try {
            if (loadingIndicator?.isShowing == true) {
                loadingIndicator?.dismiss()
            }
        } catch (exception: IllegalArgumentException) {
            debugLog(TAG, exception.message ?: "")
        } catch (error: Exception) {
            debugLog(TAG, error.message ?: "")
        } finally {
            // The reference is cleared even when dismiss fails, so the next show starts from a
            // fresh dialog.
            loadingIndicator = null
        }
    }

    fun showGenericError(onOkClickListener: (() -> Unit)? = null) {
        val title = getString(R.string.error_title)
        val message = getString(R.string.error_generic_error_message)
        showAlert(title, message, onOkClickListener)
    }

    fun showError(
        message: String,
        onOkClickListener: (() -> Unit)? = null
    ) {
        showAlert(getString(R.string.error_title), message, onOkClickListener)
    }

    /**
     * A null throwable shows nothing.
     */
    fun showError(
        throwable: Throwable?,
        onOkClickListener: (() -> Unit)? = null
    ) {
        throwable ?: return
        val cause = throwable.cause

        // An UNAUTHORIZED resource error shows no dialog; it sends the user back through the
        // launcher without onboarding.
        if ((throwable as? ResourceException)?.errorType == ErrorType.UNAUTHORIZED) {
            startLauncher(false)
            return
        }

        val message = when (throwable) {
            is AuthException -> {
                // Auth errors take their text from the wrapped AWS cause; AmazonServiceException
                // is a subclass of AmazonClientException, so it has to be checked first to get the
                // service's own error message.
                when (cause) {
                    is AmazonServiceException -> cause.errorMessage
                    is AmazonClientException -> cause.message
                    else -> throwable.message
                }
            }
            is IOException -> {
                getString(R.string.error_no_connection_message)
            }
            is ResourceException -> {
                // Only ALERT errors show the server-provided text; every other error type falls
                // back to the generic message.
                if ((throwable).errorType == ErrorType.ALERT) {
                    (throwable).errorMessage
                } else {
                    getString(R.string.error_generic_error_message)
                }
            }
            else -> {
                getString(R.string.error_generic_error_message)
            }
        }

        // A null message becomes an empty string, so the dialog still appears with only its title.
        showError(message ?: "", onOkClickListener)
    }

    fun showSuccess(
        codeDeliveryDetails: AuthCodeDeliveryDetails,
        onOkClickListener: (() -> Unit)? = null
    ) {
        // Fills the verification text with the destination the code was delivered to.
        val message = getString(R.string.verification_code, codeDeliveryDetails.destination)
        showSuccess(message, onOkClickListener)
    }

    fun showSuccess(
        message: String,
        onOkClickListener: (() -> Unit)? = null
    ) {
        showAlert(getString(R.string.success), message, onOkClickListener)
    }

    /**
     * Cancel only closes the dialog; the callback runs only on OK.
     */
    fun showConfirm(
        title: String? = null,
        message: String,
        onOkClickListener: (() -> Unit)? = null
    ) {
        hideLoadingIndicator()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                onOkClickListener?.invoke()
            }
            .setCancelable(false)
            .show()

        performHapticFeedback()
    }

    /**
     * The positive button is labelled as app settings, but opening them is left to
     * onOkClickListener, for example by calling showAppSettings.
     */
    fun showSettings(
        title: String? = null,
        message: String,
        onOkClickListener: (() -> Unit)? = null,
        cancelClickListener: (() -> Unit)? = null,
    ) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
                cancelClickListener?.invoke()
            }
            .setPositiveButton(getString(R.string.app_setting_title)) { dialog, _ ->
                dialog.dismiss()
                onOkClickListener?.invoke()
            }
            .setCancelable(false)
            .show()

        performHapticFeedback()
    }

    /**
     * Starts the launcher and finishes the host activity; does nothing when the fragment is
     * detached.
     */
    fun startLauncher(showOnboarding: Boolean) {
        activity?.run {
            LauncherActivity.start(this, showOnboarding)
            finish()
        }
    }

    /**
     * Returns false when there is nothing to pop; throws if no NavController can be found.
     */
    fun popBackStack(): Boolean {
        return findNavController().popBackStack()
    }

    fun navigateUp(): Boolean {
        return findNavController().navigateUp()
    }

    fun popBackStack(destinationId: Int, inclusive: Boolean = false): Boolean {
        return findNavController().popBackStack(destinationId, inclusive)
    }

    /**
     * Most routes below go through this; NavController throws IllegalArgumentException when the
     * action is unknown from the current destination.
     */
    private fun navigate(directions: NavDirections, navOptions: NavOptions? = null) {
        findNavController().navigate(directions, navOptions)
    }

    private fun navigate(resId: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
        findNavController().navigate(resId, args)
    }

    fun navigateConfirmSignUp(
        username: String,
        password: String,
        signUpByPass: Boolean = false,
        resendCode: Boolean = false
    ) {
        // Passes the sign-up credentials and the two flags on to the confirmation screen.
        navigate(
            ConfirmSignUpFragmentDirections.actionGlobalConfirmSignUpFragment(
                username, password, signUpByPass, resendCode
            )
        )
    }

    fun navigateChangePassword() {
        navigate(SignInFragmentDirections.actionGlobalChangeGeneratedPassword())
    }

    fun navigateToSignUp() {
        navigate(AuthFragmentDirections.actionGlobalSignUpFragment())
    }

    fun navigateToSignIn() {
        navigate(AuthFragmentDirections.actionGlobalSignInFragment())
    }

    fun navigateToPairing() {
        // A null machine starts pairing without a preselected machine.
        navigate(PairingNavigationDirections.actionGlobalChooseMachineType(null))
    }

    fun navigateToForgotPassword() {
        navigate(SignInFragmentDirections.actionSignInFragmentToResetPasswordFragment())
    }

    fun navigateToConfirmResetPassword(username: String) {
        navigate(
            OnboardResetPasswordFragmentDirections.actionResetPasswordFragmentToConfirmResetPasswordFragment(
                username
            )
        )
    }

    fun navigateToResetPasswordThankYou() {
        navigate(ConfirmResetPasswordFragmentDirections.actionConfirmResetPasswordFragmentToThankYouFragment())
    }

    fun navigateToEditUserProfile(
        firstName: String,
        lastName: String,
        cancellable: Boolean
    ) {
        navigate(
            NewProfileFragmentDirections.actionProfileFragmentToEditProfileFragment(
                firstName,
                lastName,
                cancellable
            )
        )
    }

    fun navigateToEnterName(
        firstName: String?,
        lastName: String?
    ) {
        // Reuses the edit profile screen with cancellable set to false, so entering a name is not
        // optional.
        navigate(
            LandingNavigationDirections.actionGlobalEditProfileFragment(
                firstName, lastName, false
            )
        )
    }

    fun navigateToResetPassword() {
        navigate(NewProfileFragmentDirections.actionProfileFragmentToChangePasswordFragment())
    }

    fun navigateToNotificationsFragment() {
        navigate(RecipeFragmentDirections.actionRecipeFragmentToNotificationsFragment())
    }

    /**
     * Not a navigation action: opens the machine list as a bottom sheet in the child fragment
     * manager, with no tag.
     */
    fun navigateToMachineListingsFromRecipe() {
        BottomMachineListDialog.create().run {
            show(this@BaseFragment.childFragmentManager, null)
        }
    }

    fun navigateToFirmwareUpdateFragment(machine: CoffeeMachine) {
        navigate(NotificationsFragmentDirections.actionNotificationsFragmentToFirmwareUpdateFragment(machine))
    }

    fun navigateToFirmwareUpdateFragmentFromProfile(machine: CoffeeMachine) {
        navigate(MachineSettingsFragmentDirections.actionMachineSettingsFragmentToFirmwareUpdateFragment(machine))
    }

    fun navigateToChooseCountry() {
        navigate(NewProfileFragmentDirections.actionProfileFragmentToChooseCountryFragment())
    }

    fun showMachineDisconnectedInfo() {
    }

    fun showWaterInfoTips() {
    }

    fun navigateToUserProfileFragment() {
        // Profile slides up when opened and slides down when popped.
        val navigationOptionBuilder = NavOptions.Builder()
        navigationOptionBuilder.setEnterAnim(R.anim.anim_slide_up)
        navigationOptionBuilder.setPopExitAnim(R.anim.anim_slide_down)
        val navOptions = navigationOptionBuilder.build()
        navigate(RecipeFragmentDirections.actionRecipeFragmentToProfileFragment(), navOptions)
    }

    fun navigateToUserProfileFragmentSignUp() {
        navigate(ConfirmSignUpFragmentDirections.actionConfirmSignUpFragmentToEditProfileFragment(null, null, false))
    }

    fun navigateToBrewEspressoProgress(coffeeMachine: CoffeeMachine, userId: String) {
        navigate(
            EspressoFragmentDirections.actionBrewFragmentToBrewEspressoProgressFragment(
                coffeeMachine, userId
            )
        )
    }

    fun showStageTooltip(
        content: String,
        caption: String? = null,
        color: Int
    ) {
        navigate(
            EspressoFragmentDirections.actionGlobalBrewInfoDialogFragment(
                content,
                caption,
                color
            )
        )
    }

    /**
     * Builds the directions by hand so the argument bundle comes straight from
     * EspressoFragmentArgs; the bundle is rebuilt each time arguments is read.
     */
    fun navigateToBrew(recipe: Recipe?, userId: String? = null) {
        navigate(
            object : NavDirections {
                override val arguments: Bundle
                    get() = EspressoFragmentArgs(recipe, userId).toBundle()
                override val actionId: Int
                    get() = R.id.action_global_brewFragment
            }
        )
    }

    fun navigateToRoasterDetails(roaster: Roaster) {
        // Same hand-built directions pattern, carrying the roaster as the only argument.
        navigate(
            object : NavDirections {
                override val arguments: Bundle
                    get() = RoasterDetailsFragmentArgs(roaster).toBundle()
                override val actionId: Int
                    get() = R.id.action_recipeFragment_to_roasterDetailsFragment
            }
        )
    }

    fun navigateToMaintenanceSettings() {
        navigate(R.id.action_machineSettingsFragment_to_machineMaintenanceFragment)
    }

    fun navigateToCleansing() {
        navigate(R.id.action_machineMaintenanceFragment_to_cleansingFlowFragment)
    }

    fun navigateToDescaling() {
        navigate(R.id.action_machineMaintenanceFragment_to_descalingFlowFragment)
    }

    /**
     * Passing null starts pairing without a machine to reconfigure.
     */
    fun navigateToSetupMachine(coffeeMachine: CoffeeMachine? = null) {
        navigate(MachineSettingsFragmentDirections.actionGlobalPairingNavigation(coffeeMachine))
    }

    fun navigateToMachineReset() {
        navigate(R.id.action_machineSettingsFragment_to_machineResetFragment)
    }

    fun navigateToUserProfile() {
        navigate(RecipeFragmentDirections.actionRecipeFragmentToProfileFragment())
    }

    fun navigateToWaterInfo(coffeeMachine: CoffeeMachine) {
        navigate(MachineSettingsFragmentDirections.actionMachineSettingsFragmentToWaterInfoFragment(coffeeMachine))
    }

    fun navigateToBrewTemperature(temperature: Int) {
        navigate(EspressoFragmentDirections.actionBrewFragmentToBrewTemperatureDialogFragment(temperature))
    }

    /**
     * Scan starts in recipe search mode unless the caller passes false.
     */
    fun navigateToScanFragment(isRecipeSearch: Boolean = true) {
        navigate(
            object : NavDirections {
                override val arguments: Bundle
                    get() = ScanFragmentArgs(isRecipeSearch).toBundle()
                override val actionId: Int
                    get() = R.id.action_global_to_scan_navigation
            }
        )
    }

    fun navigateToScanResultFragment() {
        navigate(ScanFragmentDirections.actionScanFragmentToScanResultFragmentNavigation())
    }

    fun navigateToSearchFragment(isRecipeSearch: Boolean = true) {
        navigate(
            object : NavDirections {
                override val arguments: Bundle
                    get() = SearchFragmentArgs(isRecipeSearch).toBundle()
                override val actionId: Int
                    get() = R.id.action_global_to_search_navigation
            }
        )
    }

    fun showRenameRecipeInputDialog() {
        // true marks a rename of an existing recipe, while showSaveRecipeNameInputDialog passes
        // false for naming a new one.
        navigate(EspressoFragmentDirections.actionBrewFragmentToRecipeNameInputDialogFragment(true))
    }

    fun showSaveRecipeNameInputDialog() {
        navigate(EspressoFragmentDirections.actionBrewFragmentToRecipeNameInputDialogFragment(false))
    }

    /**
     * Hiding first clears the old listener, so the new one must be assigned afterwards or it would
     * be wiped.
     */
    fun showBottomMenu(data: BottomMenuData, itemClickListener: ((BottomMenuItem) -> Unit)) {
        hideBottomMenu()
        this.bottomMenuItemClickListener = itemClickListener
        bottomMenu = BottomMenuDialog.create(data)
        bottomMenu?.show(childFragmentManager, BottomMenuDialog.TAG)
    }

    fun hideBottomMenu() {
        bottomMenu?.dismiss()
        bottomMenu = null
        bottomMenuItemClickListener = null
    }

    fun showBottomFilter(filters: List<Filter>, dismissListener: (List<Filter>) -> Unit) {
        // The new sheet and its callback overwrite the fields; the filters come back through
        // onBottomFilterDismissed.
        bottomFilter = BottomFilterDialog.create(BottomFilterData(filters))
        bottomFilter?.show(childFragmentManager, BottomFilterDialog.TAG)
        bottomFilterDismissListener = dismissListener
    }

    fun showAppSettings() {
        // Opens the system details page for this app's package in a new task;
        // Fragment.startActivity throws if the fragment is not attached.
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("package:" + this@BaseFragment.context?.packageName)
            startActivity(this)
        }
    }

    fun showBluetoothSettings() {
        // Opens the system Bluetooth settings in a new task.
        Intent().apply {
            action = Settings.ACTION_BLUETOOTH_SETTINGS
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }
}
