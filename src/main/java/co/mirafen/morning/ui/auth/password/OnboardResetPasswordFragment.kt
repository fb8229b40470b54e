/*
 * Runs a password reset screen where the email field is trimmed and validated when it loses focus,
 * and the send button or the keyboard's done action validates again and, only if valid, asks
 * ResetPasswordViewModel to start the reset. Two view model flows feed back into the view while it
 * is at least started. The form state sets or clears the field error. The reset UI state toggles
 * the loading indicator and, on success with a pending code delivery, shows a success message and
 * then navigates to confirmation with the entered email.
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
import co.mirafen.morning.databinding.FragmentOnboaringResetPasswordBinding
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.disableSpaceKey
import co.mirafen.morning.ui.util.getValue
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.util.debugLog
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardResetPasswordFragment : Hilt_OnboardResetPasswordFragment(
    R.layout.fragment_onboaring_reset_password
) {

    companion object {
        private val TAG = OnboardResetPasswordFragment::class.java.simpleName
    }

    private val binding by FragmentViewBindingDelegate(FragmentOnboaringResetPasswordBinding::class.java, this)
    private val viewModel: ResetPasswordViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            popBackStack()
        }

        binding.email.apply {
            disableSpaceKey()
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if ((parent.parent as TextInputLayout).endIconMode
                    == TextInputLayout.END_ICON_CLEAR_TEXT
                ) {
                    // The field text is assumed non-null here, and the clear icon shows only while
                    // the field is focused and not empty.
                    val isEndIconVisible = hasFocus && text!!.isNotEmpty()
                    if (isEndIconVisible) {
                        // Re-set the text so the end icon is redrawn.
                        val text = this.text
                        setText(null)
                        setText(text)
                    }
                    (parent.parent as TextInputLayout).isEndIconVisible = isEndIconVisible
                } else {
                    (parent.parent as TextInputLayout).isEndIconVisible = hasFocus
                }

                if (!hasFocus) {
                    // Trim the input and trigger username validation
                    setText(text!!.trim())
                    // The returned Boolean is ignored on this path; unlike resetPassword, blurring
                    // never starts a reset.
                    viewModel.validateUsername(text.toString())
                }
            }

            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        resetPassword()
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for done still runs.
                false
            }

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any edit clears a shown error until the next validation sets one again.
                    binding.tilSignInEmail.error = null
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        binding.sendButton.setOnHapticClickListener {
            resetPassword()
        }

        // Collection pauses when the view stops and resumes on start, so errors are not applied to
        // a stopped view.
        viewModel.resetPasswordFormState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach { formState ->
            formState.usernameError?.also { errorId ->
                binding.tilSignInEmail.error = getString(errorId)
                // Passing 0 removes the error icon, so only the message text shows.
                binding.tilSignInEmail.setErrorIconDrawable(0)
            } ?: run {
                binding.tilSignInEmail.error = null
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // onEach runs for every state before the branches below, so the loading indicator
                // tracks loading, success and error alike.
                viewModel.resetPasswordUiState.onEach {
                    showOrHideLoadingIndicator(it)
                }.collect { uiState ->
                    if (uiState is UiState.Success) {
                        // The cast assumes every Success carries an AuthResetPasswordResult;
                        // nothing happens when the reset is already complete or no code delivery
                        // details are given.
                        if (!(uiState.data as AuthResetPasswordResult).isPasswordReset) {
                            (uiState.data as AuthResetPasswordResult).nextStep.codeDeliveryDetails?.let { details ->
                                showSuccess(details) {
                                    // The email is read when the success callback fires, not when
                                    // the request was sent.
                                    navigateToConfirmResetPassword(binding.email.getValue())
                                }
                            }
                        }
                    } else if (uiState is UiState.Error) {
                        showError(uiState.exception)
                    } else {
                        // Any state that is neither Success nor Error is only logged.
                        debugLog(TAG, "Event doesn't handle!")
                    }
                }
            }
        }
    }

    private fun resetPassword() {
        // If the email field held focus, clearing it fires the focus listener first, so the value
        // read next is already trimmed.
        binding.root.clearFocus()
        val accountEmail = binding.email.getValue()

        // Validation repeats here because send can be pressed while the field still has focus, and
        // it gates the reset request.
        if (viewModel.validateUsername(accountEmail)) {
            viewModel.resetPassword(accountEmail)
        }
    }
}
