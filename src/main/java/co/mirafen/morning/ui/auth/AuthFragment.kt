/*
 * Runs the auth entry screen: it shows the app version and base URL, and its buttons lead to
 * sign-up, sign-in, the privacy policy or Facebook/Google sign-in on a SignInViewModel shared at
 * activity scope. Three flows from that view model form a chain. A sign-in that reaches DONE calls
 * fetchUserProfile. A loaded user with both names calls ifUserHasMachine, and a user without them
 * goes to the name screen. A successful machine state starts the launcher. Errors on the profile
 * or machine flows show a message whose callback finishes the activity.
 */
package co.mirafen.morning.ui.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentAuthBinding
import co.mirafen.morning.ui.auth.signin.SignInViewModel
import co.mirafen.morning.ui.base.BaseFragment
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.setOnHapticClickListener
import com.amplifyframework.auth.result.step.AuthSignInStep
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class AuthFragment :
    Hilt_AuthFragment(R.layout.fragment_auth) {

    private val binding by FragmentViewBindingDelegate(FragmentAuthBinding::class.java, this)

    /**
     * activityViewModels gives this fragment the same view model instance as its host activity and
     * that activity's other fragments, so sign-in state set elsewhere in the activity reaches this
     * screen too.
     */
    private val viewModel: SignInViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.version.text = appVersion
        binding.baseUrl.text = appBaseUrl

        binding.signUpButton.setOnHapticClickListener {
            navigateToSignUp()
        }

        binding.loginButton.setOnHapticClickListener {
            navigateToSignIn()
        }

        binding.fbButton.setOnHapticClickListener {
            viewModel.signIn(
                requireActivity(),
                SignInViewModel.SocialLoginType.TYPE_FACEBOOK
            )
        }

        binding.googleButton.setOnHapticClickListener {
            viewModel.signIn(requireActivity(), SignInViewModel.SocialLoginType.TYPE_GOOGLE)
        }

        binding.privacyPolicy.setOnHapticClickListener {
            openUrl(getString(R.string.privacy_policy_url_android))
        }

        // launchWhenResumed suspends collection whenever the view is below RESUMED, so sign-in
        // results are handled only while resumed. The other two flows use flowWithLifecycle at
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.signInUiState.collect { state ->
                when (state) {
                    is UiState.Error -> {
                        showError(state.exception)
                        showOrHideLoadingIndicator(state)
                    }
                    is UiState.Success -> {
                        // A success alone is not enough: only the DONE step moves on to loading
                        // the profile, and every other step falls to the generic error.
                        val nextStep = state.data.nextStep.signInStep
                        when (nextStep) {
                            AuthSignInStep.DONE -> {
                                // Its outcome arrives through userState, collected below, which
                                // continues the chain.
                                viewModel.fetchUserProfile()
                            }
                            // any other sign-in step is unexpected here
                            else -> showGenericError()
                        }
                    }
                    is UiState.EmailNotFound -> {
                        // nothing to do
                    }
                    is UiState.EmailExistFb -> {
                        // The account's email is already tied to Facebook, so any open dialog is
                        // hidden and Facebook sign-in starts at once, posting new states to this
                        // same flow.
                        hideAlertDialog()
                        // directly log in via facebook
                        viewModel.signIn(
                            requireActivity(),
                            SignInViewModel.SocialLoginType.TYPE_FACEBOOK
                        )
                    }
                    is UiState.EmailExistGoogle -> {
                        hideAlertDialog()
                        // directly log in via google
                        viewModel.signIn(
                            requireActivity(),
                            SignInViewModel.SocialLoginType.TYPE_GOOGLE
                        )
                    }
                    is UiState.NotLoading ->
                        showOrHideLoadingIndicator(state)
                    else ->
                        // show loading indicator
                        showOrHideLoadingIndicator(state)
                }
            }
        }

        // Sign-in machine states
        viewModel.signInMachineState
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach { state ->
                when (state) {
                    is UiState.Success -> {
                        // This is the last link of the chain, reached only after ifUserHasMachine
                        // posts a success.
                        startLauncher(state.data)
                    }
                    is UiState.Error -> {
                        // The dialog is hidden before the error shows. The error's callback then
                        // ends the activity, because sign-in cannot continue without the machine
                        // state.
                        hideAlertDialog()
                        // finish activity on error
                        showError(throwable = state.exception) {
                            activity?.finish()
                        }
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // User States
        viewModel.userState
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach { state ->
                when (state) {
                    is UiState.Success -> {
                        // A name counts only if it is non-null and non-empty. For example,
                        // firstName "Ana" with lastName "" gives false and goes to the name
                        // screen, while "Ana" with "Lee" goes on to the machine check.
                        val hasFullName = !state.data.firstName.isNullOrEmpty() &&
                            !state.data.lastName.isNullOrEmpty()
                        if (hasFullName) {
                            viewModel.ifUserHasMachine()
                        } else {
                            // Both values are passed as they are, null or empty included.
                            navigateToEnterName(state.data.firstName, state.data.lastName)
                        }
                    }
                    is UiState.Error -> {
                        // This mirrors the machine-state error path: the dialog is hidden, the
                        // error is shown, and then the activity is finished.
                        hideAlertDialog()
                        // finish activity on error
                        showError(throwable = state.exception) {
                            activity?.finish()
                        }
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
