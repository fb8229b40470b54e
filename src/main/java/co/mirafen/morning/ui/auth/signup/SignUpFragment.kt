/*
 * Sign-up screen that collects an email, a password and its confirmation, and checks each field
 * through SignUpViewModel when the field loses focus. Sign-up starts from the button or from the
 * keyboard Done action on the last field. Two collectors tied to the view lifecycle render the
 * view model's output: signUpFormState drives the per-field error texts, and signUpUiState drives
 * the loading indicator and the result. A result that asks for a confirm-sign-up step and carries
 * delivery details shows a success message, then navigates to confirmation with the entered
 * credentials. Other steps and errors are reported on screen.
 */
package co.mirafen.morning.ui.auth.signup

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
import co.mirafen.morning.databinding.FragmentSignUpBinding
import co.mirafen.morning.ui.base.BaseFragment
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.disableSpaceKeyAndHideEndIcon
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.ui.util.value
import co.mirafen.morning.util.debugLog
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_CLEAR_TEXT
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Fragment hosting the sign-up form; Hilt injects its dependencies, and viewModels() scopes the
 * view model to this fragment.
 */
@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment(R.layout.fragment_sign_up) {

    companion object {
        /**
         * Log tag used only for result states the collector below does not handle.
         */
        private val TAG: String = SignUpFragment::class.java.simpleName
    }

    /**
     * Binding for fragment_sign_up, resolved through FragmentViewBindingDelegate; the listeners,
     * both collectors and signUp() all reach the fields through it.
     */
    private val binding: FragmentSignUpBinding by FragmentViewBindingDelegate(FragmentSignUpBinding::class.java, this)

    private val viewModel: SignUpViewModel by viewModels()

    /**
     * Wires the toolbar, the sign-in link, the three fields and the button, then starts both state
     * collectors in the view lifecycle scope, so they end when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener {
                popBackStack()
            }

            signInText.setOnClickListener {
                navigateToSignIn()
            }

            email.apply {
                disableSpaceKeyAndHideEndIcon()
                // In clear-text mode the end icon shows only while the field is focused and
                // non-empty; in any other mode it follows focus alone.
                setOnFocusChangeListener { _, hasFocus ->
                    val parent = parent.parent as TextInputLayout
                    if (parent.endIconMode == END_ICON_CLEAR_TEXT) {
                        val shouldHideEndIcon = hasFocus && text!!.isNotEmpty()
                        if (shouldHideEndIcon) {
                            val currentText = text
                            setText(null)
                            setText(currentText)
                        }
                        (this.parent.parent as TextInputLayout).isEndIconVisible =
                            shouldHideEndIcon
                    } else {
                        (this.parent.parent as TextInputLayout).isEndIconVisible = hasFocus
                    }

                    // On blur the trimmed text is written back, so the value sent for validation
                    // matches what the field shows. The boolean result is not used here; on-screen
                    // field errors come from the signUpFormState collector below.
                    if (!hasFocus) {
                        val email = text!!.trim().toString().also { setText(it) }
                        viewModel.validateUsername(email)
                    }
                }
            }.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Any edit clears the email error at once instead of waiting for the next
                // validation.
                override fun afterTextChanged(s: Editable?) {
                    emailLayout.error = null
                }

            })

            password.apply {
                disableSpaceKeyAndHideEndIcon()
                setOnFocusChangeListener { _, hasFocus ->
                    val parent = parent.parent as TextInputLayout
                    if (parent.endIconMode == END_ICON_CLEAR_TEXT) {
                        val shouldHideEndIcon = hasFocus && text!!.isNotEmpty()
                        if (shouldHideEndIcon) {
                            val currentText = text
                            setText(null)
                            setText(currentText)
                        }
                        (this.parent.parent as TextInputLayout).isEndIconVisible =
                            shouldHideEndIcon
                    } else {
                        (this.parent.parent as TextInputLayout).isEndIconVisible = hasFocus
                    }

                    // Same blur handling as the email field: trim, write back, validate.
                    if (!hasFocus) {
                        val password = text!!.trim().toString().also { setText(it) }
                        viewModel.validatePassword(password)

                        // The confirmation is rechecked only once it has content. A changed
                        // password then flags a stale confirmation without marking an untouched
                        // one.
                        if (confirmPassword.value.isNotEmpty()) {
                            viewModel.validateConfirmPassword(password, confirmPassword.value)
                        }
                    }
                }
            }

            // Material hides helper text while an error is set and shows it again once the error
            // is cleared.
            passwordLayout.helperText = getString(R.string.password_description)
            confirmPasswordLayout.helperText = getString(R.string.repeat_password)

            confirmPassword.apply {
                disableSpaceKeyAndHideEndIcon()
                setOnFocusChangeListener { _, hasFocus ->
                    val parent = parent.parent as TextInputLayout
                    if (parent.endIconMode == END_ICON_CLEAR_TEXT) {
                        val shouldHideEndIcon = hasFocus && text!!.isNotEmpty()
                        if (shouldHideEndIcon) {
                            val currentText = text
                            setText(null)
                            setText(currentText)
                        }
                        (this.parent.parent as TextInputLayout).isEndIconVisible =
                            shouldHideEndIcon
                    } else {
                        (this.parent.parent as TextInputLayout).isEndIconVisible = hasFocus
                    }

                    if (!hasFocus) {
                        val confirmPassword = text!!.trim().toString().also { setText(it) }
                        // Checks the confirmation against whatever the password field holds at
                        // this moment.
                        viewModel.validateConfirmPassword(password.value, confirmPassword)
                    }
                }

                // Done on the keyboard submits like the button; returning false leaves the action
                // unconsumed, so the default IME handling still runs.
                setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            signUp()
                        }
                    }
                    return@setOnEditorActionListener false
                }
            }

            signUpButton.setOnHapticClickListener {
                signUp()
            }

            // Each form state sets or clears every field's error independently; a null error
            // clears that field's message. Collection pauses while the view is below STARTED.
            viewModel.signUpFormState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    // Every form-state emission also hides the loading indicator.
                    hideLoadingIndicator()

                    if (it.usernameError != null) {
                        emailLayout.error = getString(it.usernameError)
                        // An icon resource of 0 removes the error icon, so only the message shows.
                        emailLayout.setErrorIconDrawable(0)
                    } else {
                        emailLayout.error = null
                    }

                    if (it.passwordError != null) {
                        passwordLayout.error = getString(it.passwordError)
                        passwordLayout.setErrorIconDrawable(0)
                    } else {
                        passwordLayout.error = null
                    }

                    if (it.confirmPasswordError != null) {
                        confirmPasswordLayout.error = getString(it.confirmPasswordError)
                        confirmPasswordLayout.setErrorIconDrawable(0)
                    } else {
                        confirmPasswordLayout.error = null
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // repeatOnLifecycle cancels this collection when the view drops below STARTED and
            // starts it again when the view returns to STARTED.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.signUpUiState
                        .onEach {
                            // Every state, including those the when below ignores, first updates
                            // the loading indicator.
                            showOrHideLoadingIndicator(it)
                        }
                        .collect {
                            when (it) {
                                is UiState.Success -> {
                                    run {
                                        when (it.data.nextStep.signUpStep) {
                                            // Only a confirm-sign-up step with non-null delivery
                                            // details navigates. With null details nothing further
                                            // happens, and any other step shows a generic error.
                                            AuthSignUpStep.CONFIRM_SIGN_UP_STEP -> {
                                                it.data.nextStep.codeDeliveryDetails?.let { details ->
                                                    showSuccess(details) {
                                                        // Credentials are read from the fields at success
                                                        // time, not taken from the values that were passed
                                                        // to signUp().
                                                        navigateConfirmSignUp(
                                                            username = binding.email.text.toString(),
                                                            password = binding.password.text.toString()
                                                        )
                                                    }
                                                }
                                            }
                                            else -> {
                                                showGenericError()
                                            }
                                        }
                                    }
                                }
                                is UiState.Error -> {
                                    showError(it.exception)
                                }
                                else -> {
                                    // Reached for every state that is neither Success nor Error.
                                    debugLog(TAG, "Event doesn't handle!")
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Validates all three fields and calls viewModel.signUp only when every check passes.
     */
    private fun signUp() {
        // Clearing focus first lets the focused field's blur handler trim and validate its text
        // before the values are read below.
        binding.root.clearFocus()

        with(binding) {
            val email = email.value
            val password = password.value
            val confirmPassword = confirmPassword.value

            // Each result is stored before the && check, so all three validations run even when an
            // earlier one fails. For example, a bad email and an invalid password both get their
            // messages in one tap.
            val isValidEmail = viewModel.validateUsername(email)
            val isValidPassword = viewModel.validatePassword(password)
            val isValidConfirmPassword = viewModel.validateConfirmPassword(
                password = password,
                confirmPassword = confirmPassword
            )

            if (isValidEmail && isValidPassword && isValidConfirmPassword) {
                viewModel.signUp(
                    username = email,
                    password = password
                )
            }
        }
    }
}
