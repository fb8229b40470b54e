/*
 * Shows the sign-in form and reacts to three flows from SignInViewModel. The login button and the
 * keyboard's done action both call signInInternal, which validates both fields and only then asks
 * the view model to sign in. signInUiState feeds the loading indicator and, on success, branches
 * on the sign-in step to navigate or to call ifUserHasMachine. The result of that call arrives on
 * signInMachineState, which either starts the launcher or shows an error. signInFormState maps
 * field error resource ids onto the input layouts, and every collection is tied to the view
 * lifecycle and runs only while it is STARTED.
 */
package co.mirafen.morning.ui.auth.signin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentSignInBinding
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.disableSpaceKeyAndHideEndIcon
import co.mirafen.morning.ui.util.getValue
import co.mirafen.morning.ui.util.onValidate
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.util.debugLog
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException
import com.amplifyframework.auth.result.step.AuthSignInStep
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment(R.layout.fragment_sign_in) {
    
    /* Global Instances */

    private val viewModel: SignInViewModel by viewModels()

    /* View Binding -> View */

    private val binding: FragmentSignInBinding by FragmentViewBindingDelegate(FragmentSignInBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { popBackStack() }

        binding.forgotPassword.setOnHapticClickListener {
            navigateToForgotPassword()
        }

        binding.signup.setOnClickListener { navigateToSignUp() }

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(chars: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any edit clears the email error, so a stale message goes away as soon as the user
            // types. The password field has no such watcher.
            override fun afterTextChanged(editable: Editable?) {
                binding.emailLayout.error = null
            }
        })
        binding.email.disableSpaceKeyAndHideEndIcon()
        // Trim and validate the field when it loses focus
        binding.email.onValidate(viewModel::validateUsername)

        binding.password.disableSpaceKeyAndHideEndIcon()
        binding.password.onValidate(viewModel::validatePassword)
        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after sign-in is attempted.
        binding.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus first fires the focus-loss trim and validation on whichever field
                // was being edited, before signInInternal reads the values.
                binding.root.clearFocus()
                signInInternal()
            }
            false
        }

        binding.loginButton.setOnHapticClickListener {
            binding.root.clearFocus()
            signInInternal()
        }

        // This view lifecycle is also reused by the two flowWithLifecycle chains below.
        val lifecycle = viewLifecycleOwner.lifecycle
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.signInUiState
                    .onEach {
                        showOrHideLoadingIndicator(it)
                    }
                    .collect { uiState ->
                        if (uiState is UiState.Success) {
                            val authSignInResult = uiState.data
                            // Only these three steps are expected here. Any other step falls
                            // through to a generic error.
                            when (authSignInResult.nextStep.signInStep) {
                                AuthSignInStep.CONFIRM_SIGN_UP -> {
                                    // The raw field text is passed here, not the getValue results
                                    // used for sign-in.
                                    navigateConfirmSignUp(
                                        binding.email.text.toString(),
                                        binding.password.text.toString(),
                                    )
                                }
                                AuthSignInStep.CONFIRM_SIGN_IN_WITH_NEW_PASSWORD -> {
                                    navigateChangePassword()
                                }
                                AuthSignInStep.DONE -> {
                                    // Nothing navigates at this point. The outcome of
                                    // ifUserHasMachine comes back through signInMachineState,
                                    // which is collected below.
                                    viewModel.ifUserHasMachine()
                                }

                                else -> {
                                    showGenericError()
                                }
                            }
                        } else if (uiState is UiState.Error) {
                            val error = uiState.exception
                            // Only the direct cause is checked. An unconfirmed-user failure shows
                            // a message whose action opens confirmation with resendCode = true, so
                            // a new code is requested.
                            if (error.cause is UserNotConfirmedException) {
                                showError(getString(R.string.confirm_password_required)) {
                                    navigateConfirmSignUp(
                                        binding.email.text.toString(),
                                        binding.password.text.toString(),
                                        resendCode = true
                                    )
                                }
                            } else {
                                showError(error)
                            }
                        } else {
                            // States that are neither Success nor Error are only logged. Their
                            // visual effect was already applied in onEach.
                            debugLog(TAG, "Event doesn't handle!")
                        }
                    }
            }
        }

        viewModel
            .signInFormState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { formState ->
                if (formState.usernameError != null) {
                    // The form state holds string resource ids, which are resolved here. Passing 0
                    // to setErrorIconDrawable removes the error icon, so only the text shows.
                    binding.emailLayout.error = formState.usernameError?.let(::getString)
                    binding.emailLayout.setErrorIconDrawable(0)
                } else binding.emailLayout.error = null
                if (formState.passwordError != null) {
                    binding.passwordLayout.error = formState.passwordError?.let(::getString)
                    binding.passwordLayout.setErrorIconDrawable(0)
                } else binding.passwordLayout.error = null

            }
            .launchIn(viewLifecycleOwner.lifecycleScope)


        viewModel
            .signInMachineState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { machineState ->
                if (machineState is UiState.Success) {
                    startLauncher(machineState.data)
                } else if (machineState is UiState.Error) {
                    hideAlertDialog()
                    // A failure here ends the screen: the callback given to showError finishes the
                    // host activity.
                    showError(machineState.exception) { activity?.finish() }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
    
    /* Functions */

    private fun signInInternal() {
        // Both values come from the fields' getValue helper, so whatever it returns is exactly
        // what is validated and sent.
        val email = binding.email.getValue()
        val password = binding.password.getValue()

        // Both validators run before their results are combined, and the infix and does not
        // short-circuit. With a bad email and a bad password, both fields get an error instead of
        // only the first.
        val isFormValid = viewModel.run {
            val isUsernameValid = validateUsername(email)
            val isPasswordValid = validatePassword(password)

            isUsernameValid and
                    isPasswordValid
        }
        if (isFormValid)
            viewModel.signIn(email, password)
    }

    companion object {
        /**
         * Tag used by debugLog for the unhandled-state message.
         */
        private val TAG = SignInFragment::class.java.simpleName
    }
}
