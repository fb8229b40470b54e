/*
 * Runs the screen where a user enters a password-reset confirmation code and a new password twice,
 * then submits them through ConfirmResetPasswordViewModel. Each field is checked when it loses
 * focus, and the view model publishes the outcome as form state. The fragment turns that state
 * into field errors, and any edit clears that field's error. Submission clears focus, runs all
 * three validators and only then requests the reset. Two further state flows drive the loading
 * indicator, the resend feedback and navigation on success, and both back and the toolbar arrow go
 * through an exit confirmation dialog.
 */
package co.mirafen.morning.ui.auth.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.LandingNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentConfirmResetPasswordBinding
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.disableSpaceKeyAndHideEndIcon
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.ui.util.textWithLink
import co.mirafen.morning.ui.util.value
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConfirmResetPasswordFragment : Hilt_ConfirmResetPasswordFragment(R.layout.fragment_confirm_reset_password) {

    private val binding by FragmentViewBindingDelegate(FragmentConfirmResetPasswordBinding::class.java, this)
    private val viewModel: ConfirmResetPasswordViewModel by viewModels()
    /**
     * Holds the username passed in by navigation, used only when a code resend is requested.
     */
    private val args: ConfirmResetPasswordFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner and enabled from the start, so system
        // back never pops this screen directly and always asks through the exit dialog first.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showConfirmExitDialog()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            showConfirmExitDialog()
        }

        binding.passwordLayout.helperText = getString(R.string.password_description)
        binding.confirmPasswordLayout.helperText = getString(R.string.repeat_password)

        // Clears a stale error as soon as the user edits; the field is checked again on its next
        // focus loss.
        binding.password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.passwordLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.confirmPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.confirmPasswordLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // titResPassConf is the confirmation code field. Gaining focus opens the keyboard. Losing
        // focus asks the view model to validate only a complete code; a shorter one gets a local
        // "incomplete" error instead.
        binding.titResPassConf.apply {
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    WindowCompat.getInsetsController(
                        requireActivity().window,
                        binding.titResPassConf
                    )?.show(WindowInsetsCompat.Type.ime())
                } else {
                    if (length() == VALID_CODE_LENGTH) {
                        viewModel.validateConfirmationCode(value)
                    } else {
                        binding.tilResPassConf.error =
                            getString(R.string.incomplete_verification_code)
                        // A resource id of 0 removes the error icon, so only the error text is
                        // shown.
                        binding.tilResPassConf.setErrorIconDrawable(0)
                    }
                }
            }

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.tilResPassConf.error = null
                    s?.let {
                        // Reaching exactly six characters moves focus to the password field, which
                        // makes the code field's focus-loss branch above validate the code with no
                        // extra tap.
                        if (s.length == VALID_CODE_LENGTH) binding.password.requestFocus()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            })

            // Returning false leaves the NEXT action unconsumed, so the default handling still
            // runs after the check.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        if (text?.length == VALID_CODE_LENGTH)
                            // The length check just above makes text non-null here, so the !!
                            // cannot throw.
                            viewModel.validateConfirmationCode(text?.toString()!!)
                        else {
                            binding.tilResPassConf.error =
                                getString(R.string.incomplete_verification_code)
                            binding.tilResPassConf.setErrorIconDrawable(0)
                        }
                        false
                    }
                    else -> false
                }
            }
        }

        binding.password.apply {
            disableSpaceKeyAndHideEndIcon()

            onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    // The cast expects the field to sit two levels below its TextInputLayout; any
                    // other nesting in the layout throws ClassCastException.
                    val passwordLayout = parent.parent as TextInputLayout
                    if (passwordLayout.endIconMode == TextInputLayout.END_ICON_CLEAR_TEXT) {
                        // The clear icon is shown only while focused with text
                        val showEndIcon: Boolean = if (hasFocus) text!!.isNotEmpty() else false
                        if (showEndIcon) {
                            val input = text
                            // Writing the same content back fires the text-change callbacks again,
                            // including the watcher that clears this field's error.
                            this@apply.setText(null)
                            this@apply.setText(input)
                        }
                        (parent.parent as TextInputLayout).isEndIconVisible = showEndIcon
                    } else {
                        (parent.parent as TextInputLayout).isEndIconVisible = hasFocus
                    }

                    if (!hasFocus) {
                        // Surrounding whitespace is trimmed before validation, so the value
                        // checked is the trimmed one.
                        setText(text!!.trim())
                        text.toString().also {
                            viewModel.validatePassword(it)
                            // The match is checked again only when the confirm field already has
                            // text. For example, after entering "abc" in both fields and then
                            // changing the password, the confirm field shows its mismatch error
                            // without being refocused.
                            binding.confirmPassword.value
                                .also { confirm ->
                                    if (confirm.isNotEmpty()) viewModel.validateConfirmPassword(
                                        it,
                                        confirm
                                    )
                                }
                        }
                    }
                }
            }
        }

        binding.confirmPassword.apply {

            disableSpaceKeyAndHideEndIcon()

            onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    val confirmLayout = parent.parent as TextInputLayout
                    if (confirmLayout.endIconMode == TextInputLayout.END_ICON_CLEAR_TEXT) {
                        // The clear icon is shown only while focused with text
                        val showEndIcon: Boolean = if (hasFocus) text!!.isNotEmpty() else false
                        if (showEndIcon) {
                            val input = text
                            this@apply.setText(null)
                            this@apply.setText(input)
                        }
                        (parent.parent as TextInputLayout).isEndIconVisible = showEndIcon
                    } else {
                        (parent.parent as TextInputLayout).isEndIconVisible = hasFocus
                    }

                    if (!hasFocus) {
                        setText(text!!.trim())
                        text.toString().also {
                            // Always compares against the password field's current value, so
                            // leaving the confirm field even while it is empty still runs the
                            // match check.
                            viewModel.validateConfirmPassword(binding.password.value, it)
                        }
                    }
                }
            }

            // IME DONE submits the form; returning false leaves the action unconsumed.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirmResetPassword()
                }
                false
            }
        }

        // The whole resend string is the link. A tap requests a new code for the navigation
        // username, and the result arrives on resendResetPasswordCodeState.
        binding.resendCode.textWithLink(
            getString(R.string.resend_code),
            getString(R.string.resend_code),
            onClick = {
                viewModel.resendResetPasswordCode(args.username)
            }
        )

        binding.nextButton.setOnHapticClickListener {
            confirmResetPassword()
        }

        // Collected only while the view is at least STARTED. Each emission sets or clears all
        // three errors, and the error values are string resource ids turned into text with
        // getString.
        viewModel.confirmResetPasswordFormState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it.passwordError) {
                    null -> {
                        binding.passwordLayout.error = null
                    }
                    else -> {
                        binding.passwordLayout.error = getString(it.passwordError)
                        binding.passwordLayout.setErrorIconDrawable(0)
                    }
                }
                when (it.confirmPasswordError) {
                    null -> binding.confirmPasswordLayout.error = null
                    else -> {
                        binding.confirmPasswordLayout.error =
                            it.confirmPasswordError.let { error -> getString(error) }
                        binding.confirmPasswordLayout.setErrorIconDrawable(0)
                    }
                }

                when (it.confirmationCodeError) {
                    null -> {
                        // A null code error clears the field only when it holds a full code. For
                        // example, with four digits typed, the local "incomplete" error survives
                        // an emission that carries only a password error.
                        if (binding.titResPassConf.length() == VALID_CODE_LENGTH)
                            binding.tilResPassConf.error = null
                    }
                    else -> {
                        binding.tilResPassConf.error =
                            it.confirmationCodeError.let { code -> getString(code) }
                        binding.tilResPassConf.setErrorIconDrawable(0)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The two child launches collect both flows at the same time and restart whenever the view
        // returns to STARTED. Every state, Success and Error included, passes through the loading
        // indicator update before it is handled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.resendResetPasswordCodeState
                        .onEach { state -> showOrHideLoadingIndicator(state) }
                        .collectLatest { state ->
                            when (state) {
                                is UiState.Success -> state.data.nextStep.codeDeliveryDetails?.let {
                                    showSuccess(it)
                                }
                                is UiState.Error -> showError(state.exception)
                                else -> Unit
                            }
                        }
                }

                launch {
                    viewModel.confirmResetPasswordUiState
                        .onEach { state -> showOrHideLoadingIndicator(state) }
                        .collectLatest { state ->
                            when (state) {
                                is UiState.Success -> navigateToResetPasswordThankYou()
                                is UiState.Error -> showError(state.exception)
                                else -> Unit
                            }
                        }
                }
            }
        }
    }

    private fun confirmResetPassword() {
        // Clearing focus first runs the focused field's focus-loss listener, which trims its text
        // before the values are read below.
        binding.root.clearFocus()

        val confirmationCode = binding.titResPassConf.value
        val password = binding.password.value
        val confirmPassword = binding.confirmPassword.value

        // All three validators run without short-circuiting, so every field's error updates in one
        // pass; the reset is requested only when all three return true.
        val isConfirmationCodeValid = viewModel.validateConfirmationCode(confirmationCode)
        val isPasswordValid = viewModel.validatePassword(password)
        val isConfirmPasswordValid = viewModel.validateConfirmPassword(password, confirmPassword)

        if (isConfirmationCodeValid && isPasswordValid && isConfirmPasswordValid)
            viewModel.confirmResetPassword(
                newPassword = password,
                confirmationCode = confirmationCode
            )
    }

    /**
     * Because the dialog is not cancelable, only Yes or No closes it. Yes leaves through the
     * global action to the auth screen, and No keeps the user on this form.
     */
    private fun showConfirmExitDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.cancel_reset_message))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                dialog.dismiss()
                val toAuth = LandingNavigationDirections.actionGlobalAuthFragment()
                findNavController().navigate(toAuth)
            }
            .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
        performHapticFeedback()
    }

    companion object {
        /**
         * The exact code length used by the focus check, the auto-advance, the IME check and the
         * form-state clearing rule; changing it changes all four.
         */
        const val VALID_CODE_LENGTH = 6
    }
}
