/*
 * Runs a change-password screen with a new-password field and a confirmation field, checks both
 * through the view model and sends the new password once both checks pass. While the user types,
 * text watchers clear each field's error. When a field loses focus, its text is trimmed and
 * validated, and the view model's form state flow writes any error messages back onto the layouts.
 * Submitting, by button or by the keyboard's Done action, runs the match check, then the password
 * check, then the request. A successful request leads to the machine check, and a successful
 * machine state opens the launcher. All collectors run only while the view is at least STARTED.
 */
package co.mirafen.morning.ui.auth.password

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
import co.mirafen.morning.databinding.FragmentChangeGeneratedPasswordBinding
import co.mirafen.morning.ui.base.BaseFragment
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.disableSpaceKeyAndHideEndIcon
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.ui.util.value
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChangePasswordFragment :
    Hilt_ChangePasswordFragment(R.layout.fragment_change_generated_password) {

    private val binding: FragmentChangeGeneratedPasswordBinding by FragmentViewBindingDelegate(
        FragmentChangeGeneratedPasswordBinding::class.java,
        this
    )

    /**
     * viewModels() scopes the view model to this fragment, so its state flows outlive
     * configuration changes of the view.
     */
    private val viewModel: ChangePasswordViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener {
                popBackStack()
            }
            // The helper text shows the password rules until an error message takes its place
            // under the field.
            passwordLayout.helperText = getString(R.string.password_description)
            password.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Clears the error on every edit so an old message does not stay while the user
                // types. A fresh check runs only on focus loss or submit.
                override fun afterTextChanged(s: Editable?) {
                    passwordLayout.error = null
                }
            })
            confirmPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    confirmPasswordLayout.error = null
                }
            })

            val passwordEdit = password
            passwordEdit.disableSpaceKeyAndHideEndIcon()
            passwordEdit.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    // The field's grandparent is cast to the TextInputLayout that wraps it, and
                    // the cast throws if the nesting differs. In toggle mode, the eye icon shows
                    // only while the field is focused and not empty. In any other mode, it shows
                    // whenever the field is focused.
                    if ((passwordEdit.parent.parent as TextInputLayout).endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                        // For example, focused with "abc" gives visible, focused and empty gives
                        // hidden, and unfocused always gives hidden.
                        val isEndIconSetToVisible =
                            if (hasFocus) passwordEdit.text!!.isNotEmpty() else false
                        if (isEndIconSetToVisible) {
                            val text = passwordEdit.text
                            // Setting the text to null and then back fires the text watcher twice,
                            // which clears the field's error again.
                            passwordEdit.setText(null)
                            passwordEdit.setText(text)
                        }

                        (passwordEdit.parent.parent as TextInputLayout).setEndIconVisible(
                            isEndIconSetToVisible
                        )
                    } else {
                        (passwordEdit.parent.parent as TextInputLayout).setEndIconVisible(hasFocus)
                    }

                    // Checks run on focus loss, not on every keystroke.
                    if (!hasFocus) {
                        // Trimming removes leading and trailing whitespace, so "abc " is stored
                        // and checked as "abc". This setText also fires the watcher, clearing the
                        // old error first.
                        passwordEdit.setText(passwordEdit.text?.trim())
                        val passwordString =
                            passwordEdit.text.toString()
                        viewModel.validatePassword(passwordString)

                        // The match is re-checked only when the confirmation already holds text.
                        // This updates a stale mismatch after the password changes but shows no
                        // error for a confirmation the user has not filled in yet.
                        if (binding.confirmPassword.value.isNotEmpty()) {
                            viewModel.validateConfirmPassword(
                                passwordString,
                                binding.confirmPassword.value
                            )
                        }
                    }
                }
            }

            val confirmPasswordEdit = confirmPassword
            confirmPasswordEdit.disableSpaceKeyAndHideEndIcon()
            confirmPasswordEdit.onFocusChangeListener =
                object : View.OnFocusChangeListener {
                    override fun onFocusChange(view: View?, hasFocus: Boolean) {
                        if ((confirmPasswordEdit.parent.parent as TextInputLayout).endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                            val isEndIconSetToVisible =
                                if (hasFocus) confirmPasswordEdit.text!!.isNotEmpty() else false
                            if (isEndIconSetToVisible) {
                                val text = confirmPasswordEdit.text
                                confirmPasswordEdit.setText(null)
                                confirmPasswordEdit.setText(text)
                            }

                            (confirmPasswordEdit.parent.parent as TextInputLayout).setEndIconVisible(
                                isEndIconSetToVisible
                            )
                        } else {
                            (confirmPasswordEdit.parent.parent as TextInputLayout).setEndIconVisible(
                                hasFocus
                            )
                        }

                        // Unlike the password field, this always re-checks the match, against the
                        // password field's current value.
                        if (!hasFocus) {
                            confirmPasswordEdit.setText(confirmPasswordEdit.text?.trim())
                            val confirmPasswordString =
                                confirmPasswordEdit.text.toString()
                            viewModel.validateConfirmPassword(
                                binding.password.value,
                                confirmPasswordString
                            )
                        }
                    }
                }

            // Returning false leaves the Done event unconsumed, so the keyboard's default Done
            // handling still runs after submitting.
            confirmPasswordEdit.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitNewPassword()
                }
                false
            }
        }

        // flowWithLifecycle stops collecting while the view is below STARTED and resumes on
        // return. Errors arrive as string resource ids and are resolved with getString.
        viewModel.confirmResetPasswordFormState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach { state ->
                if (state.passwordError != null) {
                    binding.passwordLayout.error =
                        state.passwordError?.let { getString(it) }
                    // Passing 0 removes the error icon, so only the message marks the field.
                    binding.passwordLayout.setErrorIconDrawable(0)
                } else {
                    binding.passwordLayout.error = null
                }
                if (state.confirmPasswordError != null) {
                    binding.confirmPasswordLayout.error =
                        state.confirmPasswordError?.let { getString(it) }
                    binding.confirmPasswordLayout.setErrorIconDrawable(0)
                } else {
                    binding.confirmPasswordLayout.error = null
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only Success acts, handing its data to startLauncher. Loading and error states for this
        // flow are ignored here.
        viewModel.signInMachineState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach { signInMachineState ->
            when (signInMachineState) {
                is UiState.Success -> startLauncher(signInMachineState.data)
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // onEach sits before collectLatest, so the loading indicator follows every emitted state.
        // Success moves on to the machine check, Error is shown through showError, and any other
        // state only drives the indicator.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.confirmChangePasswordUiState
                        .onEach { showOrHideLoadingIndicator(it) }
                        .collectLatest { uiState ->
                            if (uiState is UiState.Success) {
                                viewModel.ifUserHasMachine()
                            } else if (uiState is UiState.Error) {
                                showError(uiState.exception)
                            }
                        }
                }
            }
        }

        // Clearing focus from the root also clears the focused field. That fires its focus
        // listener, which trims and validates the field before the submit checks run.
        binding.submitButton.setOnHapticClickListener {
            binding.root.clearFocus()
            submitNewPassword()
        }
    }

    /**
     * Each check's result gates the next: a mismatch stops before the password rules are checked,
     * and no request is sent unless both return true. For example, "abc123" against "abc124" fails
     * the match, so validatePassword and confirmNewPassword are never called.
     */
    private fun submitNewPassword() {
        val passwordMatches: Boolean = viewModel.validateConfirmPassword(
            binding.password.value,
            binding.confirmPassword.value
        )

        if (passwordMatches) {
            if (viewModel.validatePassword(binding.password.value)) {
                // Sends the password field's value as it stands now; the confirmation value is
                // used only for the match check.
                viewModel.confirmNewPassword(binding.password.value)
            }
        }
    }
}
